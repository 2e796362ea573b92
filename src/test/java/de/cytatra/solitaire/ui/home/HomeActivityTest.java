/*
 * Starts HomeActivity offline before each test and checks the home screen. The tests cover
 * first-launch magic and coins, the daily reward, tab paging onto the theme and shop lists, a shop
 * purchase answered after its row scrolled away, the back-button exit dialog and the Klondike
 * deal. Shop purchases are answered as paid through a BillingClient test switch that is reset in a
 * finally block.
 */
package de.cytatra.solitaire.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.dialog.DailyRewardDialog;
import de.cytatra.solitaire.dialog.ExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;

    @Before
    public void start() {
        // Offline, so the theme page does not prefetch remote themes.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Ten idle steps of 200 ms let the first-launch dialogs and the pages settle.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(10);
    }

    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Only top-level fragments are searched, and a missing one fails the test with its class
        // name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static int items(Fragment page) {
        // The page's recycler view adapter gives the number of listed items.
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void firstLaunchCreditsMagicAndTheRewardDialogAddsCoins() {
        // A first launch shows 10 wands and 100 coins. Collecting the daily reward adds 3, for
        // 103, both in prefs and on screen.
        assertEquals("10", text(R.id.tv_magic_count));
        assertEquals("100", text(R.id.tv_coins));
        shown(DailyRewardDialog.class).getView().findViewById(R.id.tx_daily_collect).performClick();
        idle(15);
        assertEquals(103, Globals.prefs.getGoldCoins());
        assertEquals("103", text(R.id.tv_coins));
    }

    @Test
    public void tabsSwitchPagesThatListThemesAndProducts() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        activity.findViewById(R.id.ly_theme).performClick();
        idle(5);
        assertEquals(1, pager.getCurrentItem());
        // The theme tab is the second top-level fragment. Its list sits in the first of its child
        // fragments.
        Fragment themes = activity.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0);
        assertTrue(items(themes) > 0);
        activity.findViewById(R.id.ly_shop).performClick();
        idle(5);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(items(activity.getSupportFragmentManager().getFragments().get(2)) > 0);
        // No idle is needed before this check, because the click sets the current page at once.
        activity.findViewById(R.id.ly_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aPurchaseWhoseRowScrolledAwayLeavesTheShopPayingOutLaterPurchases() {
        activity.findViewById(R.id.ly_shop).performClick();
        idle(5);
        View shop = activity.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        // Makes the store answer purchases as paid. The finally block turns this off so other
        // tests are not affected.
        BillingClient.setAnswerPaidForTests(true);
        try {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();   // the one-time offer
            // Scrolling 10000 px takes the first purchased row off screen before its answer
            // arrives.
            list.scrollBy(0, 10000);            // its row scrolls away before the store answers
            idle(3);
            int last = list.getAdapter().getItemCount() - 1;
            list.findViewHolderForAdapterPosition(last).itemView.performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            BillingClient.setAnswerPaidForTests(false);
        }
        // A coin image that has moved sideways shows that the last row's purchase still paid out.
        assertTrue("the second purchase's coins flew", shop.findViewById(R.id.img_coin_collect_1).getTranslationX() != 0);
    }

    @Test
    public void backAsksAndConfirmFinishes() {
        // The back press opens the exit dialog, and confirming it finishes the activity.
        activity.onBackPressed();
        idle(2);
        shown(ExitDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGameTileDealsItsGame() {
        Globals.prefs.setFirstRun(-1, false);
        activity.findViewById(R.id.btn_klondike).performClick();
        idle(20);
        for (int i = 0; i < 7; i++) {
            Pile pile = Globals.piles[i];
            // Pile i holds i + 1 cards with its top face up. 1 + 2 + ... + 7 = 28 cards are dealt,
            // leaving 52 - 28 = 24 in the stock.
            assertEquals(i + 1, pile.size());
            assertTrue(pile.getTopCard().isFaceUp());
        }
        assertEquals(24, Globals.rules.stock.size());
    }
}
