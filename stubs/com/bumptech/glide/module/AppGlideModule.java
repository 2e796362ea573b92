/*
 * Stand-in for Glide (the app's generated Glide API fits no served version): called members
 * only. A load opens its model (an asset or file URI, a resource id, or a model that a module's
 * registered loader opens), decodes it and sets it on the ImageView, a moment later on the main
 * looper. Modules are found the way Glide finds those named in the manifest.
 */
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
