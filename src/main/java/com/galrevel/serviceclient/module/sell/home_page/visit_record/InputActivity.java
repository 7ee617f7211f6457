/*
 * Full-screen text editor started for a result. The caller passes the current text under
 * "content". It comes back under the same key with RESULT_OK when either the close icon or the
 * confirm button is tapped.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivityNoToolbar;
import com.galrevel.serviceclient.utils.StringUtil;

public class InputActivity extends ProgressActivityNoToolbar {
	@BindView(R.id.et_content)
	EditText etContent;
	/**
	 * Request code the caller matches in onActivityResult.
	 */
	public static final int Input_Content = 998;

	/**
	 * The fragment overload starts the activity from the fragment, so the result goes to that
	 * fragment's onActivityResult.
	 */
	public static void start(Fragment activity, String content) {
		Intent intent = new Intent(activity.getContext(), InputActivity.class);
		intent.putExtra("content", content);
		activity.startActivityForResult(intent, Input_Content);
	}


	public static void start(Activity activity, String content) {
		Intent intent = new Intent(activity, InputActivity.class);
		intent.putExtra("content", content);
		activity.startActivityForResult(intent, Input_Content);
	}


	@Override
	protected void initData() {
		String content = getIntent().getStringExtra("content");
		// The cursor is placed after the existing text; an empty or null extra leaves the field
		// blank.
		if (!StringUtil.isEmpty(content)) {
			etContent.setText(content);
			etContent.setSelection(content.length());
		}
	}

	@Override
	protected void initView() {

	}

	@OnClick({R.id.iv_lessen, R.id.tv_comfirm})
	public void onClick(View v) {
		switch (v.getId()) {
			// Both ids fall through to the same branch, so closing also returns the edited text as
			// RESULT_OK.
			case R.id.iv_lessen:
			case R.id.tv_comfirm:
				Intent intent = new Intent();
				intent.putExtra("content", etContent.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}


	@Override
	protected int setLayoutId() {
		return R.layout.layout_input_text;
	}


	@Override
	protected Object createPresenter() {
		// This screen has no presenter.
		return null;
	}
}
