// Stand-in for SmartTable's BaseBackgroundFormat: SmartTable is not served (JitPack only). A plain
// colour background.
package com.bin.david.form.data.format.bg;

public class BaseBackgroundFormat implements IBackgroundFormat {
    private final int color;

    public BaseBackgroundFormat(int color) {
        this.color = color;
    }

    @Override
    public int getBackgroundColor() {
        return color;
    }
}
