/*
 * Static helpers that hand image loading to Glide, tied to the lifecycle of the given context.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Image loading through Glide.
 */
public class CommonTools {

    /**
     * Loads the image into Glide's caches only, for a later launch.
     */
    public static void preLoadImage(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    /**
     * Loads the image as it is, with no crop, and reports the result to the listener.
     */
    public static void loadImageWithoutCenterCrop(Context context, String url, ImageView imageView, RequestListener<BitmapDrawable> listener) {
        // as(BitmapDrawable.class) makes the listener receive a BitmapDrawable. dontTransform
        // skips every transformation, including the one Glide would otherwise pick from the
        // ImageView's scale type.
        Glide.with(context).as(BitmapDrawable.class).load(url).dontTransform().listener(listener).into(imageView);
    }
}
