// Stand-in for the ZXingEncode helper of an unpublished QR-code module (no artifact exists); it
// hands the encoding on to the served com.google.zxing:core.
package org.song.lib.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class ZXingEncode {
    private static final int DEFAULT_SIZE_DP = 200;

    /**
     * Encodes content as a QR code sized to the ImageView (or 200dp before it is laid out), puts
     * logo (may be null) in the middle fifth, and shows it in imageView.
     */
    public static void createQRCode(String content, ImageView imageView, Bitmap logo) {
        int size = Math.max(imageView.getWidth(), imageView.getHeight());
        if (size <= 0 && imageView.getLayoutParams() != null) {
            size = Math.max(imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        }
        if (size <= 0) {
            size = (int) (DEFAULT_SIZE_DP * imageView.getResources().getDisplayMetrics().density);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // High correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content == null ? "" : content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            Log.e("ZXingEncode", "cannot encode " + content, e);
            return;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        imageView.setImageBitmap(bitmap);
    }
}
