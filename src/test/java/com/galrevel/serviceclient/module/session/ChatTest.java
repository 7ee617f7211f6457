/*
 * Exercises the chat screens end to end: sending in one-to-one and team chats and reading the
 * messages as another lawyer, drafts that outlive a chat, the input panel's extra actions (file,
 * short video, location), calls that depend on online state, downloading and opening files,
 * reporting, a chat's file list, and sharing a file in from outside. Many tests log a second
 * account in partway through to check the receiving side. The helpers at the top build the routes
 * into a chat and the state the tests rely on: files written under DOWNLOAD so the picker's
 * download tab lists them, and online events pushed into DemoOnlineStateContentProvider before a
 * call is placed.
 */
package com.galrevel.serviceclient.module.session;

import static com.galrevel.serviceclient.im.ImSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.event.DemoOnlineStateContentProvider;
import com.galrevel.serviceclient.im.session.activity.DisplayMessageActivity;
import com.galrevel.serviceclient.im.session.activity.SearchMessageFileActivity;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.MapActivity_2;
import com.galrevel.serviceclient.module.common.MapActivity_5;
import com.galrevel.serviceclient.module.common.ShareFileActivity;
import com.galrevel.serviceclient.module.common.file.FileSelectActivity;
import com.galrevel.serviceclient.module.contact.ContactDetailActivity;
import com.galrevel.serviceclient.module.group.GroupListActivity;
import com.galrevel.serviceclient.module.group.GroupListFragment;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** Chatting, the chat's input actions, received files, reports, files of a chat, sharing. */
public class ChatTest extends AppTestBase {
    /**
     * Fixed directory on emulated external storage that file writes into, where the file picker's
     * download tab is expected to find the files.
     */
    static final String DOWNLOAD = "/storage/emulated/0/ZDZ/download";

