/*
 * Right-side dialog with a search field above a flow of past search terms. initViews loads the
 * history from SPManager under "KEY_SEARCH_HISTORY" and shows it as tags. Tapping a tag, or
 * pressing the keyboard search action with non-empty text, hands the keyword to the OnListener and
 * dismisses the dialog. Typed searches are also added to the stored history, so they appear the
 * next time the dialog opens. setListener must be called before any search happens.
 */
package com.galrevel.serviceclient.view.pop;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseRightDialogFragment;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.utils.SPManager;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.view.flow.FlowLayout;
import com.galrevel.serviceclient.view.flow.SelectTagFlowLayout;
import com.galrevel.serviceclient.view.flow.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopSearch2 extends BaseRightDialogFragment<NameValue> {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.flow_layout)
    SelectTagFlowLayout flowLayout;

    protected OnListener listener;
    /**
     * Replaced in initViews by the stored list; the tag adapter and the tag click handler both use
     * this same reference, so a tag's position indexes the right entry.
     */
    private List<String> history = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    public PopSearch2() {
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object getLayout() {
        return R.layout.pop_search2;
    }

    @Override
    protected void initViews(Dialog dialog) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        disableBackPress(true);

        history = SPManager.getList("KEY_SEARCH_HISTORY", "default");
        tagAdapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(getActivity(), R.layout.item_search_dialog2, null);
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setText(s);
                return view;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new SelectTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // position indexes history, the list the TagAdapter was built from.
                search(history.get(position));
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = etSearch.getText().toString();
                    if (!StringUtil.isEmpty(searchKey)) {
                        search(searchKey);
                        // The term is saved after search() has already dismissed the dialog, so
                        // the tags on screen are not refreshed; the saved term only shows when the
                        // history is next loaded.
                        SPManager.putList("KEY_SEARCH_HISTORY", searchKey);
                    }
                    // The search action is consumed even for blank input, so an empty field does
                    // nothing.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * listener is not null-checked, so a search before setListener throws a NullPointerException.
     */
    private void search(String searchKey) {
        listener.onSearch(searchKey);
        dismiss();
    }

    public interface OnListener {
        void onSearch(String searchKey);
    }

}
