/*
 * Keeps one chat message per muid in a map, replacing any older entry and reporting whether the
 * muid was new.
 */
package com.galvofen.util;

import com.galvofen.mvvm.models.ChatMessage;

import java.util.HashMap;

public class ChatMessageHelper {
    public static boolean putChatMessageToMap(HashMap<Long, ChatMessage> chatMessageMap, ChatMessage newChatMessage) {
        ChatMessage chatMessage = chatMessageMap.get(newChatMessage.getMuid());
        chatMessageMap.put(newChatMessage.getMuid(), newChatMessage);
        return chatMessage == null;
    }
}
