/*
 * Declares each backend endpoint as a Retrofit method returning an rx Observable; nothing is sent
 * until that Observable is subscribed. Every reply type extends BaseEntity, so callers check its
 * code before reading result. ApiFactory turns this interface into an implementation, and its call
 * adapter runs requests on the io scheduler. Most ids are passed as int, a few as String (videoID,
 * videoId, followerID).
 */
package wdy.aliyun.android.model.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;
import wdy.aliyun.android.model.entity.AuthCode;
import wdy.aliyun.android.model.entity.BaseEntity;
import wdy.aliyun.android.model.entity.ChatBean;
import wdy.aliyun.android.model.entity.CollectionVideoBean;
import wdy.aliyun.android.model.entity.Comment;
import wdy.aliyun.android.model.entity.FansBean;
import wdy.aliyun.android.model.entity.FocusBean;
import wdy.aliyun.android.model.entity.LookWxChatID;
import wdy.aliyun.android.model.entity.MeMbersResultBean;
import wdy.aliyun.android.model.entity.MeWalletBean;
import wdy.aliyun.android.model.entity.MeWorksBean;
import wdy.aliyun.android.model.entity.NearFriendsBean;
import wdy.aliyun.android.model.entity.OrderBean;
import wdy.aliyun.android.model.entity.PayVideosBean;
import wdy.aliyun.android.model.entity.SkillNameEntity;
import wdy.aliyun.android.model.entity.Skills;
import wdy.aliyun.android.model.entity.UploadBean;
import wdy.aliyun.android.model.entity.User;
import wdy.aliyun.android.model.entity.VideoClasslyBean;
import wdy.aliyun.android.model.entity.WalletBean;

/**
 * The app's backend API. JSON bodies are sent as application/json; everything else as query
 * parameters (reads) or form fields (writes).
 */
public interface OfficeApi {

    /** {"phoneNumber", "type"}: 0 register, 1 reset password, 2 change phone. */
    @POST("user/authCode")
    Observable<AuthCode> authCode(@Body RequestBody body);

    /**
     * sex is sent as an int here, while updateUserInfo sends it as a String; smsCode comes from
     * authCode with type 0.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseEntity> register(@Field("avatar") String avatar, @Field("nickname") String nickname, @Field("password") String password,
                                    @Field("phone") String phone, @Field("sex") int sex, @Field("smsCode") String smsCode);

    /**
     * The reply's result holds the account, including the id that the other calls take as userID.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<User> login(@Field("phone") String phone, @Field("password") String pwd);

    /**
     * Sets a new password for the phone; smsCode comes from authCode with type 1.
     */
    @FormUrlEncoded
    @POST("user/findPwd")
    Observable<BaseEntity> findPwd(@Field("phone") String phone, @Field("password") String password, @Field("smsCode") String smsCode);

    /** {nickname, avatar, age, openid, phone, sex, smsCode, type} */
    @POST("user/regThird")
    Observable<BaseEntity> regThird(@Body RequestBody body);

    /** Code "711": no account for this openid yet. */
    @FormUrlEncoded
    @POST("user/loginThird")
    Observable<User> loginThird(@Field("openid") String openid, @Field("type") int type);

    /**
     * Same User reply as login, looked up by id instead of credentials.
     */
    @GET("user/info")
    Observable<User> getUserInfo(@Query("userID") int userID);

    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseEntity> updateUserInfo(@Field("userID") int userID, @Field("avatar") String avatar, @Field("nickname") String nickName,
                                          @Field("sex") String sex, @Field("age") String age, @Field("career") String career,
                                          @Field("wxid") String wxid, @Field("introduce") String introduce,
                                          @Field("skillids") String skillids, @Field("city") String city);

    /**
     * userID picks the account; the old and new passwords go as form fields.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<BaseEntity> changePassword(@Field("userID") int userID, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * smsCode comes from authCode with type 2; the old and new numbers are both sent.
     */
    @FormUrlEncoded
    @POST("user/changePhone")
    Observable<BaseEntity> changePhone(@Field("userID") int userID, @Field("smsCode") String smsCode,
                                       @Field("oldPhone") String oldPhone, @Field("newPhone") String newPhone);

    /**
     * All six values go as form fields in one request; no file part is attached, only the three
     * picture strings.
     */
    @FormUrlEncoded
    @POST("user/certification")
    Observable<BaseEntity> certification(@Field("userID") int userID, @Field("realName") String realName, @Field("idCardNo") String idCardNo,
                                         @Field("frontUrl") String frontUrl, @Field("backUrl") String backUrl, @Field("handheldUrl") String handheldUrl);

    /**
     * picture is a string field; no file part is attached to this request.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<BaseEntity> feedback(@Field("userID") int userID, @Field("userName") String userName, @Field("title") String title,
                                    @Field("content") String content, @Field("picture") String picture);

    /** Keeps the caller's position and answers the other users of that sex, nearest first. */
    @GET("user/near")
    Observable<NearFriendsBean> nearFriends(@Query("userID") int userID, @Query("longitude") String longitude,
                                            @Query("latitude") String latitude, @Query("index") String index, @Query("sex") int sex);

    /**
     * The reply carries only a count, not the fans themselves.
     */
    @GET("user/fans")
    Observable<FansBean> getFans(@Query("userID") int userID);

    /**
     * The reply is a list of Boolean, not a bare boolean, so callers read its first element.
     */
    @GET("user/isFocus")
    Observable<FocusBean> getIsFocus(@Query("followerID") int followerID, @Query("focusmanID") int focusmanID);

    /** type 0 follow, 1 unfollow. */
    @FormUrlEncoded
    @POST("user/focus")
    Observable<BaseEntity> getAddFocus(@Field("followerID") String followerID, @Field("focusmanID") String focusmanID, @Field("type") int type);

