/*
 * Final registration step, which collects an avatar, a nickname and a sex, then registers with the
 * phone, code and password handed over by the previous screen. The avatar comes either from the
 * gallery (request 100) or from the camera (request 200), chosen through an ActionSheet. Either
 * image goes to the system crop screen (request 300), which returns a 320x320 bitmap; that bitmap
 * becomes the avatar. The camera path needs the camera and storage permissions through
 * EasyPermissions, and the photo's file is kept across recreation through saved state. Confirm
 * uses plain registration when no channel was passed (channel -1), and third-party registration
 * with openid and channel otherwise.
 */
package wdy.aliyun.android.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.guoqi.actionsheet.ActionSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.presenter.RegisterPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.Utils;
import wdy.aliyun.android.view.IRegisterActivityView;

@CreatePresenter(RegisterPresenter.class)
public class DatumActivity extends BaseActivity<RegisterPresenter> implements ActionSheet.OnActionSheetSelected, IRegisterActivityView {

    @BindView(R.id.avatar_iv)
    CircleImageView avatarIv;
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.man_rb)
    RadioButton manRb;
    @BindView(R.id.woman_rb)
    RadioButton womanRb;
    @BindView(R.id.age_rg)
    RadioGroup ageRg;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Camera output file, created in takePic and read again when the camera result (200) arrives.
     */
    File outFile;
    String phone;
    String authcode;
    String pwd;
    String openid;
    /**
     * Stays -1 when the activity was started without a channel extra.
     */
    int channel;

    /**
     * Passes no openid or channel, so setUpData leaves channel at -1 and confirm uses plain
     * registration.
     */
    public static void startActivity(Context context, String phone, String authcode, String pwd) {
        Intent intent = new Intent(context, DatumActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("authcode", authcode);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    /**
     * Adds openid and channel, which sends confirm down the third-party registration path.
     */
    public static void startActivity(Context context, String phone, String authcode, String pwd, String openid, int channel) {
        Intent intent = new Intent(context, DatumActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("authcode", authcode);
        intent.putExtra("pwd", pwd);
        intent.putExtra("openid", openid);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_datum);
        // The camera may outlive this activity; the photo's file comes back with the saved state.
        if (savedInstanceState != null) {
            outFile = (File) savedInstanceState.getSerializable("outFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("outFile", outFile);
    }

    @Override
    protected void setUpView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void setUpData() {
        phone = getIntent().getStringExtra("phone");
        authcode = getIntent().getStringExtra("authcode");
        pwd = getIntent().getStringExtra("pwd");
        // openid is null when absent, and channel defaults to -1, which selects plain
        // registration.
        openid = getIntent().hasExtra("openid") ? getIntent().getStringExtra("openid") : null;
        channel = getIntent().getIntExtra("channel", -1);

        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet's choice returns through onClick(int), with 100 for the gallery and
                // 200 for the camera.
                ActionSheet.showSheet(mContext, DatumActivity.this, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled gallery, camera and crop screens are ignored.
        // Request codes are 100 for gallery, 200 for camera and 300 for crop.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The picked image's Uri goes straight to the crop screen; cropPic does
                    // nothing if it is null.
                    Uri originalUri = data.getData();
                    cropPic(originalUri);
                    break;
                case 200:
                    // The Uri is rebuilt from outFile rather than taken from data, because the
                    // camera wrote to the path given in EXTRA_OUTPUT; this is why outFile must
                    // survive recreation.
                    Uri uri = Uri.fromFile(outFile);
                    cropPic(uri);
                    break;
                // Because the crop was asked with return-data true, the cropped image arrives as a
                // bitmap in the "data" extra.
                case CROP_PIC_REQUESTCODE:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            bitmap = extras.getParcelable("data");//直接保存bitmap
                            // Setting bitmap here is the only way it becomes non-null, and confirm
                            // checks it first.
                            avatarIv.setImageBitmap(bitmap);
                        }
                    }
                    break;
            }
        }
    }

    public static final int CROP_PIC_REQUESTCODE = 300;

    /**
     * 切割
     *
     * @param uri
     */
    private void cropPic(Uri uri) {
        if (uri != null) {
            // The crop asks for a 1:1 aspect and a 320x320 output returned inline, not written to
            // a file.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, CROP_PIC_REQUESTCODE);
        }
    }

    /**
     * Camera and storage (for the photo file) are requested together, and both must be granted
     * before takePic runs.
     */
    String[] mPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions call the method annotated @AfterPermissionGranted(998),
        // after(), once every requested permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Runs after a grant for request 998; it checks again and asks once more with the same code if
     * anything is still missing.
     */
    @AfterPermissionGranted(998)
    private void after() {
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            takePic();
        } else {
            EasyPermissions.requestPermissions(this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
        }
    }

    /**
     * 100 opens the gallery at once; 200 opens the camera only with both permissions, otherwise it
     * requests them and after() takes the photo later. Other values are ignored.
     */
    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case 100:
                choosePic();
                break;
            case 200:
                if (EasyPermissions.hasPermissions(this, mPermissions)) {
                    takePic();
                } else {
                    EasyPermissions.requestPermissions(this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
                }
                break;
        }
    }

    /**
     * Validation order is avatar first, then nickname; the first failure shows a toast and nothing
     * is sent.
     */
    @OnClick(R.id.confirm_btn)
    public void onButteClick(View view) {
        final String nickname = usernameEt.getText().toString().trim();
        int id = ageRg.getCheckedRadioButtonId();
        // Any state other than man_rb checked gives 2, including no button checked (id -1).
        int sex = id == R.id.man_rb ? 1 : 2;
        if (bitmap == null) {
            ToastUtil.showToast(Utils.getApp(), "请先上传头像!");
        } else if (TextUtils.isEmpty(nickname) || nickname.length() > 6) {
            ToastUtil.showToast(Utils.getApp(), "姓名不能为空或字数大于6位!");
        } else {
            // -1 means no channel was passed in, so plain registration runs; otherwise openid and
            // channel go with the third-party request.
            if (-1 == channel) {
                mPresenter.req(bitmap, nickname, pwd, phone, sex, authcode);
            } else {
                mPresenter.regThird(bitmap, nickname, pwd, phone, sex, authcode, openid, channel);
            }
        }
    }

    /**
     * Holds the cropped avatar; it stays null until a crop result arrives.
     */
    Bitmap bitmap;

    public void takePic() {
        // The camera opens only when external storage is mounted, because the photo is written
        // there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断卡是否插入
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用照相机
            File outDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            // 创建照片的存储目录
            if (!outDir.exists()) {
                // The public Pictures directory is created if it is missing, so the new file has a
                // parent.
                outDir.mkdirs();
            }
            // Naming by System.currentTimeMillis() gives each shot its own file.
            outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));//这里放的是输出地址
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, 200);
        } else {
            ToastUtil.showToast(this, "请确认已经插入SD卡");
        }
    }

    public void choosePic() {
        // The gallery picker is limited to images, and its result comes back with request code
        // 100.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 100);
    }

    /**
     * Used here to report that registration finished: it shows the toast, closes this screen and
     * opens login.
     */
    @Override
    public void isSucessSMS(boolean result) {
        ToastUtil.showToast(this, "注册成功，请登录！");
        finish();
        LoginActivity.startLogin(DatumActivity.this);
    }

    /**
     * These other view callbacks have no work on this screen and are left empty.
     */
    @Override
    public void success(String phone, String authcode, String pwd) {

    }

    @Override
    public void success() {

    }

    @Override
    public void onErr() {

    }
}
