// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself.
package com.github.florent37.camerafragment.configuration;

import java.io.Serializable;

public final class Configuration implements Serializable {
    public static final int MEDIA_ACTION_VIDEO = 100;
    public static final int CAMERA_FACE_FRONT = 6;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private int camera = 7;
    private int flashMode = 3;
    private int mediaAction = MEDIA_ACTION_VIDEO;
    private int videoDuration = -1;
    private int mediaQuality = 10;

    private Configuration() {
    }

    public int getCamera() {
        return camera;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public int getMediaAction() {
        return mediaAction;
    }

    /** Maximum recording length in milliseconds; -1 for none. */
    public int getVideoDuration() {
        return videoDuration;
    }

    public int getMediaQuality() {
        return mediaQuality;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            configuration.flashMode = flashMode;
            return this;
        }

        public Builder setMediaAction(int mediaAction) {
            configuration.mediaAction = mediaAction;
            return this;
        }

        public Builder setVideoDuration(int videoDurationMs) {
            configuration.videoDuration = videoDurationMs;
            return this;
        }

        public Builder setMediaQuality(int mediaQuality) {
            configuration.mediaQuality = mediaQuality;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
