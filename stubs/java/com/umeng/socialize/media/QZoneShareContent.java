// Stand-in for Umeng social share (com.umeng.socialize.media.QZoneShareContent): what a QZone
// share carries.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
