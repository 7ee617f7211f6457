// Stand-in for the NetEase IM UIKit class UI: the UIKit is not served as a library. Base activity
// of the kit's (and several app) screens: title bar setup, typed findView, back handling.
package com.netease.nim.uikit.common.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class UI extends AppCompatActivity {

    /**
     * Uses the Toolbar with the given id as the screen's title bar. When the theme already gives
     * the window an action bar, the toolbar only shows the title itself.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        Toolbar toolbar = findViewById(toolBarId);
        if (toolbar == null) {
            return;
        }
        if (options != null) {
            if (options.titleId != 0) {
                toolbar.setTitle(options.titleId);
            } else if (options.titleString != null) {
                toolbar.setTitle(options.titleString);
            }
        }
        try {
            setSupportActionBar(toolbar);
        } catch (IllegalStateException windowHasActionBar) {
            toolbar.setTitle(getTitle());
        }
        if (options != null && options.isNeedNavigate) {
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            } else {
                toolbar.setNavigationIcon(new BackArrowDrawable(this));
            }
            toolbar.setNavigationContentDescription("back");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onNavigateUpClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /** A plain "<" arrow drawn in code (the kit ships no drawables here). */
    static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrowDrawable(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            size = (int) (24 * density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(0xff333333);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float l = getBounds().left;
            float t = getBounds().top;
            canvas.drawLine(l + w * 0.65f, t + h * 0.2f, l + w * 0.35f, t + h * 0.5f, paint);
            canvas.drawLine(l + w * 0.35f, t + h * 0.5f, l + w * 0.65f, t + h * 0.8f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
