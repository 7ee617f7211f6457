// Stand-in for the X5 (TBS) interface WebResourceRequest: the X5 engine is a downloaded native
// browser core; the project reads none of its members.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
