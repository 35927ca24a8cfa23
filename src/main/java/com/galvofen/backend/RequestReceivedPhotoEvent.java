/*
 * Event holding a single uid; its class alone identifies its kind.
 */
package com.galvofen.backend;

public class RequestReceivedPhotoEvent {
    public long uid;
    public RequestReceivedPhotoEvent(long uid){
        this.uid = uid;
    }
}
