/*
 * Builds the grab tab's part of the shared root view. createView finds grab_layout and grab_rv in
 * the root that PiazzaBaseView stored, then init fills the list through GrabAdapter. setVisibility
 * shows the section only for TAB_GRAB.
 */
package wdy.aliyun.android.ui.activity.commissioned;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.Commission;
import wdy.aliyun.android.ui.adapter.GrabAdapter;

public class GrabView extends PiazzaBaseView {
    ViewGroup mRootViewGroup;

    RecyclerView mRv;
    GrabAdapter mGrabAdapter;
    LinearLayoutManager mLayoutManager;

    @Override
    protected void createView() {
        mRootViewGroup = mRootView.findViewById(R.id.grab_layout);
        mRv = mRootView.findViewById(R.id.grab_rv);

        init();
    }

    private void init(){
        // The list starts with two default-constructed Commission objects, so two rows appear; a
        // layout manager must be set before the RecyclerView can lay them out.
        List<Commission> commissions = new ArrayList<>();
        commissions.add(new Commission());
        commissions.add(new Commission());
        mLayoutManager = new LinearLayoutManager(mRootView.getContext());
        mGrabAdapter = new GrabAdapter(R.layout.item_grab_rv, commissions, mRootView.getContext());
        mGrabAdapter.openLoadAnimation();
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mGrabAdapter);
        mRv.addItemDecoration(new DividerItemDecoration(mRootView.getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void setVisibility(Tab tab) {
        if(tab == Tab.TAB_GRAB){
            mRootViewGroup.setVisibility(View.VISIBLE);
        }else {
            mRootViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {

    }
}
