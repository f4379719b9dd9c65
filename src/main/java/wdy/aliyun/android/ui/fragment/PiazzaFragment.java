/*
 * Square tab screen whose rg_tab radio group switches one ComposeView between the commissioned and
 * grab tabs. The ComposeView is built from the inflated root in initView. initData then selects
 * the commissioned tab and listens for changes.
 */
package wdy.aliyun.android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.activity.commissioned.ComposeView;
import wdy.aliyun.android.ui.activity.commissioned.PiazzaBaseView;
import wdy.aliyun.android.ui.base.BaseFragment;

public class PiazzaFragment extends BaseFragment{

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rg_tab_commissioned)
    RadioButton rgTabCommissioned;
    @BindView(R.id.rg_tab_grab)
    RadioButton rgTabgrab;

    /**
     * Created anew on each initView from that call's root view, so it is null until the view has
     * been inflated.
     */
    ComposeView mComposeView;

    public static PiazzaFragment newInstance() {
        PiazzaFragment fragment = new PiazzaFragment();
        return fragment;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_piazza, container, false);
        mComposeView = new ComposeView(mRootView);
        return mRootView;
    }


    @Override
    protected void initData() {
        // The listener is attached only afterwards, so this setChecked fires no callback, and the
        // starting tab is applied by hand on the next line.
        rgTabCommissioned.setChecked(true);
        mComposeView.setVisibility(PiazzaBaseView.Tab.TAB_COMMISSIONED);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Other ids leave the current tab unchanged.
                switch (checkId) {
                    case R.id.rg_tab_commissioned:
                        mComposeView.setVisibility(PiazzaBaseView.Tab.TAB_COMMISSIONED);
                        break;
                    case R.id.rg_tab_grab:
                        mComposeView.setVisibility(PiazzaBaseView.Tab.TAB_GRAB);
                        break;

                }
            }
        });
    }
}
