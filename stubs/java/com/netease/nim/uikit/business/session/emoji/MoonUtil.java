// Stand-in for the NetEase IM UIKit class MoonUtil: the UIKit is not served as a library, and it
// ships no emoji images here; "@name" mentions in the text are highlighted.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoonUtil {

    private static final Pattern AIT = Pattern.compile("@[^\\s@]+");

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        if (!(textView instanceof TextView)) {
            return;
        }
        String text = value == null ? "" : value;
        SpannableString spannable = new SpannableString(text);
        Matcher m = AIT.matcher(text);
        while (m.find()) {
            spannable.setSpan(new ForegroundColorSpan(0xff3a7bd5), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) textView).setText(spannable);
    }
}
