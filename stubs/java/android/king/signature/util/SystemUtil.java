// Stand-in for the hand-signature module's SystemUtil (an unpublished local module).
package android.king.signature.util;

import android.view.View;
import android.view.ViewGroup;

public class SystemUtil {
    /** A measure spec for a popup dimension: WRAP_CONTENT measures freely, a size measures exactly. */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.EXACTLY);
    }
}