    /**
     * Writes a zero-filled file of the given size; the nanoTime prefix makes each name unique, so
     * rowWith can pick it out even when a name repeats. With bytes 0 the file is empty, which is
     * what triggers the picker's size check.
     */
    static File file(String name, int bytes) {
        File dir = new File(DOWNLOAD);
        // The mkdirs result is ignored, so a directory left by an earlier test is fine.
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        } catch (IOException e) {
            // Turns a failed write into an AssertionError, so the test fails at once and the
            // helper needs no throws clause.
            throw new AssertionError(e);
        }
        // Deletion waits until the JVM exits, so files from earlier tests in the same run can
        // still be listed; the unique prefix keeps them apart.
        file.deleteOnExit();
        return file;
    }

    /** Lawyer → 周静's details → 发消息. */
    static P2PMessageDefaultActivity chatWithZhou(MainActivity main) {
        // The send button is clicked only once it is shown, after the contact detail screen has
        // finished loading.
        ContactDetailActivity zhou = colleague(main, "周静");
        waitUntil(() -> zhou.findViewById(R.id.btn_send_message).isShown());
        click(zhou, R.id.btn_send_message);
        return followKept(zhou, P2PMessageDefaultActivity.class);
    }

    /** Lawyer → 联系人 → 我的群聊 → 深圳星河科技有限公司. */
    static TeamMessageDefaultActivity starChat(MainActivity main) {
        click(main, R.id.tab_contract);
        // "我的群聊" is the vg_my entry inside the contacts tab's group fragment, reached only after
        // switching to that tab.
        fragment(main, GroupListFragment.class).getView().findViewById(R.id.vg_my).performClick();
        GroupListActivity mine = follow(main, GroupListActivity.class);
        rowWith(mine.findViewById(R.id.recycler_view), "深圳星河科技有限公司").performClick();
        return followKept(mine, TeamMessageDefaultActivity.class);
    }

    /** The IM server tells the app that this account is now logged in (true) or logged out. */
    static void online(String account, boolean on) {
        // Builds a single online-state event, with 1 meaning online and 2 offline as passed here,
        // and hands it straight to the provider's onEvents as if the IM server had pushed it.
        DemoOnlineStateContentProvider.onEvents(Collections.singletonList(
                new Event(DemoOnlineStateContentProvider.EVENT_TYPE_ONLINE_STATE, on ? 1 : 2, account)));
    }

    /**
     * Opens the more panel and returns the action view tagged with the index. The same index means
     * different actions by chat type: in these tests 3 is location in a one-to-one chat but file
     * in a team chat.
     */
    static View action(Activity chat, int index) {
        tagged(root(chat), "nim_input_more").performClick();
        return tagged(root(chat), "nim_action_" + index);
    }

    @Test
    public void oneToOneMessageReachesTheOtherAccountAndDraftIsKept() {
        // A message from a customer first, so that a second chat exists in recents and its empty
        // draft can be checked.
        customerSendsText("13900000001", "10005", SessionTypeEnum.P2P, "另一个会话-107");
        MainActivity main = loginLawyer(LAWYER);
        P2PMessageDefaultActivity chat = chatWithZhou(main);
        sendText(chat, "下午三点开会-107");
        EditText input = tagged(root(chat), "nim_input_edit");
        // Typed but not sent; after destroy and reopening, the same text must still be there.
        input.setText("会议材料稍后发");
        destroy(chat);
        rowWith(recents(main), "周静").performClick();
        P2PMessageDefaultActivity again = follow(main, P2PMessageDefaultActivity.class);
        assertEquals("会议材料稍后发", ((EditText) tagged(root(again), "nim_input_edit")).getText().toString());
        rowWith(recents(main), "刘强").performClick();
        P2PMessageDefaultActivity other = follow(main, P2PMessageDefaultActivity.class);
        // The other chat's input is empty, so a draft belongs to its own chat and is not shared
        // between chats.
        assertEquals("", ((EditText) tagged(root(other), "nim_input_edit")).getText().toString());

        MainActivity zhou = loginLawyer("zhoujing");
        rowWith(recents(zhou), "陈明").performClick();
        P2PMessageDefaultActivity received = follow(zhou, P2PMessageDefaultActivity.class);
        View row = rowWith(messages(received), "下午三点开会-107");
        // A shown left avatar marks the row as an incoming message on the colleague's side.
        assertTrue(tagged(row, "nim_msg_avatar_left").isShown());
    }

    @Test
    public void textTypedOverTheDraftStaysWhenComingBackToTheChat() {
        MainActivity main = loginLawyer(LAWYER);
        P2PMessageDefaultActivity chat = chatWithZhou(main);
        sendText(chat, "会议时间待定-107");
        ((EditText) tagged(root(chat), "nim_input_edit")).setText("会议改到周四-107");
        destroy(chat);
        rowWith(recents(main), "周静").performClick();
        P2PMessageDefaultActivity again = followKept(main, P2PMessageDefaultActivity.class);
        EditText input = tagged(root(again), "nim_input_edit");
        assertEquals("会议改到周四-107", input.getText().toString());
        input.setText("会议改到周五-107");
        // Leaving for the location screen and then restarting the chat checks that text typed
        // after coming back survives a stop and restart.
        action(again, 3).performClick();
        destroy(followKept(again, MapActivity_5.class));
        restart(again);
        assertEquals("会议改到周五-107", input.getText().toString());
    }

    @Test
    public void teamMessageReachesTheOtherMember() {
        MainActivity main = loginLawyer(LAWYER);
        TeamMessageDefaultActivity chat = starChat(main);
        // In a team chat, action 0 is the ticket ("工单") action.
        assertTrue(texts(action(chat, 0)).contains("工单"));
        tagged(root(chat), "nim_input_more").performClick();
        sendText(chat, "合同初稿已上传-108");

        MainActivity zhou = loginLawyer("zhoujing");
        rowWith(recents(zhou), "合同初稿已上传-108").performClick();
        TeamMessageDefaultActivity received = follow(zhou, TeamMessageDefaultActivity.class);
        // The team chat opened from the recents row carries the team account "1001" in its
        // "account" extra.
        assertEquals("1001", received.getIntent().getStringExtra("account"));
        rowWith(messages(received), "合同初稿已上传-108");
    }

    @Test
    public void fileActionChecksTheFileUploadsAndSendsTheCard() {
        MainActivity main = loginLawyer(LAWYER);
        TeamMessageDefaultActivity chat = starChat(main);
        // A zero-byte file, so picking it produces the corrupted-file toast instead of a send.
        File empty = file("空白.pdf", 0);
        File contract = file("服务合同.pdf", 2048);
        action(chat, 3).performClick();
        FileSelectActivity picker = followKept(chat, FileSelectActivity.class);
        click(picker, R.id.tab_my_download);
        // Entry 2 of the picker's fragments is the download tab's list.
        RecyclerView downloads = (RecyclerView) ((androidx.fragment.app.Fragment) picker.fragments.get(2)).getView().findViewById(R.id.recycler_view);
        rowWith(downloads, empty.getName()).performClick();
        assertEquals("文件大小为0，请检测文件是否已损坏", toast());
        rowWith(downloads, contract.getName()).performClick();
        // After a valid pick the picker finishes itself; handBack then passes its result to the
        // chat.
        waitUntil(picker::isFinishing);
        handBack(chat, picker);
        View card = rowWith(messages(chat), contract.getName());
        // The sent file card shows "未下载" even on the sender's side.
        assertTrue(texts(card).contains("未下载"));
    }

    @Test
    public void shortVideoFromTheCameraIsSent() {
        MainActivity main = loginLawyer(LAWYER);
        P2PMessageDefaultActivity chat = chatWithZhou(main);
        action(chat, 1).performClick();
        // The camera intent is kept so that the fake result can be delivered against it.
        Intent camera = nextStarted(chat);
        File video = file("video.mp4", 4096);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setRealPath(video.getPath());
        // Duration is in milliseconds, so 5000 makes a five-second clip.
        media.setDuration(5000);
        // The result is built with PictureSelector.putIntentResult, so the chat reads it the same
        // way as a real capture.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // A sent video appears in the list as the preview "[视频]".
        rowWith(messages(chat), "[视频]");
    }

    @Test
    public void locationIsPickedSentAndOpened() {
        MainActivity main = loginLawyer(LAWYER);
        P2PMessageDefaultActivity chat = chatWithZhou(main);
        action(chat, 3).performClick();
        MapActivity_5 map = followKept(chat, MapActivity_5.class);
        // The first place in the list; its first text is the name that the message preview "[位置]
        // name" must show.
        View poi = row(map.findViewById(R.id.recycler_view), 0);
        String name = texts(poi).get(0);
        poi.performClick();
        click(map, R.id.tv_send);
        waitUntil(map::isFinishing);
        // The chat is restarted after the map finishes, before its rows are read.
        restart(chat);
        rowWith(messages(chat), "[位置] " + name);
        tagged(rowWith(messages(chat), "[位置] " + name), "nim_msg_content").performClick();
        Intent open = nextStarted(chat);
        assertEquals(MapActivity_2.class.getName(), open.getComponent().getClassName());
        // The map screen receives the place name in its "address" extra.
        assertEquals(name, open.getStringExtra("address"));
    }

    @Test
    public void voiceCallFromContactAndFromCallRecord() {
        // A type-8 custom message becomes a call record row reading "通话时长: 00:01:05".
        customerSends("13900000001", "10005", SessionTypeEnum.P2P, MessageBuilder.createCustomMessage("10005",
                SessionTypeEnum.P2P, "通话", new com.netease.nim.uikit.business.session.attach.CustomAttachParser()
                        .parse("{\"type\":8,\"data\":{\"duration\":\"00:01:05\"}}")));
        MainActivity main = loginLawyer(LAWYER);
        ContactDetailActivity zhou = colleague(main, "周静");
        waitUntil(() -> zhou.findViewById(R.id.btn_call).isShown() && zhou.findViewById(R.id.btn_send_message).isShown());
        // The colleague is marked online first, so the call starts with their account 10006 in
        // KEY_ACCOUNT; once marked offline, the same button only shows a toast and starts nothing.
        online("10006", true);
        click(zhou, R.id.btn_call);
        AVChatActivity call = follow(zhou, AVChatActivity.class);
        assertEquals("10006", call.getIntent().getStringExtra("KEY_ACCOUNT"));
        online("10006", false);
        click(zhou, R.id.btn_call);
        assertEquals("对方离线，请稍后再拨", toast());
        assertNull(shadowOf(zhou).getNextStartedActivity());

        rowWith(recents(main), "刘强").performClick();
        P2PMessageDefaultActivity chat = follow(main, P2PMessageDefaultActivity.class);
        View record = rowWith(messages(chat), "通话时长: 00:01:05");
        // Tapping the call record calls the customer's account when it is online and shows the
        // offline toast otherwise.
        online("13900000001", true);
        tagged(record, "nim_msg_content").performClick();
        assertEquals("13900000001", nextStarted(chat).getStringExtra("KEY_ACCOUNT"));
        online("13900000001", false);
        tagged(record, "nim_msg_content").performClick();
        // The looper is run before reading the toast, unlike the contact button path above.
        idle();
        assertEquals("对方离线，请稍后再拨", toast());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void receivedFileIsDownloadedThenOpened() {
        MainActivity main = loginLawyer(LAWYER);
        P2PMessageDefaultActivity chat = chatWithZhou(main);
        // A 3000-byte file; the last assert checks that the opened path has the same length, so
        // the download must be complete.
        File report = file("尽调报告.docx", 3000);
        // In a one-to-one chat, action 2 is the file picker.
        action(chat, 2).performClick();
        FileSelectActivity picker = followKept(chat, FileSelectActivity.class);
        RecyclerView downloads = (RecyclerView) ((androidx.fragment.app.Fragment) picker.fragments.get(2)).getView().findViewById(R.id.recycler_view);
        rowWith(downloads, report.getName()).performClick();
        waitUntil(picker::isFinishing);
        handBack(chat, picker);
        rowWith(messages(chat), report.getName());

        MainActivity zhou = loginLawyer("zhoujing");
        rowWith(recents(zhou), "陈明").performClick();
        P2PMessageDefaultActivity received = follow(zhou, P2PMessageDefaultActivity.class);
        View card = rowWith(messages(received), report.getName());
        assertTrue(texts(card).contains("未下载"));
        tagged(card, "nim_msg_content").performClick();
        // The row is fetched again on every poll, because the list may replace the row view when
        // the download status changes.
        waitUntil(() -> texts(rowWith(messages(received), report.getName())).contains("已下载"));
        tagged(rowWith(messages(received), report.getName()), "nim_msg_content").performClick();
        Intent open = nextStarted(received);
        assertEquals(FileReadActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(new File(open.getStringExtra("FILE_PATH")).length() == 3000);
    }

    @Test
    public void receivedMessageIsReported() {
        customerSendsText("13900000002", "10005", SessionTypeEnum.P2P, "不当言论-121");
        MainActivity main = loginLawyer(LAWYER);
        rowWith(recents(main), "不当言论-121").performClick();
        P2PMessageDefaultActivity chat = follow(main, P2PMessageDefaultActivity.class);
        // A long press on the message content opens the menu that holds "举报".
        tagged(rowWith(messages(chat), "不当言论-121"), "nim_msg_content").performLongClick();
        clickDialogText("举报");
        waitUntil(() -> "举报成功，工作人员将会及时核实处理".equals(toast()));
    }

    @Test
    public void filesOfAChatAreListedAndShown() {
        File doc = file("章程.pdf", 1000);
        // The file message goes under a display name that differs from the file's name on disk,
        // and the row is matched by that display name.
        customerSends("13900000001", "10005", SessionTypeEnum.P2P,
                MessageBuilder.createFileMessage("10005", SessionTypeEnum.P2P, doc, "公司章程-122.pdf"));
        MainActivity main = loginLawyer(LAWYER);
        rowWith(recents(main), "刘强").performClick();
        P2PMessageDefaultActivity chat = follow(main, P2PMessageDefaultActivity.class);
        tagged(rowWith(messages(chat), "公司章程-122.pdf"), "nim_msg_content").performClick();
        // The text list is flattened to a string, so the match does not need an exact element.
        waitUntil(() -> texts(rowWith(messages(chat), "公司章程-122.pdf")).toString().contains("已下载"));
        // Searches from time 0 to one second after now, so the file sent moments ago falls inside
        // the range.
        SearchMessageFileActivity.start(chat, "13900000001", SessionTypeEnum.P2P, 0, System.currentTimeMillis() + 1000);
        SearchMessageFileActivity files = follow(chat, SearchMessageFileActivity.class);
        android.widget.ListView list = files.findViewById(R.id.searchResultList);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertTrue(screenText(files), screenText(files).contains("公司章程-122.pdf"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        rowWith(follow(files, DisplayMessageActivity.class).findViewById(R.id.messageListView), "公司章程-122.pdf");
    }

    @Test
    public void sharedFileIsSentToARecentChat() {
        customerSendsText("13900000003", "10005", SessionTypeEnum.P2P, "请把合同发我-123");
        // The first share happens before any login, so the dialog leads to the login screen.
        ShareFileActivity signedOut = open(ShareFileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file("合同.pdf", 500))));
        waitUntil(() -> dialogText().contains("请先登录"));
        clickDialogText("确定");
        assertEquals(LoginActivity.class.getName(), nextStarted(signedOut).getComponent().getClassName());

        loginLawyer(LAWYER);
        // Storage permissions are granted so that the share screen can read the shared file's URI.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareFileActivity share = open(ShareFileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file("合同.pdf", 500))));
        RecyclerView list = tagged(root(share), "nim_recent_list");
        // The target chat is picked in the recents list by its last message.
        rowWith(list, "请把合同发我-123").performClick();
        waitUntil(() -> dialogText().contains("确认发送给："));
        clickDialogText("确定");
        waitUntil(() -> dialogText().contains("你可以在客户端APP里查看"));
        clickDialogText("确定");
        // Confirming the final dialog returns to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(share).getComponent().getClassName());
    }
}
