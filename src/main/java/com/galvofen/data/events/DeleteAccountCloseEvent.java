/*
 * Field-free class, so an instance is distinguished only by its type.
 */
package com.galvofen.data.events;

public class DeleteAccountCloseEvent {
}
