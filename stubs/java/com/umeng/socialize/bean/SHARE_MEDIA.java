// Stand-in for the share platform list of the Umeng share SDK, a host that is not rebuilt here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
