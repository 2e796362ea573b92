/*
 * Drives a purchase of the starter pack through the repository and SignInHelper. An unpaid answer
 * changes nothing, while a paid one adds coins, removes ads, posts a StateEvent and makes the
 * one-time offer no longer purchasable. The test installs its own Preferences and clears the
 * repository singleton so that its figures start from a known state. It switches BillingClient's
 * paid answer on only inside try/finally.
 */
package de.cytatra.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.vellaria.rx.bus.EventBus;

import de.cytatra.solitaire.classes.Product;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.helper.Preferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProductRepositoryTest {

    @Test
    public void onlyAPaidPurchaseCreditsItsPack() throws Exception {
        // Preferences must be in place before the repository is built.
        Globals.prefs = new Preferences(RuntimeEnvironment.getApplication());
        Field instance = ProductRepository.class.getDeclaredField("instance");    // a fresh start of the app
        instance.setAccessible(true);
        // Clears the cached singleton, so getInstance below builds a new repository.
        instance.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<StateEvent> results = new ArrayList<>();
        // Subscribed before any purchase, so every StateEvent posted during the test is collected.
        EventBus.getInstance().toObservable(StateEvent.class).subscribe(results::add);

        ProductRepository repository = ProductRepository.getInstance();
        // Lets the product list finish loading before it is read.
        ShadowLooper.idleMainLooper();
        List<Product> products = repository.getProducts().getValue();
        assertEquals(6, products.size());
        Product starter = products.get(0);
        assertTrue(starter.isOneTimeOffer() && starter.isPurchasable());
        assertEquals("$0.99", starter.getPrice());

        new SignInHelper(activity).showMessage("coins_starter");
        ShadowLooper.idleMainLooper();
        // 100 is the balance the test expects before any pack has been credited.
        assertEquals("an unpaid purchase credits nothing", 100, Globals.prefs.getGoldCoins());
        assertTrue(results.isEmpty());

        BillingClient.setAnswerPaidForTests(true);
        try {
            new SignInHelper(activity).showMessage("coins_starter");
            ShadowLooper.idleMainLooper();
        } finally {
            // Reset in finally, so later tests get unpaid answers even if the purchase throws.
            BillingClient.setAnswerPaidForTests(false);
        }
        // 900 is the 100 already held plus the starter pack's 800.
        assertEquals(900, Globals.prefs.getGoldCoins());
        assertTrue(Globals.prefs.hasRemovedAds());
        assertEquals(3, results.get(0).type);
        assertEquals(starter, results.get(0).data);
        assertFalse("a one-time offer is bought once", repository.getProducts().getValue().get(0).isPurchasable());
    }
}
