/*
 * Lets the signed-in user edit their profile and save it through MeDataUpdatePresenter. setUpView
 * reads the cached user, sets up the skill-label grid and asks for labels, and setUpData asks for
 * the stored profile; the presenter callbacks then fill the form. For the avatar, a bottom sheet
 * offers camera or gallery, both lead to a crop step, and the cropped bitmap lands in outBitmap.
 * On save, the form is validated, and outBitmap decides whether the presenter uploads a photo or
 * only sends the fields with the existing avatar URL. A location client started with the content
 * view keeps selectCity current for that save.
 */
package wdy.aliyun.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.MeDataUpdatePresenter;
import wdy.aliyun.android.ui.adapter.MeDateLabelAdapter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.MeDataUpdateView;

/**
 * Implements MeDataUpdateView so the presenter can hand results back through success,
 * successPostPhoto, successUserInfo, successLabel and onErr.
 */
@CreatePresenter(MeDataUpdatePresenter.class)
public class MeDataUpdateActivity extends BaseActivity<MeDataUpdatePresenter> implements MeDataUpdateView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.item_avatar)
    ImageView item_avatar;
    @BindView(R.id.edNickName)
    EditText edNickName;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.edProfessional)
    EditText edProfessional;
    @BindView(R.id.edWxID)
    EditText edWxID;
    @BindView(R.id.edSign)
    EditText edSign;
    @BindView(R.id.rvFocus)
    RecyclerView rvFocus;

    /**
     * Built once in setUpData; each setDialog call gives it a freshly inflated sheet.
     */
    private Dialog   dialog;
    private View     inflate;
    /**
     * Values read from the form on save; selectAvatar instead holds the server's avatar URL from
     * successUserInfo, which is sent back unchanged when no new photo was cropped.
     */
    private String   selectCareer;
    private String   selectIntroduce;
    private String   selectSex;
    private String   selectAge;
    private String   selectAvatar;
    MeDateLabelAdapter meDateLabelAdapter;
    /**
     * userID is taken from the cached user in setUpView and is used for both the profile fetch and
     * the save.
     */
    private User.ResultBean user;
    private int userID;

    /**
     * Shared by the sex and age pickers: it is refilled just before each picker is built, and the
     * selection listener indexes into it, so its contents must match the picker on screen.
     */
    final ArrayList<String> options1Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * photoBitmap is the camera result; outBitmap is the cropped image, and a non-null value
     * switches save to the photo-upload path.
     */
    private Bitmap photoBitmap = null;
    private Bitmap outBitmap = null;
    private LocationClient locationClient;
    /**
     * Both entries must be granted before the camera is launched.
     */
    String[] mPermissions = {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"};

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeDataUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_data_update);
        // Starting location here means selectCity can be filled before the user saves; until the
        // first fix it stays "".
        initLocationOption();
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // The cached user must be present, because its id is read right away.
        user = UserManger.I().getUser();
        userID = user.getId();
        tvTitle.setText("编辑资料");
        // Four labels per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvFocus.setLayoutManager(gridLayoutManager);
        meDateLabelAdapter = new MeDateLabelAdapter(this);
        rvFocus.setAdapter(meDateLabelAdapter);
        mPresenter.getLabel();
    }

    @Override
    protected void setUpData() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        // Depends on userID having been set in setUpView.
        mPresenter.getUserInfo(userID);
    }

    @OnClick({R.id.imgBack, R.id.llUpdateAvatar, R.id.tvSex, R.id.tvAge, R.id.butSave})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llUpdateAvatar:
                setDialog();
                break;
            case R.id.tvSex:
                // Cleared first because the list is shared with the age picker; a new picker is
                // then built over it.
                options1Items.clear();
                options1Items.add("男");
                options1Items.add("女");
                initOptionPicker(tvSex);
                pvOptions.show();
                break;
            case R.id.tvAge:
                options1Items.clear();
                // Fills "18" through "99", 82 entries, with index 0 being "18".
                for (int i = 18; i < 100; i++) {
                    options1Items.add("" + i );
                }
                initOptionPicker(tvAge);
                pvOptions.show();
                break;
            case R.id.butSave:
                // Save path: read every field, require a nickname and a sex, map the sex to a
                // code, then pick the upload or the plain update.
                String nickName = edNickName.getText().toString().trim();
                selectCareer = edProfessional.getText().toString().trim();
                selectWXid = edWxID.getText().toString().trim();
                selectIntroduce =edSign.getText().toString().trim();
                selectSex = tvSex.getText().toString().trim();
                selectAge = tvAge.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showToast(this, "昵称不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(selectSex)) {
                    ToastUtil.showToast(this, "请选择性别！");
                    return;
                }
                String strSex;
                // "男" maps to "1" and any other text to "2", mirroring the display mapping in
                // successUserInfo.
                if (selectSex.equals("男")) {
                    strSex = "1";
                } else {
                    strSex = "2";
                }
                // The ids of the labels currently selected in the grid, joined into one string by
                // Utils.strJoin.
                selectSkillids = Utils.strJoin(meDateLabelAdapter.getSelectedItem());
                // A cropped image exists only after a 613 result in this session; without one, the
                // avatar URL loaded from the server is sent instead.
                if (outBitmap != null) {
                    mPresenter.postPhoto(outBitmap, userID,nickName,strSex,selectAge,selectCareer,selectWXid,
                            selectIntroduce,selectSkillids,selectCity);
                } else {
                    mPresenter.postUserInfo(userID, selectAvatar, nickName, strSex, selectAge, selectCareer, selectWXid,
                            selectIntroduce, selectSkillids,selectCity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Configures the location client for high accuracy, gcj02 coordinates, a scan every 1000 ms
     * and address details, then starts it; each fix reaches MyLocationListener.
     */
    private void initLocationOption() {
        locationClient=new LocationClient(getApplicationContext());
        LocationClientOption locationOption=new LocationClientOption();
        //注册监听函数
        MyLocationListener myLocationListener=new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        //高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
        // 以及对应的address跟loctaion两个结果；
        locationOption.setLocationMode
        (LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
        //设置返回结果的坐标
        locationOption.setCoorType("gcj02");//可选，设置返回的定位结果坐标系
        //若为1000，代表每秒刷新
        int span=1000;
        locationOption.setScanSpan(span);//可选，设置发起定位请求的间隔，int类型，单位ms
        locationOption.setIsNeedAddress(true);//可选，设置是否需要地址信息
        locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        locationOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        locationOption.setLocationNotify(true);//可选，设置是否当gps有效时按照1S1次频率输出GPS结果
        locationOption.setIgnoreKillProcess(true);//可选，设置是否在stop的时候不杀死定位服务进程
        locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        locationOption.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果
        locationOption.SetIgnoreCacheException(false);//可选，设置是否收集CRASH信息
        locationOption.setOpenGps(true);//可选，设置是否开启Gps定位
        locationOption.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息
        locationOption.setOpenAutoNotifyMode();
        locationOption.setOpenAutoNotifyMode(3000,1,1);
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    /**
     * Stops the client that initLocationOption started, so fixes stop arriving once the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client started with the content view stops with the screen.
        locationClient.stop();
    }

    /**
     * Inflates a new sheet on each call, wires its take-photo, choose-photo and cancel buttons,
     * then shows it full width at the bottom of the screen.
     */
    public void setDialog() {
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        dialog.setContentView(inflate);

        inflate.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both permissions granted it opens the camera under request code 612;
                // otherwise it asks for them under 998. The sheet closes in both cases.
                if (EasyPermissions.hasPermissions(MeDataUpdateActivity.this, mPermissions)) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    startActivityForResult(intent, 612);
                } else {
                    EasyPermissions.requestPermissions(MeDataUpdateActivity.this,
                            "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
                }
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.choosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery pick returns under 611.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 611);
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window gets 20 px side padding and 30 px bottom padding, full width with content
        // height, and is anchored to the bottom.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(20, 0, 20, 30);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 611: //系统相册返回
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    cropPic(selectedImage);
                }
                break;
            case 612: //拍照后返回
                if (resultCode == RESULT_OK && data != null) {
                    // With no output URI given, the camera returns its image as the "data" extra;
                    // it is written to 0001.jpg on /sdcard, overwriting any earlier copy, and that
                    // file's URI goes to the crop step.
                    photoBitmap = (Bitmap) data.getExtras().get("data");
                    Drawable drawable = new BitmapDrawable(photoBitmap);
                    saveBitmap2file(photoBitmap, "0001.jpg");
                    File outFile = new File("/sdcard/0001.jpg");
                    Uri uri = Uri.fromFile(outFile);
                    cropPic(uri);
                }
                break;
            case 613:   //裁剪后返回
                // cropPic asks for return-data, so the cropped bitmap comes back in the extras
                // under "data"; it becomes the pending avatar and is shown at once.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        outBitmap = bundle.getParcelable("data");
                        item_avatar.setImageBitmap(outBitmap);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes JPEG at quality 100 to "/sdcard/" plus the name and returns the compress result, or
     * false when the file cannot be written.
     */
    static boolean saveBitmap2file(Bitmap bmp, String filename) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        // The try-with-resources block closes the stream whether compress succeeds, returns false
        // or throws.
        try (OutputStream stream = new FileOutputStream("/sdcard/" + filename)) {
            return bmp.compress(format, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null URI is ignored. Otherwise it requests a 1:1 crop scaled to 320x320, with the result
     * returned inline under 613.
     */
    private void cropPic(Uri data) {
        if (data != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, 613);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initOptionPicker(TextView textView) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                textView.setText(tx);
            }
        }).setTitleText("")
                .setContentTextSize(16)
                .setDividerColor(Color.WHITE)
                .setSelectOptions(0, 1)
                .setSubCalSize(14)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)   //是否只显示中间选中项的Label文字，false则每项Item全部都带有Label。
                .setOutSideColor(Color.TRANSPARENT)
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
    }

    /**
     * Both save paths treat code "200", compared as a string, as success and close the screen; any
     * other code shows the server's message and keeps the form open.
     */
    @Override
    public void success(BaseEntity result) {
        if (result.getCode().equals("200")) {
            ToastUtil.showToast(this, "个人信息修改成功！");
            finish();
        } else {
            ToastUtil.showToast(this, result.getMessage());
        }
    }

    @Override
    public void successPostPhoto(BaseEntity result) {
        if (result.getCode().equals("200")) {
            ToastUtil.showToast(this, "个人信息修改成功！");
            finish();
        } else {
            ToastUtil.showToast(this, result.getMessage());
        }
    }

    /**
     * Replaced by the ids parsed in successUserInfo.
     */
    private  ArrayList<String> mLabelList =new ArrayList<String>();
    private String selectSkillids;
    /**
     * selectWXid is overwritten on every save; selectCity keeps "" until the location listener
     * reports a city.
     */
    private String selectWXid ="";
    private String selectCity ="";
    @Override
    public void successUserInfo(User.ResultBean result) {
        selectSex = result.getSex();
        selectAge = result.getAge();
        selectAvatar = result.getAvatar();
        if (!TextUtils.isEmpty(selectAvatar)) {
            Glide.with(this).load(selectAvatar).error(R.mipmap.head_pic_avatar_black).into(item_avatar);
        }
        edNickName .setText(result.getNickname());
        // The int id is turned into text by concatenating it with "".
        tvID.setText(""+ result.getId());
        if (selectSex.equals("1")){
            tvSex.setText("男");
        }else{
            tvSex.setText("女");
        }
        tvAge.setText(result.getAge());
        edProfessional.setText(result.getCareer());
        edWxID.setText(result.getWxid());
        edSign.setText(result.getIntroduce());
        mLabelList = Utils.StringToArrayList(result.getSkillids(), ",");
        meDateLabelAdapter.setUpdateSelect(mLabelList);

    }

    @Override
    public void successLabel(List<SkillNameEntity.ResultBean> result) {
        // Supplies the full label list that the grid displays.
        meDateLabelAdapter.setUpdate(result);
    }

    /**
     * Each fix overwrites selectCity, so a save sends the most recent city reported.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            selectCity = location.getCity();
        }
    }
    @Override
    public void onErr() {

    }
}
