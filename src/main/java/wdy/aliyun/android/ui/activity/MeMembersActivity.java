/*
 * Shows a membership center screen with a four-column grid of privilege icons and a vertical list
 * of purchasable plans filled by the presenter. Tapping a plan opens a bottom sheet with balance,
 * WeChat and Alipay choices. The balance and WeChat choices both call getOrder with the plan price
 * and name, and differ only in the pay-type code: 2 for balance, 1 for WeChat. The presenter
 * answers through the MeMembersResultView callbacks. success fills the plan list, successInfo
 * caches the wallet result that the balance check reads, and successBuy acts on the pay type
 * echoed back in the order.
 */
package wdy.aliyun.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.MeMbersResultBean;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.MeMembersPresenter;
import wdy.aliyun.android.ui.adapter.MeMembersInsAdapter;
import wdy.aliyun.android.ui.adapter.MeMembersPriAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.TextFontUtils;
import wdy.aliyun.android.utils.WXPayTools;
import wdy.aliyun.android.view.MeMembersResultView;

/**
 * 会员中心
 */
@CreatePresenter(MeMembersPresenter.class)
public class MeMembersActivity extends BaseActivity<MeMembersPresenter> implements MeMembersResultView{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvMembersPri)
    RecyclerView rvMembersPri;
    @BindView(R.id.rvMembersIns)
    RecyclerView rvMembersIns;

    /**
     * Holds the plan list; an item click reads the tapped plan back out of its data by position.
     */
    MeMembersInsAdapter meMembersInsAdapter;
    MeMembersPriAdapter meMembersPriAdapter;
    private IWXAPI iwxapi;//微信支付
    /**
     * Stays null until the first successInfo arrives, and the balance button treats null the same
     * as too little money.
     */
    private MeWalletBean.ResultBean resultBean;//用户余额
    /**
     * Read once in setUpView from the logged-in user and passed to both the wallet and the order
     * requests.
     */
    private int userID;
    private User.ResultBean user;


    /**
     * Needs no extras: the screen loads everything itself from the logged-in user.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,MeMembersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_members);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // Assumes a user is logged in, because the id is read straight from the returned object.
        user = UserManger.I().getUser();
        userID = user.getId();
        tvTitle.setText("会员中心");

        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvMembersPri.setLayoutManager(gridLayoutManager);

        //设置适配器
        meMembersPriAdapter = new MeMembersPriAdapter(R.layout.item_members_pri,TextFontUtils.getMenbersIcoFont());
        rvMembersPri.setAdapter(meMembersPriAdapter);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembersIns.setLayoutManager(layoutManager);

        //设置适配器
        meMembersInsAdapter = new MeMembersInsAdapter(R.layout.item_members_ins,null);
        rvMembersIns.setAdapter(meMembersInsAdapter);

        meMembersInsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local resultBean is a plan and shadows the wallet field of the same name;
                // only its price and name reach the payment dialog.
                final MeMbersResultBean.ResultBean resultBean = meMembersInsAdapter.getData().get(position);
                setDialog(resultBean.getPrice(),resultBean.getName());
            }
        });

    }

    @Override
    protected void setUpData() {
        iwxapi = WXAPIFactory.createWXAPI(this, TextFontUtils.WXID);//微信接口
        // The two requests are independent: successInfo stores the balance (fetched in onResume)
        // and success fills the plan list.
        mPresenter.getMembers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance reloads on every resume, so it is current after the top-up screen closes.
        mPresenter.getWalletMoney(userID);
    }

    @OnClick({R.id.imgBack})
    public void walletOnClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    //支付金额
    private void setDialog(final int price, final String resultBeanName) {
        final Dialog mCameraDialog = new Dialog(MeMembersActivity.this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(MeMembersActivity.this).inflate(R.layout.dialog_buy, null);
        TextView tvCcancel = root.findViewById(R.id.tvCcancel);
        tvCcancel.setText(resultBeanName);
        TextView tvPayMoney = root.findViewById(R.id.tvPayMoney);
        tvPayMoney.setText("支付金额："+price+" 美术火币");

        final Double monry = (double) price;

        //余额支付
        root .findViewById(R.id.tvPayBalance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks against the wallet result stored by successInfo. The order is only
                // requested when the available balance is known and covers the whole price.
                // Otherwise the top-up prompt opens instead.
                if (resultBean != null && resultBean.getAvailablebalance()>=price){
                    // Pay type 2 marks a balance payment, which is the same code successBuy checks
                    // to report success.
                    mPresenter.getOrder(userID,monry,2,"0",resultBeanName,1);//请求下单
                }else {
                    setPromptDialog();
                }
                mCameraDialog.dismiss();
            }
        });

        //微信支付按钮点击事件
        root .findViewById(R.id.tvPayWX).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay type 1 asks for WeChat payment; successBuy then hands the returned order to
                // WXPayTools.
                mPresenter.getOrder(userID,monry,1,"0",resultBeanName,1);//请求下单
                mCameraDialog.dismiss();
            }
        });

        //支付宝支付按钮点击事件
        root .findViewById(R.id.tvPayZFB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast, so the sheet stays open for another choice.
                ToastUtil.showToast(MeMembersActivity.this,"支付宝支付暂未开通，请您选择微信支付！" );

            }
        });
        setDialogShared(mCameraDialog, root,Gravity.BOTTOM);//弹出窗显示
    }


    //余额不足提示弹出
    private void setPromptDialog() {
        final Dialog mCameraDialog = new Dialog(MeMembersActivity.this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(MeMembersActivity.this).inflate(R.layout.dialog_prompt, null);

        //取消
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });

        //充值
        root .findViewById(R.id.tvToTopUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletTopUpActivity.startActivity(mContext);
                mCameraDialog.dismiss();
            }
        });

        setDialogShared(mCameraDialog, root,Gravity.CENTER);//弹出窗显示
    }

    /**
     * Used by both dialogs. It pins the window to the given gravity and sizes it to the full
     * screen width and the content's natural height. measure(0, 0) passes UNSPECIFIED specs, so a
     * layout that wants 600 px gets lp.height 600. An alpha of 0.9 leaves the window slightly
     * see-through.
     */
    public void setDialogShared(Dialog mCameraDialog, LinearLayout root, int gravity) {
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(gravity);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }


    //开通接口回调
    @Override
    public void successBuy(OrderBean orderBean) {
        // Branches on the pay type in the returned order. 1 opens WeChat through WXPayTools with
        // the order result, 2 is reported at once as a successful purchase, and any other value
        // does nothing.
        if (orderBean.getResult().getPaytypeid() == 1) {
            WXPayTools.callWxPay(iwxapi,orderBean.getResult());//调起微信支付
        }else if (orderBean.getResult().getPaytypeid() == 2){
            ToastUtil.showToast(this,"开通会员成功！" );
        }
    }

    @Override
    public void successInfo(MeWalletBean.ResultBean result) {
        // Replaced on every resume, so the balance check always reads the last value that arrived.
        resultBean =result;
    }

    //会员列表接口回调
    @Override
    public void success(List<MeMbersResultBean.ResultBean> result) {
        // setNewData swaps out the whole list, so the positions seen by the item click index into
        // this result.
        meMembersInsAdapter.setNewData(result);
    }

    /**
     * Does nothing, so the plan list and the cached balance keep their last values.
     */
    @Override
    public void onErr() {

    }
}
