/*
 * Shows the home menu of solitaire variants, each with a play entry and a challenge entry, and
 * opens the chosen one by replacing what sits in the activity's game container. Each click maps
 * its view id to an integer game type, -1 for klondike and 0 to 6 for the rest, which is logged as
 * an analytics event and passed to the new fragment. The tags GameFragment and ChallengeFragment
 * are the ones the host activity looks up to route the back key.
 */
package de.cytatra.solitaire.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.HomeFragmentBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.FragmentArgs;
import de.cytatra.solitaire.ui.GameFragment;
import de.cytatra.solitaire.ui.challenge.ChallengeFragment;
import de.cytatra.solitaire.ui.common.BaseBindingFragment;

public class HomeFragment extends BaseBindingFragment<HomeFragmentBinding> implements View.OnClickListener {


    /**
     * Attaches an empty argument bundle; the page takes no parameters.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // binding is already set here, since the base class inflates it in onCreateView, which
        // runs before this method.
        super.onViewCreated(view, savedInstanceState);

        // All sixteen entries share this fragment as listener, so onClick tells them apart by view
        // id.
        binding.btnKlondike.setOnClickListener(this);
        binding.lySpider.setOnClickListener(this);
        binding.lyFreecell.setOnClickListener(this);
        binding.lyPyramid.setOnClickListener(this);
        binding.lyTripeaks.setOnClickListener(this);
        binding.lyGolf.setOnClickListener(this);
        binding.lyYukon.setOnClickListener(this);
        binding.lyNapoleon.setOnClickListener(this);

        binding.lyKlondikeChallenge.setOnClickListener(this);
        binding.lySpiderChallenge.setOnClickListener(this);
        binding.lyFreecellChallenge.setOnClickListener(this);
        binding.lyPyramidChallenge.setOnClickListener(this);
        binding.lyTripeaksChallenge.setOnClickListener(this);
        binding.lyGolfChallenge.setOnClickListener(this);
        binding.lyYukonChallenge.setOnClickListener(this);
        binding.lyNapoleonChallenge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped view for 200 ms so a double tap does not commit two replace
        // transactions; the Handler posts the re-enable to this thread's looper.
        v.setClickable(false);
        new Handler().postDelayed(()->resetClickable(v),200);
        // Ids not listed do nothing, yet the view is still disabled for the 200 ms window.
        switch (v.getId()){
            case R.id.btn_klondike:
                openGame(-1);
                break;
            case R.id.ly_spider:
                openGame(0);
                break;
            case R.id.ly_freecell:
                openGame(3);
                break;
            case R.id.ly_pyramid:
                openGame(1);
                break;
            case R.id.ly_tripeaks:
                openGame(2);
                break;
            case R.id.ly_golf:
                openGame(4);
                break;
            case R.id.ly_yukon:
                openGame(5);
                break;
            case R.id.ly_napoleon:
                openGame(6);
                break;

            case R.id.ly_klondike_challenge:
                openChallenge(-1);
                break;
            case R.id.ly_spider_challenge:
                openChallenge(0);
                break;
            case R.id.ly_freecell_challenge:
                openChallenge(3);
                break;
            case R.id.ly_pyramid_challenge:
                openChallenge(1);
                break;
            case R.id.ly_tripeaks_challenge:
                openChallenge(2);
                break;
            case R.id.ly_golf_challenge:
                openChallenge(4);
                break;
            case R.id.ly_yukon_challenge:
                openChallenge(5);
                break;
            case R.id.ly_napoleon_challenge:
                openChallenge(6);
                break;
        }
    }

    private static void resetClickable(View v) {
        v.setClickable(true);
    }

    /**
     * Replaces the game container content with a new GameFragment for type; the tag lets the
     * activity find it on back press.
     */
    private void openGame(int type){
        AnalyticsLogger.logEventWithParam("游戏列表","游戏类型",type);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.game_container, GameFragment.newInstance(type),"GameFragment")
                .commit();
    }

    private void openChallenge(int type){
        // Unlike openGame, records the type in the shared Globals field before the fragment is
        // created.
        Globals.currentGameType = type;
        AnalyticsLogger.logEventWithParam("游戏列表","挑战类型",type);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.game_container, FragmentArgs.newFragmentWithInt(ChallengeFragment.class,type),"ChallengeFragment")
                .commit();
    }
}
