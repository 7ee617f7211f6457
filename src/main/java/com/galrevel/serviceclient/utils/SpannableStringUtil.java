/*
 * Colours every case-insensitive occurrence of a keyword in a TextView's text. lightKeyword reads
 * the text as a plain string, getSpannableString finds the matches in a lowercased copy and puts a
 * ForegroundColorSpan over the same positions in the original text, and the result replaces the
 * TextView's text.
 */
package com.galrevel.serviceclient.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将一段字符串中的关键字变色
 */

public class SpannableStringUtil {

    private static SpannableString getSpannableString(int highlightColor, String content,
                                                     String keyWord) {

        String lowerContent = content.toLowerCase();
        keyWord = keyWord.toLowerCase();

        // Pattern.quote makes regex characters in the keyword match literally; e.g. "Hi hi" with
        // keyword "HI" gets spans at [0,2) and [3,5). Lowercasing uses the default locale.
        Pattern pattern = Pattern.compile(Pattern.quote(keyWord));
        Matcher matcher = pattern.matcher(lowerContent);

        SpannableString spannableString = new SpannableString(content);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static final void lightKeyword(TextView tv, int color, String keyword) {
        SpannableString spannableString = getSpannableString(color, tv.getText().toString(),
                keyword);
        tv.setText(spannableString);
    }

}
