/*
 * Loads a video list and a video's comment pages for a skills fragment, and builds the JSON body
 * used to post a comment. The two loaders run on the io scheduler, answer on the main thread and
 * hand their result to ISkillsFragmentView; errors are only logged. setMapPara makes no request
 * and only returns a RequestBody for the caller to send.
 */
package wdy.aliyun.android.presenter;

import android.util.Base64;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wdy.aliyun.android.base.BasePresenter;
import wdy.aliyun.android.model.SimpleObserver;
import wdy.aliyun.android.model.entity.Comment;
import wdy.aliyun.android.model.entity.Skills;
import wdy.aliyun.android.view.ISkillsFragmentView;

public class SkillsFragmentPresenter extends BasePresenter<ISkillsFragmentView> {
    public void getVideos(int userId, int type, int size, int page) {
        officeApi.videos(userId, type, size, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Skills>() {
                    @Override
                    public void onNext(Skills result) {
                        super.onNext(result);
                        // getResult() goes to the view without a null check.
                        getView().success(result.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });

    }

    public void getCommentList(String videoId, int size, int page) {
        officeApi.videoComment(videoId, size, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Comment>() {
                    @Override
                    public void onNext(Comment comment) {
                        super.onNext(comment);
                        // The whole Comment reply is forwarded, so paging state read from it is up
                        // to the view.
                        getView().successComment(comment);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.getMessage());
                    }
                });
    }


    public RequestBody setMapPara(String avatar,
                                  String comment,
                                  String videoid,
                                  String visitorid,
                                  String visitorname) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("avatar", avatar);
        // The comment is Base64-encoded with no '=' padding. Because NO_WRAP is not set, the
        // encoder still appends a line break, so "hi" becomes "aGk" followed by a newline.
        // getBytes() uses the platform default charset.
        hashMap.put("comment", Base64.encodeToString(comment.getBytes(), Base64.NO_PADDING));
        hashMap.put("videoid", videoid);
        hashMap.put("visitorid", visitorid);
        hashMap.put("visitorname", visitorname);
        String jsonString = gson.toJson(hashMap);
        // The body is tagged as UTF-8 JSON, the same media type the other JSON requests in these
        // presenters use.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
    }
}
