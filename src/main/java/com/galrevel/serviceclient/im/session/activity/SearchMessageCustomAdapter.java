/*
 * Backs a scrolling list of message search results, drawing each IMMessage with a layout chosen by
 * its attachment type or message type. getItemViewType sorts a message into one of nine view
 * types, and getView inflates the matching layout once and keeps a holder in the view's tag so
 * recycled rows are only rebound. Every holder extends BaseViewHolder, whose refresh fills the
 * avatar, sender name and time, plus a period header that shows only when the row's period differs
 * from the previous row's. Each subclass calls super.refresh first, then casts the attachment and
 * fills its own fields. The header logic reads neighbouring items, so rows depend on the order of
 * the shared message list.
 */
package com.galrevel.serviceclient.im.session.activity;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.attach.StickerAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzAVChatAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzCollectAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzFileAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzOrderPaymentSuccessAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzServiceDetailAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzSubmitOrderAttachment;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.dao.SessionDraftDatabase;
import com.galrevel.serviceclient.utils.FileIcons;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SearchMessageCustomAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as given, not copied; getCount, getItem and every bind read this same list, so
     * changes the caller makes show up on the next redraw.
     */
    private List<IMMessage> messages; // 消息列表

    public SearchMessageCustomAdapter(Context context, List<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }
    /**
     * Must cover every value getItemViewType can return (0 through 8). The list only recycles a
     * row into another row of the same type, so a new type needs this count raised.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = getItem(position);
        if (message.getAttachment() instanceof ZdzFileAttachment) {//自定义文件
            return 1;
        } else if (message.getAttachment() instanceof ZdzSubmitOrderAttachment) {//自定义提交订单
            return 2;
        } else if (message.getAttachment() instanceof ZdzCollectAttachment) {//自定义信息收集
            return 3;
        } else if (message.getAttachment() instanceof ZdzServiceDetailAttachment) {//自定义服务详情
            return 4;
        } else if (message.getAttachment() instanceof ZdzOrderPaymentSuccessAttachment) {//自定义订单付款成功
            return 5;
        } else if (message.getAttachment() instanceof StickerAttachment) {//贴图
            return 6;
        } else if (message.getAttachment() instanceof ZdzAVChatAttachment) {//自定义通话记录
            return 7;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            return 8;
        } else {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessage getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            case 0:
                BaseViewHolder baseViewHolder;
                // A null view means nothing could be recycled: inflate without attaching to the
                // parent, then store a new holder in the tag. Otherwise reuse the holder so
                // findViewById runs once per inflated row.
                if (view != null) {
                    baseViewHolder = (BaseViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message, viewGroup, false);
                    baseViewHolder = new BaseViewHolder(view);
                    view.setTag(baseViewHolder);
                }
                // Each case rebinds every field on every call, because a recycled row still shows
                // the previous message's data.
                baseViewHolder.refresh(messages.get(i),i);
                break;
            case 1:
                FileViewHolder fileViewHolder;
                if (view != null) {
                    fileViewHolder = (FileViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_file, viewGroup, false);
                    fileViewHolder = new FileViewHolder(view);
                    view.setTag(fileViewHolder);
                }
                fileViewHolder.refresh(messages.get(i),i);
                break;
            case 2:
                ZdzSubmitOrderViewHolder zdzSubmitOrderViewHolder;
                if (view != null) {
                    zdzSubmitOrderViewHolder = (ZdzSubmitOrderViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_submit_order, viewGroup, false);
                    zdzSubmitOrderViewHolder = new ZdzSubmitOrderViewHolder(view);
                    view.setTag(zdzSubmitOrderViewHolder);
                }
                zdzSubmitOrderViewHolder.refresh(messages.get(i),i);
                break;
            case 3:
                ZdzCollectViewHolder zdzCollectViewHolder;
                if (view != null) {
                    zdzCollectViewHolder = (ZdzCollectViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_collect, viewGroup, false);
                    zdzCollectViewHolder = new ZdzCollectViewHolder(view);
                    view.setTag(zdzCollectViewHolder);
                }
                zdzCollectViewHolder.refresh(messages.get(i),i);
                break;
            case 4:
                ZdzServiceDetailViewHolder zdzServiceDetailViewHolder;
                if (view != null) {
                    zdzServiceDetailViewHolder = (ZdzServiceDetailViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_setvice_detail, viewGroup, false);
                    zdzServiceDetailViewHolder = new ZdzServiceDetailViewHolder(view);
                    view.setTag(zdzServiceDetailViewHolder);
                }
                zdzServiceDetailViewHolder.refresh(messages.get(i),i);
                break;
            case 5:
                ZdzOrderPaymentSuccessViewHolder zdzOrderPaymentSuccessViewHolder;
                if (view != null) {
                    zdzOrderPaymentSuccessViewHolder = (ZdzOrderPaymentSuccessViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_order_payment_success, viewGroup, false);
                    zdzOrderPaymentSuccessViewHolder = new ZdzOrderPaymentSuccessViewHolder(view);
                    view.setTag(zdzOrderPaymentSuccessViewHolder);
                }
                zdzOrderPaymentSuccessViewHolder.refresh(messages.get(i),i);
                break;
            case 6:
                StickerViewHolder stickerViewHolder;
                if (view != null) {
                    stickerViewHolder = (StickerViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_sticker, viewGroup, false);
                    stickerViewHolder = new StickerViewHolder(view);
                    view.setTag(stickerViewHolder);
                }
                stickerViewHolder.refresh(messages.get(i),i);
                break;
            case 7:
                ZdzAVChatViewHolder zdzAVChatViewHolder;
                if (view != null) {
                    zdzAVChatViewHolder = (ZdzAVChatViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_av_chatr, viewGroup, false);
                    zdzAVChatViewHolder = new ZdzAVChatViewHolder(view);
                    view.setTag(zdzAVChatViewHolder);
                }
                zdzAVChatViewHolder.refresh(messages.get(i),i);
                break;
            case 8:
                TipViewHolder tipViewHolder;
                if (view != null) {
                    tipViewHolder = (TipViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_history_message_tip, viewGroup, false);
                    tipViewHolder = new TipViewHolder(view);
                    view.setTag(tipViewHolder);
                }
                tipViewHolder.refresh(messages.get(i),i);
                break;
        }
        return view;
    }

    /**
     * Holds the header views shared by all row layouts. Each layout inflated in getView must
     * contain these four ids, since every subclass calls this constructor.
     */
    private class BaseViewHolder {
        private HeadImageView iv_head;
        private TextView tv_time_title;
        private TextView tv_name;
        private TextView tv_time;

        public BaseViewHolder(View view) {
            iv_head = view.findViewById(R.id.iv_head);
            tv_time_title = view.findViewById(R.id.tv_time_title);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
        }

        public void refresh(IMMessage message, int position) {
            // The avatar is always the sender's, taken from the message's from-account.
            iv_head.loadBuddyAvatar(message.getFromAccount());
            refreshNickname(message);
            refreshTime(message, position);
        }

        /**
         * 刷新用户昵称
         */
        private void refreshNickname(IMMessage message) {
            // Caps the name width at screen width minus 140dp. For example, a 1080px-wide screen
            // at density 3 gives 1080 − 420 = 660px.
            int screenWidth = ScreenUtil.screenWidth;
            int maxWidth = screenWidth - ScreenUtil.dip2px(140);  //留出左右两边的边距以及头像
            tv_name.setMaxWidth(maxWidth);
            // In team sessions, the name is resolved against the team given by the session id, so
            // a member's team display name can be used. Other session types use the user's general
            // display name.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                tv_name.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
            } else {
                tv_name.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
            }
        }

        /**
         * 刷新时间
         */
        private void refreshTime(IMMessage message, int position) {
            // The first row always shows its period header. Later rows hide it when their period
            // text equals the previous item's. For example, two messages from this week in a row:
            // the second hides "本周". A message from an earlier month that follows one from this
            // month shows its year-month header. This only groups correctly when messages of the
            // same period sit next to each other in the list.
            if (position == 0) {
                tv_time_title.setVisibility(View.VISIBLE);
                tv_time_title.setText(getTimeText(message.getTime()));

            } else {//如果和前一条的时间应当一致 则不显示

                if (getTimeText(message.getTime()).equals(getTimeText(getItem(position - 1).getTime()))) {
                    tv_time_title.setVisibility(View.GONE);
                } else {
                    tv_time_title.setVisibility(View.VISIBLE);
                    tv_time_title.setText(getTimeText(message.getTime()));
                }
            }
            // This per-row time comes from the uikit TimeUtil, separate from the app's own
            // TimeUtil used for the period header.
            String time = TimeUtil.getTimeShowString(message.getTime(), true);
            tv_time.setText(time);
        }

        /**
         * Maps a timestamp to a period label. This week is checked first, so a time in both this
         * week and this month is labelled "本周". Anything older than this month is formatted as
         * four-digit year, "年", two-digit month, "月".
         */
        private String getTimeText(long time) {
            if (com.galrevel.serviceclient.utils.TimeUtil.isThisWeek(time)) {
                return "本周";
            } else if (com.galrevel.serviceclient.utils.TimeUtil.isThisMonth(time)) {
                return "本月";
            } else {
                String sendTime = com.galrevel.serviceclient.utils.TimeUtil.dateToString(new Date(time), "yyyy年MM月");
                return sendTime;
            }
        }
    }

    //文件
    private class FileViewHolder extends BaseViewHolder {
        private TextView tv_file_name;
        private TextView tv_file_size;
        private ImageView iv_file;

        public FileViewHolder(View view) {
            super(view);
            tv_file_name = view.findViewById(R.id.tv_file_name);
            tv_file_size = view.findViewById(R.id.tv_file_size);
            iv_file = view.findViewById(R.id.iv_file);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshFile(message);
        }

        private void refreshFile(IMMessage message) {
            // The cast holds because view type 1 is only assigned when the attachment is a
            // ZdzFileAttachment.
            ZdzFileAttachment attachment = (ZdzFileAttachment) message.getAttachment();
            iv_file.setImageResource(FileIcons.smallIcon(attachment.getFileName()));
            tv_file_name.setText(attachment.getFileName());
            StringBuilder sb = new StringBuilder();
            // Looks up a local download record keyed by the attachment's file URL. Any record
            // found counts as downloaded; otherwise the not-downloaded string is shown.
            if (SessionDraftDatabase.getInstance(App.getInstance()).getDownFileInfoDao().findByUrl(attachment.getFileUrl()) != null) {//已下载
                sb.append(context.getString(R.string.file_transfer_state_downloaded));
            } else {//未下载
                sb.append(context.getString(R.string.file_transfer_state_undownload));
            }
            tv_file_size.setText(sb.toString());
        }
    }

    //自定义提交订单类型
    private class ZdzSubmitOrderViewHolder extends BaseViewHolder {
        private TextView tv_content;
        private TextView tv_service_type;
        private ImageView iv_icon;
        private ImageView iv_private;

        public ZdzSubmitOrderViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            tv_service_type = view.findViewById(R.id.tv_service_type);
            iv_icon = view.findViewById(R.id.iv_icon);
            iv_private = view.findViewById(R.id.iv_private);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            ZdzSubmitOrderAttachment attachment = (ZdzSubmitOrderAttachment) message.getAttachment();
            // The fallback sentence names the locally stored IM account's user, not the message
            // sender.
            String imAccount = UserInfoSPUtil.getIMAccount();
            String userDisplayName = UserInfoHelper.getUserDisplayName(imAccount);
            tv_service_type.setText(attachment.getServiceTypeStr());

            // isEmpty treats both null and "" as missing, so either case shows the fixed notice
            // instead of the description.
            if (TextUtils.isEmpty(attachment.getDesc())) {
                tv_content.setText("【客户" + userDisplayName + "已成功提交服务需求,请律师尽快处理】");
            } else {
                tv_content.setText(attachment.getDesc());
            }
            // Icon and colours are reset on every bind to the left-side style, so a recycled row
            // never keeps other styling.
            iv_icon.setImageResource(R.mipmap.chat_message_icon_left);
            tv_content.setTextColor(context.getResources().getColor(R.color.color_333333));
            tv_service_type.setTextColor(context.getResources().getColor(R.color.color_333333));
            iv_private.setImageResource(R.mipmap.chat_private_left);
            // Comparing from the literal side means a null flag just hides the marker. Only the
            // exact string "1" shows it.
            if ("1".equals(attachment.getIsScrect())) {
                iv_private.setVisibility(View.VISIBLE);
            } else {
                iv_private.setVisibility(View.GONE);
            }
        }
    }

    //自定义信息收集
    private class ZdzCollectViewHolder extends BaseViewHolder {

        private TextView tv_service_type;
        private TextView tv_content;
        private ImageView iv_private;
        private ImageView iv_icon;
        private View view_line;


        public ZdzCollectViewHolder(View view) {
            super(view);
            tv_service_type = view.findViewById(R.id.tv_service_type);
            tv_content = view.findViewById(R.id.tv_content);
            iv_private = view.findViewById(R.id.iv_private);
            iv_icon = view.findViewById(R.id.iv_icon);
            view_line = view.findViewById(R.id.view_line);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            ZdzCollectAttachment attachment = (ZdzCollectAttachment) message.getAttachment();
            String serviceType = attachment.getServiceType();
            // The service type is joined directly to the fixed suffix, with no separator.
            tv_service_type.setText(serviceType + "资料收集");
            tv_service_type.setTextColor(context.getResources().getColor(R.color.color_text_dark));
            tv_content.setTextColor(context.getResources().getColor(R.color.color_text_dark));
            view_line.setBackgroundResource(R.color.color_black_333333);
            iv_private.setImageResource(R.mipmap.chat_private_left);
            iv_icon.setImageResource(R.mipmap.chat_message_icon_left);
            // The private marker follows the attachment's secret flag on each bind. It is set both
            // ways because recycled rows may carry the previous visibility.
            if (attachment.getSecret()) {//是否保密的收集信息
                iv_private.setVisibility(View.VISIBLE);
            } else {
                iv_private.setVisibility(View.GONE);
            }
        }
    }

    //自定义服务详情
    private class ZdzServiceDetailViewHolder extends BaseViewHolder {
        private TextView tv_desc;

        public ZdzServiceDetailViewHolder(View view) {
            super(view);
            tv_desc = view.findViewById(R.id.tv_desc);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            ZdzServiceDetailAttachment attachment = (ZdzServiceDetailAttachment) message.getAttachment();
            tv_desc.setText(attachment.getDesc());
        }
    }

    //自定义订单付款成功
    private class ZdzOrderPaymentSuccessViewHolder extends BaseViewHolder {
        private TextView tv_company_name;
        private TextView tv_pay_money;
        private TextView tv_pay_type;
        private TextView tv_order_code;
        private TextView tv_pay_time;

        public ZdzOrderPaymentSuccessViewHolder(View view) {
            super(view);
            tv_company_name = view.findViewById(R.id.tv_company_name);
            tv_pay_money = view.findViewById(R.id.tv_pay_money);
            tv_pay_type = view.findViewById(R.id.tv_pay_type);
            tv_order_code = view.findViewById(R.id.tv_order_code);
            tv_pay_time = view.findViewById(R.id.tv_pay_time);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            ZdzOrderPaymentSuccessAttachment attachment = (ZdzOrderPaymentSuccessAttachment) message.getAttachment();
            tv_company_name.setText(attachment.getClientName());
            tv_pay_money.setText(attachment.getMoney());
            tv_pay_type.setText(attachment.getPayType());
            tv_order_code.setText(attachment.getOrdersNum());
            tv_pay_time.setText(attachment.getPayDate());
        }
    }

    //贴图
    private class StickerViewHolder extends BaseViewHolder {
        /**
         * The sticker image view is capped once at construction, since the max edge does not
         * depend on the row.
         */
        private ImageView baseView;

        public StickerViewHolder(View view) {
            super(view);
            baseView = view.findViewById(R.id.message_item_sticker_image);
            // Uses the same maximum edge as the chat thumbnail view holders, so sticker sizes
            // match the conversation screen.
            baseView.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            StickerAttachment attachment = (StickerAttachment) message.getAttachment();
            // When the attachment is null, this returns before loading, leaving the image view as
            // it was.
            if (attachment == null) {
                return;
            }
            // show sticker
            Glide.with(context)
                    .load(StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet(), attachment.getSuffix()))
                    .apply(new RequestOptions()
                            .error(R.drawable.nim_default_img_failed)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(baseView);
        }
    }

    //自定义通话记录
    private class ZdzAVChatViewHolder extends BaseViewHolder {

        /**
         * Shows a call record as an audio icon plus a duration label.
         */
        private ImageView icon;
        private TextView statusLabel;

        public ZdzAVChatViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.message_item_avchat_type_img);
            statusLabel = view.findViewById(R.id.message_item_avchat_state);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            ZdzAVChatAttachment attachment = (ZdzAVChatAttachment) message.getAttachment();
            // The duration is inserted with %s, so it appears exactly as the attachment's value
            // converts to text.
            statusLabel.setText(String.format("通话时长: %s", attachment.getDuration()));
            // The icon is always the left-side audio drawable, whatever the attachment holds.
            icon.setImageResource(R.drawable.avchat_left_type_audio);
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_text_dark));
        }
    }

    /**
     * Shows the text of tip-type messages, with emoji and tags turned into spans.
     */
    private class TipViewHolder extends BaseViewHolder {

        private TextView notificationTextView;

        public TipViewHolder(View view) {
            super(view);
            this.notificationTextView = view.findViewById(R.id.message_item_notification_label);
        }

        @Override
        public void refresh(IMMessage message, int position) {
            super.refresh(message, position);
            refreshView(message);
        }

        private void refreshView(IMMessage message) {
            String content;
            // Text is chosen in order: the message content if non-empty; else the "content" entry
            // of the remote extension map when that map is non-null and non-empty; else a fixed
            // unknown-notice text. A non-empty map without a "content" key yields null here.
            if (TextUtils.isEmpty(message.getContent())) {
                Map<String, Object> map = message.getRemoteExtension();
                if (map != null && !map.isEmpty()) {
                    content = (String) map.get("content");
                } else {
                    content = "未知通知提醒";
                }
            } else {
                content = message.getContent();
            }

            // Turns emoji codes and tags in the content into spans aligned to the text bottom.
            // Setting LinkMovementMethod afterwards lets clickable spans in the label respond to
            // taps.
            MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, content, ImageSpan.ALIGN_BOTTOM);
            notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
