/*
 * Lets the user set sales targets for sub-organisations over one period: a year, optionally
 * narrowed to a month or a quarter. On start it shows the head image and role text, then asks the
 * presenter for the target-type config and the sub-organisation list. The results come back
 * through the IView callbacks and fill a flattened list in the adapter. Each change of year, type
 * or period updates the adapter config and requests the already-saved targets, and organisations
 * that already have a saved target are hidden. Save checks the chosen period and the entered
 * amounts, asks for confirmation, and submits the adapter's selection.
 */
package com.galrevel.serviceclient.module.sell.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.AddDepartmentTargetAdapter;
import com.galrevel.serviceclient.base.BaseBottomDialogFragment;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.entity.SelectEntity;
import com.galrevel.serviceclient.model.DepartmentTargetConfig;
import com.galrevel.serviceclient.model.HasSavedList;
import com.galrevel.serviceclient.model.SubOrgList;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.CircleImageView;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;
import com.galrevel.serviceclient.view.pop.PopTextSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * <p>新增部门目标</p>
 */
public class AddDepartmentTargetActivity extends ProgressActivity<AddDepartmentTargetPresenter>
        implements AddDepartmentTargetContract.IView {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_config1)
    TextView tvConfig1;
    @BindView(R.id.tv_config2)
    TextView tvConfig2;
    @BindView(R.id.tv_config3)
    TextView tvConfig3;
    /**
     * Holds the rows on screen and, in getSelectMap, the organisations the user has picked with
     * their entered amounts; save reads from this map.
     */
    private AddDepartmentTargetAdapter adapter;
    private String headUrl;
    /**
     * Shown as the name text; a null or empty value is shown as an empty string.
     */
    private String rolePO;
    private DepartmentTargetConfig config;//配置信息
    /**
     * Stays 0 until a type is picked, and checkData and showType2Dialog treat 0 as "not chosen".
     */
    private int type;//1：按月  2：按季度 3：按年
    private int year, currentYear;//选中的年；当前年
    /**
     * Null until a month or quarter is picked. It is reset to null on every type change and stays
     * null for the yearly type, so a stale month is never sent with a quarter.
     */
    private Integer variable;//月；季度
    /**
     * The full flattened organisation list from the last fetch. It is kept unfiltered so each
     * saved-list response can filter from the complete set again.
     */
    private List<SubOrgList.OrgListBean> orgListBeans = new ArrayList<>();


    /**
     * Opens the screen for a result with request code 1011. The caller receives RESULT_OK only
     * after a successful save.
     */
    public static void start(Activity activity, String headUrl, String rolePO) {
        Intent intent = new Intent(activity, AddDepartmentTargetActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("rolePO", rolePO);
        activity.startActivityForResult(intent, 1011);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_department_target;
    }

    @Override
    protected String setToolbarTitle() {
        return "目标设定";
    }

    @Override
    protected AddDepartmentTargetPresenter createPresenter() {
        return new AddDepartmentTargetPresenter(this);
    }

    @Override
    protected void initView() {
        adapter = new AddDepartmentTargetAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Forwards the tapped row to the adapter's own itemClick, which handles selecting that
        // organisation.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the activity's adapter field rather than the listener
                // parameter; both refer to the same adapter here.
                AddDepartmentTargetActivity.this.adapter.itemClick((SubOrgList.OrgListBean) AddDepartmentTargetActivity.this.adapter.getData().get(position));
            }
        });
    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void initData() {
        headUrl = getIntent().getStringExtra("headUrl");
        rolePO = getIntent().getStringExtra("rolePO");
        // Falls back to the default head drawable when no image URL was passed, so the view never
        // stays blank.
        if (StringUtil.isEmpty(headUrl)) {
            ivHead.setImageResource(R.drawable.ic_common_head_default);
        } else {
            ImageLoader.getInstance().load(headUrl).into(ivHead);
        }
        tvName.setText(StringUtil.isEmpty(rolePO)?"":rolePO);

        // The two requests run independently. Until the config arrives the year, type and period
        // pickers refuse to open, and the year picker re-requests it.
        presenter.getConfig();
        presenter.getSubOrgList();

        // Both start at the current year: year is the editable selection and currentYear anchors
        // the picker's range.
        year = currentYear = Calendar.getInstance().get(Calendar.YEAR);
        tvConfig1.setText(year + "年");
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialog(this, text);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void getConfigSucceed(DepartmentTargetConfig config) {
        // Stored for the pickers; the type names shown to the user come from its target-type map.
        this.config = config;
    }

    @Override
    public void addSuccess() {
        ToastUtils.show("保存成功");
        // Signals the caller opened via start that a target was saved, then closes the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getSubOrgListSuccess(SubOrgList subOrgList) {
        // Flattens a two-level tree into one list. For example, [A with subs B and C, D with none]
        // becomes A(type 1), B(2), C(2), D(2): parents with children become type-1 headers, and
        // everything else becomes a type-2 row.
        if (subOrgList != null && subOrgList.getOrgList() != null) {
            orgListBeans.clear();
            for (SubOrgList.OrgListBean orgListBean : subOrgList.getOrgList()) {
                if (orgListBean.getSubList() != null && orgListBean.getSubList().size() > 0) {
                    orgListBean.setItemType(1);
                    orgListBeans.add(orgListBean);

                    for (SubOrgList.OrgListBean bean : orgListBean.getSubList()) {
                        bean.setItemType(2);
                        orgListBeans.add(bean);
                    }
                } else {
                    orgListBean.setItemType(2);
                    orgListBeans.add(orgListBean);
                }
            }

            adapter.setData(orgListBeans);
        } else {
            // A null response or a null list empties the adapter but leaves orgListBeans as it
            // was.
            adapter.setData(new ArrayList<>());
        }
    }

    @Override
    public void getHasSavedListSuccess(HasSavedList hasSavedList) {
        //找出已保存的数据，并过滤掉。
        if (hasSavedList == null || hasSavedList.getList() == null || hasSavedList.getList().size() == 0) {
            adapter.setData(orgListBeans);
        } else {
            List<SubOrgList.OrgListBean> sub = new ArrayList<>();
            for (SubOrgList.OrgListBean e : orgListBeans) {
                for (HasSavedList.ListBean listBean : hasSavedList.getList()) {
                    if (e.getId() == listBean.getOrgId()) {
                        sub.add(e);
                        break;
                    }
                }
            }
            // Filters a copy so orgListBeans keeps every organisation; a later period with fewer
            // saved targets can then show them again.
            List<SubOrgList.OrgListBean> temp = new ArrayList<>(orgListBeans);
            temp.removeAll(sub);
            adapter.setData(temp);
        }
    }

    public void showYearDialog() {
        // Without config the picker does not open; the config is fetched again, so a later tap can
        // succeed.
        if (config == null) {
            ToastUtils.show("配置信息获取失败，请稍后重试");
            presenter.getConfig();
            return;
        }

        List<SelectEntity> list = new ArrayList<>();
        // Offers six years, from the current year through five years after it.
        for (int i = currentYear; i <= currentYear + 5; i++) {
            list.add(new SelectEntity(i, i + "年"));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        // Passes the current year as the preselected id so the single-choice pop opens with it
        // marked.
        if (year > -1) {
            List<Long> ids = new ArrayList<>();
            ids.add((long) year);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection pop = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        pop.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> allDatas) {
                if(allDatas.size() > 0){
                    // The picked id is converted to int through its string form, and the label is
                    // shown as-is.
                    year = Integer.parseInt(String.valueOf(allDatas.get(0).getmId()));
                    tvConfig1.setText(allDatas.get(0).getmText());
                    // Reloads only when the period is complete: a yearly type needs nothing more,
                    // while month or quarter types need a chosen variable. This avoids querying
                    // with a half-set period.
                    if (type == 3 || (type != 0 && variable != null)) {
                        adapter.setConfig(type, year, variable);
                        presenter.getHasSavedList(type, year, variable);
                    }
                }
            }
        });
        pop.showDialog(this);
    }

    public void showTypeDialog() {
        if (config == null)return;
        Map<Long, String> types = config.getTargetType();
        List<SelectEntity> list = new ArrayList<>();
        // Builds one choice per entry of the config's type map, using the key as the id and the
        // value as the label.
        for (long key : types.keySet()) {
            SelectEntity entity = new SelectEntity();
            entity.setmId(key);
            entity.setmText(types.get(key));
            list.add(entity);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        // Preselects the current type only once one has been chosen.
        if (type != 0) {
            List<Long> ids = new ArrayList<>();
            ids.add((long) type);
            bundle.putSerializable("ids", (Serializable) ids);
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection pop = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        pop.setListener(new PopTextSelection.OnListener() {
            @Override
            public void onConfirm(List<Long> ids) {
                if(ids.size() > 0){
                    type = Integer.parseInt(String.valueOf(ids.get(0)));
                    tvConfig2.setText(types.get(ids.get(0)));
                    // Clears the month or quarter, because its meaning depends on the type just
                    // chosen.
                    variable = null;
                    // The yearly type needs no third field. That field is disabled and shown as
                    // "-", and the reload happens immediately; other types re-enable it and wait
                    // for a month or quarter.
                    if(type == 3){
                        tvConfig3.setText("-");
                        tvConfig3.setEnabled(false);
                        adapter.setConfig(type, year, variable);
                        presenter.getHasSavedList(type, year, variable);
                    }else {
                        tvConfig3.setText("");
                        tvConfig3.setEnabled(true);
                    }
                }
            }
        });
        pop.showDialog(this);
    }

    public void showType2Dialog() {
        if (config == null)return;
        // A period can only be listed once the type is known, so an unset type only shows a
        // prompt.
        if(type == 0){
            ToastUtils.show("请先选择排序方式");
            return;
        }
        List<SelectEntity> list = new ArrayList<>();
        // Type 1 offers months 1 to 12 and type 2 offers quarters 1 to 4, and the id is the number
        // itself.
        if (type == 1) {
            for (int i = 1; i <= 12; i++) {
                list.add(new SelectEntity(i, i + "月"));
            }
        } else if (type == 2) {
            for (int i = 1; i <= 4; i++) {
                list.add(new SelectEntity(i, "第" + i + "季度"));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        List<Long> ids = new ArrayList<>();
        if (type == 3) {
            ids.add((long) year);
            bundle.putSerializable("ids", (Serializable) ids);
        } else if (type == 1 || type == 2) {
            // Preselects the previous month or quarter only if one is still set, since a type
            // change clears it.
            if(variable != null){
                ids.add((long) variable.intValue());
                bundle.putSerializable("ids", (Serializable) ids);
            }
        }
        bundle.putBoolean("isSingle", true);
        PopTextSelection pop = BaseBottomDialogFragment.newInstance(PopTextSelection.class, bundle);
        pop.setOnDialogListener4(new BaseBottomDialogFragment.OnDialogListener4<SelectEntity>() {
            @Override
            public void onEvent(List<SelectEntity> allDatas) {
                if(allDatas.size() > 0){
                    // Stores the picked month or quarter and reloads with the now-complete period,
                    // so saved organisations drop out of the list.
                    variable = Integer.parseInt(String.valueOf(allDatas.get(0).getmId()));
                    tvConfig3.setText(allDatas.get(0).getmText());

                    adapter.setConfig(type, year, variable);
                    presenter.getHasSavedList(type, year, variable);
                }
            }
        });
        pop.showDialog(this);
    }

    @OnClick({R.id.tv_config1, R.id.tv_config2, R.id.tv_config3, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_config1:
                showYearDialog();
                break;
            case R.id.tv_config2:
                showTypeDialog();
                break;
            case R.id.tv_config3:
                showType2Dialog();
                break;
            case R.id.tv_save:
                if(checkData()){
                    // Copies the selected entries out of the adapter's map into the submit payload
                    // before the confirmation opens.
                    List<AddDepartmentTargetEntity.ListBean> beans = new ArrayList<>();
                    for(Long key : adapter.getSelectMap().keySet()){
                        beans.add(adapter.getSelectMap().get(key));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("content", "确定保存？");
                    PopConfirmTooltip pop = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                    pop.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                        @Override
                        public void onEvent(Boolean data) {
                            // Only a positive confirmation submits; addSuccess then finishes the
                            // screen.
                            if (data) {
                                presenter.add(new AddDepartmentTargetEntity(beans));
                            }
                        }
                    });
                    pop.showDialog(this);
                }
                break;
        }
    }

    private boolean checkData(){
        // Requires a type, a year and, unless the type is yearly, a month or quarter. For example,
        // type 2 with no quarter chosen shows the time-period message.
        if(type == 0 || (type != 3 && variable == null) || year == 0){
            ToastUtils.show("请选择时间段");
            return false;
        }
        // With nothing selected, saving is refused without a message.
        if(adapter.getSelectMap().size() == 0){
            return false;
        }
        for(Long key : adapter.getSelectMap().keySet()){
            // Every selected organisation needs a non-zero amount; the first zero value stops the
            // save.
            if(adapter.getSelectMap().get(key).getValue() == 0){
                ToastUtils.show("请填写目标金额");
                return false;
            }
        }
        return true;
    }
}
