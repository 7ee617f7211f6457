// Stand-in for the NetEase IM UIKit class HeadImageView: the UIKit is not served as a library. Shows
// a round avatar with the first character of the user's (or team's) name, drawn in code.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Unlike the UIKit's HeadImageView, which loads the account's or team's avatar picture, this stub
 * never fetches an image and only draws a letter badge; the badge colour comes from the hash of
 * the account or team id, so one id always gets the same colour.
 */
public class HeadImageView extends ImageView {

    private static final int[] COLORS = {0xff5c9ded, 0xff47c1a8, 0xfff5a623, 0xffe86c6c, 0xff9b7fe6, 0xff4fb0c6};


    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        String name = account == null ? "" : UserInfoHelper.getUserDisplayName(account);
        show(name, account);
    }

    public void loadTeamIconByTeam(Team team) {
        if (team == null) {
            show("", "");
            return;
        }
        String name = team.getName();
        show(TextUtils.isEmpty(name) ? TeamHelper.getTeamName(team.getId()) : name, team.getId());
    }

    private void show(String name, String key) {
        setContentDescription(name);
        String letter = TextUtils.isEmpty(name) ? "?" : name.substring(0, 1);
        int color = COLORS[Math.abs(String.valueOf(key).hashCode() % COLORS.length)];
        setImageDrawable(new LetterDrawable(letter, color));
    }

    static class LetterDrawable extends Drawable {
        private final String letter;
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letter, int color) {
            this.letter = letter;
            circle.setColor(color);
            text.setColor(0xffffffff);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float r = Math.min(w, h) / 2f;
            canvas.drawCircle(getBounds().left + w / 2f, getBounds().top + h / 2f, r, circle);
            text.setTextSize(r);
            float y = getBounds().top + h / 2f - (text.descent() + text.ascent()) / 2f;
            canvas.drawText(letter, getBounds().left + w / 2f, y, text);
        }

        @Override
        public int getIntrinsicWidth() {
            return 120;
        }

        @Override
        public int getIntrinsicHeight() {
            return 120;
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
