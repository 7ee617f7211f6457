/*
 * Cold starts run through StartSteps.launch, which resets the splash screen's static first-start
 * fields the way a new process would and idles the one-second splash, and each test then follows
 * the launcher to the screen it opens. The first test hands a tapped IM notification and then an
 * FCM-style push to the splash and checks that the main shell, not the splash, starts the matching
 * chat. The second test deletes the cached advertisement picture, so the advertisement passes
 * straight on and downloads the newest one. It then checks the two ways the next cold start leaves
 * the advertisement: tapping the skip label or letting the countdown run out. Through
 * StartTestBase each test begins with fresh Rx task counting and ends in settle().
 */
package com.galrevel.serviceclient.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** Opening the app from a notification or push, and the splash advertisement. */
public class EntryTest extends StartTestBase {

    /** A tapped IM notification and an FCM push both land in the main shell, which opens their chat. */
    @Test
    public void notificationAndPushOpenTheirChat() throws Exception {
        // Logging in and finishing the shell leaves the stored login in place, so the launches
        // below take the stored-login route rather than the first-run privacy dialog.
        login(LAWYER).finish();
        ArrayList<IMMessage> notified = new ArrayList<>();
        // One P2P text message from "13900000001" goes under the IM SDK's notify-content extra
        // key; the shell is expected to open a chat with that account.
        notified.add(MessageBuilder.createTextMessage("13900000001", SessionTypeEnum.P2P, "您好"));
        SplashActivity splash = StartSteps.launch(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notified));
        MainActivity main = follow(splash, MainActivity.class);
        // The chat tab's to-do count arrives on a one-second timer, so waiting for it lets that
        // fetch land in this test before the next started intent is read.
        StartSteps.chatTabLoaded(main);
        Intent chat = nextStarted(main);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13900000001", chat.getStringExtra("account"));

        // The "google.message_id" extra marks the intent as a push; session id "1001" with type
        // "1" is expected to open a team chat, as the assertions below check.
        SplashActivity push = StartSteps.launch(new Intent().putExtra("google.message_id", "m1")
                .putExtra(SplashActivity.PAYLOAD_SESSION_ID, "1001").putExtra(SplashActivity.PAYLOAD_SESSION_TYPE, "1"));
        main = follow(push, MainActivity.class);
        StartSteps.chatTabLoaded(main);
        chat = nextStarted(main);
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra("account"));
        // MainActivity was already taken from the splash's started intents, so an empty queue here
        // shows that the chat was started by the shell and not by the splash.
        assertNull(shadowOf(push).getNextStartedActivity());
    }

    /**
     * Without a cached picture the advertisement goes straight on and fetches the newest one; the next cold
     * start shows it with a "跳过" countdown that the user can cut short or let run out.
     */
    @Test
    public void advertisementShowsCachedPictureWithSkipCountdown() throws Exception {
        // The advertisement picture is cached at this fixed path; deleting it after login forces
        // the no-picture branch on the next launch.
        File cached = new File("/storage/emulated/0/ZDZ/image/广告图.jpg");
        login(SELL).finish();
        cached.delete();
        // With no cached picture, the advertisement's next start is MainActivity, with no wait.
        AdvertisementActivity advert = follow(StartSteps.launch(new Intent()), AdvertisementActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(advert).getComponent().getClassName());
        // waitUntil polls until the download has written a non-empty file, which the following
        // launch needs in order to show a picture.
        waitUntil(() -> cached.length() > 0);

        advert = follow(StartSteps.launch(new Intent()), AdvertisementActivity.class);
        assertNotNull(((ImageView) advert.findViewById(R.id.iv_advertisement)).getDrawable());
        idle();
        TextView skip = advert.findViewById(R.id.tv_jump);
        // The label starts its countdown at 3; the text is also the failure message.
        assertTrue(skip.getText().toString(), skip.getText().toString().startsWith("跳过 ( 3"));
        skip.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(advert).getComponent().getClassName());
        assertTrue(advert.isFinishing());

        AdvertisementActivity waited = follow(StartSteps.launch(new Intent()), AdvertisementActivity.class);
        // Advancing the main looper's clock by 3 s runs the whole countdown, so the advertisement
        // moves on with no tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(waited).getComponent().getClassName());
        assertTrue(waited.isFinishing());
    }
}
