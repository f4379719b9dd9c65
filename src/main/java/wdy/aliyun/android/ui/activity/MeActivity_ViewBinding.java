/*
 * Connects MeActivity's annotated fields to the views in its layout and routes clicks on the
 * avatar and the wallet view to onViewClick. The constructor looks up each id in the source view,
 * casts it to the field's type and stores it on the target. unbind later clears those fields and
 * both click listeners, and may be called only once.
 */
package wdy.aliyun.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import wdy.aliyun.android.R;
import wdy.aliyun.android.widget.autoflow.AutoFlowLayout;

public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MeActivity target;

  /**
   * Kept so unbind can remove the avatar's click listener.
   */
  private View view2131230894;

  /**
   * Kept so unbind can remove the wallet view's click listener.
   */
  private View view2131231533;

  /**
   * Binds against the window's decor view, which contains the whole content layout.
   */
  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'mAvatarIv' and method 'onViewClick'");
    target.mAvatarIv = Utils.castView(view, R.id.avatar_iv, "field 'mAvatarIv'", CircleImageView.class);
    view2131230894 = view;
    // The debouncing listener drops clicks that arrive right after one it has just passed on, then
    // calls onViewClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each required lookup throws, naming the field, if the id is missing or of another type, so
    // layout ids and field types must match.
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", TextView.class);
    target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'mAddrTv'", TextView.class);
    target.mAcademyTv = Utils.findRequiredViewAsType(source, R.id.academy_tv, "field 'mAcademyTv'", TextView.class);
    target.mPeopleNearbyTv = Utils.findRequiredViewAsType(source, R.id.peopleNearby_tv, "field 'mPeopleNearbyTv'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
    target.mSignatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'mSignatureTv'", TextView.class);
    target.mTeachFormTv = Utils.findRequiredViewAsType(source, R.id.teach_form_tv, "field 'mTeachFormTv'", TextView.class);
    target.mPaymentTv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'mPaymentTv'", TextView.class);
    target.mFansSizeTv = Utils.findRequiredViewAsType(source, R.id.fansSize_tv, "field 'mFansSizeTv'", TextView.class);
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
    target.mCourseInfo = Utils.findRequiredViewAsType(source, R.id.course_info, "field 'mCourseInfo'", LinearLayout.class);
    target.llMeData = Utils.findRequiredViewAsType(source, R.id.llMeData, "field 'llMeData'", LinearLayout.class);
    target.mRvCourses = Utils.findRequiredViewAsType(source, R.id.courses_rv, "field 'mRvCourses'", RecyclerView.class);
    target.tabWallet = Utils.findRequiredViewAsType(source, R.id.tabWallet, "field 'tabWallet'", TabLayout.class);
    target.aflCotent = Utils.findRequiredViewAsType(source, R.id.aflCotent, "field 'aflCotent'", AutoFlowLayout.class);
    // tvWallet has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.tvWallet, "method 'onViewClick'");
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mInfoTv = null;
    target.mAddrTv = null;
    target.mAcademyTv = null;
    target.mPeopleNearbyTv = null;
    target.mInfoLayout = null;
    target.mNicknameTv = null;
    target.mAccountTv = null;
    target.mSignatureTv = null;
    target.mTeachFormTv = null;
    target.mPaymentTv = null;
    target.mFansSizeTv = null;
    target.mWechatTv = null;
    target.tvTopName = null;
    target.mCourseInfo = null;
    target.llMeData = null;
    target.mRvCourses = null;
    target.tabWallet = null;
    target.aflCotent = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
  }
}
