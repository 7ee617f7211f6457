// Stand-in for the Baidu Search SDK class PoiIndoorResult: the SDK is not served (this result is never produced here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
