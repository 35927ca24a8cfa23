/*
 * Adapts a listener to java.lang.Runnable: run() passes the listener the source id fixed at
 * construction, so one listener can tell its sources apart.
 */
package com.galvofen.app.generated.callback;

public final class Runnable implements java.lang.Runnable {
    final Listener mListener;
    final int mSourceId;

    public Runnable(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void run() {
        mListener._internalCallbackRun(mSourceId);
    }

    public interface Listener {
        void _internalCallbackRun(int sourceId);
    }
}
