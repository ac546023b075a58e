/*
 * Base activity that carries five parallel ad slots as public fields filled in by others: each
 * slot has a container, an ad unit id, a type, a config and its loaded ads, and there is also
 * banner state. It also links screens to the shared AdManager: it creates the manager on first
 * use, registers itself for price updates, starts purchases from the loaded products and
 * unregisters when destroyed.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;
import java.util.List;

import ads2.NativeClickListener;
import app.admanager.AdManager;

/**
 * Base of every screen. ads2.AdsManager and AppLovinAdHelper record here what each ad slot holds
 * (slots 1 to 5) so the ads can be destroyed with the screen; the screen shows with or without ads.
 */
public class BaseAdActivity extends AppCompatActivity {
    public RelativeLayout containerSlot1, containerSlot2, containerSlot3, containerSlot4, containerSlot5;
    public String adUnitIdSlot1, adUnitIdSlot2, adUnitIdSlot3, adUnitIdSlot4, adUnitIdSlot5;
    public int adTypeSlot1, adTypeSlot2, adTypeSlot3, adTypeSlot4, adTypeSlot5;
    public NativeClickListener adConfigSlot1, adConfigSlot2, adConfigSlot3, adConfigSlot4, adConfigSlot5;
    public NativeAd nativeAdTop, nativeAdBottom, nativeAdSlot1, nativeAdSlot2, nativeAdSlot3;
    public MaxAd maxAdSlot1, maxAdSlot2, maxAdSlot3, maxAdSlot4, maxAdSlot5;
    public MaxNativeAdLoader maxLoaderSlot1, maxLoaderSlot2, maxLoaderSlot3, maxLoaderSlot4, maxLoaderSlot5;
    public MaxAdView maxBannerView;
    public RelativeLayout bannerContainer;
    public boolean reloadBanner;
    public boolean reloadNativeAds;

    /** Lays the content under the system bars and hides the navigation bar until swiped in. */
    public final void setImmersiveWindow() {
        // With IMMERSIVE_STICKY and HIDE_NAVIGATION, a swipe shows the bar for a while without
        // clearing the flags; LAYOUT_STABLE keeps the layout from jumping as the bar comes and
        // goes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Connects billing once per process; this screen hears through onAdsReady when prices arrive. */
    public final void initBilling() {
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads from each building a manager.
        if (AdManager.instance == null) {
            synchronized (AdManager.class) {
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(this);
                }
            }
        }
        // Set on every call, so the screen that called last is the one told about prices.
        AdManager.instance.pricesListener = this;
    }

    /** Called when the store's products and prices have loaded. */
    public void onAdsReady() {
    }

    /** Starts the store's purchase flow for sku; subscriptions take their first offer. */
    public final void purchase(String sku, boolean isSubs) {
        // Products appear only after the billing connection and product queries succeed, so an
        // early call finds none and shows the toast.
        initBilling();
        AdManager manager = AdManager.instance;
        ProductDetails product = null;
        // Locks on the same list that the billing callbacks append to; if an id appears twice, the
        // last match wins.
        synchronized (manager.products) {
            for (ProductDetails details : manager.products) {
                if (details.getProductId().equals(sku)) {
                    product = details;
                }
            }
        }
        if (product == null) {
            Toast.makeText(this, "No products available or in testing, please try again later!", Toast.LENGTH_LONG).show();
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        // One-time products and subscriptions without offers are launched with no offer token.
        if (isSubs && offers != null && !offers.isEmpty()) {
            params.setOfferToken(offers.get(0).getOfferToken());
        }
        manager.billing.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build())).build());
    }

    @Override
    protected void onDestroy() {
        // Clears the listener only if it is still this screen, so a newer screen's registration
        // survives.
        if (AdManager.instance != null && AdManager.instance.pricesListener == this) {
            AdManager.instance.pricesListener = null;
        }
        super.onDestroy();
    }
}
