/*
 * Stand-in for Firebase Storage (not served): a folder on this machine, named by the system
 * property firebase.storage.bucket, stands for the bucket. getFile copies from it on a background
 * thread and calls the success or failure listeners on the main thread.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public abstract class StorageTask<ResultT> {
    private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean done;
    private boolean canceled;
    private ResultT result;
    private Exception failure;

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        successListeners.add(listener);
        if (done && failure == null) listener.onSuccess(result);
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (done && failure != null) listener.onFailure(failure);
        return this;
    }

    public boolean cancel() {
        if (done) return false;
        canceled = true;
        return true;
    }

    boolean isCanceled() {
        return canceled;
    }

    /** Completes the task on the main thread. */
    void complete(ResultT result, Exception failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (canceled) return;
            this.result = result;
            this.failure = failure;
            done = true;
            if (failure == null) {
                for (OnSuccessListener<? super ResultT> listener : successListeners) listener.onSuccess(result);
            } else {
                for (OnFailureListener listener : failureListeners) listener.onFailure(failure);
            }
        });
    }
}
