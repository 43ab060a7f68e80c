// Stand-in for the older Baidu map SDK (com.baidu.mapapi.search.MKShareUrlResult): a search answer the app
// never asks for; only named by MKSearchListener.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
