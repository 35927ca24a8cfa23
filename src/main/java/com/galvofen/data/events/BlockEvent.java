/*
 * Holds one public, mutable user id set by the constructor.
 */
package com.galvofen.data.events;

public class BlockEvent {

    public long blockedUid;
    public BlockEvent(long blockedUid){
        this.blockedUid = blockedUid;
    }
}
