/*
 * Shows one contact's profile for the IM account passed in the "ID" extra, and lets the user add
 * or delete them as a friend, message them, search past messages, dial their phone or start an
 * audio call. Loading goes from onLoad to the presenter, whose success callback fills the views;
 * freshUI then switches the friend-only controls and rebuilds the options menu. Add and delete
 * results return through addFriendSuccess and deleteFriendSuccess, and both fetch the detail again
 * so the screen shows the new friend state. The account id, the loaded contact and the online flag
 * are fields shared by these callbacks and the click handlers.
 */
package com.galrevel.serviceclient.module.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.im.session.activity.SearchMessageActivity;
import com.galrevel.serviceclient.model.CompanyPosition;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.module.session.P2PMessageDefaultActivity;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.CommonDefinedDialog;

import java.util.List;

public class ContactDetailActivity extends ProgressActivity<ContactDetailPresenter> implements ContactDetailContract.IContactDetailView {
    private static final String TAG = ContactDetailActivity.class.getSimpleName();
    /**
     * All requests in this class go through this instance, built with the activity as its view.
     */
    private ContactDetailPresenter presenter = new ContactDetailPresenter(this);

    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    /**
     * Same as start, but lets the caller receive RESULT_OK after the contact is deleted as a
     * friend.
     */
    public static void startActivityForResult(Activity activity, String ID, int reqCode) {
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra("ID", ID);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * When non-empty, the company name is later passed to the chat screen that btnSendMessage
     * opens.
     */
    public static void start(Context context, String ID, String companyName) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("ID", ID);
        intent.putExtra("COMPANY_NAME", companyName);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.ll_add_time)
    LinearLayout ll_add_time;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.vg_history_message)
    LinearLayout vg_history_message;
    @BindView(R.id.btn_call)
    Button btnCall;
    /**
     * Account id from the "ID" extra; several methods call equals on it, so the extra must be
     * present.
     */
    private String accid;
    private String companyName;

    /**
     * Sets up the phone icon: a confirm dialog, then a CALL_PHONE check before dialling the shown
     * number.
     */
    private void init(){
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonDefinedDialog dialog = new CommonDefinedDialog(
                        ContactDetailActivity.this, "提示", "是否拨打电话？");
                dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                    @Override
                    public void OnClick() {
                        // Without the permission, the request is started and the click ends with a
                        // toast; nothing dials after a grant, so the user must tap again.
                        if (ActivityCompat.checkSelfPermission(ContactDetailActivity.this, Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            AndPermission.with(ContactDetailActivity.this)
                                    .runtime()
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .rationale(new Rationale<List<String>>() {
                                        @Override
                                        public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                                            // Request permission again, the CALL_PHONE belong to dangerous permissions.
                                            executor.execute();
                                        }
                                    })
                                    .start();
                            ToastUtils.showShort("正在获取拨打电话权限。。。");
                            return;
                        }
                        // Dials the trimmed text in tvPhone, so it uses whatever
                        // getContactDetailSuccess last put there.
                        PhoneUtils.call(tvPhone.getText().toString().trim());
                    }
                });
                dialog.show();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init needs iv_call bound, and onLoad reads accid from initView, so both must run after
        // those steps.
        init();
        onLoad();

    }

    @Override
    protected void initView() {
        accid = getIntent().getStringExtra("ID");
        companyName = getIntent().getStringExtra("COMPANY_NAME");
        btnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addFriend(accid);
            }
        });
        // Initial online state; the call button reads it again on every click, so this value is
        // only a starting point.
        online = NimUIKitImpl.getOnlineStateContentProvider().isOnline(accid);
        // The call button stays hidden when the viewed account is the user's own.
        if (accid.equals(UserInfoSPUtil.getIMAccount())) {
            btnCall.setVisibility(View.GONE);
        } else {
            btnCall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ContactDetailPresenter createPresenter() {
        return new ContactDetailPresenter(this);
    }


    @Override
    protected void onLoad() {
        presenter.getContactDetail(accid);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected String setToolbarTitle() {
        return "用户详情";
    }

    Contact data;

    /**
     * Toggles the controls by friend state; invalidateOptionsMenu makes onPrepareOptionsMenu run
     * again so the delete item follows the new state.
     */
    private void freshUI(Contact contact) {
        invalidateOptionsMenu();
        btnCall.setVisibility(accid.equals(UserInfoSPUtil.getIMAccount()) ? View.GONE : View.VISIBLE);
        if (contact.isFriend()) {
            ll_add_time.setVisibility(View.VISIBLE);
            btnSendMessage.setVisibility(View.VISIBLE);
            vg_history_message.setVisibility(View.VISIBLE);
            btnAddFriend.setVisibility(View.GONE);
        } else {
            // The add button is never shown for the user's own account; in that case it keeps
            // whatever visibility it already had.
            if (!accid.equals(UserInfoSPUtil.getIMAccount())) {
                btnAddFriend.setVisibility(View.VISIBLE);
            }
            ll_add_time.setVisibility(View.GONE);
            btnSendMessage.setVisibility(View.GONE);
            vg_history_message.setVisibility(View.GONE);
        }
        // Runs after getContactDetailSuccess set the company positions, so for a friend of type 1
        // the role name replaces them.
        if (contact.isFriend()&&contact.getType()==1) {
            tvPosition.setText(contact.getRoleName());
        }
    }

    @Override
    public void getContactDetailSuccess(final Contact data) {
        // Stored for addFriendSuccess and the options menu, which read the contact type and the
        // friend flag.
        this.data = data;
        ImageLoader.getInstance().load(data.getIcon()).into(ivHead);
        tvName.setText(data.getName());
        tvPosition.setText(getPositionStr(data.getCompanyList()));
        tvPhone.setText(data.getPhone());
        // The dial icon shows only for a non-empty phone without an asterisk; for example, "" or
        // any number containing "*" hides it.
        iv_call.setVisibility((StringUtil.isEmpty(data.getPhone())||data.getPhone().contains("*")) ? View.GONE : View.VISIBLE);
        tvEmail.setText(data.getEmail());
        // The add time is written only for friends; for others freshUI hides the row, so any old
        // text there is not seen.
        if (data.isFriend()) {
            tvAddTime.setText(TimeUtils.millis2String(data.getAddFriendTime()));
        }

        freshUI(data);
        // Listeners are set on every refresh; setOnClickListener replaces the previous one, so
        // repeated loads don't stack handlers.
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a company name, the chat opens with an extra "消息来自" plus company label;
                // otherwise the shorter overload is used.
                if (!TextUtils.isEmpty(companyName)) {
                    P2PMessageDefaultActivity.start(ContactDetailActivity.this, accid, SessionHelper.getMyP2pCustomization(), null, "消息来自" + companyName);
                } else {
                    P2PMessageDefaultActivity.start(ContactDetailActivity.this, accid, SessionHelper.getMyP2pCustomization(), null);
                }
            }
        });
        vg_history_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMessageActivity.start(ContactDetailActivity.this, accid, SessionTypeEnum.P2P);
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then the contact's current online state from the
                // UI kit provider, and only then does the call start.
                if (!NetworkUtil.isNetAvailable(ContactDetailActivity.this)) {
                    ToastHelper.showToast(ContactDetailActivity.this, R.string.network_is_not_available);
                    return;
                } else {
                    NIMClient.getStatus();
                    // Read again here because the state may have changed since initView.
                    online = NimUIKitImpl.getOnlineStateContentProvider().isOnline(accid);
                    if (!online) {
                        ToastUtils.showShort("对方离线，请稍后再拨");
                        return;
                    }
                    startAudioVideoCall();
                }

            }
        });
    }

    @Override
    public void addFriendSuccess() {
        com.galrevel.serviceclient.utils.ToastUtils.show("添加成功");
        // Sends a greeting only when the user's own type is 1 and the contact's type is 2; data
        // comes from the last getContactDetailSuccess, so the detail must have loaded. The
        // callbacks ignore the outcome, so a failed greeting is not reported.
        if (UserInfoSPUtil.getType() == 1 && data.getType() == 2) {
            IMMessage message = MessageBuilder.createTextMessage(accid, SessionTypeEnum.P2P, "您好，请问有什么可以帮到您的？");
            NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    //成功
                }

                @Override
                public void onFailed(int code) {
                    //失败
                }

                @Override
                public void onException(Throwable exception) {
                    //发送失败
                }
            });

        }

        // Reloads so freshUI swaps the add button for the friend controls.
        presenter.getContactDetail(accid);
    }

    @Override
    public void deleteFriendSuccess() {
        com.galrevel.serviceclient.utils.ToastUtils.show("删除成功");
        // Only deletion sets RESULT_OK; the screen stays open and reloads, showing the contact as
        // a non-friend.
        setResult(RESULT_OK);
        presenter.getContactDetail(accid);
    }


    private boolean online;


    /**
     * Starts an outgoing audio-only call to accid, labelled with the account's display name from
     * UserInfoHelper.
     */
    public void startAudioVideoCall() {
        String account = accid;
        AVChatActivity.outgoingCall(this, account, UserInfoHelper.getUserDisplayName(account), AVChatType.AUDIO.getValue(), 1);
    }

    /**
     * Builds "company  identity" for each entry, two spaces apart, one entry per line; for
     * example, [(A, manager), (B, staff)] gives "A  manager\nB  staff". An empty list gives "",
     * and the list must be non-null.
     */
    private String getPositionStr(List<CompanyPosition> list) {
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            result += list.get(i).getCompanyName() + "  " + list.get(i).getIdentity();
            if (i < list.size() - 1) result += "\n";
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Cleared on every call so repeated invalidateOptionsMenu calls never duplicate the item.
        menu.clear(); //先清空菜单
        if (data != null && data.isFriend()) {
            // Added with id Menu.NONE, which onOptionsItemSelected uses to recognise it; shown
            // only once a contact who is a friend has loaded.
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "删除").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // Matches the delete item by its id, Menu.NONE (0); confirming in the dialog calls
        // deleteFriend, whose success ends in deleteFriendSuccess.
        if (menuId == Menu.NONE) {
            final CommonDefinedDialog dialog = new CommonDefinedDialog(
                    ContactDetailActivity.this, "提示", "是否删除好友？");
            dialog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
                @Override
                public void OnClick() {
                    presenter.deleteFriend(accid);
                }
            });
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loading hooks from the view contract, handed to the base class's dialog helpers.
     */
    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this,msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
