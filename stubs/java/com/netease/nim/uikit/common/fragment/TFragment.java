// Stand-in for the NetEase IM UIKit class TFragment: the UIKit is not served as a library. Base
// fragment of the kit with a typed findView and main-thread posting.
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

public class TFragment extends Fragment {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }

    protected final Handler getHandler() {
        return handler;
    }

    /** Runs the task on the main thread unless the fragment's activity is gone by then. */
    protected final void postRunnable(final Runnable runnable) {
        postDelayed(runnable, 0);
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    runnable.run();
                }
            }
        }, delay);
    }
}
