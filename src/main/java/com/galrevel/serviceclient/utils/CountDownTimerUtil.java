/*
 * Counts down and shows the remaining whole seconds in a skip label on a TextView, then calls an
 * optional listener when time runs out.
 */
package com.galrevel.serviceclient.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtil extends CountDownTimer {

    private onFinishListener listener;

    private TextView mTextView;

    public CountDownTimerUtil(TextView textView, long millisInFuture, onFinishListener listener) {
        // Ticks every 10 ms, so the label is refreshed far more often than once per second.
        super(millisInFuture, 10);
        this.mTextView = textView;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int sec = (int) (millisUntilFinished / 1000);


        // Rounds up unless the leftover is 100 ms or less. 2350 ms gives 2 and then becomes 3,
        // while 2050 ms stays 2.
        if(millisUntilFinished % 1000 > 100){
            sec ++;
        }

        mTextView.setText("跳过 ( " + sec + " )");
    }

    @Override
    public void onFinish() {
        // A null listener is allowed, and the countdown then ends with no callback.
        if(listener != null) listener.onFinish();
    }

    public interface onFinishListener {
        /**
         * 倒计时结束后 返回操作
         */
        void onFinish();
    }

}
