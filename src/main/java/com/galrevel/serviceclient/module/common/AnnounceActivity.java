/*
 * Shows an announcement text and, if the current user holds the GROUP_EDIT action, lets them edit
 * it and send it back. The caller supplies the title and content through startActivityForResult.
 * Pressing commit returns the edited text as CONTENT with RESULT_OK. The view bindings are
 * released in onDestroy.
 */
package com.galrevel.serviceclient.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.utils.ActionHelper;

public class AnnounceActivity extends ToolbarActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Kept from ButterKnife.bind so the bindings can be released in onDestroy.
     */
    private Unbinder unbinder;

    private String title;
    private String content;
    private Boolean isSelfAdmin;
    private Boolean isSelfManager;

    /**
     * The title sets the toolbar and the content fills the text field; the result comes back to
     * the activity under requestCode.
     */
    public static void startActivityForResult(Activity activity, String title, String content, Boolean isSelfAdmin, Boolean isSelfManager, int requestCode) {
        Intent intent = new Intent(activity, AnnounceActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        intent.putExtra("IS_ADMIN", isSelfAdmin);
        intent.putExtra("IS_MANAGER", isSelfManager);
        activity.startActivityForResult(intent, requestCode);
    }

    private void init() {
        title = getIntent().getStringExtra("TITLE");
        content = getIntent().getStringExtra("CONTENT");
        // Missing flags read as false.
        isSelfAdmin = getIntent().getBooleanExtra("IS_ADMIN", false);
        isSelfManager = getIntent().getBooleanExtra("IS_MANAGER", false);

        setToolbarTitle(title);

        et_content.setText(content);

        // Without GROUP_EDIT the screen is read-only: the field is disabled, its hint is cleared
        // and the commit button is removed, so no result is ever set.
        if(!ActionHelper.isAction("GROUP_EDIT")) {
            et_content.setEnabled(false);
            et_content.setHint("");
            btn_commit.setVisibility(View.GONE);
        }

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever the field holds at tap time, which may be empty.
                Intent intent = new Intent();
                intent.putExtra("CONTENT", et_content.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        unbinder = ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the superclass has finished its own teardown.
        unbinder.unbind();
    }

    @Override
    public void showLoading(String type) {

    }

    @Override
    public void hideLoading() {

    }
}
