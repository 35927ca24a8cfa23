/*
 * Three callbacks marking the start, success and failure of photo management.
 */
package com.galvofen.backend.listener;

public interface ManagePhotoListener {
    void onPhotoManageStart();
    void onPhotoManageComplete();
    void onPhotoManageFailed();
}
