package com.umeng.socialize.bean;

/**
 * Plain stand-in for the Umeng share SDK's platform list: the platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
