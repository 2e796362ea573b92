/*
 * Stand-in for Firebase Storage (not served): a folder on this machine, named by the system
 * property firebase.storage.bucket, stands for the bucket. getFile copies from it on a background
 * thread and calls the success or failure listeners on the main thread.
 */
package com.google.firebase.storage;

import java.io.File;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public String getPath() {
        return path;
    }

    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask();
        task.start(new File(System.getProperty("firebase.storage.bucket", ""), path), destination);
        return task;
    }
}
