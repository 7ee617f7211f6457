/*
 * Lets the user change the password by entering the old one, a new one and a confirmation. On
 * submit, checkData validates the fields and shows a toast for the first rule that fails. Only
 * when all rules pass does onLoad send the values to UpdatePasswordPresenter. On success a toast
 * is shown and all three fields are cleared.
 */
package com.galrevel.serviceclient.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.utils.ToastUtils;

public class UpdatePasswordActivity extends ProgressActivity<UpdatePasswordPresenter> implements UpdatePasswordContract.IUpdatePasswordView {

    private static final String TAG = UpdatePasswordActivity.class.getSimpleName();

    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.et_old_psw)
    EditText et_old_psw;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;
    @BindView(R.id.et_comfirm_psw)
    EditText et_comfirm_psw;

    public static void start(Context context){
        context.startActivity(new Intent(context, UpdatePasswordActivity.class));
    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter(this);
    }

    @Override
    protected void initView() {

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting goes through onLoad, so validation runs again on every tap.
                onLoad();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_psw;
    }

    @Override
    protected String setToolbarTitle() {
        return "修改密码";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Compares trimmed values and returns false at the first failing rule, so only one toast
     * shows. The order is empty fields, then old equal to new, then new differing from the
     * confirmation. Example: old "a", new "b", confirm "c" passes the first two checks and fails
     * the last; " abc " and "abc" count as equal.
     */
    private  Boolean checkData() {
        String old_psw  = et_old_psw.getText().toString().trim();
        String new_psw = et_new_psw.getText().toString().trim();
        String confirm = et_comfirm_psw.getText().toString().trim();

        //检查新旧 密码为空
        if(TextUtils.isEmpty(old_psw) || TextUtils.isEmpty(new_psw) || TextUtils.isEmpty(confirm)){
            ToastUtils.show("必填项不能为空");
            return  false;
        }
        // 检查新旧 是否一致
        if(old_psw.equals(new_psw)){
            ToastUtils.show("新旧密码不能相同");
            return  false;
        }

        //检测新密码两次密码= 一致
        if(!new_psw.equals(confirm)){
            ToastUtils.show("新密码不一致");
            return  false;
        }

        return true;
    }

    /**
     * Empties all three fields, so submitting again without retyping fails the empty-field check.
     */
    private void clearViewData() {
        et_old_psw.setText("");
        et_new_psw.setText("");
        et_comfirm_psw.setText("");
    }

    @Override
    protected void onLoad() {
        if(checkData()){
            // The new password and its confirmation are sent trimmed, as the checks above compared
            // them; the old password is sent as typed.
            presenter.updatePassword(et_old_psw.getText().toString(),
                    et_new_psw.getText().toString().trim(),
                    et_comfirm_psw.getText().toString().trim());
        }
    }

    @Override
    public void updatePasswordSuccess() {
        ToastUtils.show("提交成功");
        clearViewData();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this,msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
