package com.galrevel.serviceclient.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.utils.TimeUtil;

import java.util.List;

/**
 * Lists the visits of one date group, one row per visit, with any leading visit phrase cut from
 * the title.
 */
public class VisitRecordPersonalChildAdapter extends BaseQuickAdapter<VisitRecordPersonal.GroupsBean.ListBean, BaseViewHolder> {

    public VisitRecordPersonalChildAdapter(List<VisitRecordPersonal.GroupsBean.ListBean> list) {
        super(R.layout.item_visit_personal_child, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordPersonal.GroupsBean.ListBean data) {

        //去掉标题前面的事件
        String title = data.getTitle();
        // "我刚刚拜访了" is 6 characters and "拜访了" is 3; the longer phrase is tested first because it
        // also contains the shorter one. The leading characters are cut only when the title starts
        // with the phrase.
        if(data.getTitle().startsWith("我刚刚拜访了")){
            title = data.getTitle().substring(6,data.getTitle().length());
        }else if(data.getTitle().startsWith("拜访了")){
            title = data.getTitle().substring(3,data.getTitle().length());
        }
        String time = TimeUtil.dateToString(TimeUtil.stringToDate(data.getCreateDate(),"yyyy-MM-dd HH:mm:ss"),"HH:mm");

        // A visit created at exactly 00:00 shows an empty time.
        helper.setText(R.id.tv_time, time.equals("00:00") ? "" : time);
        helper.setText(R.id.tv_name,title);
        helper.setText(R.id.tv_address, data.getAddress());

        //线下准拜访
        helper.getView(R.id.iv_zhun).setVisibility(data.getType()==2? View.VISIBLE: View.GONE);
        //拜访配置人员
        helper.getView(R.id.iv_pei).setVisibility(data.getUserIdentity()==3? View.VISIBLE: View.GONE);


    }
}
