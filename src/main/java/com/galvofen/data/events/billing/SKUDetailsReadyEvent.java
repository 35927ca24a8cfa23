/*
 * Field-free class; unlike its package neighbours it does not implement PurchaseEvent.
 */
package com.galvofen.data.events.billing;

public class SKUDetailsReadyEvent {
}
