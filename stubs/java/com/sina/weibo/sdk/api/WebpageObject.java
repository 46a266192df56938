// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.api.WebpageObject); no Weibo service is reached.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * 分享到微博的网页对象。
 */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String defaultText;
    private Bitmap mThumbImage;

    public void setThumbImage(Bitmap bitmap) {
        mThumbImage = bitmap;
    }
}
