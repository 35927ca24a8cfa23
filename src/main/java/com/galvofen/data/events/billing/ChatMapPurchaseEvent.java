/*
 * Field-free PurchaseEvent, so an instance is distinguished only by its type.
 */
package com.galvofen.data.events.billing;

public class ChatMapPurchaseEvent implements PurchaseEvent {
}
