/*
 * Shows the rules dialog twice on one activity, choosing its content through Globals.gameType.
 * Type -1 gives a list of eight entries. Type 0 gives a page in a child fragment whose text starts
 * with the game's name, and this second run also checks that the close button reaches the
 * listener.
 */
package de.cytatra.solitaire.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RulesDialogTest {

    @Test
    public void showsTheListForKlondikeAndThePageOfOtherGames() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Globals.init(activity);

        // Set before each showing, since the dialog's content follows the game type.
        Globals.gameType = -1;
        RulesDialog.showRules(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        RulesDialog klondike = (RulesDialog) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = klondike.requireView().findViewById(R.id.recycler_view);
        assertTrue(list.isShown());
        assertEquals(8, list.getAdapter().getItemCount());
        // Dismissed and idled so that fragment 0 below is the second dialog, not this one.
        klondike.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();

        Globals.gameType = 0;
        AtomicInteger closed = new AtomicInteger();
        RulesDialog.showWithListener(activity.getSupportFragmentManager(), closed::incrementAndGet);
        ShadowLooper.idleMainLooper();
        RulesDialog spider = (RulesDialog) activity.getSupportFragmentManager().getFragments().get(0);
        View page = spider.getChildFragmentManager().getFragments().get(0).requireView();
        // The page's first child is taken as its text view.
        TextView text = (TextView) ((android.view.ViewGroup) page).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Spider"));

        spider.requireView().findViewById(R.id.btn_close).performClick();
        // At least once: the test allows the listener to run more than once.
        assertTrue(closed.get() >= 1);
    }
}
