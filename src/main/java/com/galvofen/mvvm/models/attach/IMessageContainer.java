/*
 * Lets attachment types expose message text, which defaults to an empty string.
 */
package com.galvofen.mvvm.models.attach;

public interface IMessageContainer {
    default String getMessage() {
        return "";
    }
}
