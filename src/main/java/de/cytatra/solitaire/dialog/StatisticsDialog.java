/*
 * Shows the won, played, win-rate, fastest-time, top-score and fewest-moves figures for the
 * current Globals.gameType. Two tabs switch between the one-card and three-card sets. Every figure
 * is read fresh from Globals.prefs each time a tab is selected, so reselecting the stored tab
 * after a reset refreshes the screen. Resetting first goes through a confirmation dialog.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.DialogStatisticsBinding;

import java.util.Locale;

public class StatisticsDialog extends BaseDialog implements View.OnClickListener{

    private DialogStatisticsBinding binding;
    /**
     * Index of the tab on screen. It is -1 only until onViewCreated selects tab 0, and it is
     * reused to redraw the same tab after a reset.
     */
    private int selectedTab = -1;

    public static void display(FragmentManager fm) {
        StatisticsDialog dialog = new StatisticsDialog();
        try {
            dialog.show(fm, "");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A gameType of -1 shows the all-games label instead of a game name.
        if(Globals.gameType == -1){
            binding.tvAllGames.setVisibility(View.VISIBLE);
            binding.tvGameName.setVisibility(View.GONE);
        } else {
            binding.tvAllGames.setVisibility(View.GONE);
            binding.tvGameName.setVisibility(View.VISIBLE);

            // Types 0 to 4 map to a game name; any other value leaves the name text as the layout
            // set it.
            switch (Globals.gameType){
                case 0:
                    binding.tvGameName.setText(R.string.games_Spider);
                    break;
                case 1:
                    binding.tvGameName.setText(R.string.games_Pyramid);
                    break;
                case 2:
                    binding.tvGameName.setText(R.string.games_TriPeaks);
                    break;
                case 3:
                    binding.tvGameName.setText(R.string.games_Freecell);
                    break;
                case 4:
                    binding.tvGameName.setText(R.string.games_Golf);
                    break;
            }
        }

        binding.tab1Card.setOnClickListener(this);
        binding.tab3Cards.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnReset.setOnClickListener(this);


        // Tab 0, the one-card set, is shown first.
        selectTab(0);
    }


    private void selectTab(int number){

        selectedTab = number;

        // Only tab 1 reads the three-card figures; any other number reads the one-card ones.
        boolean threeCards = number == 1;

        int won    = Globals.prefs.getGameNumberWon(Globals.gameType, threeCards);
        int played = Globals.prefs.getGameNumberPlayed(Globals.gameType, threeCards);
        long time  = Globals.prefs.getFastestTime(Globals.gameType, threeCards);

        binding.tvWonNum.setText(String.valueOf(won));
        binding.tvPlayedCount.setText(String.valueOf(played));
        // The rate is rounded to a whole percent, so 3 won of 8 played gives 37.5 and shows 38%.
        binding.tvWonRate.setText(String.format(Locale.getDefault(),"%d%%", Math.round(won * 100.0f / played)));
        // Time is split as seconds into whole minutes and seconds, so 3725 shows 62:05.
        binding.tvFastestTime.setText(String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60));
        binding.tvTopScore.setText(String.valueOf(Globals.prefs.getHistoryScore(Globals.gameType, threeCards)));
        binding.tvFestMoves.setText(String.valueOf(Globals.prefs.getFewestMoves(Globals.gameType, threeCards)));

        // The selected state marks which tab's figures are on screen.
        binding.tab1Card.setSelected(number == 0);
        binding.tab3Cards.setSelected(number == 1);
    }


    @Override
    public void hideContent() {

    }


    @Override
    public void showContent() {

    }


    @Override
    public void onClick(final View v) {

        // The tapped view is disabled for 200 ms to drop repeated taps; the Handler posts back to
        // the thread running onClick.
        v.setClickable(false);
        new Handler().postDelayed(() -> enableClick(v), 200);

        switch (v.getId()) {
            case R.id.tab_1_card:
                selectTab(0);
                break;
            case R.id.tab_3_cards:
                selectTab(1);
                break;
            case R.id.btn_reset:
                // Reset clears nothing directly; it opens the confirmation dialog.
                initDialog();
                break;
            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private static void enableClick(final View v) {
        v.setClickable(true);
    }

    private void initDialog(){
        // Uses the child fragment manager so the confirmation belongs to this dialog; once
        // confirmed, statistics are reset and the same tab is read again.
        ConfirmDialog.show(getChildFragmentManager(), () -> {
            Globals.gameHelper.resetStatistics();
            selectTab(selectedTab);
        });
    }
}
