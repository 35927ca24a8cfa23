package com.galvofen.data.events.billing;

/**
 * Marker for purchase events
 * */
public interface PurchaseEvent {}
