/*
 * Collects identity-verification data: three ID photos (front, back and handheld) plus the typed
 * name and ID number. Tapping a photo area records the active slot and opens a bottom sheet to
 * take a picture or pick one from the gallery. onActivityResult previews the image and passes it
 * to the presenter's postPhoto along with the slot number. success stores the returned string for
 * that slot. Submit sends postInfo only once all three strings and both text fields are filled,
 * and submitSuccess closes the screen on code 200 or otherwise shows the server's message.
 */
package wdy.aliyun.android.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;

import pub.devrel.easypermissions.EasyPermissions;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.NameCertificationPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.BitmapUtils;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.NameCertificationView;

@CreatePresenter(NameCertificationPresenter.class)
public class NameCertificationActivity extends BaseActivity<NameCertificationPresenter> implements NameCertificationView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edIdCard)
    EditText edIdCard;
    @BindView(R.id.imgPositive)
    ImageView imgPositive;
    @BindView(R.id.imgReverse)
    ImageView imgReverse;
    @BindView(R.id.imgHandheld)
    ImageView imgHandheld;

    /**
     * Read once from the logged-in user and sent with the final submission.
     */
    private int userID;
    /**
     * Each stays null until its upload callback arrives, so submit treats a photo that is picked
     * but not yet uploaded as missing.
     */
    private String strImgPositive;
    private String strImgReverse;
    private String strImgHandheld;
    private User.ResultBean user;

    /**
     * Created once in setUpData and reused; setDialog gives it a newly inflated content view on
     * every open.
     */
    private Dialog dialog;// 底部弹出的对话框
    private View inflate;

    /**
     * Holds the most recent picked or captured image and is overwritten by each new result.
     */
    private Bitmap photoBitmap = null;
    /**
     * Both permissions must be granted before either the camera or the gallery option starts;
     * otherwise both are requested under code 998.
     */
    String[] mPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 1 = front, 2 = back, 3 = handheld photo. onActivityResult reads this to pick the slot, and
     * each upload carries it on to success(), which stores the URL in that slot.
     */
    private int selectPhot = 1;


    public static void startActivity(Context context){
        Intent intent = new Intent(context,NameCertificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_name_certification);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        user = UserManger.I().getUser();
        userID = user.getId();
        tvTitle.setText("实名认证");

        // All three previews become squares as wide as the window.
        setViewWidth(imgPositive);
        setViewWidth(imgReverse);
        setViewWidth(imgHandheld);
    }

    @Override
    protected void setUpData() {
        //实例化对话框
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 设置触摸对话框意外可取消
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setViewWidth(ImageView imageView){
        // The cast requires each image to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = Utils.getWindowWidth(this);// 控件的宽设成屏幕宽度
        linearParams.height = Utils.getWindowWidth(this);// 控件的高设成屏幕宽度

        imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }


    @OnClick({R.id.imgBack,R.id.llPositive,R.id.llReverse,R.id.llHandheld,R.id.tvSubmit})
    public void walletOnClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            //上传正面
            case R.id.llPositive:
                selectPhot = 1;
                setDialog();
                break;
            //上传反面
            case R.id.llReverse:
                selectPhot = 2;
                setDialog();
                break;
            //上传手持证件
            case R.id.llHandheld:
                selectPhot = 3;
                setDialog();
                break;
            //提交
            case R.id.tvSubmit:
                // Checks the three photos first, then the name, then the ID number, and reports
                // only the first missing item.
                String strName = edName.getText().toString().trim();
                String strIDCard = edIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(strImgPositive)){
                    ToastUtil.showToast(this,"请上传个人身份证正面照..." );
                }else if (TextUtils.isEmpty(strImgReverse)){
                    ToastUtil.showToast(this,"请上传个人身份证反面照..." );
                }else if (TextUtils.isEmpty(strImgHandheld)){
                    ToastUtil.showToast(this,"请上传个人身份证手持证件照..." );
                }else if (TextUtils.isEmpty(strName)){
                    ToastUtil.showToast(this,"请输入您的真实姓名..." );
                }else if (TextUtils.isEmpty(strIDCard)){
                    ToastUtil.showToast(this,"请输入您的身份证上的身份证号..." );
                }else {
                    // Sends the uploaded photo strings, not the bitmaps.
                    mPresenter.postInfo(userID,strName,strIDCard,strImgPositive,strImgReverse,strImgHandheld);
                }
                break;
        }
    }

    /**
     * Depends on setUpData having created the dialog. It reinflates dialog_layout on each call, so
     * every open gets fresh listeners.
     */
    public void setDialog() {
        //初始化布局
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);

        //拍照
        inflate.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 612 routes the result to the camera branch of onActivityResult.
                if (EasyPermissions.hasPermissions(NameCertificationActivity.this, mPermissions)) {
                    //启动拍照
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    startActivityForResult(mIntent, 612);
                } else {
                    //没有权限 申请权限
                    EasyPermissions.requestPermissions(NameCertificationActivity.this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
                }
                // The sheet closes in both branches, whether the capture started or permissions
                // were requested.
                dialog.dismiss();
            }
        });

        //相册选择图片
        inflate.findViewById(R.id.choosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(NameCertificationActivity.this, mPermissions)) {
                    //启动相册
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 611 routes the result to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(intent, 611);
                } else {
                    //没有权限 申请权限
                    EasyPermissions.requestPermissions(NameCertificationActivity.this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
                }
                dialog.dismiss();

            }
        });


        //取消
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.getDecorView().setPadding(20, 0, 20, 30);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setContentView(inflate);
        dialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code pass through after the super call without further
        // handling.
        switch (requestCode) {
            //相册
            case 611:
                // A cancelled pick leaves the slot's preview and stored string as they were.
                if (resultCode != RESULT_OK) {
                    break;
                }
                Uri selectedImage = data.getData();
                // The DATA column gives a file path, which is decoded scaled down to at most
                // 1280 px on its longer side.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // The query should return one row for the picked URI; the path is read from that
                // first row.
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String imagePath = c.getString(columnIndex);
                photoBitmap = BitmapUtils.decodeFile(imagePath, 1280);
                Drawable drawable = new BitmapDrawable(photoBitmap);
                // selectPhot still holds the slot chosen before the picker opened. For example, 2
                // puts the image in imgReverse, while 3 or any other value goes to the handheld
                // slot.
                if (selectPhot == 1){
                    imgPositive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgPositive.setImageDrawable(drawable);
                }else if (selectPhot == 2){
                    imgReverse.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgReverse.setImageDrawable(drawable);
                }else {
                    imgHandheld.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgHandheld.setImageDrawable(drawable);
                }

                mPresenter.postPhoto(photoBitmap, selectPhot);
                // Closed only after the path has been read and the upload has started.
                c.close();
                break;

            //相机
            case 612:
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                // The capture intent has no output file set, so the camera returns its picture as
                // a Bitmap in the "data" extra.
                photoBitmap = (Bitmap) data.getExtras().get("data");
                Drawable drawable1 = new BitmapDrawable(photoBitmap);
                if (selectPhot == 1){
                    imgPositive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgPositive.setImageDrawable(drawable1);
                }else if (selectPhot == 2){
                    imgReverse.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgReverse.setImageDrawable(drawable1);
                }else {
                    imgHandheld.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgHandheld.setImageDrawable(drawable1);
                }
                mPresenter.postPhoto(photoBitmap, selectPhot);
                break;
        }

    }

    //上传图片接口回调
    @Override
    public void success(String result, int slot) {
        // Uses the same numbering as onActivityResult: 1 is the front, 2 the back, and 3 or any
        // other value the handheld photo.
        if (slot == 1){
            strImgPositive = result;
        }else if (slot == 2){
            strImgReverse = result;
        }else {
            strImgHandheld = result;
        }

    }

    @Override
    public void submitSuccess(BaseEntity baseEntity) {
        // The code is compared as a string. Any other value keeps the form open and shows the
        // server's message.
        if (baseEntity.getCode().equals("200")){
            ToastUtil.showToast(this,"资料已提交，请耐心等待审核..." );
            finish();
        }else {
            ToastUtil.showToast(this,baseEntity.getMessage());
        }
    }

    /**
     * Does nothing, so the form and any photo strings already stored stay as they were.
     */
    @Override
    public void onErr() {

    }
}
