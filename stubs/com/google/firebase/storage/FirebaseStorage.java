/*
 * Stand-in for Firebase Storage (not served): a folder on this machine, named by the system
 * property firebase.storage.bucket, stands for the bucket. getFile copies from it on a background
 * thread and calls the success or failure listeners on the main thread.
 */
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
