// Stand-in for the hand-signature module's PaintView (an unpublished local module): a drawing pad
// that records finger strokes, with undo/redo/reset, and renders them into a Bitmap.
package android.king.signature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.king.signature.config.PenConfig;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private int paintWidth = PaintSettingWindow1.PEN_SIZES[2];
    private int canvasWidth;
    private int canvasHeight;
    private Bitmap background;
    private StepCallback stepCallback;

    public PaintView(Context context) {
        super(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pad size (px) and an optional image (file path) drawn under the strokes. */
    public void init(int width, int height, String imagePath) {
        canvasWidth = width;
        canvasHeight = height;
        int level = Math.max(0, Math.min(PenConfig.PAINT_SIZE_LEVEL, PaintSettingWindow1.PEN_SIZES.length - 1));
        paintWidth = PaintSettingWindow1.PEN_SIZES[level];
        background = TextUtils.isEmpty(imagePath) ? null : BitmapFactory.decodeFile(imagePath);
        requestLayout();
        invalidate();
    }

    public void setPaintWidth(int width) {
        paintWidth = width;
    }

    public void setStepCallback(StepCallback callback) {
        stepCallback = callback;
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            undone.add(strokes.remove(strokes.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    /** Clears the pad, including what redo could bring back. */
    public void reset() {
        strokes.clear();
        undone.clear();
        changed();
    }

    private void changed() {
        invalidate();
        if (stepCallback != null) {
            stepCallback.onOperateStatusChanged();
        }
    }

    /**
     * The strokes (over the image, if any) as a bitmap of the pad's size; with isCrop only the area
     * the strokes cover. null when nothing was written.
     */
    public Bitmap buildAreaBitmap(boolean isCrop) {
        if (isEmpty()) {
            return null;
        }
        int width = canvasWidth > 0 ? canvasWidth : getWidth();
        int height = canvasHeight > 0 ? canvasHeight : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        if (!isCrop) {
            return bitmap;
        }
        RectF area = new RectF();
        for (Stroke s : strokes) {
            area.union(s.bounds);
        }
        Rect crop = new Rect((int) Math.floor(area.left), (int) Math.floor(area.top), (int) Math.ceil(area.right), (int) Math.ceil(area.bottom));
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || crop.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    private void drawContent(Canvas canvas, int width, int height) {
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
        }
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (canvasWidth > 0 && canvasHeight > 0) {
            setMeasuredDimension(resolveSize(canvasWidth, widthMeasureSpec), resolveSize(canvasHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas, getWidth(), getHeight());
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(PenConfig.PAINT_COLOR, paintWidth, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.end(x, y);
                    strokes.add(current);
                    undone.clear();
                    current = null;
                    changed();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    private static final class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF bounds;
        private float lastX;
        private float lastY;

        Stroke(int color, int width, float x, float y) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            path.moveTo(x, y);
            // A tap leaves a dot: the path gets a tiny segment.
            path.lineTo(x + 0.1f, y + 0.1f);
            float half = width / 2f;
            bounds = new RectF(x - half, y - half, x + half, y + half);
            lastX = x;
            lastY = y;
        }

        /** Smooths through the previous point towards (x, y). */
        void lineTo(float x, float y) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            grow(x, y);
        }

        void end(float x, float y) {
            path.lineTo(x, y);
            grow(x, y);
        }

        private void grow(float x, float y) {
            float half = paint.getStrokeWidth() / 2f;
            bounds.union(x - half, y - half, x + half, y + half);
            lastX = x;
            lastY = y;
        }
    }

    public interface StepCallback {
        /** Undo/redo availability or emptiness may have changed. */
        void onOperateStatusChanged();
    }
}
