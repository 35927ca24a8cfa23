/*
 * Runs one shared Google Play Billing client for the app's four subscription products. The first
 * getInstance call checks Play services and opens the connection, with a capped retry count. Once
 * connected, it loads product details into productDetailsMap and fetches existing subscription
 * purchases. The price, description and launchBillingFlow lookups all depend on that map, so they
 * only work after the details response has arrived. Purchase results from Play go to
 * onPurchasesUpdated and onQueryPurchasesResponseSubs. Those methods store the last subscription,
 * send analytics and hand each purchase to the account service. They report back to the one
 * callback most recently passed to launchBillingFlow.
 */
package com.galvofen.mvvm.views.billing;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.LogUtil;
import com.galvofen.util.Settings;
import com.galvofen.util.analytics.AnalyticsDataCollector;
import com.galvofen.util.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements PurchasesUpdatedListener because the client is built with setListener(this), so every
 * purchase result from the Play purchase sheet arrives in onPurchasesUpdated.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    public static final String SUBS_WEEK = "vip_subs_new_week";
    public static final String SUBS_MONTH = "vip_subs_new_month";
    public static final String SUBS_SIX_MONTHS = "vip_subs_new_6_months";
    public static final String SUBS_WEEK_TRIAL = "vip_subs_new_week_with_7_day_trial";

    /**
     * Filled once in the static block in the order of the constants; checkProductIsSubscription
     * does an exact string match against this list.
     */
    public static final ArrayList<String> GOOGLE_PRODUCT_SUBS_LIST = new ArrayList<>();

    static {
        GOOGLE_PRODUCT_SUBS_LIST.add(SUBS_WEEK);
        GOOGLE_PRODUCT_SUBS_LIST.add(SUBS_MONTH);
        GOOGLE_PRODUCT_SUBS_LIST.add(SUBS_SIX_MONTHS);
        GOOGLE_PRODUCT_SUBS_LIST.add(SUBS_WEEK_TRIAL);
    }

    public static boolean checkProductIsSubscription(String productId) {
        return GOOGLE_PRODUCT_SUBS_LIST.contains(productId);
    }

    private static boolean checkProductIsInApp(String productId) {
        return false;
    }

    /**
     * Implemented by the screen that starts a purchase; the helper keeps only the instance from
     * the latest launchBillingFlow call, and the default methods just log.
     */
    public interface IBillingCallback {
        VipScreenType getScreenType();

        void showBillingProgress();

        void hideBillingProgress();

        default void onSubsPaymentConfirmSuccess(String productId) {
            LogUtil.d(BILLING_TAG, "onSubsPaymentConfirmSuccess for productId - " + productId);
        }

        default void onBillingFailed(String productId) {
            LogUtil.d(BILLING_TAG, "onBillingFailed for productId - " + productId);
        }

        default void onClose() {
            LogUtil.d(BILLING_TAG, "onCloseCalled");
        }

        default String getChosenProduct() {
            return null;
        }
    }

    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_DEVICE_INFO = "device_info";

    public static final String BILLING_TAG = "billingTag";
    /**
     * Set only when launchBillingFlow starts successfully and cleared by acknowledgePurchase for
     * the matching product; sendErrorEvents passes it to onBillingFailed, so it can be null there.
     */
    private String purchasingProduct = null;

    /**
     * Construction starts the Play services check and the first connection attempt, so the first
     * getInstance call already has side effects such as toasts and analytics.
     */
    private BillingHelper() {
        initializeBilling();
    }

    private static BillingHelper instance;

    /**
     * Lazily creates the single instance; every static helper below goes through here, so calling
     * one of them can also trigger the first connection.
     */
    public static BillingHelper getInstance() {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    protected BillingClient billingClient;
    /**
     * Counts startBillingConnection attempts; it resets to 0 on any onBillingSetupFinished and in
     * reconnectIfNeeded, and blocks further attempts once it reaches MAX_ATTEMPTS_START_BILLING.
     */
    protected int connectAttemptsCount = 0;
    /**
     * Keyed by product id and filled only by the product details response in getPurchasesAsync;
     * lookups for ids that have not loaded yet return null.
     */
    public Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Ready becomes true after a successful details load and false after a failed one; InProgress
     * stops getPurchasesAsync from sending a second details request while one is pending.
     */
    public boolean isProductSubsDetailsReady = false;
    public boolean isProductSubsDetailsInProgress = false;

    // Max billing connection attempts before giving up
    protected static final int MAX_ATTEMPTS_START_BILLING = 5;

    /**
     * Assigned only in launchBillingFlow and never cleared, so purchase results after a screen
     * closes still reach the last callback given.
     */
    @Nullable
    private IBillingCallback billingCallback;

    /**
     * Builds a new list on each call, with one SUBS product per id constant in the same order as
     * GOOGLE_PRODUCT_SUBS_LIST.
     */
    public static ArrayList<QueryProductDetailsParams.Product> getSubsProductsList() {
        ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<>();
        list.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SUBS_WEEK)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        list.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SUBS_MONTH)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        list.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SUBS_SIX_MONTHS)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        list.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SUBS_WEEK_TRIAL)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        return list;
    }

    public static String getPriceText(String productId) {
        return getPriceText(productId, "error");
    }

    /**
     * Reads the cached details, not the network. For a subscription it returns the formatted price
     * of the first pricing phase of the first offer Play listed. For example, an id missing from
     * the map shows a toast and returns onErrorText unchanged.
     */
    public static String getPriceText(String productId, String onErrorText) {
        String result = onErrorText;
        ProductDetails details = getInstance().productDetailsMap.get(productId);
        if (details != null) {
            boolean isSubscription = checkProductIsSubscription(productId);
            boolean isInApp = checkProductIsInApp(productId);
            if (isSubscription) {
                List<ProductDetails.SubscriptionOfferDetails> subsOfferDetailsList = details.getSubscriptionOfferDetails();
                // Guards against a null or empty offer list and an empty phase list; in those
                // cases the caller gets onErrorText, and no toast is shown because details did
                // exist.
                if (subsOfferDetailsList != null &&
                        subsOfferDetailsList.size() > 0 &&
                        subsOfferDetailsList.get(0).getPricingPhases().getPricingPhaseList().size() > 0) {
                    result = subsOfferDetailsList.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                }
            } else if (isInApp) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                if (offerDetails != null) {
                    result = offerDetails.getFormattedPrice();
                }
            }
        } else {
            PartnerApplication.getInstance().showToast("No cached price data");
        }
        return result;
    }

    /**
     * Follows the same path as getPriceText but returns micros, where 1,000,000 micros is one
     * currency unit, so 4,990,000 means 4.99. The -1 value signals missing details or an empty
     * offer or phase list.
     */
    public static long getPriceAmountMicro(String productId) {
        long result = -1L;
        ProductDetails details = getInstance().productDetailsMap.get(productId);
        if (details != null) {
            boolean isSubscription = checkProductIsSubscription(productId);
            boolean isInApp = checkProductIsInApp(productId);
            if (isSubscription) {
                List<ProductDetails.SubscriptionOfferDetails> subsOfferDetailsList = details.getSubscriptionOfferDetails();
                if (subsOfferDetailsList != null &&
                        subsOfferDetailsList.size() > 0 &&
                        subsOfferDetailsList.get(0).getPricingPhases().getPricingPhaseList().size() > 0) {
                    result = subsOfferDetailsList.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                }
            } else if (isInApp) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                if (offerDetails != null) {
                    result = offerDetails.getPriceAmountMicros();
                }
            }
        } else {
            PartnerApplication.getInstance().showToast("No cached price micros data");
        }
        return result;
    }

    /**
     * Returns the cached product description. When details are missing or getDescription throws,
     * it falls through to the toast and returns onErrorText.
     */
    public static String getDescriptionText(String productId, @NonNull String onErrorText) {
        ProductDetails details = getInstance().productDetailsMap.get(productId);
        if (details != null) {
            try {
                return details.getDescription();
            } catch (Exception e) {
                LogUtil.e(BILLING_TAG, "getDescriptionText, error -> " + e);
            }
        }
        PartnerApplication.getInstance().showToast("No cached product description");
        return onErrorText;
    }

    private void cachePurchasingProduct(String product) {
        LogUtil.d(BILLING_TAG, "--> caching for purchase " + product);
        purchasingProduct = product;
    }

    private void clearPurchasingProduct() {
        LogUtil.d(BILLING_TAG, "--> clearing " + purchasingProduct);
        purchasingProduct = null;
    }

    public String getPurchasingProduct() {
        return purchasingProduct;
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. The toast text differs between "update
     * required" and every other failure code. Each failure sends a GP_SERVICE_UNAVAILABLE event,
     * and since initializeBilling and startBillingConnection both call this, each connection
     * attempt can repeat the toast and event.
     */
    public static boolean isGooglePlayServicesAvailable() {
        boolean result = false;
        int status;
        try {
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PartnerApplication.getInstance());
            LogUtil.v(BILLING_TAG, "isGooglePlayServicesAvailable -> " + status);
            boolean available = status == ConnectionResult.SUCCESS;
            if (status != ConnectionResult.SUCCESS) {
                if (status != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    PartnerApplication.getInstance().showToast(R.string.err_play_google_is_absent, Toast.LENGTH_SHORT);
                } else {
                    PartnerApplication.getInstance().showToast(R.string.err_play_google_need_update, Toast.LENGTH_SHORT);
                }
            }
            result = available;
        } catch (Exception e) {
            LogUtil.e(BILLING_TAG, "Getting play services availability error: " + e);
            // The -2 value marks that the availability check itself threw, and it also gives
            // status a value for the analytics bundle below.
            status = -2;
        }
        if (!result) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_ERROR_CODE, status);
            bundle.putString(KEY_DEVICE_INFO, getDeviceInfo());
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.GP_SERVICE_UNAVAILABLE, bundle);
        }
        return result;
    }

    /**
     * Builds "manufacturer model, v 1.2.1, OS release" for analytics bundles; the version label is
     * fixed text, not read from the build.
     */
    public static String getDeviceInfo() {
        String model = Build.MANUFACTURER + " " + Build.MODEL;
        String version = "OS " + Build.VERSION.RELEASE;
        return model + ", v 1.2.1, " + version;
    }

    /**
     * Takes one of three branches. It creates and connects a new client, or refreshes purchases
     * and details on a ready client, or reconnects an existing client that is not ready. If Play
     * services are unavailable it returns before touching the client.
     */
    public void initializeBilling() {
        // google play services must be available
        if (!isGooglePlayServicesAvailable()) {
            return;
        }

        // The listener passes itself to startBillingConnection on disconnect, so reconnections
        // keep the same setup handling and remain subject to the attempt cap.
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Reset on every setup result, success or not, so a later disconnect gets a fresh
                // set of five attempts.
                connectAttemptsCount = 0;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Purchases and product details are only fetched when the subscription feature
                    // check passes; otherwise only an analytics event is sent and isClientReady
                    // stays false.
                    if (!areSubscriptionsSupported()) {
                        LogUtil.e(BILLING_TAG, "initializeBilling -> subscriptions are not supported!");
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_DEVICE_INFO, getDeviceInfo());
                        AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.OLD_GP_SERVICE_NO_BILLING_SUPPORT, bundle);
                    } else {
                        LogUtil.d(BILLING_TAG, "initializeBilling -> is OK: " + billingResult.getResponseCode());
                        getPurchasesAsync();

                        LogUtil.d(BILLING_TAG, "initializeBilling -> thread " + Thread.currentThread());
                    }
                } else {
                    LogUtil.d(BILLING_TAG, "initializeBilling -> problems: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                    PartnerApplication.getInstance().showToast(billingResult.getDebugMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtil.d(BILLING_TAG, "initializeBilling -> onBillingServiceDisconnected");
                if (billingClient != null) {
                    startBillingConnection(this);
                }
            }
        };

        // First-time creation. The map is replaced before connecting, and setListener(this) routes
        // purchase updates to onPurchasesUpdated.
        if (billingClient == null) {
            productDetailsMap = new HashMap<>();
            billingClient = BillingClient.newBuilder(PartnerApplication.getInstance())
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();

            LogUtil.d(BILLING_TAG, "Setting up In-app Billing: " + billingClient);
            startBillingConnection(listener);
        } else if (billingClient.isReady()) {
            getPurchasesAsync();
        } else {
            startBillingConnection(listener);
        }
    }

    /**
     * The checks run in order: client present, Play services available, cap not reached. The
     * counter is incremented before startConnection, so a call that throws still counts. For
     * example, after five attempts with no setup callback, every call returns early until
     * something resets the counter.
     */
    protected void startBillingConnection(BillingClientStateListener listener) {
        if (billingClient == null) {
            LogUtil.e(BILLING_TAG, "startBillingConnection -> billingClient == null, return");
            return;
        }

        if (!isGooglePlayServicesAvailable()) {
            LogUtil.e(BILLING_TAG, "startBillingConnection -> return, Google Play Services unavailable");
            return;
        }

        if (connectAttemptsCount >= MAX_ATTEMPTS_START_BILLING) {
            LogUtil.e(BILLING_TAG, "startBillingConnection -> return, max attempts count reached!");
            return;
        }

        connectAttemptsCount++;
        LogUtil.d(BILLING_TAG, "startBillingConnection -> attempt " + connectAttemptsCount);
        try {
            billingClient.startConnection(listener);
        } catch (Exception e) {
            LogUtil.d(BILLING_TAG, "startBillingConnection -> failed with error: " + e);
        }
    }

    /**
     * A successful result with a non-null list confirms each purchase; any other code, including
     * OK with a null list, goes to the error branch. Each purchase is keyed by its first product
     * id only.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                list != null) {
            for (Purchase purchase : list) {
                LogUtil.d(BILLING_TAG, "onPurchasesUpdated -> purchase products: " + (purchase == null ? null : purchase.getProducts()));
                if (purchase == null) {
                    LogUtil.e(BILLING_TAG, "onPurchasesUpdated -> purchase is null!");
                    continue;
                }
                String sub = null;
                if (purchase.getProducts().size() > 0) {
                    sub = purchase.getProducts().get(0);
                }
                if (sub == null) {
                    LogUtil.e(BILLING_TAG, "onPurchasesUpdated -> product is null!");
                    continue;
                }

                // cache the last purchased subscription
                if (checkProductIsSubscription(sub)) {
                    BasicNameValuePair lastPurchasedProduct = new BasicNameValuePair(sub, purchase.getPurchaseToken());
                    Settings.setLastPurchasedProduct(lastPurchasedProduct);
                    LogUtil.d("fixSubsTag", "onPurchasesUpdated() -> cached product: " + lastPurchasedProduct.getName());
                }

                ProductDetails productDetails = productDetailsMap.get(sub);
                // A purchase whose product has no loaded details is skipped entirely, so no
                // success analytics and no payment confirmation are sent for it here.
                if (productDetails == null) {
                    continue;
                }

                // Analytics go out before the confirmation request, so they are recorded even if
                // the account service later fails.
                sendSuccessEvents(sub);

                PartnerApplication.getInstance().getAccountService().makePaymentConfirmation(sub, purchase,
                        3, billingCallback);
            }

        } else {
            sendErrorEvents(billingResult);
            hideBillingProgress();
        }
    }

    /**
     * A user cancel sends an analytics event only on the two named screens and shows no toast.
     * Every other code shows a toast with the debug message and always sends one failure event.
     * Both paths call onBillingFailed only when a callback is set.
     */
    private void sendErrorEvents(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        VipScreenType curPage = getCallbackScreenType();
        // This local copy shadows the field but holds the same value.
        String purchasingProduct = getPurchasingProduct();
        if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (billingCallback != null) {
                if (curPage == VipScreenType.NEW_VIP_SUBS) {
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_FAILED);
                } else if (curPage == VipScreenType.NEW_VIP_TRIAL_BACK) {
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.REGISTRATION_TRIAL_FAILED);
                }
                billingCallback.onBillingFailed(purchasingProduct);
            }
        } else {
            PartnerApplication.getInstance().showToast(PartnerApplication.getInstance().getString(R.string.err_market_error) + "\n(" + billingResult.getDebugMessage() + ")", Toast.LENGTH_LONG);
            if (billingCallback != null) {
                if (curPage == VipScreenType.NEW_VIP_TRIAL_BACK) {
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.REGISTRATION_TRIAL_FAILED);
                } else {
                    AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_FAILED);
                }

                billingCallback.onBillingFailed(purchasingProduct);
            }
        }
    }

    /**
     * The week, month and six-month ids each send a general event plus a screen-specific one. Any
     * other id, including the trial week, is treated as a trial success. For example, SUBS_MONTH
     * with a null screen type sends PREMIUM_SUCCESS_2 and PREMIUM_SUCCESS_2_VIDEO2.
     */
    private void sendSuccessEvents(String sub) {
        VipScreenType curPage = getCallbackScreenType();
        if (SUBS_WEEK.equals(sub)) {
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_1);
            if (curPage == VipScreenType.NEW_VIP_SUBS) {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_1_NEW);
            } else {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_1_VIDEO2);
            }
        } else if (SUBS_MONTH.equals(sub)) {
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_2);
            if (curPage == VipScreenType.NEW_VIP_SUBS) {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_2_NEW);
            } else {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_2_VIDEO2);
            }
        } else if (SUBS_SIX_MONTHS.equals(sub)) {
            AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_3);
            if (curPage == VipScreenType.NEW_VIP_SUBS) {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_3_NEW);
            } else {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.PREMIUM_SUCCESS_3_VIDEO2);
            }
        } else {
            if (curPage == VipScreenType.NEW_VIP_TRIAL_BACK) {
                Bundle bundle = new Bundle();
                bundle.putString("opened_by", "payment_new");
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.REGISTRATION_TRIAL_SUCCESS, bundle);
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.TRIAL_SUCCESS_AFTERCLOSE);
            } else {
                AnalyticsDataCollector.sendEventToAll(PartnerApplication.getInstance(), AnalyticsEvent.REGISTRATION_TRIAL_SUCCESS);
            }
            // Runs for every product outside the three paid plans listed above, regardless of
            // which screen was active.
            Settings.setTrialIsEnabled(false);
        }
    }

    /**
     * Queries subscription purchases and, if not already loading, subscription product details.
     */
    public synchronized void getPurchasesAsync() {
        // Both queries below need a connected client; the method is synchronized so concurrent
        // callers check and set isProductSubsDetailsInProgress one at a time.
        if (billingClient == null || !billingClient.isReady()) {
            LogUtil.e(BILLING_TAG, "getPurchasesAsync -> return, billingClient is not ready");
            return;
        }

        QueryPurchasesParams subsParam = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        // Purchases are re-queried on every call, even when a details load is already pending.
        billingClient.queryPurchasesAsync(subsParam, this::onQueryPurchasesResponseSubs);

        // Prevents a second details request while one is pending; the flag is cleared in both
        // branches of the response.
        if (isProductSubsDetailsInProgress) {
            return;
        }
        isProductSubsDetailsInProgress = true;
        ArrayList<QueryProductDetailsParams.Product> products = getSubsProductsList();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> list) {
                LogUtil.d(BILLING_TAG, "SUBS -> loading ProductDetails details -> onProductDetailsResponse: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // On OK the list is iterated directly; existing map entries with the same
                    // product id are overwritten.
                    for (ProductDetails details : list) {
                        productDetailsMap.put(details.getProductId(), details);
                        LogUtil.d(BILLING_TAG, "SUBS -> onProductDetailsResponse -> saving ProductDetails: " + details);
                    }
                    isProductSubsDetailsReady = true;
                    isProductSubsDetailsInProgress = false;
                    // Posting the event lets screens that asked for prices before the details
                    // arrived refresh, and hideBillingProgress runs after it.
                    EventBus.getDefault().post(new BillingSubsDataReadyEvent());
                    hideBillingProgress();
                } else {
                    // Clearing both flags lets the next getPurchasesAsync retry. On
                    // SERVICE_DISCONNECTED, initializeBilling finds an existing client that is not
                    // ready and reconnects it.
                    isProductSubsDetailsReady = false;
                    isProductSubsDetailsInProgress = false;
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                        // try to reconnect
                        LogUtil.d(BILLING_TAG, "SUBS -> onProductDetailsResponse: disconnected, calling initializeBilling...");
                        initializeBilling();
                    }
                }
            }
        });
    }

    /**
     * Handles subscriptions already owned when purchases are queried, so this runs after every
     * connect or refresh. Unlike onPurchasesUpdated, it needs no loaded details and sends no
     * analytics, but it still stores the last subscription and forwards each purchase for
     * confirmation.
     */
    public void onQueryPurchasesResponseSubs(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList) {
        LogUtil.e(BILLING_TAG, "SUBS onQueryPurchasesResponse fired!");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Process the result.
            if (purchasesList.isEmpty()) {
                LogUtil.d(BILLING_TAG, "SUBS purchasesList is empty!");
                return;
            }

            LogUtil.d(BILLING_TAG, "SUBS purchasesList: " + purchasesList.size());
            for (Purchase subscribePurchase : purchasesList) {
                LogUtil.d(BILLING_TAG, "SUBS purchasesList -> subscribePurchase: " + (subscribePurchase == null ? null : subscribePurchase.getProducts()));
                if (subscribePurchase == null) {
                    LogUtil.e(BILLING_TAG, "onPurchasesUpdated -> purchase is null!");
                    continue;
                }
                String product = null;
                if (subscribePurchase.getProducts().size() > 0) {
                    product = subscribePurchase.getProducts().get(0);
                }

                if (product == null) {
                    LogUtil.e(BILLING_TAG, "onPurchasesUpdated -> product is null!");
                    continue;
                }

                // cache the last purchased subscription
                if (checkProductIsSubscription(product)) {
                    BasicNameValuePair lastPurchasedProduct = new BasicNameValuePair(product, subscribePurchase.getPurchaseToken());
                    Settings.setLastPurchasedProduct(lastPurchasedProduct);
                    LogUtil.d("fixSubsTag", "onPurchasesUpdated() -> cached product: " + lastPurchasedProduct.getName());
                }

                LogUtil.v(BILLING_TAG, "SUBS purchasesList -> loaded product from purchase " + product);
                PartnerApplication.getInstance().getAccountService().makePaymentConfirmation(product, subscribePurchase,
                        3, billingCallback);
            }

        } else {
            LogUtil.d(BILLING_TAG, "SUBS onQueryPurchasesResponse problems: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
        }
    }

    /**
     * Acknowledges only unacknowledged subscription purchases, and the response is only logged.
     * The cached purchasing product is then cleared when it matches, whether or not an
     * acknowledgement was sent. If the client is not ready, the method returns before that
     * clearing step.
     */
    public void acknowledgePurchase(String product, Purchase purchase) {
        if (billingClient == null || !billingClient.isReady()) {
            return;
        }

        if (!purchase.isAcknowledged() && checkProductIsSubscription(product)) {
            LogUtil.d(BILLING_TAG, "SUBS -> subscribePurchase is NOT acknowledged -> processing...");
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        LogUtil.d(BILLING_TAG, "SUBS -> subscribePurchase SUCCESSFULLY acknowledged!");
                    }
                }
            });
        }

        if (Objects.equals(product, getPurchasingProduct())) {
            clearPurchasingProduct();
        }

    }

    private void showBillingProgress() {
        if (billingCallback != null) {
            billingCallback.showBillingProgress();
        }
    }

    private void hideBillingProgress() {
        if (billingCallback != null) {
            billingCallback.hideBillingProgress();
        }
    }

    /**
     * Returns null without a callback, so the screen comparisons in the event methods fall to
     * their else branches.
     */
    private VipScreenType getCallbackScreenType() {
        if (billingCallback != null) {
            return billingCallback.getScreenType();
        }
        return null;
    }

    private String getChosenProduct() {
        if (billingCallback != null) {
            return billingCallback.getChosenProduct();
        }
        return null;
    }

    /**
     * Stores the callback before any check, so even a call that returns false replaces the
     * previous callback. It needs the product's details to be loaded already. Because map entries
     * only come from a client query, a found entry implies billingClient exists.
     */
    public boolean launchBillingFlow(String productId, IBillingCallback callback, Activity activity) {
        billingCallback = callback;
        boolean result = false;

        // details are cached by queryProductDetailsAsync()
        ProductDetails productDetails = productDetailsMap.get(productId);
        if (productDetails == null) {
            LogUtil.e(BILLING_TAG, "Not found details for productId " + productId + "!");
            return false;
        }

        BillingFlowParams.ProductDetailsParams.Builder pb = BillingFlowParams.ProductDetailsParams.newBuilder();
        pb.setProductDetails(productDetails);
        // Subscriptions need the offer token of the chosen offer
        if (Objects.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)) {
            List<ProductDetails.SubscriptionOfferDetails> subsOfferDetailsList = productDetails.getSubscriptionOfferDetails();
            if (subsOfferDetailsList == null || subsOfferDetailsList.size() <= 0) {
                LogUtil.e(BILLING_TAG, "launchBillingFlow -> subsOfferDetailsList is null or empty to get token!");
                return false;
            }
            // Uses the first offer Play returned, the same offer whose price getPriceText shows.
            pb.setOfferToken(subsOfferDetailsList.get(0).getOfferToken());
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(pb.build()))
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        int startResult = billingResult.getResponseCode();
        LogUtil.d(BILLING_TAG, "launchBillingFlow -> productId " + productId + ", start result - " + startResult);
        // OK only means the purchase sheet opened; the actual purchase result arrives later in
        // onPurchasesUpdated.
        if (startResult == BillingClient.BillingResponseCode.OK) {
            result = true;
        }
        // Progress is shown and the product cached only after a successful start, so error
        // handling can name the product that was being bought.
        if (result) {
            showBillingProgress();
            cachePurchasingProduct(productId);
        }

        return result;
    }

    /**
     * Does nothing when no instance exists, so it never creates one. The client object is kept
     * after endConnection, so a later initializeBilling reconnects it rather than building a new
     * one.
     */
    public static void safeClearBilling() {
        if (instance != null) {
            instance.clearBilling();
        }
    }

    private void clearBilling() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * When no instance exists, getInstance creates one, and its constructor already starts the
     * connection.
     */
    public static void safeReconnect() {
        if (instance != null) {
            instance.reconnectIfNeeded();
        } else {
            getInstance();
        }
    }

    /**
     * Resetting the counter first keeps an exhausted retry cap from blocking this manual
     * reconnect. "Not ready" also covers a connected client whose product details have not loaded.
     */
    private void reconnectIfNeeded() {
        if (!isClientReady()) {
            connectAttemptsCount = 0;
            initializeBilling();
            LogUtil.d(BILLING_TAG, "reconnectIfNeeded -> started");
        } else {
            LogUtil.d(BILLING_TAG, "reconnectIfNeeded -> all is OK, return");
        }
    }

    /**
     * True only when a client exists, is connected and has loaded subscription details.
     */
    public boolean isClientReady() {
        return billingClient != null && billingClient.isReady() && isProductSubsDetailsReady;
    }

    /**
     * Returns false without a ready client, and true only when the feature query returns OK.
     */
    public boolean areSubscriptionsSupported() {
        if (billingClient == null || !billingClient.isReady()) {
            LogUtil.e(BILLING_TAG, "areSubscriptionsSupported -> return, billingClient is not ready");
            return false;
        }

        boolean result = false;
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        LogUtil.d(BILLING_TAG, "areSubscriptionsSupported -> " + billingResult);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            result = true;
        }
        return result;
    }
}
