package com.galvofen.mvvm.views.billing;

/**
 * Event received when subscription data loaded and available
 */
public class BillingSubsDataReadyEvent {
}
