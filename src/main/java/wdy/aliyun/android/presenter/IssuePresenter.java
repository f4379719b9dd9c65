/*
 * Drives the publish screen: it loads the skill labels, uploads a picture or a local file, and
 * finally publishes the post with the current user's id from UserManger. Upload results come back
 * through uploadSuccess and uploadError, tagged with a FileType so the view can tell the
 * thumbnail's result from the video's. uploadOss wraps the file in ProgressFileBody, whose
 * percentage callbacks are posted to a main-thread worker before they reach the view. Each call
 * runs on the io scheduler with its results on the main thread, and a failed label load is only
 * logged.
 */
package wdy.aliyun.android.presenter;

import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.manager.UserManger;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.UploadBean;
import wdy.aliyun.android.view.IIssueActivityView;

/**
 * Presenter for publishing a picture or a video: skill labels, file uploads and the post itself.
 */
public class IssuePresenter extends BasePresenter<IIssueActivityView> {

    /**
     * Which file an upload callback is about.
     */
    public enum FileType {
        /**
         * VideoThumb also tags the picture uploads made by uploadImg.
         */
        VideoThumb, VideoPath
    }

    /**
     * A failure is only logged, and the view gets no callback for it.
     */
    public void getLabel() {
        officeApi.skillsList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SkillNameEntity>() {
                    @Override
                    public void onNext(SkillNameEntity result) {
                        super.onNext(result);
                        getView().successLabel(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * 上传图片. The picture post ignores the type.
     */
    public void uploadImg(Bitmap bitmap) {
        // A picture upload reuses the VideoThumb tag for both success and error, so the view
        // handles it on the thumbnail path.
        upload(bitmap, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onNext(String name) {
                        super.onNext(name);
                        getView().uploadSuccess(name, FileType.VideoThumb);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        getView().uploadError(FileType.VideoThumb);
                    }
                });
    }

    /**
     * 上传本地文件（缩略图或视频）, reporting the progress on the main thread.
     */
    public void uploadOss(String localFilePath, final FileType fileType) {
        // The path is not checked here; a missing file shows up only when ProgressFileBody opens
        // it while the request body is written.
        File file = new File(localFilePath);
        // Progress is computed on the thread that writes the request body, and this worker moves
        // each update to the main thread so the view is touched there.
        final Scheduler.Worker mainWorker = AndroidSchedulers.mainThread().createWorker();
        RequestBody body = new ProgressFileBody(file, new Action1<Integer>() {
            @Override
            public void call(final Integer percent) {
                mainWorker.schedule(new Action0() {
                    @Override
                    public void call() {
                        getView().uploadProgress(percent, fileType);
                    }
                });
            }
        });
        // The file goes in the multipart field "file" under its own name, and the answer's result,
        // the stored name, is handed to uploadSuccess.
        officeApi.upload(MultipartBody.Part.createFormData("file", file.getName(), body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<UploadBean>() {
                    @Override
                    public void onNext(UploadBean result) {
                        super.onNext(result);
                        getView().uploadSuccess(result.getResult(), fileType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        getView().uploadError(fileType);
                    }
                });
    }

    public void postVideo(float price, int skillId, String skillName, String title, String url, String cover, int videotype) {
        // The user id is read from the stored login when the call is made, not passed in by the
        // view.
        officeApi.publish(UserManger.I().getUser().getId(), price, skillId, skillName, title, url, cover, videotype)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity result) {
                        super.onNext(result);
                        // Any answer that arrives is reported as success, whatever its code.
                        getView().success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                        getView().onErr();
                    }
                });
    }

    /**
     * Writes the file in chunks and reports the percentage written so far whenever it changes.
     */
    private static class ProgressFileBody extends RequestBody {
        private final File file;
        private final Action1<Integer> listener;

        ProgressFileBody(File file, Action1<Integer> listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // Giving the file's size up front lets OkHttp send a Content-Length header instead of
            // a chunked body, so it has to match what writeTo writes.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // A file of length 0 never enters the loop, because the first read already returns -1,
            // so the division below never divides by zero.
            long total = file.length();
            long written = 0;
            // Starting at -1 makes the first chunk report, even when it rounds down to 0%.
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    written += read;
                    // Integer percent, rounded down: 20000 of 50000 bytes gives 2000000 / 50000 =
                    // 40. The long arithmetic keeps written * 100 from overflowing on large files.
                    int percent = (int) (written * 100 / total);
                    // Only a change in value is reported, so many 8192-byte chunks give at most
                    // one callback per percent value.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.call(percent);
                    }
                }
            } finally {
                // Closing in finally releases the file even when a write to the sink throws.
                in.close();
            }
        }
    }
}
