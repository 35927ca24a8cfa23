// Stand-in for Google Play Billing 5+ (com.android.billingclient:billing), whose 5.x+ versions the
// registry does not serve.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