    /** type 0 follow, 1 unfollow. */
    @FormUrlEncoded
    @POST("user/focus")
    Observable<BaseEntity> attention(@Field("followerID") int followerId, @Field("focusmanID") int focusmanId, @Field("type") int type);

    /**
     * Unlike getIsFocus, the reply's result is a plain boolean.
     */
    @GET("user/isLookWx")
    Observable<LookWxChatID> getIslookWX(@Query("observerid") int observerid, @Query("observableid") int observableid);

    /**
     * userID and otherID name the two ends of the conversation.
     */
    @GET("chat/list")
    Observable<ChatBean> messages(@Query("userID") int userID, @Query("otherID") int otherID);

    /**
     * content goes as a plain form field, unlike comment/add, which expects Base64.
     */
    @FormUrlEncoded
    @POST("chat/send")
    Observable<BaseEntity> sendMessage(@Field("fromID") int fromID, @Field("toID") int toID, @Field("content") String content);

    /** Stores the file and answers its name in result. */
    @Multipart
    @POST("file/upload")
    Observable<UploadBean> upload(@Part MultipartBody.Part file);

    /** videotype 1 work, 2 course. */
    @FormUrlEncoded
    @POST("video/publish")
    Observable<BaseEntity> publish(@Field("userID") int userID, @Field("price") float price, @Field("skillid") int skillId,
                                   @Field("skillname") String skillName, @Field("title") String title, @Field("url") String url,
                                   @Field("coverurl") String cover, @Field("videotype") int videotype);

    /**
     * videoID is a String, matching the String ids of the video entities, while userID is an int.
     */
    @FormUrlEncoded
    @POST("video/delete")
    Observable<BaseEntity> deleteVideo(@Field("videoID") String videoID, @Field("userID") int userID);

    /** type 1: the posts of the users userId follows; type 2: all posts. */
    @GET("video/list")
    Observable<Skills> videos(@Query("userId") int userId, @Query("type") int type, @Query("size") int size, @Query("page") int page);

    /** type 1 works, 2 courses. */
    @GET("video/meWorks")
    Observable<MeWorksBean> meWorks(@Query("userID") int userID, @Query("type") int type);

    /**
     * Paged by size and page, as videos is; type is passed through as given.
     */
    @GET("video/meCollection")
    Observable<CollectionVideoBean> meCollection(@Query("userID") int userID, @Query("type") int type, @Query("size") int size, @Query("page") int page);

    /** 1 collect, 0 remove. */
    @FormUrlEncoded
    @POST("video/collect")
    Observable<BaseEntity> postVideoCollect(@Field("videoID") String videoID, @Field("userID") int userID, @Field("isCollected") int isCollected);

    /**
     * The field is spelled videoId here but videoID in delete and collect; the two counts go as
     * ints.
     */
    @FormUrlEncoded
    @POST("video/info")
    Observable<BaseEntity> post_video_info(@Field("videoId") String videoId, @Field("watchnumber") int watchnumber, @Field("likenum") int likenum);

    /**
     * All filters go as query parameters, all of them ints; results are paged by size and page.
     */
    @GET("video/search")
    Observable<VideoClasslyBean> getSearch(@Query("skillid") int skillid, @Query("sex") int sex, @Query("distance") int distance,
                                           @Query("size") int size, @Query("page") int page);

    /**
     * skillid is a String here but an int in getSearch; both answer VideoClasslyBean.
     */
    @GET("video/classly")
    Observable<VideoClasslyBean> getVideoClassly(@Query("skillid") String skillid, @Query("size") int size, @Query("page") int page);

    /**
     * Answers only the String ids of the videos the user bought.
     */
    @GET("video/payVideos")
    Observable<PayVideosBean> getPayVideosList(@Query("userID") int userID);

    /**
     * The reply holds one page plus the total count, so pages = ceil(count / size); for example,
     * 45 comments at size 20 give 3 pages.
     */
    @GET("comment/list")
    Observable<Comment> videoComment(@Query("videoId") String videoId, @Query("size") int size, @Query("page") int page);

    /** {avatar, comment (Base64), videoid, visitorid, visitorname} */
    @POST("comment/add")
    Observable<BaseEntity> postvideoComment(@Body RequestBody body);

    /**
     * Takes the int id from Comment's ListBean.getId; no user id is sent.
     */
    @FormUrlEncoded
    @POST("comment/praise")
    Observable<BaseEntity> postPraiseComment(@Field("id") int id);

    /**
     * Takes no parameters and answers id-name pairs, whose ids are the skillid that publish and
     * getSearch take.
     */
    @GET("skill/list")
    Observable<SkillNameEntity> skillsList();

    /**
     * Takes no parameters; plan prices come back as whole ints.
     */
    @GET("member/list")
    Observable<MeMbersResultBean> members();

    /**
     * Answers the balance, available and locked amounts as doubles.
     */
    @GET("wallet/money")
    Observable<MeWalletBean> meWalletMoney(@Query("userID") int userID);

    /** type 1 all records, 2 withdrawals, 3 top-ups. */
    @GET("wallet/records")
    Observable<WalletBean> meWallet(@Query("userID") int userID, @Query("type") int type);

    /**
     * payTypeID 1 WeChat, 2 balance; buyType 1 membership, 2 withdrawal, 3 top-up, 5 see a WeChat id,
     * 6 buy a video.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<OrderBean> getPayOrder(@Field("userID") int userID, @Field("amountMoney") Double amountMoney, @Field("payTypeID") int payTypeID,
                                      @Field("additionlID") String additionlID, @Field("body") String body, @Field("buyType") int buyType);
}
