/*
 * Wraps a raw server response string as an event; toString shows it in single quotes for logging.
 */
package com.galvofen.backend;

public class PoolingEvent {
    public String jsonString;

    public PoolingEvent(String jsonString){
        this.jsonString = jsonString;
    }

    @Override
    public String toString() {
        return "PoolingEvent{" +
                "jsonString='" + jsonString + '\'' +
                '}';
    }
}
