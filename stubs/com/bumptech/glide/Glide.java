/*
 * Stand-in for Glide (the app's generated Glide API fits no served version): called members
 * only. A load opens its model (an asset or file URI, a resource id, or a model that a module's
 * registered loader opens), decodes it and sets it on the ImageView, a moment later on the main
 * looper. Modules are found the way Glide finds those named in the manifest.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.module.AppGlideModule;

public final class Glide {
    private static Glide glide;

    final Context context;
    final Registry registry = new Registry();

    private Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide(context.getApplicationContext());
            for (AppGlideModule module : manifestModules(glide.context)) {
                module.registerComponents(glide.context, glide, glide.registry);
            }
        }
        return glide;
    }

    public static RequestManager with(View view) {
        return new RequestManager(get(view.getContext()));
    }

    private static java.util.List<AppGlideModule> manifestModules(Context context) {
        java.util.List<AppGlideModule> modules = new java.util.ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) return modules;
            for (String key : metaData.keySet()) {
                if ("GlideModule".equals(metaData.get(key))) {
                    modules.add((AppGlideModule) Class.forName(key).getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to find the Glide modules", e);
        }
        return modules;
    }
}
