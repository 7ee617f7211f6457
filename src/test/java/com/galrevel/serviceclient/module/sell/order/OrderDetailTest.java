/*
 * Sends payment notices into a one-to-one chat, opens that chat the way a tapped IM notification
 * does, and taps a notice to reach OrderDetailActivity. Its web view loads just the loading page.
 * Once that page is reported finished, the screen runs a script whose tag names the order's page,
 * and the page then drives the screen through the bridge. Each test sends its notices before
 * calling chat().
 */
package com.galrevel.serviceclient.module.sell.order;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static com.galrevel.serviceclient.module.sell.order.H5Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.module.login.StartSteps;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.attach.ZdzOrderPaymentSuccessAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;

import java.util.ArrayList;

/** A payment notice in a chat opens the order's H5 details. */
public class OrderDetailTest extends AppTestBase {
    /**
     * The payer number is the sender handed to customerSends and also the session of the notified
     * message in chat(), which is how the notification leads to the chat holding the notices.
     */
    private static final String PAYER = "13900000001";

    private static void notice(long order, String code, String company) {
        // The order id and code are the parts that vary between notices: tap() finds the row by
        // the code, and the script's tag carries the id.
        customerSends(PAYER, "10001", SessionTypeEnum.P2P, MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "支付成功",
                new ZdzOrderPaymentSuccessAttachment("19800", company, order, code, "2024-01-05 10:30:00", "银行转账")));
    }

    /** The director opens the chat of the notices from the IM notification. */
    private static Activity chat() throws Exception {
        // The screen that login returns is finished; the MainActivity used below is the one
        // started by the notification launch.
        login(SELL).finish();
        ArrayList<IMMessage> notified = new ArrayList<>();
        notified.add(MessageBuilder.createTextMessage(PAYER, SessionTypeEnum.P2P, "支付成功"));
        // The notified messages travel in the NIM notify extra, so StartSteps.launch starts the
        // app as a tap on the notification would.
        MainActivity main = follow(StartSteps.launch(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notified)), MainActivity.class);
        return follow(main, P2PMessageActivity.class);
    }

    private static OrderDetailActivity tap(Activity chat, String code) {
        // The click goes to the view tagged nim_msg_content inside the row, not to the row itself.
        rowWith(messages(chat), code).findViewWithTag("nim_msg_content").performClick();
        return follow(chat, OrderDetailActivity.class);
    }

    @Test
    public void paymentNoticeOpensTheOrderPageByItsAuditState() throws Exception {
        notice(1, "DD2024010001", "深圳星河科技有限公司");
        notice(2, "DD2024010002", "广州恒信贸易有限公司");
        Activity chat = chat();

        OrderDetailActivity detail = tap(chat, "DD2024010001");
        assertEquals("订单详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        WebView web = web(detail.getWindow().getDecorView());
        assertEquals(Constant.BASE_H5_URL + "/loading", shadowOf(web).getLastLoadedUrl());
        String script = pageFinished(web);
        // The company name is URL-encoded inside the tag, so the check encodes it the same way.
        assertTrue(script, script.contains("\"tag\":\"/order/detail?id=1&companyName=" + Uri.encode("深圳星河科技有限公司") + "\""));
        OrderDetailActivity.WebContrl app = (OrderDetailActivity.WebContrl) bridge(web);
        // Here newUrl loads BASE_H5_URL plus the given path in the same web view.
        app.newUrl("{\"path\":\"/order\"}");
        assertEquals(Constant.BASE_H5_URL + "/order", shadowOf(web).getLastLoadedUrl());
        app.finish();
        assertTrue(detail.isFinishing());

        // an order still waiting to be completed (audit state 12) opens the completion page
        script = pageFinished(web(tap(chat, "DD2024010002").getWindow().getDecorView()));
        assertTrue(script, script.contains("\"tag\":\"/shopping?type=refine&id=2\""));
    }

    @Test
    public void noticeOfAMissingOrderShowsTheServerMessage() throws Exception {
        notice(99999, "DD2099099999", "已删除公司");
        OrderDetailActivity detail = tap(chat(), "DD2099099999");
        waitUntil(() -> "订单不存在或已删除".equals(toast()));
        WebView web = web(detail.getWindow().getDecorView());
        // The finish is reported by hand with the loading URL, without pageFinished's wait,
        // because no script is expected.
        shadowOf(web).getWebViewClient().onPageFinished(web, Constant.BASE_H5_URL + "/loading");
        idle();
        assertEquals(null, shadowOf(web).getLastEvaluatedJavascript()); // the loading page gets no order to show
    }
}
