/*
 * Drives custom-attachment chat cards end to end: each test has a customer account send JSON card
 * payloads, logs the lawyer in, opens that customer's chat and then inspects the rendered rows or
 * taps them. Each payload is parsed by CustomAttachParser into the attachment of a custom message,
 * so its outer "type" decides which card layout and tap route is checked. A tap is judged by the
 * class name of the activity it starts or, when nothing starts, by the toast it shows. The helpers
 * depend on order: received must run first, because card, tap and opened look rows up in the chat
 * it returns.
 */
package com.galrevel.serviceclient.module.session;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.CauseVisitDetailActivity;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.LawCaseDetailActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.order.OrderDetailActivity;
import com.galrevel.serviceclient.module.service.add.ServiceAddActivity;
import com.galrevel.serviceclient.module.service.log.ServiceLogActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceAdviceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceMoneyPressDetailActivity;
import com.netease.nim.uikit.business.session.attach.CustomAttachParser;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

/** The custom message cards a customer's chat receives, and where a tap on them leads. */
public class CardsTest extends AppTestBase {

    /** The customer's app sends the cards ({"type":..,"data":{..}}); the lawyer opens the chat from 消息. */
    static P2PMessageDefaultActivity received(String... cards) {
        // Cards are sent one message each, in the order given, so several cards end up in the same
        // chat before the lawyer logs in.
        for (String card : cards) {
            // Sender and recipient accounts are fixed, so every card lands in the one P2P chat
            // whose recents row is clicked below.
            customerSends("13900000001", "10005", SessionTypeEnum.P2P, MessageBuilder.createCustomMessage("10005",
                    SessionTypeEnum.P2P, "卡片", new CustomAttachParser().parse(card)));
        }
        // Login comes only after all cards are sent, so the recents list is expected to already
        // hold the chat with them in it.
        MainActivity main = loginLawyer(LAWYER);
        rowWith(recents(main), "刘强").performClick();
        // Returns the activity started by the recents click, typed as the one-to-one chat screen.
        return follow(main, P2PMessageDefaultActivity.class);
    }

    /**
     * Looks a message row up by any text it contains, which is why each test gives its cards a
     * unique content suffix such as -114.
     */
    static View card(Activity chat, String text) {
        return rowWith(messages(chat), text);
    }

    /**
     * Clicks the card's content view and runs the looper, then returns the next started intent, or
     * null. It asserts nothing itself, so tests use it where a tap must open no screen.
     */
    static Intent tap(Activity chat, String text) {
        tagged(card(chat, text), "nim_msg_content").performClick();
        idle();
        return org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
    }

    /**
     * Unlike tap, this goes through nextStarted and returns only the started class name; it is
     * used where the tap must open a screen.
     */
    static String opened(Activity chat, String text) {
        tagged(card(chat, text), "nim_msg_content").performClick();
        return nextStarted(chat).getComponent().getClassName();
    }

    @Test
    public void serviceTicketCardOpensTheTicketUnlessDeleted() {
        // Three type-10 cards: the first and third share serviceId 1 but differ in secret "0" and
        // "1"; the second has serviceId 4 and serviceType 11.
        P2PMessageDefaultActivity chat = received(
                "{\"type\":10,\"data\":{\"serviceId\":\"1\",\"serviceType\":\"1\",\"statusName\":\"处理中\",\"serviceTypeStr\":\"咨询\",\"content\":\"劳动合同咨询-114\",\"secret\":\"0\",\"subTitle\":\"咨询服务\"}}",
                "{\"type\":10,\"data\":{\"serviceId\":\"4\",\"serviceType\":\"11\",\"statusName\":\"处理中\",\"serviceTypeStr\":\"其他\",\"content\":\"已删除的工单-114\",\"secret\":\"0\",\"subTitle\":\"其他服务\"}}",
                "{\"type\":10,\"data\":{\"serviceId\":\"1\",\"serviceType\":\"1\",\"statusName\":\"处理中\",\"serviceTypeStr\":\"咨询\",\"content\":\"私密工单-114\",\"secret\":\"1\",\"subTitle\":\"咨询服务\"}}");
        assertTrue(texts(card(chat, "劳动合同咨询-114")).contains("处理中"));
        // secret "0" leaves the private icon GONE, while secret "1" on the third card must make it
        // VISIBLE.
        assertEquals(View.GONE, card(chat, "劳动合同咨询-114").findViewById(R.id.iv_private).getVisibility());
        assertEquals(View.VISIBLE, card(chat, "私密工单-114").findViewById(R.id.iv_private).getVisibility());
        assertEquals(ServiceAdviceDetailActivity.class.getName(), opened(chat, "劳动合同咨询-114"));
        // The serviceId 4 card opens nothing, and its toast is polled with waitUntil rather than
        // read at once, so it may appear after a later step.
        assertNull(tap(chat, "已删除的工单-114"));
        waitUntil(() -> "工单申请已删除，无法查看".equals(toast()));
    }

