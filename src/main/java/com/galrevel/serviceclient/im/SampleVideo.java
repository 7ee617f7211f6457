/*
 * A VideoView whose two constructors both attach a MediaController anchored to the view itself, so
 * play, pause and seek controls show over the video.
 */
package com.galrevel.serviceclient.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Video player view: the platform VideoView with play/pause/seek controls.
 */
public class SampleVideo extends VideoView {

    public SampleVideo(Context context) {
        this(context, null);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        setMediaController(controller);
    }
}
