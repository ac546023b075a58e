/*
 * One process-wide billing client. The constructor connects; the connection callback then queries
 * subscription and one-time products and after that the owned purchases, and every purchase result
 * goes through handlePurchases. Reads and writes of products lock on the list itself, because
 * store callbacks and screens share it. Screens learn of prices through pricesListener and of
 * ownership through adCallback, each a single reference owned by whoever set it last.
 */
package app.admanager;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import ads.BaseAdActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The app's billing, through the served billing library: loads the products (each price is kept in
 * the preferences as "<sku>_price" for the purchase screens) and keeps the ad-free flag in step with
 * what the store says is owned. With no store nothing loads and nothing is owned.
 */
public final class AdManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String TAG = "AdManager";
    /**
     * volatile so that the double-checked creation in BaseAdActivity sees a fully built manager.
     */
    public static volatile AdManager instance;
    public final Context context;
    public final BillingClient billing;
    public final ArrayList<ProductDetails> products = new ArrayList<>();
    /** Set by BatteryActivity: told what is owned once the ad-free flag has followed the store. */
    public PurchasesResponseListener adCallback;
    /** The purchase screen waiting for prices; told through onAdsReady. */
    public BaseAdActivity pricesListener;

    public AdManager(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to the
        // screen that created it.
        this.context = context.getApplicationContext();
        // Pending purchases are enabled for one-time products; such purchases arrive in a state
        // other than PURCHASED and are skipped in handlePurchases.
        billing = BillingClient.newBuilder(this.context).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        // The connection is asynchronous; its outcome arrives in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        billing.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.d(TAG, "onBillingSetupFinished: " + result.getResponseCode());
        // On any setup result other than OK nothing is queried, so products stays empty and
        // purchase shows its toast.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Seven subscription ids and two one-time ids, all read from string resources; the two
        // queries run independently.
        queryProducts(BillingClient.ProductType.SUBS, R.string.sub_key_year_new, R.string.sub_key_week_new, R.string.sub_key_week,
                R.string.sub_key_year, R.string.sub_key_month, R.string.sub_key_three_month, R.string.sub_key_six_month);
        queryProducts(BillingClient.ProductType.INAPP, R.string.pro_key_new, R.string.pro_key);
        // Called once the queries are sent, not once they finish, so ownership may be known before
        // prices are.
        resume();
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    private void queryProducts(String type, int... keys) {
        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        for (int key : keys) {
            list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(context.getString(key)).setProductType(type).build());
        }
        billing.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build(), (result, details) -> {
            // A failed query or a null list leaves products unchanged.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null) {
                return;
            }
            synchronized (products) {
                for (ProductDetails detail : details) {
                    products.add(detail);
                    // Each product's id followed by "_price" is passed to c.P together with its
                    // price text.
                    com.bumptech.glide.c.P(detail.getProductId() + "_price", priceOf(detail));
                }
            }
            // Runs once for each successful query, so a listening screen may be told twice: once
            // for subscriptions and once for one-time products.
            if (pricesListener != null) {
                pricesListener.onAdsReady();
            }
        });
    }

    /** Asks the store what is owned; the ad-free flag follows the answer. */
    public void resume() {
        // Does nothing before the connection is ready; setup calls this again once connected.
        if (!billing.isReady()) {
            return;
        }
        billing.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (subsResult, subs) ->
                billing.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (result, purchases) -> {
                    // Both queries must succeed; if either fails, nothing changes and adCallback
                    // is not told.
                    if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Subscriptions come first in the combined list; adCallback receives the
                        // one-time query's result with it.
                        List<Purchase> all = new ArrayList<>(subs);
                        all.addAll(purchases);
                        handlePurchases(all, false);
                        if (adCallback != null) {
                            adCallback.onQueryPurchasesResponse(result, all);
                        }
                    }
                }));
    }

    /** The price of the first product, for the upgrade panel; empty while none is loaded. */
    public String getLabel() {
        synchronized (products) {
            // The first product is one from whichever query answered first.
            return products.isEmpty() ? "" : priceOf(products.get(0));
        }
    }

    public static String priceOf(ProductDetails detail) {
        // A one-time price takes precedence over any subscription price.
        if (detail.getOneTimePurchaseOfferDetails() != null) {
            return detail.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = detail.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return "";
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        // The first offer's last pricing phase is used, so an offer with a trial phase followed by
        // a regular phase shows the regular price.
        return phases.isEmpty() ? "" : phases.get(phases.size() - 1).getFormattedPrice();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled or failed updates, and a null list, are ignored.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases, true);
            if (adCallback != null) {
                adCallback.onQueryPurchasesResponse(result, purchases);
            }
        }
    }

    private void handlePurchases(List<Purchase> purchases, boolean bought) {
        boolean owned = false;
        for (Purchase purchase : purchases) {
            // Pending or unspecified purchases do not count as owned and are not acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            owned = true;
            if (!purchase.isAcknowledged()) {
                // Each owned but unacknowledged purchase is acknowledged; the outcome is only
                // logged.
                billing.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        ack -> Log.d(TAG, "acknowledge: " + ack.getResponseCode()));
            }
        }
        // A full query (bought false) always calls c.N with the result, even when it is false; a
        // fresh update with nothing purchased, such as one holding only a pending purchase, skips
        // the call.
        if (owned || !bought) {
            com.bumptech.glide.c.N(owned);
        }
    }
}
