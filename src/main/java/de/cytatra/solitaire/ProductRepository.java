/*
 * Keeps the shop's coin packs and their purchases in one lazily made instance. The constructor
 * reads the catalogue from the assets, then connects the billing client; once setup finishes,
 * store prices are queried for every catalogue id and publish pushes a new list of the catalogue,
 * with prices and the one-time-offer mark, to the products LiveData. purchase starts the store
 * flow only for a pack whose store details have arrived, and onPurchasesUpdated credits each
 * bought pack and publishes again.
 */
package de.cytatra.solitaire;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.vellaria.rx.bus.EventBus;

import de.cytatra.solitaire.classes.Product;
import de.cytatra.solitaire.glide.JsonUtils;
import de.cytatra.solitaire.glide.StateEvent;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coin packs of the shop (the catalogue in assets/products.json) with their store prices,
 * and their purchase: a paid pack credits its coins and posts StateEvent(3, product).
 */
public class ProductRepository implements PurchasesUpdatedListener {

    private static ProductRepository instance;

    /**
     * Fixed after construction; publish changes its products' price and purchased mark in place.
     */
    private final List<Product> catalogue;
    /**
     * Store details by product id, filled by queryPrices; a pack missing here publishes a null
     * price and purchase does nothing for it.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final MutableLiveData<List<Product>> products = new MutableLiveData<>();
    private final BillingClient billingClient;

    public static synchronized ProductRepository getInstance() {
        if (instance == null) {
            instance = new ProductRepository();
        }
        return instance;
    }

    private ProductRepository() {
        catalogue = loadCatalogue();
        billingClient = BillingClient.newBuilder(MainApplication.instance).setListener(this)
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // queryPrices runs once setup finishes, whatever the result code.
                queryPrices();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private static List<Product> loadCatalogue() {
        // The JSON holds an array of products; any failure to open or parse it leaves an empty
        // catalogue, so no prices are queried and no purchase can be credited.
        try (Reader reader = new InputStreamReader(MainApplication.instance.getAssets().open("products.json"))) {
            return new ArrayList<>(Arrays.asList(JsonUtils.fromReader(reader, Product[].class)));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void queryPrices() {
        List<String> ids = new ArrayList<>();
        for (Product product : catalogue) {
            ids.add(product.getProductId());
        }
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(ids)
                .setType(BillingClient.SkuType.INAPP).build(), (result, details) -> {
            for (SkuDetails detail : details) {
                skuDetails.put(detail.getSku(), detail);
            }
            publish();
        });
    }

    private void publish() {
        String boughtOffer = Globals.prefs == null ? "" : Globals.prefs.getOneTimeOfferPurchased();
        for (Product product : catalogue) {
            SkuDetails details = skuDetails.get(product.getProductId());
            // Details are looked up on each publish, so a pack whose price has not arrived yet
            // gets null.
            product.setPrice(details == null ? null : details.getPrice());
            // Only the product whose id is stored as the bought one-time offer is marked
            // purchased; every other product is marked not purchased.
            product.setPurchased(product.getProductId().equals(boughtOffer));
        }
        // A new list object is set so observers receive a fresh list, while the Product objects
        // inside stay shared with the catalogue.
        products.setValue(new ArrayList<>(catalogue));
    }

    public LiveData<List<Product>> getProducts() {
        return products;
    }

    /** Starts the store's purchase of a pack. */
    public void purchase(Activity activity, String productId) {
        SkuDetails details = skuDetails.get(productId);
        if (details != null) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, credits nothing and leaves the published
        // products as they were.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            for (Product product : catalogue) {
                // Each purchase is matched by its sku against every catalogue id; a sku not in the
                // catalogue is ignored.
                if (product.getProductId().equals(purchase.getSku())) {
                    credit(product);
                }
            }
        }
        // Publishing again marks a just-bought one-time offer as purchased.
        publish();
    }

    /**
     * Globals.prefs must already be set, as it is used here without a check.
     */
    private void credit(Product product) {
        // The coin counter shows the new balance as the flying coins arrive.
        Globals.prefs.addCoins(product.getCoins(), 1000);
        if (product.removesAds()) {
            Globals.prefs.setRemoveAds(true);
        }
        if (product.isOneTimeOffer()) {
            Globals.prefs.setOneTimeOfferPurchased(product.getProductId());
        }
        EventBus.getInstance().post(new StateEvent(3, product));
    }
}
