// Stand-in for the Baidu Map SDK enum CoordType: the map SDK is not served and needs native code.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
