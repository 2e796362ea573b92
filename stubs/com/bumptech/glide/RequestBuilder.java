/*
 * Stand-in for Glide (the app's generated Glide API fits no served version): called members
 * only. A load opens its model (an asset or file URI, a resource id, or a model that a module's
 * registered loader opens), decodes it and sets it on the ImageView, a moment later on the main
 * looper. Modules are found the way Glide finds those named in the manifest.
 */
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.FileInputStream;
import java.io.InputStream;

public class RequestBuilder<TranscodeType> {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Glide glide;
    private final Object model;

    RequestBuilder(Glide glide, Object model) {
        this.glide = glide;
        this.model = model;
    }

    public void into(ImageView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
                return;
            }
            try (InputStream stream = open()) {
                if (stream != null) view.setImageBitmap(BitmapFactory.decodeStream(stream));
            } catch (Exception e) {
                android.util.Log.w("Glide", "Load failed for " + model, e);
            }
        });
    }

    private InputStream open() throws Exception {
        if (model instanceof String) {
            String path = (String) model;
            if (path.startsWith(ASSET_PREFIX)) return glide.context.getAssets().open(path.substring(ASSET_PREFIX.length()));
            return new FileInputStream(path.startsWith("file://") ? path.substring("file://".length()) : path);
        }
        ModelLoader<Object, ?> loader = glide.registry.loaderFor(model);
        if (loader == null) throw new IllegalArgumentException("No loader for " + model);
        return (InputStream) loader.load(model);
    }
}
