/*
 * Runs a publish screen where the user picks a photo or a video, a skill label, a title and a
 * price, uploads the media through the presenter and then posts the item. The type extra chooses
 * the path: type 1 takes or picks a photo, crops it to a bitmap and uploads that bitmap. Types 2
 * and 3 use a video whose path and thumbnail arrive in a new intent's extras; they upload the
 * thumbnail first, then the video, and post once both stored names are known. The confirm button
 * opens a progress dialog. The presenter callbacks below update that dialog, dismiss it and
 * finally call success, which closes the screen.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.guoqi.actionsheet.ActionSheet;
import com.siberiadante.androidutil.view.dialog.SDBottomItemDialog;
import com.siberiadante.androidutil.view.dialog.SDEnsureDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import wdy.aliyun.android.R;
import wdy.aliyun.android.base.CreatePresenter;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.presenter.IssuePresenter;
import wdy.aliyun.android.ui.activity.video.TrimVideoActivity;
import wdy.aliyun.android.ui.activity.video.VideoAlbumActivity;
import wdy.aliyun.android.ui.base.BaseActivity;
import wdy.aliyun.android.utils.ActionMiove;
import wdy.aliyun.android.view.IIssueActivityView;
import wdy.aliyun.android.widget.RadioGroup;

@CreatePresenter(IssuePresenter.class)
public class IssueActivity extends BaseActivity<IssuePresenter> implements ActionSheet.OnActionSheetSelected, IIssueActivityView {
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.skills_choose_tv)
    TextView skillsChooseTv;
    @BindView(R.id.course_title_et)
    EditText courseTitleEt;
    @BindView(R.id.course_title_size)
    TextView courseTitleSize;
    @BindView(R.id.setting_amount_tv)
    TextView settingAmountTv;
    @BindView(R.id.free_rb)
    RadioButton freeRb;
    @BindView(R.id.one_rb)
    RadioButton oneRb;
    @BindView(R.id.two_rb)
    RadioButton twoRb;
    @BindView(R.id.three_rb)
    RadioButton threeRb;
    @BindView(R.id.four_rb)
    RadioButton fourRb;
    @BindView(R.id.five_rb)
    RadioButton fiveRb;
    @BindView(R.id.age_rg)
    RadioGroup ageRg;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    public static final String TYPE = "type";
    /**
     * Held in a static field, so all instances of this screen share it; setUpData sets it from the
     * intent, with -1 when the extra is absent.
     */
    public static int type = 0;
    /**
     * Price sent with the post; starts at 0 and is replaced from priceMap whenever the checked
     * button in ageRg changes.
     */
    float price = 0;
    public static final int TAKE_MOIVE = 600;
    public static final int CHOOSE_MOIVE = 500;
    /**
     * Shared by cropPic and the onActivityResult branch that reads the cropped bitmap.
     */
    public static final int CROP_PIC_REQUESTCODE = 300;
    /**
     * Set by takePic before the camera starts and read back by the 200 result to build the crop
     * Uri; kept across recreation through the saved state.
     */
    File outFile;//输出文件(图片)
    /**
     * Only non-null after a crop returns data; onButteClick refuses to publish a photo while it is
     * null.
     */
    Bitmap bitmap;//裁剪后的图片
    SkillNameEntity.ResultBean skillBean;
    /**
     * Stored names of the uploaded video and thumbnail, filled one at a time by postVideo and
     * cleared by uploadError.
     */
    String fileVideoPath,fileVideoThumb;
    /**
     * Maps each price radio button id to its amount; for example, checking two_rb sets price to
     * 1.8.
     */
    HashMap<Integer, Float> priceMap = new HashMap<Integer, Float>() {
        {
            put(R.id.free_rb, 0f);
            put(R.id.one_rb, 0.6f);
            put(R.id.two_rb, 1.8f);
            put(R.id.three_rb, 3.6f);
            put(R.id.four_rb, 4.8f);
            put(R.id.five_rb, 10.8f);

        }
    };
    /**
     * takePic runs only when both permissions are held together.
     */
    String[] mPermissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 跳转到发布页面
     *
     * @param fragmentActivity
     * @param type             类型 1图片，2、3视频
     */
    public static void startActivity(Context fragmentActivity, int type) {
        // Passes type under TYPE; setUpData reads it back with -1 as the fallback.
        Intent intent = new Intent(fragmentActivity, IssueActivity.class);
        intent.putExtra(TYPE, type);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected void setUpContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_issue);
        // The camera may outlive this activity; the photo's file comes back with the saved state.
        if (savedInstanceState != null) {
            outFile = (File) savedInstanceState.getSerializable("outFile");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo's target path, so the 200 result can still crop it after the activity is
        // recreated.
        outState.putSerializable("outFile", outFile);
    }

    @Override
    protected void setUpView() {
        // Replaces the process-wide VM policy with one built from a fresh builder, leaving out the
        // file Uri exposure check that the file Uris in takePic and the 200 result would otherwise
        // trip on newer platforms.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The string resource holds HTML, which is rendered here as styled text.
        settingAmountTv.setText(Html.fromHtml(getResources().getString(R.string.setting_amount_text)));
    }

    @Override
    protected void setUpData() {
        type = getIntent().getIntExtra(TYPE, -1);
        imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens the photo sheet and any other type opens the ActionMiove sheet;
                // each gets this activity, and onClick below handles the chosen code.
                if (type == 1) {
                    ActionSheet.showSheet(mContext, IssueActivity.this, null);
                } else {
                    ActionMiove.showSheet(mContext, IssueActivity.this, null);

                }
            }
        });
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
        inputManager.hideSoftInputFromWindow(courseTitleEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        courseTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the running length against 20; for example, "abc" shows 3/20. The count is
                // for display only in this code.
                courseTitleSize.setText(editable.length() + "/20");
            }
        });
        skillsChooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter answers through successLabel, which builds the picker.
                mPresenter.getLabel();
            }
        });
        //价格改变的获取
        ageRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the checked button's id; unboxing the map value needs every button in the
                // group to be one of the six mapped ids.
                price = priceMap.get(i);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Replaces any earlier video choice with the path and thumbnail extras and previews
            // the thumbnail with Picasso; onButteClick later checks only mVideoThumb.
            mVideoPath = intent.getStringExtra("path");
            mVideoThumb = intent.getStringExtra("thumb");
            Picasso.with(mContext).load(new File(mVideoThumb)).into(imgIv);

        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so a cancelled crop leaves any earlier bitmap in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the photo was written to outFile rather than returned in data, so
                // the crop reads it from there.
                case 200:
                    cropPic(Uri.fromFile(outFile));
                    break;
                // Gallery result: the picked image's Uri comes in data.
                case 100:
                    Uri uri = data.getData();
                    cropPic(uri);
                    break;
                case CROP_PIC_REQUESTCODE:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropper returns the image inline because cropPic asked for
                            // return-data; this bitmap is what uploadImg sends.
                            bitmap = extras.getParcelable("data");
                            imgIv.setImageBitmap(bitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 裁剪图片
     */
    private void cropPic(Uri uri) {
        // A null Uri from the gallery stops here without starting the cropper.
        if (uri == null) {
            return;
        }
        // Asks the crop action for a 320 by 320 output returned as a bitmap in the result extras
        // instead of a file.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        // 宽高设置
        cropIntent.putExtra("outputX", 320);
        cropIntent.putExtra("outputY", 320);
        //设置缩放
        cropIntent.putExtra("scale", true);
        //返回bitmap对象
        cropIntent.putExtra("return-data", true);
        //设置是否去人脸识别
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, CROP_PIC_REQUESTCODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the method marked with request 998 once
        // all permissions of that request are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs again when request 998 is granted and checks once more, so takePic is reached only with
     * both permissions.
     */
    @AfterPermissionGranted(998)
    private void after() {
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            // Already have permission, do the thing
            takePic();
        } else {
            // Ask for permissions
            EasyPermissions.requestPermissions(this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
        }
    }


    /**
     * Receives the sheet's choice code; 200 and 100 are also the request codes of takePic and
     * choosePic, so onActivityResult can tell them apart.
     */
    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case 200: //拍照
                // Same check as after(), using request 998 so that a grant leads back there.
                if (EasyPermissions.hasPermissions(this, mPermissions)) {
                    // Already have permission, do the thing
                    takePic();
                } else {
                    // Ask for permissions
                    EasyPermissions.requestPermissions(this, "请给予照相机权限,否则app无法使用拍照功能", 998, mPermissions);
                }
                break;
            case 100: //相册
                choosePic();
                break;
            case 500://录制短视频
                mediaRecorder();
                break;

            case 400: //选择视频
                Intent intent = new Intent(this, VideoAlbumActivity.class);
                startActivityForResult(intent, CHOOSE_MOIVE);
                break;
            default:
                break;
        }
    }


    public void mediaRecorder() {
        // Records 540x720 clips of 3 to 15 seconds at up to 20 frames per second with automatic
        // bitrate, and passes TrimVideoActivity's name to the recorder with this config.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .doH264Compress(new AutoVBRMode())
                .setMediaBitrateConfig(new AutoVBRMode())
                .smallVideoWidth(540)
                .smallVideoHeight(720)
                .recordTimeMax(15 * 1000)
                .maxFrameRate(20)
                .captureThumbnailsTime(1)
                .recordTimeMin(3 * 1000)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(this, TrimVideoActivity.class
                .getName(), config);
    }

    /**
     * Set only from onNewIntent; uploaded second, after the thumbnail.
     */
    String mVideoPath;
    String mVideoThumb;

    /**
     * Created on each confirm; the upload callbacks update and dismiss it, so they expect confirm
     * to have run first.
     */
    SDEnsureDialog mSDEnsureDialog;

    /**
     * Checks the title and skill label, starts the first upload for the current type, then opens
     * the progress dialog; publishing continues in uploadSuccess.
     */
    @OnClick(R.id.confirm_btn)
    public void onButteClick(View v) {
        String title = courseTitleEt.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(mContext, "请输入标题");
            return;
        }

        if (skillBean == null) {
            ToastUtil.showToast(mContext, "请选择技能标签");
            return;
        }

        // A photo post uploads the bitmap directly; a video post starts with the thumbnail, and
        // postVideo uploads the video after it.
        switch (type) {
            case 1:
                if (bitmap == null) {
                    ToastUtil.showToast(mContext, "请上传发布照片");
                    return;
                }
                mPresenter.uploadImg(bitmap);

                break;
            case 2:
            case 3:
                if (mVideoThumb == null) {
                    ToastUtil.showToast(mContext, "请上传发布视频");
                    return;
                }
                mPresenter.uploadOss(mVideoThumb, IssuePresenter.FileType.VideoThumb);
                break;
            default:
                break;
        }
        // The subtitle starts at 0% and is rewritten by uploadProgress.
        mSDEnsureDialog = new SDEnsureDialog(mContext).builder().setTitle("上传进度").setSubTitle("0%");
        // 隐藏对话框底部的按钮栏
        try {
            // Reflection reads the dialog's mLinearBottom field and hides it; if the field is
            // missing or inaccessible, the stack trace is printed and the dialog still shows with
            // its buttons.
            Field mLinearBottom = mSDEnsureDialog.getClass().getDeclaredField("mLinearBottom");
            mLinearBottom.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) mLinearBottom.get(mSDEnsureDialog);
            linearLayout.setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mSDEnsureDialog.show();
    }

    /**
     * 拍照功能
     */
    public void takePic() {
        // Needs mounted external storage, since the photo file goes to the public Pictures folder.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {/* 检查是否存在SD卡 */
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            File outDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            // 拍完之后写入的路径文件名
            outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            this.startActivityForResult(intent, 200);
        } else {
            ToastUtil.showToast(this, "请确认已经插入SD卡");
        }
    }

    /**
     * 选择相册
     */
    public void choosePic() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Request code 100 matches the gallery case in onActivityResult.
        startActivityForResult(openAlbumIntent, 100);
    }

    @Override
    public void onErr() {

    }

    @Override
    public void success() {
        ToastUtil.showToast(mContext, "发布成功");
        // Closes the screen once the presenter reports that the post succeeded.
        finish();
    }

    @Override
    public void successLabel(List<SkillNameEntity.ResultBean> result) {
        // A null list shows nothing; each label becomes a sheet item whose click stores the bean
        // for the post and shows its name.
        if (result != null) {
            SDBottomItemDialog sdDialogTwo = new SDBottomItemDialog(mContext).builder().setTitle("技能标签").setCanceled(true);
            for (final SkillNameEntity.ResultBean bean : result) {
                sdDialogTwo.addSheetItem(bean.getName(), getResources().getColor(R.color.bg_13131e), new SDBottomItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        skillBean = bean;
                        skillsChooseTv.setText(bean.getName());
                    }
                });

            }
            sdDialogTwo.show();
        }

    }

    @Override
    public void uploadProgress(int uploadProgress, IssuePresenter.FileType fileType) {
        int progress = uploadProgress;
        // For video types the thumbnail's progress is shown as 0, so the percentage only moves
        // during the video upload; for a photo the raw value is shown, for example 42 becomes
        // "42%".
        switch (type) {

            case 2:
            case 3:
                if (fileType == IssuePresenter.FileType.VideoThumb) {
                    progress = 0;
                }
                break;

        }
        mSDEnsureDialog.setSubTitle(progress + "%");
    }

    @Override
    public void uploadError(IssuePresenter.FileType fileType) {
        ToastUtil.showToast(mContext, "上传文件失败，请稍后重试");
        // Clears both stored names, so a new confirm starts again from the thumbnail.
        fileVideoThumb=null;
        fileVideoPath=null;
        // Any exception from dismiss is swallowed, so the error path ends quietly after the toast.
        try {
            mSDEnsureDialog.dismiss();

        }catch (Exception e){

        }

    }

    /**
     * Type 1 posts at once, using the single uploaded name as both media and thumbnail; types 2
     * and 3 go through postVideo with video type 1 or 2.
     */
    @Override
    public void uploadSuccess(String fileTmpName, IssuePresenter.FileType fileType) {
        switch (type) {
            case 1:
                try {
                    mSDEnsureDialog.dismiss();
                }catch (Exception e){}

                // The photo name is passed without the media_url prefix, unlike the video branch.
                mPresenter.postVideo(price, skillBean.getId(), skillBean.getName(), courseTitleEt.getText().toString().trim(), fileTmpName, fileTmpName, 1);
                break;
            case 2:
                postVideo(fileTmpName, 1,fileType);
                break;
            case 3:
                postVideo(fileTmpName, 2,fileType);
                break;

        }


    }

    /**
     * When the VideoPath result arrives, this relies on fileVideoThumb having been set by the
     * earlier thumbnail call.
     */
    private void postVideo(String fileTmpName, int videotype,IssuePresenter.FileType fileType) {
        // 先上传缩略图，再上传视频，两者都完成后发布
        if (fileType == IssuePresenter.FileType.VideoPath) {
            fileVideoPath = fileTmpName;
        }else {
            fileVideoThumb=fileTmpName;
            // The video is uploaded under VideoPath, so the next uploadSuccess lands in the branch
            // above.
            mPresenter.uploadOss(mVideoPath,IssuePresenter.FileType.VideoPath);
            return;
        }
        try {
            mSDEnsureDialog.dismiss();

        }catch (Exception e){

        }
        // Both stored names are prefixed with the media_url setting. For example, a returned name
        // "a.mp4" is posted as that base followed by "a.mp4".
        mPresenter.postVideo(price,skillBean.getId(),skillBean.getName(),courseTitleEt.getText().toString().trim(),getString(R.string.media_url)+fileVideoPath,getString(R.string.media_url)+fileVideoThumb, videotype);
    }
}
