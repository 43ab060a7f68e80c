// Stand-in for Umeng social share (com.umeng.socialize.media.BaseShareContent): a platform's own
// share text, title, image and links.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

    private String shareContent;
    private String title;
    private UMImage shareImage;
    private String targetUrl;
    private String appWebSite;

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage image) {
        shareImage = image;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + title + ", " + shareContent + ", " + shareImage
                + ", " + targetUrl + ", " + appWebSite + ")";
    }
}
