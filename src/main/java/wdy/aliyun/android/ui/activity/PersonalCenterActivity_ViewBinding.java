/*
 * Binds the views of a PersonalCenterActivity to its fields and routes their clicks to it, working
 * over a given root view or the activity's window. The constructor looks up each required id under
 * that root, casts it into the activity's field, and gives clickable views a debouncing listener
 * that calls target.onViewClick. References to every clickable view are kept here so that unbind
 * can detach their listeners later. unbind is meant to be called once; it clears the activity's
 * view fields and the listeners, and a second call throws.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import wdy.aliyun.android.R;
import wdy.aliyun.android.widget.autoflow.AutoFlowLayout;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which is how a repeat
   * call is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Each of these private View fields exists only so unbind can remove the click listener. Several
   * of them (imgBack, tvCall, llWorks, llTutorial, llRecommended) have no matching field on the
   * activity.
   */
  private View imgRightView;

  private View wechatTvView;

  private View tvFocusOnView;

  private View imgBackView;

  private View tvCallView;

  private View llWorksView;

  private View llTutorialView;

  private View llRecommendedView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depended on this id; the same view is then cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // All listeners forward to the single onViewClick, which must tell views apart by id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click handler use the combined lookup-and-cast call and keep no reference
    // here.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", CircleImageView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", TextView.class);
    target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'mAddrTv'", TextView.class);
    target.mAcademyTv = Utils.findRequiredViewAsType(source, R.id.academy_tv, "field 'mAcademyTv'", TextView.class);
    target.mPeopleNearbyTv = Utils.findRequiredViewAsType(source, R.id.peopleNearby_tv, "field 'mPeopleNearbyTv'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mSignatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'mSignatureTv'", TextView.class);
    target.mFansSizeTv = Utils.findRequiredViewAsType(source, R.id.fansSize_tv, "field 'mFansSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'mWechatTv' and method 'onViewClick'");
    target.mWechatTv = Utils.castView(view, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    wechatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFocusOn, "field 'tvFocusOn' and method 'onViewClick'");
    target.tvFocusOn = Utils.castView(view, R.id.tvFocusOn, "field 'tvFocusOn'", TextView.class);
    tvFocusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tvWorks, "field 'tvWorks'", TextView.class);
    target.imgWorks = Utils.findRequiredViewAsType(source, R.id.imgWorks, "field 'imgWorks'", ImageView.class);
    target.tvTutorial = Utils.findRequiredViewAsType(source, R.id.tvTutorial, "field 'tvTutorial'", TextView.class);
    target.imgTutorial = Utils.findRequiredViewAsType(source, R.id.imgTutorial, "field 'imgTutorial'", ImageView.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tvRecommended, "field 'tvRecommended'", TextView.class);
    target.imgRecommended = Utils.findRequiredViewAsType(source, R.id.imgRecommended, "field 'imgRecommended'", ImageView.class);
    target.llMeData = Utils.findRequiredViewAsType(source, R.id.llMeData, "field 'llMeData'", LinearLayout.class);
    target.mRvCourses = Utils.findRequiredViewAsType(source, R.id.courses_rv, "field 'mRvCourses'", RecyclerView.class);
    target.aflCotent = Utils.findRequiredViewAsType(source, R.id.aflCotent, "field 'aflCotent'", AutoFlowLayout.class);
    // From here the views only get listeners: the activity has no field for them, so the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'onViewClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWorks, "method 'onViewClick'");
    llWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTutorial, "method 'onViewClick'");
    llTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRecommended, "method 'onViewClick'");
    llRecommendedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the views are cleared, so a second unbind call fails on the
    // null check instead of clearing the fields again.
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to the old view tree after unbinding.
    target.imgRight = null;
    target.mAvatarIv = null;
    target.mInfoTv = null;
    target.mAddrTv = null;
    target.mAcademyTv = null;
    target.mPeopleNearbyTv = null;
    target.mInfoLayout = null;
    target.mNicknameTv = null;
    target.mAccountTv = null;
    target.mSignatureTv = null;
    target.mFansSizeTv = null;
    target.mWechatTv = null;
    target.tvFocusOn = null;
    target.tvWorks = null;
    target.imgWorks = null;
    target.tvTutorial = null;
    target.imgTutorial = null;
    target.tvRecommended = null;
    target.imgRecommended = null;
    target.llMeData = null;
    target.mRvCourses = null;
    target.aflCotent = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    wechatTvView.setOnClickListener(null);
    wechatTvView = null;
    tvFocusOnView.setOnClickListener(null);
    tvFocusOnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    llWorksView.setOnClickListener(null);
    llWorksView = null;
    llTutorialView.setOnClickListener(null);
    llTutorialView = null;
    llRecommendedView.setOnClickListener(null);
    llRecommendedView = null;
  }
}
