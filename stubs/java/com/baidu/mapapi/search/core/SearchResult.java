// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core.SearchResult): a search answer
// and its error state.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
