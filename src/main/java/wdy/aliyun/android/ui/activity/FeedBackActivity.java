/*
 * Collects a feedback title, body and one photo, then sends them through the presenter's postPhoto
 * together with the current user's id and nickname. The photo comes either from the camera
 * (request 612, a bitmap in the result extras) or from the gallery (request 611, a path resolved
 * through MediaStore and then decoded). setDialog offers both choices on a bottom sheet. User data
 * is read once in setUpView, and the presenter reports back through success, which closes the
 * screen only on code "200".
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pub.devrel.easypermissions.EasyPermissions;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.presenter.FeedBackPresenter;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.BitmapUtils;
import wdy.aliyun.android.view.FeedBackView;

/**
 * 意见反馈
 */
@CreatePresenter(FeedBackPresenter.class)
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRightFont)
    TextView tvRightFont;
    @BindView(R.id.imgAddPhoto)
    ImageView imgAddPhoto;
    @BindView(R.id.edTitle)
    EditText edTitle;
    @BindView(R.id.edContent)
    EditText edContent;

    /**
     * Stays null until a picture is picked or taken, and submit is refused while it is null.
     */
    private Bitmap photoBitmap = null;
    /**
     * One Dialog is created in setUpView and reused, and setDialog gives it new content each time
     * it opens.
     */
    private Dialog dialog;
    private View inflate;
    private int userID;
    private String userName;
    private User.ResultBean user;

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void setUpView() {
        // A logged-in user is assumed, because the result is dereferenced at once.
        user = UserManger.I().getUser();
        userID = user.getId();
        userName = user.getNickname();
        tvTitle.setText("意见反馈");
        tvRightFont.setText("提交");
        tvRightFont.setTextSize(16);
        tvRightFont.setVisibility(View.VISIBLE);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void setUpData() {
    }

    @OnClick({R.id.imgBack, R.id.tvRightFont, R.id.imgAddPhoto})
    public void walletOnClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                dialog.dismiss();
                finish();
                break;
            case R.id.tvRightFont:
                String strTitle = edTitle.getText().toString().trim();
                String strContent = edContent.getText().toString().trim();
                // Checks run in the order photo, title, content, and only the first failure is
                // shown; with no photo and an empty title, only the photo prompt appears.
                if (photoBitmap == null) {
                    ToastUtil.showToast(this, "请添加图片...");
                } else if (TextUtils.isEmpty(strTitle)) {
                    ToastUtil.showToast(this, "请输入意见标题...");
                } else if (TextUtils.isEmpty(strContent)) {
                    ToastUtil.showToast(this, "请输入您的宝贵意见或者反馈信息...");
                } else {
                    // Title and content were trimmed, so input made only of spaces counts as empty
                    // and never reaches here.
                    mPresenter.postPhoto(userID, photoBitmap, userName, strTitle, strContent);
                }
                break;
            case R.id.imgAddPhoto:
                setDialog();
                break;

        }
    }

    public void setDialog() {

        // A fresh view is inflated on each open, so the listeners below attach to new views every
        // time.
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        inflate.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera permission must be granted before the camera is opened.
                boolean isHasPermission = EasyPermissions.hasPermissions(FeedBackActivity.this, mPermissions);
                if (isHasPermission) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // No output URI is passed, so the camera returns only a small bitmap in the
                    // "data" extra, which the 612 branch reads.
                    startActivityForResult(intent, 612);//有权限就直接拍照
                } else {
                    // Without camera permission, the permission request is made with code 998 and
                    // the camera is not opened on this tap.
                    EasyPermissions.requestPermissions(FeedBackActivity.this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);//没权限就请求权限
                }
                // The sheet closes whichever branch ran.
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.choosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the external image store; the chosen item comes back as a content URI
                // under request 611.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

        Window window = dialog.getWindow();
        // The window is stretched to full width and content height and pinned to the bottom, with
        // 20 px side padding and 30 px bottom padding, so it sits as a sheet.
        window.getDecorView().setPadding(20, 0, 20, 30);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * The camera hands its photo back in the result, so it needs no other permission.
     */
    String[] mPermissions = {Manifest.permission.CAMERA};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 611:

                if (resultCode == RESULT_OK) {
                    // Resolves the picked content URI to a file path through the MediaStore DATA
                    // column, then decodes the file scaled down to at most 1280 px a side.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    photoBitmap = BitmapUtils.decodeFile(imagePath, 1280);
                    Drawable drawable = new BitmapDrawable(photoBitmap);
                    imgAddPhoto.setImageDrawable(drawable);
                    // The cursor is closed only after the path has been read and the image
                    // decoded.
                    c.close();

                }
                break;
            case 612:
                if (resultCode == RESULT_OK) {
                    // A camera result with no Intent is ignored, and any earlier photo stays in
                    // place.
                    if (data != null) {
                        photoBitmap = (Bitmap) data.getExtras().get("data");
                        Drawable drawable = new BitmapDrawable(photoBitmap);
                        imgAddPhoto.setImageDrawable(drawable);

                    }
                }

                break;
        }

    }

    /**
     * Writes bmp as JPEG at quality 100 to "/sdcard/" followed by filename and returns the result
     * of compress(), or false when the file cannot be written.
     */
    static boolean saveBitmap2file(Bitmap bmp, String filename) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        // try-with-resources closes the stream on every path, including when compress throws.
        try (OutputStream stream = new FileOutputStream("/sdcard/" + filename)) {
            return bmp.compress(format, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void success(BaseEntity result) {
        // The code is compared as a string; any value other than "200" shows the server message
        // and keeps the form open for another try.
        if (result.getCode().equals("200")) {
            ToastUtil.showToast(this, "反馈成功！");
            finish();
        } else {
            ToastUtil.showToast(this, result.getMessage());
        }

    }

    @Override
    public void onErr() {
        //提交出错回调

    }
}
