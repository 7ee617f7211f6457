// Stand-in for the Baidu Search SDK class GeoCodeResult: the SDK is not served (forward geocoding is never asked for).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