    @Test
    public void debtCollectionCardOpensTheCollectionTicket() {
        // A type-13 card; its title "催款服务" must appear among the row's texts, not only its
        // content.
        P2PMessageDefaultActivity chat = received("{\"type\":13,\"data\":{\"title\":\"催款服务\",\"subTitle\":\"应收账款\","
                + "\"statusName\":\"待处理\",\"content\":\"货款30万元催收-115\",\"serviceId\":\"1\",\"serviceType\":\"9\"}}");
        assertTrue(texts(card(chat, "货款30万元催收-115")).contains("催款服务"));
        assertEquals(ServiceMoneyPressDetailActivity.class.getName(), opened(chat, "货款30万元催收-115"));
    }

    @Test
    public void collectCardOpensTheTicketEditor() {
        // A type-6 card carries secret as a number and has no content; the row is matched by
        // serviceTypeStr followed by the fixed suffix "资料收集", so that label is built from the
        // data.
        P2PMessageDefaultActivity chat = received("{\"type\":6,\"data\":{\"serviceId\":\"3\",\"secret\":1,\"serviceTypeStr\":\"面对面服务\"}}");
        tagged(card(chat, "面对面服务资料收集"), "nim_msg_content").performClick();
        Intent edit = nextStarted(chat);
        assertEquals(ServiceAddActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void serviceDetailCardOpensTheProgressLog() {
        // A type-9 card gives serviceType as a JSON number rather than a string, unlike the other
        // cards.
        P2PMessageDefaultActivity chat = received("{\"type\":9,\"data\":{\"title\":\"服务进展\",\"content\":\"律师已回复您的咨询-117\","
                + "\"serviceId\":\"1\",\"serviceType\":1}}");
        assertEquals(ServiceLogActivity.class.getName(), opened(chat, "律师已回复您的咨询-117"));
    }

    @Test
    public void paymentCardShowsThePaymentAndOpensTheOrder() {
        // A type-101 card; the row is found by ordersNum, and Money "19800" must be shown exactly
        // as sent, together with the client name, pay type and pay date.
        P2PMessageDefaultActivity chat = received("{\"type\":101,\"data\":{\"Money\":\"19800\",\"clientName\":\"深圳星河科技有限公司\","
                + "\"ordersId\":1,\"ordersNum\":\"DD2024010001\",\"payDate\":\"2024-01-08 10:30\",\"payType\":\"银行转账\"}}");
        View card = card(chat, "DD2024010001");
        assertTrue(texts(card).containsAll(java.util.Arrays.asList("深圳星河科技有限公司", "19800", "银行转账", "2024-01-08 10:30")));
        tagged(card, "nim_msg_content").performClick();
        Intent order = nextStarted(chat);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void caseAndDoorServiceCardsLeadByType() {
        // Type-11 cards are routed by the inner data "type": 2004 opens the visit detail, 2006 the
        // case detail, 2002 only shows a toast sending the user to the web workbench, and the
        // unknown 2099 asks the user to upgrade.
        P2PMessageDefaultActivity chat = received(
                "{\"type\":11,\"data\":{\"type\":\"2004\",\"id1\":\"1\",\"serveShowType\":\"1\",\"serveTitle\":\"上门服务\",\"serveContent\":\"律师明日上门-119\"}}",
                "{\"type\":11,\"data\":{\"type\":\"2006\",\"id1\":\"1\",\"serveShowType\":\"1\",\"serveTitle\":\"案件进展\",\"serveContent\":\"案件已立案-119\"}}",
                "{\"type\":11,\"data\":{\"type\":\"2002\",\"id1\":\"1\",\"serveShowType\":\"1\",\"serveTitle\":\"评价\",\"serveContent\":\"客户差评-119\"}}",
                "{\"type\":11,\"data\":{\"type\":\"2099\",\"id1\":\"1\",\"serveShowType\":\"1\",\"serveTitle\":\"新通知\",\"serveContent\":\"新类型通知-119\"}}");
        assertEquals(CauseVisitDetailActivity.class.getName(), opened(chat, "律师明日上门-119"));
        assertEquals(LawCaseDetailActivity.class.getName(), opened(chat, "案件已立案-119"));
        assertNull(tap(chat, "客户差评-119"));
        // The toast can be read directly here because tap has already run the looper.
        assertEquals("如需申述，请前往网页端工作台处理！", toast());
        assertNull(tap(chat, "新类型通知-119"));
        assertEquals("请升级最新版本后再操作", toast());
    }

    @Test
    public void systemPromptsAndServiceLinkNotesAreCentredNotes() {
        // Types 16, 14 and 15 render as centred notes; for 14 and 15 the shown text is the title
        // plus "服务链接已发送".
        P2PMessageDefaultActivity chat = received(
                "{\"type\":16,\"data\":{\"text\":\"客户已进入服务群-120\"}}",
                "{\"type\":14,\"data\":{\"title\":\"合同审核\",\"serviceType\":\"5\"}}",
                "{\"type\":15,\"data\":{\"title\":\"律师费\",\"serviceType\":\"9\"}}");
        for (String note : new String[]{"客户已进入服务群-120", "合同审核服务链接已发送", "律师费服务链接已发送"}) {
            View row = card(chat, note);
            // A note has no left avatar shown; the note text is passed as the assertion message so
            // that a failure names the note.
            assertFalse(note, tagged(row, "nim_msg_avatar_left").isShown());
        }
        // Tapping a service-link note starts no activity.
        assertNull(tap(chat, "合同审核服务链接已发送"));
    }
}
