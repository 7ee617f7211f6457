package com.galrevel.serviceclient.module.service;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.galrevel.serviceclient.AppTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What AppTestBase.newProcess does not reset yet (asked of the lead): utilcode's Application (its toasts, activity list). */
public abstract class ServiceTestBase extends AppTestBase {
    @Before
    public void newUtilcodeProcess() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** The latest toast's text, also when it carries it in its own view (utilcode's toasts do). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? AppTestBase.toast() : String.join("", texts(toast.getView()));
    }
}
