/*
 * Event holding a single uid; its class alone identifies its kind.
 */
package com.galvofen.backend;

public class RequestSuccessPhotoEvent {
    public long uid;
    public RequestSuccessPhotoEvent(long uid){
        this.uid = uid;
    }
}
