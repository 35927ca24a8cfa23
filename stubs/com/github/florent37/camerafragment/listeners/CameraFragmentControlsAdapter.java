// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself.
// Receives what the camera allows its controls to do; every method does nothing unless overridden.
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentControlsAdapter {
    public void lockControls() {
    }

    public void unLockControls() {
    }

    public void allowCameraSwitching(boolean allow) {
    }

    public void allowRecord(boolean allow) {
    }

    public void setMediaActionSwitchVisible(boolean visible) {
    }
}
