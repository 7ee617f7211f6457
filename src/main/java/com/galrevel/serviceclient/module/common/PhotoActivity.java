/*
 * Shows one image from a URL in a zoomable view. start passes the URL as the "URL" extra, and
 * onCreate reads that extra back. It attaches a PhotoViewAttacher to the PhotoView and has Picasso
 * load the image into it. The loading hooks do nothing.
 */
package com.galrevel.serviceclient.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ToolbarActivity;

/**
 * des    查看图片
 */
public class PhotoActivity extends ToolbarActivity {

    /**
     * The "URL" key must match the one read in onCreate, or the activity loads a null URL.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        String url = getIntent().getStringExtra("URL");
        PhotoView photoView = (PhotoView)findViewById(R.id.photo);
        new PhotoViewAttacher(photoView);
        Picasso.get().load(url).into(photoView);
    }

    @Override
    protected String setToolbarTitle() {
        return "查看图片";
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }
}
