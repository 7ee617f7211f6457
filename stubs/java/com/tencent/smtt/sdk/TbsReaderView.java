// Stand-in for the X5 (TBS) class TbsReaderView: the real reader renders office/PDF files with a
// downloaded native plugin. This one shows the opened file's name; it downloads no plugin, so
// downloadPlugin answers false and callers fall back to another app.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    private final TextView name;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** True when the file type is one the reader opens. */
    public boolean preOpen(String fileType, boolean isNeedDownload) {
        return fileType != null && TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    public boolean downloadPlugin(String fileType) {
        return false;
    }

    /** Shows the name of the file under "filePath"; none is shown without it. */
    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        name.setText(path == null ? "" : new File(path).getName());
    }

    public void onStop() {
        name.setText("");
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
