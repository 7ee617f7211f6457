/*
 * Hides the soft keyboard by asking the input method manager to close it for the window that the
 * given edit text belongs to.
 */
package com.galrevel.serviceclient.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Hides the keyboard opened for editText.
     */
    public static void hideInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the service or the edit text is missing.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
