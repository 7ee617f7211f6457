// Stand-in for the NetEase IM UIKit class LabelHolder: the UIKit is not served as a library. Shows a
// group heading, built in code.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class LabelHolder extends AbsContactViewHolder<AbsContactItem> {

    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        name = new TextView(context);
        name.setTextSize(13);
        name.setTextColor(0xff999999);
        name.setPadding(dp(12), dp(6), dp(12), dp(6));
        name.setBackgroundColor(0xfff5f5f5);
        return name;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, AbsContactItem item) {
        name.setText(item instanceof LabelItem ? ((LabelItem) item).getText() : "");
    }
}
