/*
 * Shows the daily-challenge calendar for one game type and plays a reward sequence after a win.
 * The selected day's three stored puzzle states, loaded by countWins into dayStates, drive the
 * progress bar, the unsolved count, the medal effect and the coin amount. Picking a date or
 * tapping start opens ChallengeSelectDialog, and the chosen puzzle index is saved with the day
 * before a GameFragment is added on top. A bus event of type 6 carrying true starts
 * schedulePendingRewards, which chains delayed steps: the crown flight, then the level animation,
 * coin flight, coin credit and calendar-dot medal. The bus subscription is opened in
 * onActivityCreated and disposed in onDestroy.
 */
package de.cytatra.solitaire.ui.challenge;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.blankj.utilcode.util.NetworkUtils;
import com.litegames.solitaire.R;
import com.vellaria.rx.bus.EventBus;

import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.classes.ChallengeArchive;
import de.cytatra.solitaire.databinding.ChallengeFragmentBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.FragmentArgs;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.ui.GameFragment;
import de.cytatra.solitaire.ui.common.BackPressHandler;
import de.cytatra.solitaire.ui.common.BaseBindingFragment;
import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;
import de.cytatra.solitaire.views.materialcalendarview.MaterialCalendarView;

import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ChallengeFragment extends BaseBindingFragment<ChallengeFragmentBinding> implements View.OnClickListener, BackPressHandler {
    public static final String TAG = "ChallengeFragment";
    /**
     * Game type read from the fragment arguments; it keys all stored challenge data and picks the
     * title and background, with values -1 to 6 handled.
     */
    private int gameType;
    /**
     * States of the three puzzles of the last day loaded, where 1 counts as solved; countWins and
     * showSelectDialog both overwrite it.
     */
    private Integer[] dayStates;
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Win count stored by applyDayLevel and read by positionDotAnimation to choose the medal
     * drawable; while it is 0 the medal effect is hidden.
     */
    private int crownLevel;
    /**
     * Coins credited when the last coin lands: 20, 50 or 100 for 1, 2 or 3 wins; any other value
     * credits nothing.
     */
    private int pendingReward = 0;
    private final int tier1Threshold = 20;
    private final int tier2Threshold = 50;
    private final int tier3Threshold = 100;
    /**
     * Set when a win event arrives and cleared the first time showPendingPopups passes its checks.
     */
    private boolean crownPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gameType = FragmentArgs.getIntArg(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reopens the day last played for this game type, unless none is saved or all three of its
        // puzzles are solved; for example saved states {1,1,1} give 3 wins, so today is selected
        // instead.
        CalendarDay initialDate = Globals.prefs.getDailyDay(this.gameType);
        if (initialDate == null) {
            initialDate = CalendarDay.today();
        } else if (countWins(initialDate, false) == 3) {
            initialDate = CalendarDay.today();
        }
        ((ChallengeFragmentBinding) this.binding).calendarView.setSelectedDate(initialDate);
        setupListeners();
        setupTitleAndBackground();
        ((ChallengeFragmentBinding) this.binding).calendarView.setOnMonthChangedListener(this::onMonthChanged);
    }

    /**
     * The medal effect sits over a day cell of the month being left, so paging hides it.
     */
    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        ((ChallengeFragmentBinding) this.binding).awardEffect.setVisibility(View.GONE);
    }

    /**
     * The flag is cleared before the ad-ready check, so a pending win causes at most one attempt
     * even when no interstitial is loaded. The "needs showing" events are logged only while
     * connected; the "shown" events and the ad itself, posted 500 ms later, only when an
     * interstitial is ready.
     */
    private void showPendingPopups() {
        if (this.crownPending && !Globals.prefs.hasRemovedAds() && Globals.prefs.isAdDue()) {
            this.crownPending = false;
            if (NetworkUtils.isConnected()) {
                AnalyticsLogger.logSingleEvent("插屏需要展示");
                AnalyticsLogger.logSingleEvent("插屏赢局需要展示");
            }
            if (AdManager.getInstance().isInterstitialReady()) {
                AnalyticsLogger.logSingleEvent("插屏展示");
                AnalyticsLogger.logSingleEvent("插屏赢局展示");
                ThreadUtils.postDelayed(ChallengeFragment::clearPopupState, 500L);
            }
        }
    }

    /**
     * Runs from the delayed post and shows the interstitial.
     */
    private static void clearPopupState() {
        AdManager.getInstance().showInterstitial();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribing first means any win event posted from here on reaches
        // schedulePendingRewards.
        subscribeToEvents();
        CalendarDay currentDay = ((ChallengeFragmentBinding) this.binding).calendarView.getSelectedDate();
        int wins = countWins(currentDay, false);
        // Sets the bar to the static stop for the current win count; the animated image stays
        // hidden until a win.
        updateProgressBar(currentDay, wins);
        ((ChallengeFragmentBinding) this.binding).tvTotalWin.setText(String.format(Locale.getDefault(), getString(R.string.total_win) + " %d", Integer.valueOf(Globals.prefs.getCrownNum())));
        updateMonthLabel(((ChallengeFragmentBinding) this.binding).calendarView.getSelectedDate());
        // Observing with this fragment as owner keeps the coin label current, including coins
        // added later by onFlyFinished.
        Globals.prefs.liveData.getCoinCount().observe(this, this::updateCoinText);
    }

    private void updateCoinText(Integer coins) {
        ((ChallengeFragmentBinding) this.binding).coinNumText.setText(String.valueOf(coins));
    }

    private void subscribeToEvents() {
        this.subscription = EventBus.getInstance().toObservable(StateEvent.class).subscribe(this::onEvent, ChallengeFragment::onError);
    }

    private static void onError(Throwable t) throws Exception {
    }

    /**
     * Only type 6 with a Boolean true starts the reward sequence; any other type, a false value or
     * a non-Boolean payload is ignored.
     */
    private void onEvent(StateEvent event) throws Exception {
        if (event.type == 6 && (event.data instanceof Boolean) && ((Boolean) event.data).booleanValue()) {
            schedulePendingRewards();
        }
    }

    /**
     * The date is captured now for the dot animation, while applyDayLevel rereads the selection
     * when the 2000 ms step runs. The crown appears at 500 ms and flies at about 1000 ms, so it
     * finishes before the level refresh starts.
     */
    private void schedulePendingRewards() {
        this.crownPending = true;
        final CalendarDay currentDay = ((ChallengeFragmentBinding) this.binding).calendarView.getSelectedDate();
        ThreadUtils.postDelayed(() -> refreshAfterWin(currentDay), 2000L);
        ThreadUtils.postDelayed(this::showCrownAnimation, 500L);
    }

    private void refreshAfterWin(CalendarDay currentDay) {
        applyDayLevel(((ChallengeFragmentBinding) this.binding).calendarView.getSelectedDate());
        showDotAnimation(currentDay, true);
        ((ChallengeFragmentBinding) this.binding).tvTotalWin.setText(String.format(Locale.getDefault(), getString(R.string.total_win) + " %d", Integer.valueOf(Globals.prefs.getCrownNum())));
    }

    private void updateMonthLabel(CalendarDay date) {
        // Pattern "MMMM d" gives the full month name and the day, e.g. the 5th of March prints as
        // "March 5" in an English locale.
        LocalDateTime dateTime = date.getDate().atTime(LocalTime.now());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM d");
        ((ChallengeFragmentBinding) this.binding).tvDate.setText(dateTime.format(formatter));
    }

    /**
     * Stacks the five coin images on the medal icon for the given level; a level outside 1 to 3
     * leaves location at {0,0}, so the coins start at the window origin.
     */
    private void positionRewardIcons(int level) {
        int[] location = new int[2];
        switch (level) {
            case 1:
                ((ChallengeFragmentBinding) this.binding).imgTongPai.getLocationInWindow(location);
                break;
            case 2:
                ((ChallengeFragmentBinding) this.binding).imgYinPai.getLocationInWindow(location);
                break;
            case 3:
                ((ChallengeFragmentBinding) this.binding).imgJinPai.getLocationInWindow(location);
                break;
        }
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect1.setVisibility(View.VISIBLE);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect2.setVisibility(View.VISIBLE);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect3.setVisibility(View.VISIBLE);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect4.setVisibility(View.VISIBLE);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect5.setVisibility(View.VISIBLE);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect1.setX(location[0]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect1.setY(location[1]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect2.setX(location[0]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect2.setY(location[1]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect3.setX(location[0]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect3.setY(location[1]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect4.setX(location[0]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect4.setY(location[1]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect5.setX(location[0]);
        ((ChallengeFragmentBinding) this.binding).imgCoinCollect5.setY(location[1]);
    }

    /**
     * Moves source by the screen-space difference between the two views, so its top-left lands on
     * the target's top-left. The delay both staggers the coins and is passed to onFlyFinished to
     * single out the last one. A null target leaves the coin visible and unmoved.
     */
    private void flyToTarget(final View source, View target, final long delay) {
        source.clearAnimation();
        source.setVisibility(View.VISIBLE);
        if (target == null) {
            return;
        }
        int[] sourceLoc = new int[2];
        int[] targetLoc = new int[2];
        source.getLocationOnScreen(sourceLoc);
        target.getLocationOnScreen(targetLoc);
        source.setPivotX(0.0f);
        source.setPivotY(0.0f);
        ViewCompat.animate(source).translationXBy(targetLoc[0] - sourceLoc[0]).translationYBy(targetLoc[1] - sourceLoc[1]).setDuration(500L).withEndAction(() -> onFlyFinished(source, delay)).setStartDelay(delay).start();
    }

    /**
     * A failure while adding coins is printed and swallowed, so the rest of the animation chain is
     * unaffected.
     */
    private void onFlyFinished(View source, long delay) {
        if (source != null) {
            source.setVisibility(View.GONE);
        }
        // only the last of the five coins (started with delay 400) adds the reward
        if (delay == 400) {
            try {
                switch (this.pendingReward) {
                    case 20:
                        Globals.prefs.addGoldCoins(20);
                        break;
                    case 50:
                        Globals.prefs.addGoldCoins(50);
                        break;
                    case 100:
                        Globals.prefs.addGoldCoins(100);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void animateLevelProgress(final int startLevel, final int endLevel) {
        // Drawable levels run from 0 to 10000, so percentages are scaled by 100; e.g. 28 to 62
        // animates from 2800 to 6200 over 500 ms.
        ValueAnimator levelAnim = ValueAnimator.ofInt(startLevel * 100, endLevel * 100);
        levelAnim.addUpdateListener(animation -> onLevelAnimated(endLevel, animation));
        levelAnim.setInterpolator(new AccelerateInterpolator());
        levelAnim.setDuration(500L);
        levelAnim.start();
    }

    private void onLevelAnimated(final int endLevel, ValueAnimator animation) {
        // The animator can outlive the view, so frames after the binding is gone or the fragment
        // is detached are dropped.
        if (this.binding == null || isDetached()) {
            return;
        }
        int level = ((Integer) animation.getAnimatedValue()).intValue();
        if (level != 0) {
            ((ChallengeFragmentBinding) this.binding).imgProgress.setImageLevel(level);
        }
        // ValueAnimator's last frame equals the end value exactly, so this match schedules the
        // coin flight once, 300 ms after the bar fills.
        if (level == endLevel * 100) {
            new Handler().postDelayed(this::onCoinsReady, 300L);
        }
    }

    private void onCoinsReady() {
        flyCoins();
    }

    /**
     * Coins start 0 to 400 ms apart and each flies 500 ms, so the last lands at about 900 ms and
     * only that one credits the reward.
     */
    private void flyCoins() {
        if (this.binding == null || isDetached()) {
            return;
        }
        Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_GET);
        flyToTarget(((ChallengeFragmentBinding) this.binding).imgCoinCollect1, ((ChallengeFragmentBinding) this.binding).imgCoin, 0L);
        flyToTarget(((ChallengeFragmentBinding) this.binding).imgCoinCollect2, ((ChallengeFragmentBinding) this.binding).imgCoin, 100L);
        flyToTarget(((ChallengeFragmentBinding) this.binding).imgCoinCollect3, ((ChallengeFragmentBinding) this.binding).imgCoin, 200L);
        flyToTarget(((ChallengeFragmentBinding) this.binding).imgCoinCollect4, ((ChallengeFragmentBinding) this.binding).imgCoin, 300L);
        flyToTarget(((ChallengeFragmentBinding) this.binding).imgCoinCollect5, ((ChallengeFragmentBinding) this.binding).imgCoin, 400L);
    }

    /**
     * Recounts wins after the win was stored and sets crownLevel, which positionDotAnimation reads
     * about 100 ms later. The bar animates between the same stops updateProgressBar uses: 1 win 0
     * to 28, 2 wins 28 to 62, 3 wins 62 to 100. With 0 wins nothing animates and pendingReward
     * keeps its previous value.
     */
    private void applyDayLevel(CalendarDay currentDay) {
        int wins = countWins(currentDay, false);
        ((ChallengeFragmentBinding) this.binding).imgProgress.setVisibility(View.VISIBLE);
        this.crownLevel = wins;
        ThreadUtils.postDelayed(ChallengeFragment::playCrownPop, 200L);
        positionRewardIcons(wins);
        switch (wins) {
            case 1:
                this.pendingReward = 20;
                animateLevelProgress(0, 28);
                break;
            case 2:
                this.pendingReward = 50;
                animateLevelProgress(28, 62);
                break;
            case 3:
                this.pendingReward = 100;
                animateLevelProgress(62, 100);
                break;
        }
        ((ChallengeFragmentBinding) this.binding).tvUnsolvedNum.setText(String.valueOf(3 - wins));
    }

    private static void playCrownPop() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.CROWN_POP);
    }

    private void showDotAnimation(CalendarDay day, boolean updateProgress) {
        // The dot overlay is positioned 100 ms after this call.
        ThreadUtils.postDelayed(() -> positionDotAnimation(day), 100L);
    }

    private void positionDotAnimation(CalendarDay day) {
        // Sizes the overlay to the day cell's dot and shifts it by half the width difference on
        // both axes; e.g. a 120 px cell with an 80 px dot gives offset 20, so the overlay sits 20
        // px right of and below the cell's window position.
        de.cytatra.solitaire.views.materialcalendarview.DayView dot = ((ChallengeFragmentBinding) this.binding).calendarView.getDayView(day);
        int[] loc = new int[2];
        dot.getLocationInWindow(loc);
        RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) ((ChallengeFragmentBinding) this.binding).crownAnimLayout.getLayoutParams();
        Rect rect = dot.getDotRect();
        overlayParams.width = rect.width();
        overlayParams.height = rect.height();
        int offset = (dot.getWidth() - rect.width()) / 2;
        MarginLayoutParamsCompat.setMarginStart(overlayParams, loc[0] + offset);
        overlayParams.topMargin = loc[1] + offset;
        ((ChallengeFragmentBinding) this.binding).crownAnimLayout.setLayoutParams(overlayParams);
        ((ChallengeFragmentBinding) this.binding).awardEffect.setVisibility(View.VISIBLE);
        int resId = 0;
        switch (this.crownLevel) {
            case 1:
                resId = R.drawable.tongpai_anim;
                break;
            case 2:
                resId = R.drawable.yinpai_anim;
                break;
            case 3:
                resId = R.drawable.jinpai_anim;
                break;
        }
        // A crownLevel of 0 or above 3 has no medal drawable, so the effect is hidden instead of
        // played.
        if (resId == 0) {
            ((ChallengeFragmentBinding) this.binding).awardEffect.setVisibility(View.INVISIBLE);
            return;
        }
        ((ChallengeFragmentBinding) this.binding).awardEffect.setImageDrawable(getResources().getDrawable(resId));
        ((ChallengeFragmentBinding) this.binding).awardEffect.setLayoutParams(overlayParams);
        ((ChallengeFragmentBinding) this.binding).awardEffect.playAnimation();
    }

    /**
     * Loads the day's states keyed by game type and date key, counts entries equal to 1, subtracts
     * one when changing is true and clamps at 0. For example {1,0,1} gives 2, or 1 with changing;
     * {0,0,0} with changing gives 0. Also replaces dayStates as a side effect.
     */
    private int countWins(CalendarDay day, boolean changing) {
        this.dayStates = Globals.prefs.getDailyChallenge(this.gameType, DisplayUtils.toDateKey(day));
        int wins = 0;
        for (Integer state : this.dayStates) {
            if (state.intValue() == 1) {
                wins++;
            }
        }
        if (changing) {
            wins--;
        }
        return Math.max(0, wins);
    }

    private void updateProgressBar(CalendarDay day, int wins) {
        ((ChallengeFragmentBinding) this.binding).imgProgress.setVisibility(View.INVISIBLE);
        switch (wins) {
            case 0:
                ((ChallengeFragmentBinding) this.binding).progressBar.setProgress(0);
                break;
            case 1:
                ((ChallengeFragmentBinding) this.binding).progressBar.setProgress(28);
                break;
            case 2:
                ((ChallengeFragmentBinding) this.binding).progressBar.setProgress(62);
                break;
            case 3:
                ((ChallengeFragmentBinding) this.binding).progressBar.setProgress(100);
                break;
        }
        ((ChallengeFragmentBinding) this.binding).tvUnsolvedNum.setText(String.valueOf(3 - wins));
    }

    private void releaseSubscription() {
        // Disposes only a live subscription, so repeated calls are harmless.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }

    private void setupListeners() {
        // With the leaderboard flag off the button is hidden, though still wired to onClick below.
        if (!MainApplication.leaderboardEnabled) {
            ((ChallengeFragmentBinding) this.binding).btnChallengeLeaderboard.setVisibility(View.GONE);
        }
        ((ChallengeFragmentBinding) this.binding).btnClose.setOnClickListener(this);
        ((ChallengeFragmentBinding) this.binding).btnStart.setOnClickListener(this);
        ((ChallengeFragmentBinding) this.binding).btnChallengeLeaderboard.setOnClickListener(this);
        ((ChallengeFragmentBinding) this.binding).calendarView.setOnDateChangedListener(this::onDateChanged);
    }

    /**
     * Selecting a date opens the puzzle dialog at once, then refreshes the label and bar for that
     * date.
     */
    private void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        updateMonthLabel(date);
        showSelectDialog();
        int wins = countWins(date, false);
        updateProgressBar(date, wins);
    }

    private void setupTitleAndBackground() {
        // Types 5 and 6 reuse the spider and freecell backgrounds; values outside -1 to 6 keep the
        // layout's defaults.
        switch (this.gameType) {
            case -1:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_Klondike);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.klondike_bg));
                break;
            case 0:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_Spider);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.spider_bg));
                break;
            case 1:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_Pyramid);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.pyramid_bg));
                break;
            case 2:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_TriPeaks);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.tripeaks_bg));
                break;
            case 3:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_Freecell);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.freecell_bg));
                break;
            case 4:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_Golf);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.golf_bg));
                break;
            case 5:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_Yukon);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.spider_bg));
                break;
            case 6:
                ((ChallengeFragmentBinding) this.binding).challengeTitle.setText(R.string.games_NapoleonsTomb);
                ((ChallengeFragmentBinding) this.binding).rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.freecell_bg));
                break;
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returning true marks the back press as consumed after removing this fragment.
        closeFragment();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseSubscription();
    }

    public void closeFragment() {
        // Needs the fragment to be attached, since getActivity() supplies the fragment manager.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Leaderboard posts a type 0 event carrying the leaderboard name, close removes this
        // fragment, start opens the puzzle dialog; other ids are ignored.
        if (id != R.id.btn_challenge_leadboard) {
            if (id != R.id.btn_close) {
                if (id == R.id.btn_start) {
                    showSelectDialog();
                    return;
                }
                return;
            }
            closeFragment();
            return;
        }
        EventBus.getInstance().post(new StateEvent(0, getString(R.string.leaderboard_total_crowns)));
    }

    private void showSelectDialog() {
        CalendarDay day = ((ChallengeFragmentBinding) this.binding).calendarView.getSelectedDate();
        if (day == null) {
            return;
        }
        // States are reloaded for the selected day so the dialog marks its solved puzzles; the day
        // captured here is the one passed on after the choice.
        this.dayStates = Globals.prefs.getDailyChallenge(this.gameType, DisplayUtils.toDateKey(day));
        ChallengeSelectDialog.show(getChildFragmentManager(), this.dayStates, difficulty -> onChallengeSelected(day, difficulty));
    }

    /**
     * difficultyLevel is the dialog's button index 0 to 2. Saving the day lets onViewCreated
     * reopen it next time, and the archive is stored before the game starts.
     */
    private void onChallengeSelected(CalendarDay day, int difficultyLevel) {
        ChallengeArchive challenge = new ChallengeArchive(day.getYear(), day.getMonth(), day.getDay(), difficultyLevel);
        Globals.prefs.saveDailyDay(this.gameType, day);
        Globals.prefs.saveChallengeArchive(this.gameType, challenge);
        startGame(challenge);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_challenge;
    }

    private void startGame(ChallengeArchive state) {
        // Adds rather than replaces, so this fragment stays in place under the game; the game type
        // passed is Globals.currentGameType, not the gameType field.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.game_container, GameFragment.newInstance(Globals.currentGameType, state), "GameFragment").commit();
    }

    private void showCrownAnimation() {
        // Plays the crown sound and shows the crown; its flight starts 500 ms later.
        Globals.soundPlayer.playSound(Sounds.SoundEffect.CROWN_GET);
        ((ChallengeFragmentBinding) this.binding).imgCrownAnimation.setVisibility(View.VISIBLE);
        ThreadUtils.postDelayed(this::animateCrownToTarget, 500L);
    }

    private void animateCrownToTarget() {
        final View sourceView = ((ChallengeFragmentBinding) this.binding).imgCrownAnimation;
        View targetView = ((ChallengeFragmentBinding) this.binding).imgCrown;
        if (sourceView != null && targetView != null) {
            // Cancelling and resetting scale and translation first makes the measured start
            // position that of the untransformed view.
            ViewCompat.animate(sourceView).cancel();
            sourceView.setVisibility(View.VISIBLE);
            int[] sourceLoc = new int[2];
            int[] targetLoc = new int[2];
            sourceView.setScaleX(1.0f);
            sourceView.setScaleY(1.0f);
            sourceView.setTranslationX(0.0f);
            sourceView.setTranslationY(0.0f);
            sourceView.getLocationInWindow(sourceLoc);
            targetView.getLocationInWindow(targetLoc);
            sourceView.setPivotX(0.0f);
            sourceView.setPivotY(0.0f);
            // With pivot 0 the crown shrinks to 10% toward its top-left while that corner moves to
            // the target's centre; e.g. source at (100,800) and a 60x60 target at (500,40) give a
            // shift of (430,-730).
            ViewCompat.animate(sourceView).scaleX(0.1f).scaleY(0.1f).translationXBy((targetLoc[0] - sourceLoc[0]) + (targetView.getWidth() / 2)).translationYBy((targetLoc[1] - sourceLoc[1]) + (targetView.getHeight() / 2)).setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(@NonNull View view) {
                    // A cancelled flight only hides the crown; resetView is not reached in that
                    // case.
                    sourceView.setVisibility(View.INVISIBLE);
                }
            }).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500L).withEndAction((Runnable) () -> resetView(sourceView, sourceLoc)).start();
        }
    }

    /**
     * Sets X and Y from the window location measured before the flight, restores the scale and
     * hides the view so the next win starts from the same state.
     */
    private static void resetView(View sourceView, int[] location) {
        sourceView.setX(location[0]);
        sourceView.setY(location[1]);
        sourceView.setScaleY(1.0f);
        sourceView.setScaleX(1.0f);
        sourceView.setScaleY(1.0f);
        sourceView.setVisibility(View.INVISIBLE);
    }
}
