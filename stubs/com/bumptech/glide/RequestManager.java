/*
 * Stand-in for Glide (the app's generated Glide API fits no served version): called members
 * only. A load opens its model (an asset or file URI, a resource id, or a model that a module's
 * registered loader opens), decodes it and sets it on the ImageView, a moment later on the main
 * looper. Modules are found the way Glide finds those named in the manifest.
 */
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {
    final Glide glide;

    RequestManager(Glide glide) {
        this.glide = glide;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(glide, model);
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(glide, model);
    }
}
