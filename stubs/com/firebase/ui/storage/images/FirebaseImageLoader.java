/*
 * Stand-in for FirebaseUI Storage's image loader (not served): lets the Glide stand-in open a
 * StorageReference from the folder that stands for the Firebase Storage bucket (the system
 * property firebase.storage.bucket).
 */
package com.firebase.ui.storage.images;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    @Override
    public InputStream load(StorageReference reference) throws java.io.IOException {
        return new FileInputStream(new File(System.getProperty("firebase.storage.bucket", ""), reference.getPath()));
    }

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override
        public ModelLoader<StorageReference, InputStream> build() {
            return new FirebaseImageLoader();
        }
    }
}
