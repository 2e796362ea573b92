/*
 * Builds a fragment that shows one entry of the game_rules string array in a padded, scrolling
 * TextView. The entry is chosen by the game type stored in the fragment's arguments.
 */
package de.cytatra.solitaire.ui.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.helper.DisplayUtils;

/**
 * The rules page of the game being played (types 0 to 6; Klondike has its own list).
 */
public final class RulesFragmentFactory {

    private static final String KEY_GAME_TYPE = "KEY_GAME_TYPE";

    private RulesFragmentFactory() {
    }

    public static Fragment create() {
        RulesFragment fragment = new RulesFragment();
        Bundle args = new Bundle();
        // The type is fixed in the arguments when the fragment is created, so a recreated fragment
        // shows the same page even if Globals.gameType changes later.
        args.putInt(KEY_GAME_TYPE, Globals.gameType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public and static, so the framework can recreate it through its no-argument constructor.
     */
    public static class RulesFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            String[] rules = getResources().getStringArray(R.array.game_rules);
            int type = requireArguments().getInt(KEY_GAME_TYPE);
            TextView text = new TextView(inflater.getContext());
            // 16 dp becomes pixels for this screen; at density 2.0 that is 32 px.
            int padding = DisplayUtils.dpToPx(inflater.getContext(), 16);
            text.setPadding(padding, padding, padding, padding);
            // A type outside the array, such as -1 or one past its end, shows empty text instead
            // of throwing.
            text.setText(type >= 0 && type < rules.length ? rules[type] : "");
            // The ScrollView lets a long rule text scroll.
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(text);
            return scroll;
        }
    }
}
