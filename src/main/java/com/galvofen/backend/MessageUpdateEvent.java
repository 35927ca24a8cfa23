/*
 * Pairs a list of chat messages with a uid; the list reference is final, while uid stays
 * reassignable.
 */
package com.galvofen.backend;

import com.galvofen.mvvm.models.ChatMessage;

import java.util.ArrayList;

public class MessageUpdateEvent {
    public final ArrayList<ChatMessage> messagesList;
    public long uid;
    public MessageUpdateEvent(ArrayList<ChatMessage> messagesList, long uid){
        this.messagesList = messagesList;
        this.uid = uid;
    }
}
