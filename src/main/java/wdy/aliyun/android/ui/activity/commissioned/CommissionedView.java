/*
 * Builds the commissioned tab's part of the shared root view: a collapsible filter panel with
 * three tag groups and a list of commissions. PiazzaBaseView.createView(View) stores mRootView
 * before calling createView here. createView looks up every child view first and then calls init,
 * which relies on those lookups. init wires the arrow toggle, fills the type tags from the
 * skillsList request and the sex and distance tags from fixed lists, and attaches the list
 * adapter. setVisibility shows the section only for TAB_COMMISSIONED.
 */
package wdy.aliyun.android.ui.activity.commissioned;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.api.ApiFactory;
import wdy.aliyun.android.model.entity.Commission;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.ui.adapter.CommissionAdAdapter;

public class CommissionedView extends PiazzaBaseView implements BaseQuickAdapter.RequestLoadMoreListener{
    ViewGroup mRootViewGroup;
    ViewGroup mOptions;
    LayoutInflater mInfalter;

    /**
     * The three radio buttons are looked up in createView but are given no listeners in this
     * class.
     */
    RadioGroup mRG;
    RadioButton mRbinvited; //待我邀约
    RadioButton mRbBeenInvited; //已被邀约
    RadioButton mRbOverdue; //过期
    TextView mArrow;

    RecyclerView mRv;
    CommissionAdAdapter mCommissonAdapter;
    LinearLayoutManager mLayoutManager;
    TagFlowLayout mTagTypes;
    TagFlowLayout mTagSex;
    TagFlowLayout mTagDistance;

    @Override
    protected void createView() {

        // All lookups go through mRootView, which PiazzaBaseView.createView(View) must already
        // have set, or every call here would fail.
        mRootViewGroup = mRootView.findViewById(R.id.commissioned_layout);
        mInfalter = LayoutInflater.from(mRootView.getContext());

        mOptions = mRootView.findViewById(R.id.options_layout);
        mRG = mRootView.findViewById(R.id.rg_top);
        mRbinvited = mRootView.findViewById(R.id.commissioned_be_invited);
        mRbBeenInvited = mRootView.findViewById(R.id.commissioned_been_invited);
        mRbOverdue = mRootView.findViewById(R.id.commissioned_overdue);
        mArrow = mRootView.findViewById(R.id.arrow_tv);

        mTagTypes = mRootView.findViewById(R.id.tag_group_types);
        mTagSex = mRootView.findViewById(R.id.tag_group_sex);
        mTagDistance = mRootView.findViewById(R.id.tag_group_distance);

        mRv = mRootView.findViewById(R.id.commissioned_rv);

        init();
    }

    private void init(){
        mArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's tag stores whether the options panel is open. Comparing toString()
                // with "true" works both for a String tag and for the Boolean this listener
                // stores. An open panel collapses with a down arrow; a closed one opens with an up
                // arrow.
                if(mArrow.getTag().toString().equals("true")) {
                    Drawable nav_up = v.getContext().getResources().getDrawable(R.mipmap.icon_commissioned_arrow_down);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so bounds
                    // are set to its minimum size first.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mArrow.setCompoundDrawables(null, null, nav_up, null);
                    mArrow.setTag(false);
                    mOptions.setVisibility(View.GONE);
                }else {
                    Drawable nav_up = v.getContext().getResources().getDrawable(R.mipmap.icon_commissioned_arrow_up);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mArrow.setCompoundDrawables(null, null, nav_up, null);
                    mArrow.setTag(true);
                    mOptions.setVisibility(View.VISIBLE);
                }
            }
        });

        // types select
        ApiFactory.getInstance().getApiSingleton().skillsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SkillNameEntity>(){
                    @Override
                    public void onNext(SkillNameEntity result) {
                        super.onNext(result);
                        // Each skill in the result becomes one tag, labelled with its name.
                        mTagTypes.setAdapter(new TagAdapter<SkillNameEntity.ResultBean>(result.getResult())
                        {
                            @Override
                            public View getView(FlowLayout parent, int position, SkillNameEntity.ResultBean s)
                            {
                                // Inflated without attaching (false), because TagFlowLayout adds
                                // the returned view itself.
                                TextView tv = (TextView) mInfalter.inflate(R.layout.view_tag,
                                        mTagTypes, false);
                                tv.setText(s.getName());
                                return tv;
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, so the type tag group stays empty.
                        Logger.e(e.getMessage());
                    }
                });

        // sex  select
        mTagSex.setAdapter(new TagAdapter<String>(new ArrayList<String>(){
            {
                add("不限"); add("男"); add("女");
            }
        })
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInfalter.inflate(R.layout.view_tag,
                        mTagTypes, false);
                tv.setText(s);
                return tv;
            }
        });

        // distance  select
        mTagDistance.setAdapter(new TagAdapter<String>(new ArrayList<String>(){
            {
                add("不限"); add("5公里内"); add("10公里内");
            }
        })
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInfalter.inflate(R.layout.view_tag,
                        mTagTypes, false);
                tv.setText(s);
                return tv;
            }
        });

        // The list starts with three default-constructed Commission objects, so three rows appear.
        List<Commission> commissions = new ArrayList<>();
        commissions.add(new Commission());
        commissions.add(new Commission());
        commissions.add(new Commission());
        mLayoutManager = new LinearLayoutManager(mRootView.getContext());
        mCommissonAdapter = new CommissionAdAdapter(R.layout.item_copmmission_rv, commissions, mRootView.getContext());
        // Turns on the adapter's item animation when rows first load.
        mCommissonAdapter.openLoadAnimation();
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mCommissonAdapter);
        // Draws a divider line between consecutive vertical rows.
        mRv.addItemDecoration(new DividerItemDecoration(mRootView.getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void setVisibility(Tab tab) {
        // Every section receives every tab value, so each one hides itself unless the tab is its
        // own.
        if(tab == Tab.TAB_COMMISSIONED){
            mRootViewGroup.setVisibility(View.VISIBLE);
        }else {
            mRootViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
