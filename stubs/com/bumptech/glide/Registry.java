/*
 * Stand-in for Glide (the app's generated Glide API fits no served version): called members
 * only. A load opens its model (an asset or file URI, a resource id, or a model that a module's
 * registered loader opens), decodes it and sets it on the ImageView, a moment later on the main
 * looper. Modules are found the way Glide finds those named in the manifest.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    private final List<Class<?>> modelClasses = new ArrayList<>();
    private final List<ModelLoaderFactory<?, ?>> factories = new ArrayList<>();

    public <Model, Data> Registry append(Class<Model> modelClass, Class<Data> dataClass,
            ModelLoaderFactory<Model, Data> factory) {
        modelClasses.add(modelClass);
        factories.add(factory);
        return this;
    }

    @SuppressWarnings("unchecked")
    <Model> ModelLoader<Model, ?> loaderFor(Model model) {
        for (int i = 0; i < modelClasses.size(); i++) {
            if (modelClasses.get(i).isInstance(model)) {
                return ((ModelLoaderFactory<Model, ?>) factories.get(i)).build();
            }
        }
        return null;
    }
}
