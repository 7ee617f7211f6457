/*
 * Edits the parties of a law case in place: the name and phone fields write every change straight
 * into the bound list item. Views are recycled, so each row keeps a one-slot array as a tag on its
 * name field. Text watchers are attached once per view, on its first bind, and write through that
 * slot. Each bind points the slot at the current item. Delete removes the item at the row's
 * current position and rebinds the whole list.
 */
package com.galrevel.serviceclient.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.LawCaseInfo;
import com.galrevel.serviceclient.view.EditTextItem;

import java.util.List;

public class InputToLawCaseInfoPartiesAdapter extends BaseQuickAdapter<LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean, BaseViewHolder> {


    public InputToLawCaseInfoPartiesAdapter(List<LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean> data) {
        super(R.layout.item_input_to_law_case_info_parties, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean item) {
        com.galrevel.serviceclient.view.EditTextItem etPartiesName = helper.getView(R.id.et_parties);
        com.galrevel.serviceclient.view.EditTextItem etPartiesPhone = helper.getView(R.id.et_parties_phone);
        // A missing tag (or one of another type) means this view has never been bound, so its
        // watchers still need attaching.
        Object nameTag = etPartiesName.getTag(R.id.et_parties);
        final boolean attachWatchers = !(nameTag instanceof LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean[]);
        final LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean[] boundItem = attachWatchers
                ? new LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean[1]
                : (LawCaseInfo.CaseLawInfoBean.CasePartyPersonListBean[]) nameTag;
        etPartiesName.setTag(R.id.et_parties, boundItem);
        // The row's watchers are detached from any item while content is set, so the initial
        // fill is not treated as an edit.
        boundItem[0] = null;
        etPartiesName.setContent(item.getName());
        etPartiesPhone.setContent(item.getPhone());
        // From here on, edits typed into this row go to this item.
        boundItem[0] = item;
        if (attachWatchers) {
            // Later binds reuse these watchers through the shared slot, so watchers never pile up
            // on a recycled row.
            etPartiesName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The slot is null only during the fill above, so the fill itself never writes
                    // back.
                    if (boundItem[0] != null) {
                        boundItem[0].setName(s.toString());
                    }
                }
            });
            etPartiesPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (boundItem[0] != null) {
                        boundItem[0].setPhone(s.toString());
                    }

                }
            });
        }
        helper.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time. The full refresh rebinds
                // every row, so each slot retargets to its shifted item.
                InputToLawCaseInfoPartiesAdapter.this.getData().remove(helper.getPosition());
                notifyDataSetChanged();
            }
        });
    }
}
