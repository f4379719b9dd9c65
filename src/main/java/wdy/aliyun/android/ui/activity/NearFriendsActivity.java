/*
 * Shows nearby users of one sex, found from the device's position. onStart builds and starts a
 * Baidu LocationClient. Every location callback stores longitude and latitude as strings and asks
 * the presenter for nearby friends with those, index and sex, and the presenter's success call
 * replaces the list data. The woman and man tabs restyle themselves, set sex and repeat the same
 * request with the last stored position. Tapping a row opens PersonalCenterActivity for that row's
 * id, and onStop stops the location client.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.model.entity.NearFriendsBean;
import wdy.aliyun.android.presenter.NearFriendsPresenter;
import wdy.aliyun.android.ui.adapter.NearFriendsAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.view.NearFriendsResultView;

/**
 * mPresenter, used below, is a NearFriendsPresenter through the BaseActivity type argument.
 */
@CreatePresenter(NearFriendsPresenter.class)
public class NearFriendsActivity extends BaseActivity<NearFriendsPresenter> implements NearFriendsResultView {

    /**
     * Starts the screen with no extras, since the activity reads no input.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NearFriendsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWoman)
    TextView tvWoman;
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.rvNearList)
    RecyclerView rvNearList;
    /**
     * Sent unchanged with every request; nothing here modifies it.
     */
    private String index = "0";
    /**
     * 2 is what the woman tab sets and 1 what the man tab sets, so the starting value matches the
     * woman tab.
     */
    private int sex = 2;
    private NearFriendsAdapter nearFriendsAdapter;
    private LocationClient locationClient = null;
    /**
     * Written only by MyLocationListener, so both are null until the first location callback
     * arrives.
     */
    private String longitude;
    private String latitude;

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_near_friends);
    }

    @Override
    protected void setUpView() {
        tvTitle.setText("附近好友");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNearList.setLayoutManager(layoutManager);
        // Created with no data; success later replaces the whole list through setNewData.
        nearFriendsAdapter = new NearFriendsAdapter(R.layout.item_near_friends, null, this);
        rvNearList.setAdapter(nearFriendsAdapter);

    }

    @Override
    protected void setUpData() {
        nearFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, which is the list last passed
                // to success.
                NearFriendsBean.ResultBean resultBean = (NearFriendsBean.ResultBean) adapter.getData().get(position);
                PersonalCenterActivity.startActivity(NearFriendsActivity.this,resultBean.getId());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        initLocationOption();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the client created by the most recent onStart; the next onStart starts a new one.
        locationClient.stop();
    }

    @OnClick({R.id.imgBack, R.id.tvWoman, R.id.tvMan})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvWoman:
                tvWoman.setBackgroundResource(R.drawable.near_select_sex_woman_style);
                tvMan.setBackgroundResource(R.color.eight0Color);
                sex = 2;
                // Re-queries with the new sex and the last stored coordinates.
                mPresenter.getNearFriends(longitude, latitude, index, sex);
                break;
            case R.id.tvMan:
                tvMan.setBackgroundResource(R.drawable.near_select_sex_man_style);
                tvWoman.setBackgroundResource(R.color.eight0Color);
                sex = 1;
                mPresenter.getNearFriends(longitude, latitude, index, sex);
                break;
        }
    }

    @Override
    public void success(List<NearFriendsBean.ResultBean> result) {
        // Replaces rather than appends, so each response shows only its own results.
        nearFriendsAdapter.setNewData(result);
    }

    @Override
    public void onErr() {

    }


    /**
     * Called on every onStart, building a fresh client, option set and listener each time.
     */
    private void initLocationOption() {
        //停止上一次启动的定位客户端
        if (locationClient != null) {
            locationClient.stop();
        }
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //声明定位回调监听器
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);

        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型为国测局坐标
        option.setCoorType("gcj02");

        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);

        //是否需要地址结果
        option.setIsNeedAddress(true);
        //是否需要位置描述
        option.setIsNeedLocationDescribe(true);
        //是否需要设备方向结果
        option.setNeedDeviceDirect(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        //是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //设置是否使用gps
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);

        option.setOpenAutoNotifyMode();
        //设置自动回调的间隔以及位置变化量
        option.setOpenAutoNotifyMode(3000, 1, 1);

        //设置locationClientOption
        locationClient.setLocOption(option);

        //开启定位
        locationClient.start();

    }

    /**
     * Declared as an inner, non-static class so it can write the activity's coordinate fields and
     * reach mPresenter.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //获取经度信息
            longitude = String.valueOf(bdLocation.getLongitude());
            //获取纬度信息
            latitude = String.valueOf(bdLocation.getLatitude());
            // Every fix triggers a new request, so the list refreshes whenever the client reports
            // a position while it is started.
            mPresenter.getNearFriends(longitude, latitude, index, sex);
        }
    }

}
