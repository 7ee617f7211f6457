// Stand-in for the Baidu Search SDK enum PoiSortType: the SDK is not served.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive
}
