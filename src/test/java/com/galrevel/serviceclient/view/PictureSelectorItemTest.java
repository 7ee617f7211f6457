/*
 * Tests the picture grid of the add-schedule form and the full-screen viewer it opens.
 * scheduleForm opens the form from the schedule tab. addPictures taps the grid's trailing add
 * tile, chooses the album in the popup, and answers the album with freshly made PNGs. cell lays
 * the grid out so that a holder exists for the requested position. The grid holds the uploaded
 * pictures plus one add tile, and the tile is gone once nine pictures are present. Both tests
 * grant storage permission before opening the form.
 */
package com.galrevel.serviceclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.LookDetailPhotoActivity;
import com.galrevel.serviceclient.module.common.ToolSteps;
import com.galrevel.serviceclient.module.sell.home_page.schedule.AddScheduleActivity;
import com.galrevel.serviceclient.module.sell.home_page.schedule.ScheduleFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The picture grid of the forms (131) and the full-screen view of its pictures (127), in add-schedule. */
public class PictureSelectorItemTest extends AppTestBase {

    private static AddScheduleActivity scheduleForm() {
        com.galrevel.serviceclient.module.main.MainActivity main = ToolSteps.homePage("wangwu", "\u65e5\u7a0b");
        fragment(main, ScheduleFragment.class).getView().findViewById(R.id.iv_add).performClick();
        return follow(main, AddScheduleActivity.class);
    }

    /**
     * Measures and lays out the grid at exactly 1080x4000 px before the lookup.
     * findViewHolderForAdapterPosition only finds holders of laid-out positions, and 4000 px is
     * tall enough for every row used here.
     */
    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add tile, chooses 相册 and answers the album with that many new pictures. */
    private static void addPictures(Activity form, RecyclerView grid, int count) throws Exception {
        // The album ignores an opening within 800 ms of the last one, as a user's double tap.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Sleeps until 850 ms after the last recorded opening, 50 ms past the 800 ms guard. For
        // example, last = 1000 and now = 1300 gives a 550 ms sleep. If more time has passed,
        // Math.max gives 0.
        Thread.sleep(Math.max(0, last.getLong(null) + 850 - System.currentTimeMillis()));
        // The add tile is always the last item, so before is both the number of pictures already
        // present and the tile's position.
        int before = grid.getAdapter().getItemCount() - 1;
        cell(grid, before).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent album = nextStarted(form);
        // The started activity must belong to the picture library's album.
        assertTrue(album.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File png = File.createTempFile("pic", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(png.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Waits until the grid has more items than the previous pictures plus the tile. At the
        // maximum this also holds: 1 picture plus the tile makes 2, and adding 8 gives 9 pictures
        // with no tile, and 9 > 2.
        waitUntil(() -> grid.getAdapter().getItemCount() > before + 1);
    }

    /** 131: picked pictures are uploaded into the grid, × removes one, and the add tile goes at the maximum (9). */
    @Test
    public void attachPicturesInAForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddScheduleActivity form = scheduleForm();
        PictureSelectorItem item = form.findViewById(R.id.it_select_picture);
        RecyclerView grid = ToolSteps.find(item, RecyclerView.class);
        addPictures(form, grid, 2);
        // 2 pictures plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, item.getImageUrls().size());
        // The URL string joins the two uploaded addresses with a comma.
        assertTrue(item.getImageUrlsString(), item.getImageUrlsString().matches("http://\\S+,http://\\S+"));

        AppTestBase.findText(cell(grid, 0), "×").performClick();
        assertEquals(1, item.getImageUrls().size());
        // Removing one picture leaves 1 picture plus the tile.
        assertEquals(2, grid.getAdapter().getItemCount());

        addPictures(form, grid, 8);
        assertEquals(9, item.getImageUrls().size());
        // 1 + 8 reaches the maximum of 9. The item count is then also 9 because the add tile is
        // removed.
        assertEquals(9, grid.getAdapter().getItemCount());
    }

    /** 127: tapping a picture of the grid shows the pictures full screen, counted "n/total". */
    @Test
    public void viewAPictureFullScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddScheduleActivity form = scheduleForm();
        RecyclerView grid = ToolSteps.find(form.findViewById(R.id.it_select_picture), RecyclerView.class);
        addPictures(form, grid, 2);
        // Position 1 is the second picture, so the viewer opens on it and shows "2/2".
        cell(grid, 1).performClick();
        LookDetailPhotoActivity viewer = follow(form, LookDetailPhotoActivity.class);
        assertTrue(screenText(viewer), screenText(viewer).contains("2/2"));
        ViewPager pager = ToolSteps.find(viewer.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        // Moving the pager to the first page must update the counter to "1/2".
        pager.setCurrentItem(0);
        idle();
        assertTrue(screenText(viewer), screenText(viewer).contains("1/2"));
    }
}
