/*
 * Plays one video full screen from the "url" extra and keeps the screen on while shown; playback
 * pauses with the activity and stops when it is destroyed.
 */
package com.galrevel.serviceclient.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseActivity;

/**
 * Full-screen player for one video, given by URL or local path in the "url" extra; playback
 * starts at once.
 */
public class PlayActivity extends BaseActivity {

    SampleVideo videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag holds only while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        // With no URL the player is left idle.
        if (!TextUtils.isEmpty(url)) {
            videoPlayer.setVideoPath(url);
            videoPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before super.onDestroy tears the activity down.
        videoPlayer.stopPlayback();
        super.onDestroy();
    }

    /**
     * The base class's loading hooks do nothing on this screen.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
}
