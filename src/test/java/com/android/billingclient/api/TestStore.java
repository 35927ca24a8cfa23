package com.android.billingclient.api;

import java.util.Collections;

/** Tests only: the store's side of the billing stand-in, telling the app of a subscription the user owns. */
public final class TestStore {
    public static void reportOwned(PurchasesResponseListener app, String product, String token) throws Exception {
        Purchase owned = new Purchase("{\"productId\":\"" + product + "\",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "");
        app.onQueryPurchasesResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(owned));
    }
}
