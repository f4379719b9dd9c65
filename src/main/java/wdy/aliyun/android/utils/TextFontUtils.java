/*
 * Holds fixed tables of labels, icons and amounts for wallet top-ups, membership perks, share
 * menus and home-page categories, and turns them into lists of beans for adapters. Each builder
 * walks a pair of parallel arrays by index, pairing entry i of one with entry i of the other, so
 * the two arrays in each pair must keep the same length and order. Every call creates new bean
 * objects and a new list.
 */
package wdy.aliyun.android.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.model.entity.MeMembersPriBean;
import wdy.aliyun.android.model.entity.ShareDataBean;
import wdy.aliyun.android.model.entity.WalletTopUpBean;

public class TextFontUtils {

      public static  String WXID = "YOUR_WECHAT_APP_ID";

    /**
     * Pairs by index with strFireCurrency; both have six entries, and getTextMoney loops over this
     * array's length.
     */
    public static double[] strMoney = new double[]{7.20, 30.00, 58.80, 310.80, 598.80, 2998.80
    };

    public static String[] strFireCurrency = new String[]{
            "7.2美术火币", "30美术火币", "58.8美术火币", "310.8美术火币", "598.8美术火币",

            "2998.8美术火币"

    };

    /**
     * Eight icons, matched one to one with the eight titles in strMenbersFont.
     */
    public static int[] intMenbersIco = new int[]{
            R.mipmap.membership_vip, R.mipmap.membership_top, R.mipmap.membership_release, R.mipmap.membership_comments,

            R.mipmap.membership_search, R.mipmap.membership_chat, R.mipmap.membership_big, R.mipmap.membership_look
    };

    public static String[] strMenbersFont = new String[]{
            "会员标识", "免费置顶", "免费发布", "互动评论",

            "高级搜索", "免费畅聊", "传大视频", "免费查看"
    };

    public static int[] intShareIco = new int[]{
            R.mipmap.share_weixin, R.mipmap.share_pyq, R.mipmap.share_qq,
            R.mipmap.share_znoe, R.mipmap.share_lahei, R.mipmap.share_jubao,
    };

    public static String[] strShareFont = new String[]{
            "微信", "朋友圈", "QQ",
            "QQ空间", "拉黑", "举报"
    };

    public static int[] intShareSaveIco = new int[]{
            R.mipmap.share_weixin, R.mipmap.share_pyq, R.mipmap.share_qq,
            R.mipmap.share_znoe, R.mipmap.share_lahei, R.mipmap.share_jubao, R.mipmap.share_baocun
    };

    public static String[] strShareSaveFont = new String[]{
            "微信", "朋友圈", "QQ",
            "QQ空间", "拉黑", "举报", "保存相册"
    };

    public static int[] intShareSaveMeIco = new int[]{
            R.mipmap.share_weixin, R.mipmap.share_pyq, R.mipmap.share_qq,
            R.mipmap.share_znoe, R.mipmap.share_baocun, R.mipmap.share_delete
    };

    public static String[] strShareSaveMeFont = new String[]{
            "微信", "朋友圈", "QQ",
            "QQ空间", "保存相册", "删除"
    };

    /**
     * The first four entries follow the order of the first four share labels; the fifth, SINA, has
     * no matching label in those arrays.
     */
    public static SHARE_MEDIA[] strShare = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};


    public static List<WalletTopUpBean> getTextMoney() {

        List<WalletTopUpBean> datas = new ArrayList<>();

        for (int i = 0; i < strMoney.length; i++) {
            WalletTopUpBean walletTopUpBean = new WalletTopUpBean();
            walletTopUpBean.setMoney(strMoney[i]);
            walletTopUpBean.setFireCurrency(strFireCurrency[i]);
            datas.add(walletTopUpBean);
        }

        return datas;
    }


    public static List<MeMembersPriBean> getMenbersIcoFont() {
        List<MeMembersPriBean> datas = new ArrayList<>();

        for (int i = 0; i < intMenbersIco.length; i++) {
            MeMembersPriBean meMembersPriBean = new MeMembersPriBean();
            meMembersPriBean.setIcoID(intMenbersIco[i]);
            meMembersPriBean.setTitle(strMenbersFont[i]);
            datas.add(meMembersPriBean);
        }
        return datas;
    }

    /**
     * isHomePage with isMe false gives seven items ending with 保存相册. isHomePage with isMe true
     * gives six items, dropping 拉黑 and 举报 and adding 保存相册 and 删除. When isHomePage is false, isMe
     * is ignored and the six-item list is used.
     */
    public static List<ShareDataBean> getshareIcoFont(boolean isHomePage, boolean isMe) {
        List<ShareDataBean> datas = new ArrayList<>();

        int[] shareIco;
        String[] shareFont;

        if (isHomePage) {
            if (!isMe) {
                shareFont = strShareSaveFont;
                shareIco = intShareSaveIco;
            } else {
                shareFont = strShareSaveMeFont;
                shareIco = intShareSaveMeIco;
            }
        } else {
            shareFont = strShareFont;
            shareIco = intShareIco;
        }

        // The loop is bounded by the label array and indexes the icon array with the same i, which
        // works because each chosen pair has equal length.
        for (int i = 0; i < shareFont.length; i++) {
            ShareDataBean shareDataBean = new ShareDataBean();
            shareDataBean.setImgID(shareIco[i]);
            shareDataBean.setShareName(shareFont[i]);
            datas.add(shareDataBean);
        }
        return datas;
    }


    /**
     * Ten category icons, read by getClassslyIcoFont alongside strClassslyFont; VideoListFragment
     * shows the result in a five-column grid.
     */
    public static int[] intClassslyIco = new int[]{
            R.mipmap.group_one, R.mipmap.group_two, R.mipmap.group_three, R.mipmap.group_four, R.mipmap.group_five,
            R.mipmap.group_six, R.mipmap.group_seven, R.mipmap.group_eight, R.mipmap.group_nine, R.mipmap.group_ten
    };

    /**
     * VideoListFragment handles the last title, "全部", specially and opens the first title's
     * category for it.
     */
    public static String[] strClassslyFont = new String[]{
            "高考美术", "大学", "专升本", "少儿美术", "名师大咖",
            "找老师", "画家", "培训机构", "画廊", "全部"
    };

    public static List<MeMembersPriBean> getClassslyIcoFont() {
        List<MeMembersPriBean> datas = new ArrayList<>();

        for (int i = 0; i < intClassslyIco.length; i++) {
            MeMembersPriBean meMembersPriBean = new MeMembersPriBean();
            meMembersPriBean.setIcoID(intClassslyIco[i]);
            meMembersPriBean.setTitle(strClassslyFont[i]);
            datas.add(meMembersPriBean);
        }
        return datas;
    }
}
