package app.dialogs;

import app.util.FlowUpdateParams;
import app.util.AppUtils;
import app.util.ProductDetails;
import app.util.ProductDetailsParams;
import app.util.ProductDetailsParamsBuilder;
import app.util.TextStyler;

import app.presenter.BatteryPresenter;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.zzx;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;

import app.billing.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Action 0 closes the presenter. Any other value starts a purchase of the first listed product.
 */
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
                // Requires the presenter's activity to be a BatteryActivity.
                BatteryActivity activity = (BatteryActivity) presenter.activity;
                AdManager adManager = activity.adManager;
                ArrayList<ProductDetails> products = adManager.products;
                if (!products.isEmpty()) {
                    ProductDetails productDetails = products.get(0);
                    if (productDetails != null) {
                        // Builds the params for the first product only. Products after index 0 are
                        // never offered.
                        ProductDetailsParamsBuilder productBuilder = new ProductDetailsParamsBuilder(1, false);
                        productBuilder.value = productDetails;
                        if (productDetails.getOfferDetails() != null) {
                            productDetails.getOfferDetails().getClass();
                            // The offer token comes from the product's offer details. It stays
                            // unset when there are none.
                            productBuilder.extra = productDetails.getOfferDetails().offerToken;
                        }
                        // Both the product and an offer token must be present before the params
                        // can be built.
                        zzx.zzc((ProductDetails) productBuilder.value, "ProductDetails is required for constructing ProductDetailsParams.");
                        zzx.zzc((String) productBuilder.extra, "offerToken is required for constructing ProductDetailsParams.");
                        Object[] paramsArray = {new ProductDetailsParams(productBuilder)};
                        ArrayList paramsList = new ArrayList<>(1);
                        Object params = paramsArray[0];
                        Objects.requireNonNull(params);
                        paramsList.add(params);
                        // The single entry is wrapped in an unmodifiable list, then copied into a
                        // mutable list for the flow builder.
                        List of = Collections.unmodifiableList(paramsList);
                        ProductDetailsParamsBuilder builder = new ProductDetailsParamsBuilder(0, false);
                        builder.extra = new FlowUpdateParams();
                        builder.value = new ArrayList<>(of);
                        TextStyler billingFlowParams = builder.build();
                        adManager.billing.launchBillingFlow(activity, billingFlowParams);
                        AppUtils.setAnalyticsEnabled(false);
                    }
                } else {
                    // With no products loaded, a long toast (1 is LENGTH_LONG) is shown instead of
                    // a billing flow.
                    Toast.makeText(adManager.context, "No products available or in testing, please try again later!", 1).show();
                }
                // Analytics are disabled whether or not a billing flow was launched.
                AppUtils.setAnalyticsEnabled(false);
                break;
        }
    }
}
