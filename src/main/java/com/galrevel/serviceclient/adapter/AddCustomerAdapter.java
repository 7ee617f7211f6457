/*
 * Binds customer contacts into editable rows, tracks each row's change state with the Type codes,
 * and keeps removed rows in a separate delete list. The mode given at construction decides which
 * fields can be edited, whether email shows and whether the delete control appears. setConfig
 * supplies the identity options, which are used both to label rows and to fill the picker. The
 * payload bind copies name and phone into the views and attaches text watchers once per holder,
 * then passes the call to the superclass. The plain bind lets the superclass run convert and then
 * sets the section header. Callers read getDeleteContacts alongside the adapter data to see every
 * change.
 */
package com.galrevel.serviceclient.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.entity.AddCustomerContacts;
import com.galrevel.serviceclient.entity.NameValue;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CommonDefinedDialog;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCustomerAdapter extends BaseQuickAdapter<AddCustomerContacts, BaseViewHolder> {
    /**
     * 当前模式
     */
    private int mode;
    /**
     * Holds one record from newDeleteContacts for each non-New row the user deleted. Nothing in
     * this class clears it, so it keeps growing across deletions.
     */
    List<AddCustomerContacts> deleteContactsList = new ArrayList<>();
    /**
     * Stays null until setConfig runs; until then formatIdentityText finds no options and shows an
     * empty label.
     */
    private ListConfig config;

    public AddCustomerAdapter(List<AddCustomerContacts> data, int mode) {
        super(R.layout.item_add_cutomer_contact, data);
        this.mode = mode;
    }

    /**
     * Returns the adapter's own list rather than a copy, so later deletions still appear in a
     * reference taken earlier.
     */
    public List<AddCustomerContacts> getDeleteContacts() {
        return deleteContactsList;
    }

    @Override
    public void addData(@NonNull AddCustomerContacts data) {
        // The duplicate test uses contains, which relies on how AddCustomerContacts defines
        // equality. A duplicate shows a toast and is not added. Only this single-item overload is
        // guarded.
        if (mData.contains(data)) {
            ToastUtils.show("该联系人已存在");
            return;
        }
        super.addData(data);
    }

    public void setConfig(ListConfig config) {
        this.config = config;
        // Rebinds every row, because each identity label is looked up in the new config.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only content rows get a section header; header, footer, empty and loading views are
        // skipped.
        int itemViewType = holder.getItemViewType();
        if (itemViewType != HEADER_VIEW
                && itemViewType != FOOTER_VIEW
                && itemViewType != EMPTY_VIEW
                && itemViewType != LOADING_VIEW) {
            // Turns the adapter position into a data index. With one header view, position 3 maps
            // to data index 2.
            int i = position - getHeaderLayoutCount();
            if (i > -1) {
                TextView textView = holder.getView(R.id.tv_title);
                if (i > 0) {
                    // Types 0 and 1 form the existing group, and all other types count as new. For
                    // a row after the first, the header shows unless this row and the one before
                    // are both in the existing group or both type 2. For example, types [0,1,2,2]
                    // get headers only at index 0 and index 2.
                    if (!(getData().get(i - 1).getType() == 1 || getData().get(i - 1).getType() == 0) || (!(getData().get(i).getType() == 1 || getData().get(i).getType() == 0))) {
                        if (!(getData().get(i - 1).getType() == 2 && getData().get(i).getType() == 2)) {
                            textView.setVisibility(View.VISIBLE);
                            if (getData().get(i).getType() == 1 || getData().get(i).getType() == 0) {
                                textView.setText("已有联系人");
                            } else {
                                textView.setText("新增联系人");
                            }
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    // The first data row always gets a header.
                    textView.setVisibility(View.VISIBLE);
                    if (getData().get(i).getType() == 1 || getData().get(i).getType() == 0) {
                        textView.setText("已有联系人");
                    } else {
                        textView.setText("新增联系人");
                    }
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int itemViewType = holder.getItemViewType();
        if (itemViewType != HEADER_VIEW
                && itemViewType != FOOTER_VIEW
                && itemViewType != EMPTY_VIEW
                && itemViewType != LOADING_VIEW) {
            EditTextItem etContent = holder.getView(R.id.et_contact_name);
            EditText etPhone = holder.getView(R.id.et_phone);
            // Runs on every bind. Once the watchers exist, setText on the phone also fires
            // afterTextChanged with the stored value; because the text equals the stored phone,
            // the row's type stays unchanged.
            etPhone.setText(getItem(position - getHeaderLayoutCount()).getContactsPhone());
            etContent.setContent(getItem(position - getHeaderLayoutCount()).getContactsName());
            // The et_phone tag marks that this holder already has watchers, so a recycled holder
            // never gets a second pair. Each watcher reads holder.getAdapterPosition when it fires
            // instead of capturing position, because the holder may since have been rebound to
            // another row.
            if (etPhone.getTag(R.id.et_phone) == null) {
            etPhone.setTag(R.id.et_phone, Boolean.TRUE);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = holder.getAdapterPosition();
                    // Only a Normal row whose text really differs becomes Modify; New and Modify
                    // rows keep their type. The stored name is overwritten in every case.
                    if (getItem(position - getHeaderLayoutCount()).getType() == Type.Normal && !getItem(position - getHeaderLayoutCount()).getContactsName().equals(s.toString())) {
                        getItem(position - getHeaderLayoutCount()).setType(Type.Modify);
                    }
                    getItem(position - getHeaderLayoutCount()).setContactsName(s.toString());
                }
            });
            etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = holder.getAdapterPosition();
                    // Follows the same rule for the phone: a Normal row becomes Modify only on a
                    // real change, and the stored value is always replaced.
                    if (getItem(position - getHeaderLayoutCount()).getType() == Type.Normal && !getItem(position - getHeaderLayoutCount()).getContactsPhone().equals(s.toString())) {
                        getItem(position - getHeaderLayoutCount()).setType(Type.Modify);
                    }
                    getItem(position - getHeaderLayoutCount()).setContactsPhone(s.toString());
                }
            });
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerContacts item) {
        EditTextItem evlContactName = helper.getView(R.id.et_contact_name);
        LinearLayout llDelete = helper.getView(R.id.ll_delete);
        TextItem tvIdentity = helper.getView(R.id.tv_identity);
        EditText et_phone = helper.getView(R.id.et_phone);
        ImageView iv_call = helper.getView(R.id.iv_call);
        EditTextItem evlEmail = helper.getView(R.id.et_email);
        // Turns the numeric identity into its display name through the config options.
        formatIdentityText(tvIdentity, item.getContactsIdentity());
        evlEmail.setContent(item.getEmail());
        if (mode == Mode.Apply) {
            evlEmail.setVisibility(View.GONE);
        } else {
            evlEmail.setVisibility(View.VISIBLE);
        }
        // In Edit mode the row is read-only and has no delete control. In other modes the identity
        // stays selectable, New rows keep name and phone locked, and other rows can edit them.
        if (mode == Mode.Edit) {
            llDelete.setVisibility(View.GONE);
            tvIdentity.setEnabled(false);
            evlContactName.setEnabled(false);
            et_phone.setEnabled(false);
            iv_call.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.VISIBLE);
            tvIdentity.setEnabled(true);
            if (item.getType() == Type.New) {
                evlContactName.setEnabled(false);
                et_phone.setEnabled(false);
                iv_call.setVisibility(View.VISIBLE);
            } else {
                evlContactName.setEnabled(true);
                et_phone.setEnabled(true);
                iv_call.setVisibility(View.GONE);
            }
        }

        // Asks for confirmation before deleting. A New row is simply dropped. Any other row is
        // marked Delete and queued in deleteContactsList first, so it can still be reached through
        // getDeleteContacts after it leaves the visible list.
        helper.setOnClickListener(R.id.ll_delete, v -> {
            Bundle args = new Bundle();
            args.putSerializable("content", "确认删除？");
            PopConfirmTooltip confirm = BaseDialogFragment.newInstance(PopConfirmTooltip.class, args);
            confirm.setOnDialogListener(b -> {
                if (b) {
                    if (item.getType() == Type.New) {
                        getData().remove(item);
                        notifyDataSetChanged();
                    } else {
                        item.setType(Type.Delete);
                        AddCustomerContacts addCustomerContacts = AddCustomerContacts.newDeleteContacts(item);
                        deleteContactsList.add(addCustomerContacts);
                        getData().remove(item);
                        notifyDataSetChanged();
                    }
                }
            });
            // The cast requires the adapter's context to be a FragmentActivity; any other context
            // throws ClassCastException here.
            confirm.showDialog((FragmentActivity) mContext);
        });
        tvIdentity.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // Passes the config's identity list to a single-choice picker.
            args.putSerializable("data", (Serializable) config.getIdentity());
            args.putBoolean("isSingle", true);
            // Zero means no identity has been chosen, so nothing is preselected in the picker.
            if (item.getContactsIdentity() != 0) {
                List<Long> list = new ArrayList<>();
                list.add(item.getContactsIdentity());
                args.putSerializable("ids", (Serializable) list);
            }
            PopTextSelection dialog = BaseBottomDialogFragment.newInstance(PopTextSelection.class, args);
            // Takes the first selected entry, stores its id, updates the label, and turns a Normal
            // row into Modify.
            dialog.setOnDialogListener4(selectEntities -> {
                if (item.getType() == Type.Normal) {
                    item.setType(Type.Modify);
                }
                item.setContactsIdentity(selectEntities.get(0).getmId());
                tvIdentity.setContent(selectEntities.get(0).getmText());
            });
            dialog.showDialog((FragmentActivity) mContext);
        });
        helper.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever the phone field shows now, which may be unsaved edited text,
                // rather than the item's stored value.
                callPhone(et_phone.getText().toString());
            }
        });
        // Runs after the mode checks above and overrides their call-icon visibility. The icon is
        // hidden when the phone is empty or contains a masked "*", for example "138****0000".
        helper.getView(R.id.iv_call).setVisibility(StringUtil.isEmpty(item.getContactsPhone()) || item.getContactsPhone().contains("*") ? View.GONE : View.VISIBLE);

    }

    /**
     * 格式化数据显示
     */
    private void formatIdentityText(TextItem textView, long type) {
        // A negative code clears the label but still goes on to the lookup below. Without a match,
        // the label ends up empty anyway.
        if (type < 0) {
            textView.setContent("");
        }
        // Returns the name of the first option whose value equals type. With options
        // [(A,1),(B,2)], type 2 shows "B" and type 5 shows an empty string.
        if (config != null && config.getIdentity() != null && config.getIdentity().size() > 0) {
            for (NameValue bean : config.getIdentity()) {
                if (bean.getValue() == type) {
                    textView.setContent(bean.getName());
                    return;
                }
            }
        }
        textView.setContent("");
    }

    /**
     * Normal becomes Modify on the first real edit or identity change. New rows are removed
     * outright when deleted. Delete marks rows queued in deleteContactsList. For headers, Normal
     * and Modify count as existing, and the other codes count as new.
     */
    public interface Type {
        int Normal = 0;
        int Modify = 1;
        int New = 2;
        int Delete = 3;
    }

    /**
     * Compared against the constructor's mode. Only Edit and Apply get special handling in
     * convert.
     */
    public interface Mode {
        int New = 0;
        int Edit = 1;
        int Apply = 2;
    }

    /**
     * Shows a prompt; the listener registered through setNegativeListener places the call. If
     * CALL_PHONE is not yet granted, it starts the permission request, shows a toast and returns
     * without dialling, so the user has to tap again after granting.
     */
    private void callPhone(final String phone) {
        final CommonDefinedDialog dailog = new CommonDefinedDialog(mContext, "提示", "是否拨打电话？");
        dailog.setNegativeListener(new CommonDefinedDialog.NegativeListener() {
            @Override
            public void OnClick() {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(mContext)
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE)
                            .rationale(new Rationale<List<String>>() {
                                @Override
                                public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                    // Goes straight on with the permission request without showing
                                    // any rationale.
                                    executor.execute();
                                }
                            })
                            .start();
                    com.blankj.utilcode.util.ToastUtils.showShort("正在获取拨打电话权限。。。");
                    return;
                }

                PhoneUtils.call(phone);
            }
        });
        dailog.show();
    }

    /**
     * Delete confirmation. On true, a New row is just removed. Any other row is set to Delete and
     * its delete record added to deleteContactsList before removal. False does nothing.
     */
    static class DeleteConfirmListener implements BaseDialogFragment.OnDialogListener<Boolean> {
        final AddCustomerAdapter adapter;
        final AddCustomerContacts item;

        DeleteConfirmListener(AddCustomerAdapter addCustomerAdapter, AddCustomerContacts addCustomerContacts) {
            this.adapter = addCustomerAdapter;
            this.item = addCustomerContacts;
        }

        @Override
        public void onEvent(Boolean aBoolean) {
            if (aBoolean) {
                // The early return keeps New rows out of deleteContactsList.
                if (this.item.getType() == Type.New) {
                    this.adapter.getData().remove(this.item);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                this.item.setType(Type.Delete);
                this.adapter.deleteContactsList.add(AddCustomerContacts.newDeleteContacts(this.item));
                this.adapter.getData().remove(this.item);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Identity picker result. A Normal row becomes Modify, then the first entry's id and text are
     * stored and shown. An empty list throws on get(0).
     */
    static class IdentityPickListener implements BaseBottomDialogFragment.OnDialogListener4<SelectEntity> {
        final AddCustomerAdapter adapter;
        final AddCustomerContacts contacts;
        final TextItem identityView;

        IdentityPickListener(AddCustomerAdapter addCustomerAdapter, AddCustomerContacts addCustomerContacts, TextItem textItem) {
            this.adapter = addCustomerAdapter;
            this.contacts = addCustomerContacts;
            this.identityView = textItem;
        }

        @Override
        public void onEvent(List<SelectEntity> list) {
            // Modify and New rows keep their type; only Normal changes.
            if (this.contacts.getType() == Type.Normal) {
                this.contacts.setType(Type.Modify);
            }
            this.contacts.setContactsIdentity(list.get(0).getmId());
            this.identityView.setContent(list.get(0).getmText());
        }
    }
}
