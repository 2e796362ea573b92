/*
 * Stand-in for Firebase Storage (not served): a folder on this machine, named by the system
 * property firebase.storage.bucket, stands for the bucket. getFile copies from it on a background
 * thread and calls the success or failure listeners on the main thread.
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask() {
    }

    void start(File source, File destination) {
        new Thread(() -> {
            try {
                if (!source.isFile()) throw new FileNotFoundException("Object does not exist at location: " + source);
                if (isCanceled()) return;
                Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                complete(new TaskSnapshot(), null);
            } catch (Exception e) {
                complete(null, e);
            }
        }).start();
    }

    public class TaskSnapshot {
    }
}
