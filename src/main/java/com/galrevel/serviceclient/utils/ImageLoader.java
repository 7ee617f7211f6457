package com.galrevel.serviceclient.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures (avatars, icons) from a URL into image views: ImageLoader.getInstance().load(url)
 * .into(view). Glide keeps the loads tied to the view.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        private Request(String url) {
            this.url = url;
        }

        public void into(ImageView imageView) {
            Glide.with(imageView).load(url).into(imageView);
        }
    }
}
