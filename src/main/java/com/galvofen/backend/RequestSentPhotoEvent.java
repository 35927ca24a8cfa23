/*
 * Event holding a single uid; its class alone identifies its kind.
 */
package com.galvofen.backend;

public class RequestSentPhotoEvent {
    public long uid;
    public RequestSentPhotoEvent(long uid){
        this.uid = uid;
    }
}
