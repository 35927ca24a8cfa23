/*
 * Purchase event carrying one chat message. The no-argument constructor leaves the message null,
 * the setter replaces it, and toString embeds the message's own text form.
 */
package com.galvofen.data.events.billing;

import com.galvofen.mvvm.models.ChatMessage;

public class ChatPurchaseEvent implements PurchaseEvent {
    private ChatMessage msg;

    public ChatMessage getMsg() {
        return msg;
    }

    public void setMsg(ChatMessage msg) {
        this.msg = msg;
    }

    public ChatPurchaseEvent(ChatMessage msg){
        super();
        this.msg = msg;
    }

    public ChatPurchaseEvent(){}

    @Override
    public String toString() {
        return "ChatPurchaseEvent{" + "msg=" + msg + '}';
    }
}
