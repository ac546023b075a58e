/*
 * Handles clicks for BatteryPresenter. Action 0 closes the presenter, and any other action starts
 * the Play Billing flow for the first product the AdManager loaded. With no products, a long toast
 * asks the user to try again later.
 */
package app.dialogs;

import app.util.AppUtils;

import app.common.BatteryPresenter;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;

import app.admanager.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseClickListener implements View.OnClickListener {
    public final BatteryPresenter presenter;
    public final int action;

    public PurchaseClickListener(BatteryPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        BatteryPresenter presenter = this.presenter;
        switch (this.action){
            case 0:
                presenter.close();
                break;
            default:
                // The presenter's activity must be a BatteryActivity, whose AdManager holds the
                // loaded products and the billing client.
                BatteryActivity activity = (BatteryActivity) presenter.activity;
                AdManager adManager = activity.adManager;
                ArrayList<ProductDetails> products = adManager.products;
                if (!products.isEmpty()) {
                    ProductDetails productDetails = products.get(0);
                    if (productDetails != null) {
                        BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        productBuilder.setProductDetails(productDetails);
                        // For a subscription the first offer's token is attached; a product
                        // without offer details is launched with its details alone.
                        if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
                            productBuilder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
                        }
                        // The single entry is wrapped in an unmodifiable list for the flow builder.
                        List<BillingFlowParams.ProductDetailsParams> of = Collections.singletonList(productBuilder.build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(of).build();
                        adManager.billing.launchBillingFlow(activity, billingFlowParams);
                        AppUtils.setAnalyticsEnabled(false);
                    }
                } else {
                    Toast.makeText(adManager.context, "No products available or in testing, please try again later!", 1).show();
                }
                // Analytics is turned off after every non-close click, whether or not the flow was
                // launched.
                AppUtils.setAnalyticsEnabled(false);
                break;
        }
    }
}
