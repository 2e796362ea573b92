/*
 * Passes lifecycle events to a NativeView: ON_START calls onLifecycleStart, which starts the
 * refresh timer, and ON_STOP calls onLifecycleStop, which stops it. Every other event is ignored.
 */
package com.vellaria.ad.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/*
Dispatches ON_START and ON_STOP lifecycle events to the NativeView.
 */
@SuppressWarnings({"WeakerAccess", "SynchronizeOnNonFinalField"})
public class NativeView_LifecycleAdapter implements GeneratedAdapter {

    final NativeView mReceiver;

    NativeView_LifecycleAdapter(NativeView object) {
        mReceiver = object;
    }


    @Override
    public void callMethods(
            LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // NativeView has no ON_ANY handler, so the any-event pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given it may refuse the call; with no logger the method always
            // runs.
            if (!hasLogger || logger.approveCall("onLifecycleStart", 1)) {
                mReceiver.onLifecycleStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onLifecycleStop", 1)) {
                mReceiver.onLifecycleStop();
            }
            return;
        }
    }
}
