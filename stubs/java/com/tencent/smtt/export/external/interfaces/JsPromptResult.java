// Stand-in for the X5 (TBS) interface JsPromptResult: the X5 engine is a downloaded native browser core.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
