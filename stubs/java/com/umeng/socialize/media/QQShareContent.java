// Stand-in for Umeng social share (com.umeng.socialize.media.QQShareContent): what a QQ share
// carries.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
