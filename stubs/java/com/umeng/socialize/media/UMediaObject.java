// Stand-in for Umeng social share (com.umeng.socialize.media.UMediaObject): something a share
// carries (an image or a platform's content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
