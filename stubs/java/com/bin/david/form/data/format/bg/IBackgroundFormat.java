// Stand-in for SmartTable's IBackgroundFormat: SmartTable is not served (JitPack only).
package com.bin.david.form.data.format.bg;

public interface IBackgroundFormat {
    /** Background colour of the cells this format applies to. */
    int getBackgroundColor();
}
