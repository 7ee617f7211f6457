// Stand-in for the Baidu Search SDK interface OnGetSuggestionResultListener: the SDK is not served.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
