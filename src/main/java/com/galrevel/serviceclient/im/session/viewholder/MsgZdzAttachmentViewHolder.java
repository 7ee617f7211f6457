/*
 * Renders a custom service message in one of two layouts picked by the attachment's show type. "1"
 * gives a card with title, subtitle, status, content, icon and divider inside the UI kit's chat
 * bubble; any other value gives a prompt with only content text and no bubble background, and "2"
 * also places it as a middle item. getContentResId is the first method here to read the
 * attachment, and it caches the attachment with its show type. inflateContentView, bindContentView
 * and onItemClick reuse that cache and read the message themselves only when nothing is cached
 * yet. Taps on cards route by type code to case or visit detail screens, a notice toast, or an
 * upgrade prompt.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzCustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.CauseVisitDetailActivity;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.LawCaseDetailActivity;
import com.galrevel.serviceclient.utils.ToastUtils;

public class MsgZdzAttachmentViewHolder extends MsgViewHolderBase {

    private TextView tv_title;
    private TextView tv_status;
    private TextView tv_content;
    private TextView tv_sub_title;
    private ImageView icon;
    private View view_line;
    private LinearLayout ll_bg;

    private ZdzCustomAttachment attachment;
    /**
     * "1" selects the card layout and "2" the middle placement; only the card layout has all the
     * view fields above.
     */
    private String showType;

    public MsgZdzAttachmentViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // The attachment is cached here so later calls see the same show type that chose the
        // layout, and the views looked up match the inflated layout.
        attachment = (ZdzCustomAttachment) message.getAttachment();
        showType = attachment.getServeShowType();
        if ("1".equals(showType)){
            return R.layout.chat_custom_message;
        }
        return R.layout.chat_custom_message_system_prompt;
    }

    @Override
    public void inflateContentView() {
        // This fallback runs only when nothing is cached yet; once an attachment is cached, it is
        // not re-read from the message here.
        if (attachment ==null){
            attachment = (ZdzCustomAttachment) message.getAttachment();
            showType = attachment.getServeShowType();
        }
        if ("1".equals(showType)){
            tv_title = view.findViewById(R.id.tv_title);
            tv_status = view.findViewById(R.id.tv_status);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            tv_content = view.findViewById(R.id.tv_content);
            view_line = view.findViewById(R.id.view_line);
            icon = view.findViewById(R.id.iv_icon);
            ll_bg = view.findViewById(R.id.ll_bg);
        }else{
            // The prompt layout supplies only tv_content, and the other view fields stay null, so
            // every card-only access sits behind the same "1" test.
            tv_content = view.findViewById(R.id.tv_content);
        }

    }

    @Override
    public void bindContentView() {
        if (attachment ==null){
            attachment = (ZdzCustomAttachment) message.getAttachment();
            showType = attachment.getServeShowType();
        }
        if ("1".equals(showType)) {
            tv_title.setText(attachment.getServeTitle());
            tv_content.setText(attachment.getServeContent());
            tv_status.setText(attachment.getServeStatusName());
            tv_sub_title.setText(attachment.getServeSubTitle());
            // The selected state is true on received cards and false on sent ones, so any
            // state-dependent styling in the layout follows direction; the divider color is set
            // directly from one of two fixed hex values.
            if (isReceivedMessage()) {
                icon.setSelected(true);
                tv_title.setSelected(true);
                tv_content.setSelected(true);
                tv_status.setSelected(true);
                tv_sub_title.setSelected(true);
                view_line.setBackgroundColor(Color.parseColor("#e8e8e8"));
            } else {
                icon.setSelected(false);
                tv_title.setSelected(false);
                tv_content.setSelected(false);
                tv_status.setSelected(false);
                tv_sub_title.setSelected(false);
                view_line.setSelected(false);
                view_line.setBackgroundColor(Color.parseColor("#FFBA7E"));
            }
        }else{
            tv_content.setText(attachment.getServeContent());
        }
    }

    @Override
    public void onItemClick() {
        if (attachment ==null){
            attachment = (ZdzCustomAttachment) message.getAttachment();
            showType = attachment.getServeShowType();
        }
        if ("1".equals(showType)){
            // Routing example: type "2012" with id1 "57" starts CauseVisitDetailActivity for 57
            // with last argument 2; "2004" does the same with 1; "2006" to "2011" open
            // LawCaseDetailActivity; "1" and "2014" do nothing.
            switch (attachment.getType()) {
                case "1":
                    break;
                case "2004":
                case "2005":
                    if(attachment.getId1() != null){
                        // id1 must be a decimal integer string, or Integer.parseInt throws
                        // NumberFormatException; a null id1 skips navigation without any message.
                        CauseVisitDetailActivity.start(context, Integer.parseInt(attachment.getId1()), 1);
                    }
                    break;
                case "2012":
                case "2013":
                    if(attachment.getId1() != null){
                        CauseVisitDetailActivity.start(context, Integer.parseInt(attachment.getId1()), 2);
                    }
                    break;
                case "2006":
                case "2007":
                case "2008":
                case "2009":
                case "2010":
                case "2011":
                    if(attachment.getId1() != null){
                        LawCaseDetailActivity.start(context, Integer.parseInt(attachment.getId1()));
                    }
                    break;
                case "2002":
                case "2003":
                    // The toast directs the user to handle appeals in the web workbench.
                    ToastUtils.show("如需申述，请前往网页端工作台处理！");
                    break;
                case "2014":
                    break;
                default:
                    // Any card type code not listed above shows a prompt to upgrade the app.
                    ToastUtils.show("请升级最新版本后再操作");
                    break;

            }
        }
    }

    @Override
    protected int leftBackground() {
        // Cards take the bubble backgrounds configured in the UI kit options; prompts return 0,
        // which is never a valid resource id.
        if (showType.equals("1")){
            return NimUIKitImpl.getOptions().messageLeftBackground;
        }
        return 0;
    }

    @Override
    protected int rightBackground() {
        if (showType.equals("1")){
            return NimUIKitImpl.getOptions().messageRightBackground;
        }
        return 0;
    }

    @Override
    protected boolean isMiddleItem() {
        // Only show type "2" is placed as a middle item; cards and other prompts keep their usual
        // side.
        return showType.equals("2");
    }
}
