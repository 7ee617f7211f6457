/*
 * A form view that shows picked image URLs in a three-column grid and opens the PictureSelector
 * gallery or camera to pick more. The constructor reads the PictureSelectorStyle attributes first,
 * then builds the GridImageAdapter around the shared selectUrls list, so the XML values reach the
 * adapter. Tapping the adapter's add callback checks storage permission, then opens the gallery
 * directly or through a bottom popup, depending on displayMode. Tapping an image opens a
 * full-screen preview. Picker results go to the host under CHOOSE_REQUEST; the host pushes URLs in
 * with addAll, reads them with getImageUrls or getImageUrlsString, and empties the grid with
 * clear.
 */
package com.galrevel.serviceclient.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.GridImageAdapter;
import com.galrevel.serviceclient.module.common.LookDetailPhotoActivity;
import com.galrevel.serviceclient.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorItem extends BaseItem {
    private Drawable addDrawable;
    private LinearLayout linearLayout;
    private boolean enabled = true;
    private float dividePaddingLeft = 10;
    private float dividePaddingRight = 0;
    private RecyclerView mRecyclerView;

    private GridImageAdapter adapter;
    private int maxSelectNum = 1;
    /**
     * The same list object is handed to the adapter, so it is both what the grid shows and what
     * getImageUrls returns.
     */
    private List<String> selectUrls = new ArrayList<>();
    /**
     * Holds the popup only while it is shown; closePopupWindow sets it back to null.
     */
    private PopupWindow pop;
    private boolean isCrop = true;
    private boolean isShowCamera = true;
    private int displayMode = 1;// 1直接进入相册选择，2弹框显示
    /**
     * Only the popup's album branch applies these through withAspectRatio; showAlbum does not pass
     * them.
     */
    private int aspectRatioX = 1, aspectRatioY = 1;
    /**
     * When set before the add tap, showAlbum starts the picker from this fragment instead of from
     * the activity.
     */
    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public PictureSelectorItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The view objects must exist before the layout params and adapter below are attached to
        // them.
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PictureSelectorStyle);
        parseAttributes(typedArray);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearLayoutParams);


        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is built only after parseAttributes, so it receives the XML values of
        // enabled, addDrawable and maxSelectNum rather than the field defaults.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener, enabled, addDrawable);
        adapter.setList(selectUrls);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview gets the whole list plus the tapped position; the cast means
                // mContext must be an Activity.
                if (selectUrls.size() > 0) {
                    LookDetailPhotoActivity.start((Activity) mContext, position, selectUrls);
                }
            }
        });

        linearLayout.addView(mRecyclerView);
        addView(linearLayout);

    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        linearLayout = new LinearLayout(mContext);
        mRecyclerView = new RecyclerView(mContext);
    }


    private void parseAttributes(TypedArray typedArray) {
        // Only attributes actually set in XML are visited, so any attribute left out keeps its
        // field default, for example maxSelectNum staying 1.
        int attributeCount = typedArray.getIndexCount();
        for (int i = 0; i < attributeCount; i++) {
            int attr = typedArray.getIndex(i);
            // 索引对应 PictureSelectorStyle 中的属性顺序
            switch (attr) {
                case 0:
                    addDrawable = typedArray.getDrawable(attr);
                    break;
                case 1:
                    aspectRatioX = typedArray.getInt(attr,1);
                    break;
                case 2:
                    aspectRatioY = typedArray.getInt(attr,1);
                    break;
                case 3:
                    enabled = typedArray.getBoolean(attr, true);
                    break;
                case 4:
                    displayMode = typedArray.getInt(attr, 1);
                    break;
                case 5:
                    isCrop = typedArray.getBoolean(attr, true);
                    break;
                case 6:
                    isShowCamera = typedArray.getBoolean(attr, true);
                    break;
                case 7:
                    maxSelectNum = typedArray.getInt(attr, 1);
                    break;
            }
        }
        // The TypedArray must not be read after this call.
        typedArray.recycle();
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // With permission granted, displayMode 2 shows the popup and any other value opens the
            // gallery directly.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (displayMode == 2) {
                    showPop();
                } else {
                    showAlbum();
                }
            } else {
                // Nothing opens after the request; the grant result goes to the activity under
                // request code 1, and the user has to tap again.
                ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

        }
    };

    private void showAlbum() {
        PictureSelector pictureSelector = fragment != null ? PictureSelector.create(fragment) : PictureSelector.create((Activity) mContext);
        // Single mode is used only when the cap is 1; larger caps allow multi-select.
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(maxSelectNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isCamera(isShowCamera)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .maxSelectNum(maxSelectNum - getImageUrls().size())// 最大图片选择数量
                .enableCrop(isCrop)
                .isZoomAnim(true)
                .cutOutQuality(80)
                .imageSpanCount(3)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showPop() {
        View contentView = View.inflate(mContext, R.layout.layout_bottom_dialog, null);
        TextView album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        //实例化 PopupWindow,主要需要指定View和宽高
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, outside-touchable and focusable settings together let a tap
        // outside the popup, or the back key, dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Without a camera, the camera row is hidden and the album row takes the shape_cancel
        // background instead.
        if (!isShowCamera) {
            camera.setVisibility(View.GONE);
            album.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_cancel));
        }
        //窗口的背景颜色透明效果
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup shows; the dismiss
        // listener below sets it back to 1.
        params.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the bottom of the activity's decor view, full width and as tall as its
        // content.
        pop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album://从相册中选择
                        // Unlike showAlbum, this always targets the activity; like it, it asks
                        // only for the slots still free.
                        PictureSelector.create((Activity) mContext).openGallery(PictureMimeType.ofImage())
                                .selectionMode(maxSelectNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                                .compress(true)
                                .isZoomAnim(true)// 是否开启点击图片放大动画 true or false
                                .cutOutQuality(80)
                                .imageSpanCount(3)// 每行显示个数
                                .minSelectNum(1)// 最小选择数量
                                .enableCrop(isCrop)
                                .cutOutQuality(80)// 裁剪质量
                                .maxSelectNum(maxSelectNum - getImageUrls().size())
                                .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例，X和Y分别是裁剪的宽高
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_camera://拍照
                        // The camera path passes none of the crop, compression or count options
                        // used by the gallery paths.
                        PictureSelector.create((Activity) mContext).openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel://取消
                        closePopupWindow();
                        break;
                }
                // Runs after every branch, so any choice closes the popup; for cancel this second
                // call does nothing because pop is already null.
                closePopupWindow();
            }
        };
        album.setOnClickListener(ocl);
        camera.setOnClickListener(ocl);
        cancel.setOnClickListener(ocl);
    }

    public void closePopupWindow() {
        // Dismissing fires the listener that restores window opacity, and clearing pop makes
        // repeat calls harmless.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Forwards the flag to the adapter, which was built with the XML value in the constructor.
        adapter.setEnabled(enabled);
    }

    public void addAll(List<String> list) {
        // Appends after existing entries and keeps duplicates; the whole grid is then redrawn.
        selectUrls.addAll(list);
        adapter.setList(selectUrls);
        adapter.notifyDataSetChanged();
    }

    public void clear() {
        selectUrls.clear();
        adapter.setList(selectUrls);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so a caller's edits change what the grid shows at
     * its next refresh.
     */
    public List<String> getImageUrls() {
        return selectUrls;
    }

    public String getImageUrlsString() {
        // The early return matters: on an empty list the trim below would call setLength(-1) and
        // throw.
        if (selectUrls.size() == 0) return "";
        StringBuilder imageUrls = new StringBuilder();
        for (String imageUrl : selectUrls) {
            imageUrls.append(imageUrl).append(",");
        }
        // Drops the trailing comma: for a and b the builder holds "a,b," and returns "a,b".
        imageUrls.setLength(imageUrls.length() - 1);
        return imageUrls.toString();
    }
}
