/*
 * Runs one solitaire game screen. It fills the static Globals with this game's helpers, picks a
 * rules object and an animation helper for the game type, creates a view for every pile, the stock
 * and every card, and lays them out once the layout has been measured. Touches on those views go
 * through onTouch and a GestureDetector to the press, drag, release and tap handlers, which either
 * move the lifted cards to a pile or send them back. Toolbar clicks reach onClick, which undoes,
 * hints, draws, spends magic wands, opens dialogs or exits. Lifecycle callbacks pause, resume,
 * save and release the shared helpers, and LiveData observers plus one event-bus subscription keep
 * the buttons and the score, time and move texts current.
 */
package de.cytatra.solitaire.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.create.SettingsRepository;
import de.cytatra.solitaire.databinding.GameFragmentBinding;
import de.cytatra.solitaire.animation.DotsViewRed;
import de.cytatra.solitaire.dialog.ExitDialog;
import de.cytatra.solitaire.dialog.LostDialog;
import de.cytatra.solitaire.dialog.MovabilityDialog;
import de.cytatra.solitaire.dialog.RulesDialog;
import de.cytatra.solitaire.dialog.MenuDialog;
import de.cytatra.solitaire.dialog.GameSettingsDialog;
import de.cytatra.solitaire.dialog.ShopDialog;
import de.cytatra.solitaire.dialog.WinDialog;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.CardMover;
import de.cytatra.solitaire.classes.ChallengeArchive;
import de.cytatra.solitaire.classes.CustomImageView;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.helper.GameHelper;
import de.cytatra.solitaire.helper.SoundDealHelper;
import de.cytatra.solitaire.helper.WasteHelper;
import de.cytatra.solitaire.helper.DrawHelper;
import de.cytatra.solitaire.helper.DialogHelper;
import de.cytatra.solitaire.helper.SimpleHelper;
import de.cytatra.solitaire.helper.TimerHelper;
import de.cytatra.solitaire.helper.FoundationHelper;
import de.cytatra.solitaire.helper.KlondikeDealHelper;
import de.cytatra.solitaire.helper.KingDealSoundHelper;
import de.cytatra.solitaire.helper.MoveHelper;
import de.cytatra.solitaire.helper.HintHelper;
import de.cytatra.solitaire.helper.ScoreHelper;
import de.cytatra.solitaire.helper.CardPlacer;
import de.cytatra.solitaire.helper.DealCardsAction;
import de.cytatra.solitaire.helper.MovabilityChecker;
import de.cytatra.solitaire.variants.AlternatingColorRules;
import de.cytatra.solitaire.variants.FoundationRules;
import de.cytatra.solitaire.variants.KlondikeRules;
import de.cytatra.solitaire.variants.NapoleonRules;
import de.cytatra.solitaire.variants.YukonGame;
import de.cytatra.solitaire.variants.GolfRules;
import de.cytatra.solitaire.variants.StackRules;
import de.cytatra.solitaire.variants.WasteRules;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.ThreadUtils;
import com.vellaria.rx.bus.EventBus;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.handlers.GameHandler;
import de.cytatra.solitaire.ui.common.BackPressHandler;
import de.cytatra.solitaire.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Serves three roles: click listener for every toolbar view, touch listener passed to every
 * CustomImageView it creates for piles, the stock and cards, and back-press handler for the host.
 * Most game state lives in Globals and is shared with the helpers built in initGameObjects, so the
 * setup order in onActivityCreated matters.
 */
public class GameFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, BackPressHandler {

    public static final String TAG = "GameFragment";

    /**
     * Argument keys; the challenge key is written only when an archive is given, so its absence
     * means an ordinary game.
     */
    private static final String GAME_TYPE_KEY = "KEY_GAME_TYPE";
    private static final String CHALLENGE_DATA_KEY = "KEY_CHALLENGE_DATA";

    /**
     * Set in onCreateView; every view access in this class assumes it is already set.
     */
    public GameFragmentBinding binding;

    /**
     * Chooses rules in initGameType: -1 and 0 to 6 are handled, and 1 is also the custom mode with
     * a draw button.
     */
    private int gameType;
    /**
     * Non-null only in challenge mode; isChallengeMode also requires Globals.challengeMode.
     */
    private ChallengeArchive challengeArchive;
    private Disposable eventSubscription;
    /**
     * Repeating undo subscription while the undo button is held; replaced by each
     * startLongPressTimer call.
     */
    private Disposable holdSubscription;
    private GestureDetector gestureDetector;
    /**
     * Last view that received a touch; onDropAt compares it with the pressed card's view and
     * onSingleTapUp uses its position.
     */
    private View touchedView;
    private boolean showRateReminder;
    /**
     * True on the first run of this game type; it delays the start event behind the rules dialog
     * and keeps the deal task from posting its automatic event.
     */
    private boolean showTutorial;
    /**
     * Set by showChallengeEndDialog when this win earned a crown, then sent with the exit event.
     */
    private boolean challengeRewarded;

    /**
     * Set by the gesture detector's long press, cleared on each down and as soon as a drag really
     * moves, so onRelease can tell a held tap from a drag.
     */
    private boolean longPressed = false;
    /**
     * Set on every touch; startTimerIfNeeded only starts the clock when it is true, so the clock
     * waits for the first touch.
     */
    private boolean dragPending = false;
    private boolean timerRunning = false;
    /**
     * Gates the repeating undo ticks; true from the long click until the finger lifts.
     */
    private boolean holdActive = false;
    /**
     * Set by the long click so the click that can follow the release does not undo once more;
     * cleared on the next press.
     */
    private boolean undoBlocked = false;
    /**
     * Lets the deal task post its follow-up event once; onAutoDrawComplete sets it again.
     */
    private boolean autoDrawAvailable = true;

    /**
     * Only when true do onResume resume the timer, onPause pause it and save the game, and
     * updateBoardImage reload card images.
     */
    public boolean timerEnabled = false;
    /**
     * True while a win dialog is showing; a reward earned meanwhile then gets no magic-wand bonus.
     */
    private boolean dialogShowing = false;

    /**
     * Card pressed on the last down event together with its pile; null when no card is selected.
     */
    private Move pendingCardMove = null;

    /**
     * 创建普通游戏实例
     */
    public static GameFragment newInstance(int gameType) {
        // challengeArchive 为 null 表示非挑战模式
        return newInstance(gameType, (ChallengeArchive) null);
    }

    /**
     * 创建游戏实例（支持挑战归档）
     */
    public static GameFragment newInstance(int gameType, ChallengeArchive challengeArchive) {
        // Written here as well as in initGameObjects, so the global type already matches before
        // the new fragment is created by the system.
        Globals.gameType = gameType;
        Bundle args = new Bundle();
        args.putInt(GAME_TYPE_KEY, gameType);
        return getGameFragment(challengeArchive, args);
    }

    /**
     * Globals.challengeMode is set from the archive here, and isChallengeMode also checks the
     * fragment's own archive, so both must agree for challenge rules to apply.
     */
    @NonNull
    private static GameFragment getGameFragment(ChallengeArchive challengeArchive, Bundle args) {
        // challengeArchive == null 表示非挑战模式，否则为挑战模式
        if (challengeArchive != null) {
            Globals.challengeMode = true;
            args.putParcelable(CHALLENGE_DATA_KEY, challengeArchive);
        } else {
            Globals.challengeMode = false;
        }
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments gameType stays 0 and no archive is read, giving an ordinary game of
        // type 0.
        if (args != null) {
            gameType = args.getInt(GAME_TYPE_KEY);
            challengeArchive = args.getParcelable(CHALLENGE_DATA_KEY);
        }
        // Auto-complete turns clicks off, so each new screen starts with them on again.
        Globals.clickEnabled = true;
        showTutorial = Globals.prefs.isFirstRun(gameType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container because the fragment manager adds the returned root
        // itself.
        binding = GameFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.imgBackground.setSoundEffectsEnabled(false);
        initButtonListeners();
        // The home settings' "time and moves" shows or hides the clock and the move count.
        int timeAndMoves = Globals.prefs.isShowTimeAndMovement() ? View.VISIBLE : View.INVISIBLE;
        binding.tvTime.setVisibility(timeAndMoves);
        binding.tvMove.setVisibility(timeAndMoves);
        onReady();
    }

    /**
     * Each of these views routes to onClick, which dispatches by view id.
     */
    private void initButtonListeners() {
        binding.exitOtherGameLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.undoLayout.setOnClickListener(this);
        binding.hintLayout.setOnClickListener(this);
        binding.btnShop.setOnClickListener(this);
        binding.btnDraw.setOnClickListener(this);
        binding.btnCardAnywhere.setOnClickListener(this);
        binding.btnAutoComplete.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.imgSetting.setOnClickListener(this);
    }

    /**
     * Order matters: helpers and rules must exist before createCardViews reads
     * Globals.rules.stock, and before the observers subscribe to their LiveData. restoreGameState
     * only registers a layout listener, so its work runs after initGameCallbacks has filled the
     * shared tasks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupGestureDetector();
        initGameObjects();
        createCardViews();
        subscribeToEvents();
        observeViewModels();
        setupTouchListeners();
        restoreGameState(savedInstanceState);
        initGameCallbacks();
        addPreDrawListener();

        Globals.timer.reset();
        // Re-checks the magic buttons after the board has had time to settle, since the rules may
        // forbid magic.
        ThreadUtils.postDelayed(this::onDelayedRefresh, 1200L);
    }

    private void onDelayedRefresh() {
        updateButtonVisibility();
    }

    /**
     * Magic buttons follow rules and stock: when magic is forbidden all three are hidden;
     * otherwise the card-anywhere button shows, with the wand count badge when at least one wand
     * remains and the add icon when none, e.g. a count of 0 shows magicAdd.
     */
    private void updateButtonVisibility() {
        if (!Globals.rules.isMagicAllowed()) {
            binding.btnCardAnywhere.setVisibility(View.INVISIBLE);
            binding.btnMagic.setVisibility(View.INVISIBLE);
            binding.magicAdd.setVisibility(View.INVISIBLE);
        } else {
            binding.btnCardAnywhere.setVisibility(View.VISIBLE);
            int magicCount = Globals.prefs.getMagicWandCount();
            if (magicCount > 0) {
                binding.btnMagic.setVisibility(View.VISIBLE);
                binding.magicAdd.setVisibility(View.INVISIBLE);
            } else {
                binding.magicAdd.setVisibility(View.VISIBLE);
                binding.btnMagic.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners() {
        // Long-press starts the repeating undo; the touch listener below stops it when the finger
        // lifts.
        binding.undoLayout.setOnLongClickListener(v -> onUndoLongClick(v));
        binding.undoLayout.setOnTouchListener((v, event) -> onUndoTouch(v, event));
    }

    /**
     * Returns false, so the view's normal long-click handling continues.
     */
    private boolean onUndoLongClick(View v) {
        holdActive = true;
        undoBlocked = true;
        startLongPressTimer(true);
        return false;
    }

    /**
     * Always returns false so the view still receives its click and long-click events.
     */
    private boolean onUndoTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                undoBlocked = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holdActive = false;
                cancelLongPressTimer();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Both flags are needed because Globals.challengeMode is static and outlives this fragment.
     */
    private boolean isChallengeMode() {
        return Globals.challengeMode && challengeArchive != null;
    }

    private boolean isHintAllowed() {
        if (!isChallengeMode()) return true;
        // In a challenge, hints are refused for difficultyLevel 2 in ordinary types and for
        // difficultyLevel 1 when gameType is -1. Outside challenges they are always allowed.
        if (gameType != -1) {
            return challengeArchive.difficultyLevel != 2;
        } else {
            return challengeArchive.difficultyLevel != 1;
        }
    }

    /**
     * Fires once, just before the first frame is drawn, then removes itself; the game-loaded step
     * runs 300 ms later.
     */
    private void addPreDrawListener() {
        binding.mainLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ThreadUtils.postDelayed(this::loadGame, 300L);
                binding.mainLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }

            private void loadGame() {
                onGameLoaded();
            }
        });
    }

    /**
     * On the first run of a type, the first-run flag is cleared and the rules dialog is shown, and
     * StateEvent 5 is posted only when the dialog's listener fires; otherwise it is posted at
     * once.
     */
    private void onGameLoaded() {
        if (showTutorial) {
            Globals.prefs.setFirstRun(gameType, false);
            RulesDialog.showWithListener(getChildFragmentManager(), GameFragment::postGameLoadedEvent);
        } else {
            EventBus.getInstance().post(new StateEvent(5));
        }
    }

    private static void postGameLoadedEvent() {
        EventBus.getInstance().post(new StateEvent(5));
    }

    /**
     * Creates the four shared CardMover tasks in Globals. afterMoveTask chains into checkTask and
     * idleTask, and dealTask notifies the rules when dealing ends. All four report isWaiting as
     * false, unlike the restore task in restoreGameState, which waits while Globals.isLoading is
     * true.
     */
    private void initGameCallbacks() {
        Globals.movabilityChecker.setDialogShower(this::showMovabilityDialog);
        Globals.afterMoveTask = new CardMover(this, new CardMover.Callback() {
            @Override
            public void onComplete() {
                // Board reset and state update are skipped while paused, and the state update also
                // while auto-completing, so those flows keep control of the board.
                if (!Globals.gameHelper.isPaused()) Globals.rules.resetBoard();
                Globals.checkTask.run();
                Globals.idleTask.run();
                if (!Globals.hintHelper.isAutoCompleting() && !Globals.gameHelper.isPaused()) Globals.gameHelper.updateState(false);
                Globals.drawHelper.finishDraw();
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        });
        Globals.checkTask = new CardMover(this, new CardMover.Callback() {
            @Override
            public void onComplete() {
                Globals.gameHelper.runCheck();
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        });
        Globals.idleTask = new CardMover(this, new CardMover.Callback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        });
        Globals.dealTask = new CardMover(this, new CardMover.Callback() {
            @Override
            public void onComplete() {
                Globals.rules.onDealComplete();
                // Posts StateEvent 4 only once per cycle; state 0 from the game helper runs
                // dealTask again and rearms the flag in onAutoDrawComplete. The tutorial run never
                // posts it.
                if (autoDrawAvailable && !showTutorial) {
                    autoDrawAvailable = false;
                    EventBus.getInstance().post(new StateEvent(4));
                }
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        });
    }

    private void showMovabilityDialog(MovabilityDialog dialog) {
        dialog.show(getChildFragmentManager(), "DIALOG_ENSURE_MOVABILITY");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with allowScreenOff in onStop, so the screen stays on only while the game is
        // visible.
        keepScreenOn();
    }

    @Override
    public void onResume() {
        super.onResume();
        Globals.isResumed = true;
        // The timer resumes only if it had started before the pause.
        if (timerEnabled && timerRunning) Globals.timer.resume(true);
        Globals.hintHelper.resume();
        Globals.scoreHelper.resume();
        Globals.moveHelper.resume();
        // Movability work postponed while paused is applied now; onPause cancels any running
        // check.
        Globals.movabilityChecker.applyPendingMovability();
        Globals.dealCardsAction.resume();
        Globals.clickEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Globals.isResumed = false;
        // Saving here means a recreated screen can lay out the game again through startDeal.
        if (timerEnabled) {
            Globals.timer.pause();
            Globals.gameHelper.saveGame();
        }
        Globals.hintHelper.pause();
        Globals.scoreHelper.pause();
        Globals.moveHelper.pause();
        Globals.movabilityChecker.cancelAndFinish();
        Globals.dealCardsAction.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        allowScreenOff();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed here rather than with the view, matching its creation in onActivityCreated; the
        // LiveData observers end by themselves with this fragment's lifecycle.
        disposeEventSubscription();
        releaseHelpers();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This marker makes restoreGameState lay the saved game out again instead of dealing a new
        // one.
        outState.putBoolean(getString(R.string.bundle_reload_game), true);
        Globals.hintHelper.saveState(outState);
        Globals.scoreHelper.saveState(outState);
        Globals.moveHelper.saveState(outState);
        Globals.movabilityChecker.saveState(outState);
        Globals.dealCardsAction.writeState(outState);
    }

    private void subscribeToEvents() {
        eventSubscription = EventBus.getInstance().toObservable(StateEvent.class)
                .subscribe((Consumer<StateEvent>) event -> {
                    // Only event type 1 is handled: it clears the win-dialog flag and reopens the
                    // menu dialog.
                    if (event.type == 1) {
                        dialogShowing = false;
                        MenuDialog.show(getChildFragmentManager(), true);
                    }
                }, (Consumer<Throwable>) GameFragment::onError);
    }

    private void disposeEventSubscription() {
        if (eventSubscription != null && !eventSubscription.isDisposed()) eventSubscription.dispose();
    }

    private void scheduleScoreUpdate(long score, String msg) {
        // Score changes during loading are dropped; the text is updated on the UI thread.
        if (Globals.isLoading) return;
        ThreadUtils.runOnUiThread(() -> updateScoreText(score, msg));
    }

    private void updateScoreText(long score, String msg) {
        // With an empty message, a score of 120 shows as the score label, a colon, 120 and a
        // trailing space.
        binding.tvScores.setText(String.format("%s: %s %s", getString(R.string.game_score), score, msg));
    }

    /**
     * Each helper is checked for null because onDestroy can run before onActivityCreated has
     * created them.
     */
    private void releaseHelpers() {
        if (Globals.scoreHelper != null) Globals.scoreHelper.release();
        if (Globals.moveHelper != null) Globals.moveHelper.release();
        if (Globals.gameHelper != null) Globals.gameHelper.detachView();
        if (Globals.hintHelper != null) Globals.hintHelper.release();
        if (Globals.dealCardsAction != null) Globals.dealCardsAction.release();
        if (Globals.afterMoveTask != null) Globals.afterMoveTask.cancel();
        if (Globals.checkTask != null) Globals.checkTask.cancel();
        if (Globals.idleTask != null) Globals.idleTask.cancel();
        if (Globals.dealTask != null) Globals.dealTask.cancel();
    }

    private void observeViewModels() {
        // All observers are tied to this fragment's lifecycle, so they stop with it.
        AdManager.getInstance().getRewardAvailable().observe(this, this::setShopVisible);
        AdManager.getInstance().getRewardEarned().observe(this, this::onAutoStartChanged);
        Globals.drawHelper.getUndoPressed().observe(this, this::setUndoPressed);
        Globals.dialogHelper.getScoreLiveData().observe(this, this::updateScore);
        Globals.timer.getTimerText().observe(this, this::setTimerText);
        Globals.cardPlacer.getScoreLiveData().observe(this, this::setMoveCount);
        Globals.gameHelper.getStateData().observe(this, this::onStateEvent);

        // Shows the current wand count at once, because the observer below applies updates only
        // after the delay stored in the pair.
        if (Globals.prefs.liveData.getMagicNum().getValue() != null) {
            binding.btnMagic.setText(String.valueOf(((Pair) Globals.prefs.liveData.getMagicNum().getValue()).first));
        }
        Globals.prefs.liveData.getMagicNum().observe(this, this::updateHintCounter);
        Globals.hintHelper.getDrawVisible().observe(this, this::setAutoCompleteVisible);
        Globals.prefs.liveData.getRewardCount().observe(this, this::updateBoardImage);
        Globals.prefs.liveData.getRewardReady().observe(this, this::refreshBoard);
        Globals.gameHelper.getMovingData().observe(this, this::hideHintButton);
        SettingsRepository.SettingsLiveData settings = SettingsRepository.getInstance(getContext()).settings;
        settings.getScreenModeData().observe(this, this::applyScreenMode);
        settings.getLeftHandedModeMutable().observe(this, this::relayoutForHand);
    }

    /** The screen-mode switch (on at first) lets the game turn with the device, to the landscape layout; off keeps it upright. */
    private void applyScreenMode(Boolean turns) {
        getActivity().setRequestedOrientation(turns ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The left-hand switch lays a board that is already on screen out again. */
    private void relayoutForHand(Boolean leftHanded) {
        // A width of zero means the first layout has not happened yet, and onBoardReady will lay
        // the cards out then.
        if (binding.mainLayout.getWidth() > 0) layoutCards(false);
    }

    private void setShopVisible(Boolean visible) {
        binding.btnShop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A reward earned while no win dialog is showing adds a magic wand after 500 ms.
     */
    private void onAutoStartChanged(Boolean ready) {
        if (ready && !dialogShowing) {
            ThreadUtils.postDelayed(this::onGameEndDelayed, 500L);
        }
    }

    private void onGameEndDelayed() {
        Globals.prefs.addMagic(1, 1000L);
        // Resumes with the running state saved before the shop click paused the timer for the
        // video.
        Globals.timer.resume(timerRunning);
        Globals.animations.flyToView(binding.imgMagic, binding.btnCardAnywhere, binding.imgMagic1, binding.imgMagicLight);
        Globals.prefs.consumeVideo();
    }

    private void setUndoPressed(Boolean canUndo) {
        // The undo button looks selected when nothing can be undone.
        binding.undoLayout.setSelected(!canUndo);
    }

    private void updateScore(Long score) {
        scheduleScoreUpdate(score, "");
    }

    private void setTimerText(String text) {
        binding.tvTime.setText(text);
    }

    private void setMoveCount(Long moves) {
        binding.tvMove.setText(String.format(Locale.getDefault(), "%s: %d", getResources().getString(R.string.move_label), moves));
    }

    /**
     * State 0 restarts the deal task and state 1 stops the clock; other values are ignored.
     */
    private void onStateEvent(Integer state) {
        switch (state) {
            case 0:
                onAutoDrawComplete();
                break;
            case 1:
                resetTimerState();
                break;
            default:
                break;
        }
    }

    /**
     * The pair holds the wand count and a delay in milliseconds; a pair of 3 and 1000 shows "3"
     * one second later.
     */
    private void updateHintCounter(Pair pair) {
        ThreadUtils.postDelayed(() -> updateCoinCount(pair), (Long) pair.second);
    }

    private void updateCoinCount(Pair pair) {
        if (binding.btnMagic != null) {
            // A count of 0 swaps the badge for the add icon, and the rule check afterwards
            // overrides both when magic is not allowed.
            if ((int) pair.first == 0) {
                binding.btnMagic.setVisibility(View.INVISIBLE);
                binding.magicAdd.setVisibility(View.VISIBLE);
            } else {
                binding.btnMagic.setVisibility(View.VISIBLE);
                binding.magicAdd.setVisibility(View.INVISIBLE);
                binding.btnMagic.setText(String.valueOf(pair.first));
            }
            if (!Globals.rules.isMagicAllowed()) {
                binding.btnCardAnywhere.setVisibility(View.INVISIBLE);
                binding.btnMagic.setVisibility(View.INVISIBLE);
                binding.magicAdd.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setAutoCompleteVisible(Boolean visible) {
        binding.btnAutoComplete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the table background, and the card images too when the timer is enabled.
     */
    private void updateBoardImage(Integer level) {
        binding.imgBackground.setImageBitmap(Globals.images.loadTableTheme());
        if (timerEnabled) {
            Card.resetCardImages();
            Card.reloadCardImages();
        }
    }

    private void refreshBoard(Boolean status) {
        Globals.rules.onStatusChanged(this);
    }

    /**
     * Only a true value hides the draw button; resetTimerState can show it again in custom mode.
     */
    private void hideHintButton(Boolean moving) {
        if (moving) binding.btnDraw.setVisibility(View.GONE);
    }

    /**
     * Stops the clock and clears dragPending, so the next touch starts timing afresh, then
     * re-checks the magic buttons one second later.
     */
    private void resetTimerState() {
        timerRunning = false;
        Globals.timer.setRunning(timerRunning);
        dragPending = false;
        Globals.timer.stopTimer();
        // The draw button comes back only in custom mode and only while the game is neither locked
        // nor paused.
        if (isCustomMode() && !Globals.gameHelper.getLocked() && !Globals.gameHelper.getPaused()) {
            binding.btnDraw.setVisibility(View.VISIBLE);
        }
        ThreadUtils.postDelayed(this::refreshButtonsDelayed, 1000L);
    }

    private void refreshButtonsDelayed() {
        updateButtonVisibility();
    }

    private void onAutoDrawComplete() {
        Globals.dealTask.run();
        autoDrawAvailable = true;
    }

    public boolean isCustomMode() {
        return gameType == 1;
    }

    private static void onError(Throwable e) throws Exception {}

    private void onReady() {}

    /**
     * Pairs an animation helper with a rules object for the type and sets the draw button; type 1
     * is the only one that shows it. Type -1 also shows the card-anywhere and wand buttons, and an
     * unknown type leaves Globals.rules and Globals.animations as they were.
     */
    public void initGameType(int gameType) {
        if (gameType == -1) {
            Globals.animations = new KlondikeDealHelper(this);
            Globals.rules = new KlondikeRules();
            binding.btnDraw.setVisibility(View.GONE);
            binding.btnCardAnywhere.setVisibility(View.VISIBLE);
            binding.btnMagic.setVisibility(View.VISIBLE);
        } else {
            switch (gameType) {
                case 0:
                    Globals.animations = new SimpleHelper(this);
                    Globals.rules = new StackRules();
                    binding.btnDraw.setVisibility(View.GONE);
                    break;
                case 1:
                    Globals.animations = new WasteHelper(this);
                    Globals.rules = new WasteRules();
                    binding.btnDraw.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Globals.animations = new FoundationHelper(this);
                    Globals.rules = new FoundationRules();
                    binding.btnDraw.setVisibility(View.GONE);
                    break;
                case 3:
                    Globals.animations = new KingDealSoundHelper(this);
                    Globals.rules = new AlternatingColorRules();
                    binding.btnDraw.setVisibility(View.GONE);
                    break;
                case 4:
                    Globals.animations = new SoundDealHelper(this);
                    Globals.rules = new GolfRules();
                    binding.btnDraw.setVisibility(View.GONE);
                    break;
                case 5:
                    Globals.animations = new SimpleHelper(this);
                    Globals.rules = new YukonGame();
                    binding.btnDraw.setVisibility(View.GONE);
                    break;
                case 6:
                    Globals.animations = new SimpleHelper(this);
                    Globals.rules = new NapoleonRules();
                    binding.btnDraw.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order of checks: refresh the magic buttons, swallow the touch while locked or paused, let
     * only pointer 0 move cards, convert to board coordinates, give the gesture detector first
     * pick, then dispatch down, move and up.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        updateButtonVisibility();
        // The cast relies on this listener being set only on CustomImageView instances.
        CustomImageView img = (CustomImageView) v;
        touchedView = v;
        if (Globals.gameHelper.getLocked() || Globals.gameHelper.isPaused()) {
            Globals.gameHelper.setTouchActive(false);
            return true;
        }
        // Events whose first pointer is not pointer 0 put any lifted cards back and clear the
        // selection.
        if (event.getPointerId(0) != 0) {
            Globals.gameHelper.setTouchActive(false);
            if (Globals.movingCards.hasCards()) {
                Globals.movingCards.returnToPos();
                clearSelection();
            }
            return true;
        }
        // Adding the view's position turns view-local coordinates into mainLayout coordinates: a
        // touch at 10, 20 in a view at 300, 400 becomes 310, 420.
        float touchX = event.getX() + img.getX();
        float touchY = event.getY() + img.getY();
        // Set before the detector runs, so its onDown can start the clock on the very first touch.
        dragPending = true;
        // onDown returns false, so a down event still reaches onCardPressed; a single tap is
        // consumed here and handled in onSingleTapUp.
        if (gestureDetector.onTouchEvent(event)) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return onCardPressed(img, event, touchX, touchY);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Globals.movingCards.hasCards()) {
            return onDrag(touchX, touchY);
        } else if (event.getAction() == MotionEvent.ACTION_UP && Globals.movingCards.hasCards()) {
            return onRelease(touchX, touchY);
        }
        return true;
    }

    /**
     * A stock touch deals, counts a move, updates state and runs the after-move task. A face-up
     * card is recorded as the pending move and lifted when the rules let it be dragged. Returning
     * false for a card that can't be selected means the view gets no further events of this
     * gesture.
     */
    private boolean onCardPressed(CustomImageView img, MotionEvent event, float touchX, float touchY) {
        Globals.gameHelper.setTouchActive(true);
        pendingCardMove = null;
        if (Globals.rules.hasStock() && Globals.rules.touchesStock(touchX, touchY)) {
            // An empty stock that can't be turned over swallows the touch without dealing or counting a move.
            if (Globals.rules.getStockCount() == 0 && !Globals.rules.canRefresh()) return true;
            Globals.gameHelper.dealFromStock();
            Globals.cardPlacer.countMove();
            Globals.gameHelper.updateState(false);
            Globals.afterMoveTask.run();
            clearSelection();
        } else if (img.isCard() && Globals.cards[img.getId()].isFaceUp()) {
            if (!Globals.rules.isSelectable(Globals.cards[img.getId()])) {
                return false;
            }
            // Recorded even when the card can't be dragged, so a later tap can still look for a
            // move for it.
            pendingCardMove = new Move(Globals.cards[img.getId()], Globals.cards[img.getId()].getPile());
            if (Globals.rules.canDrag(pendingCardMove.getCard())) {
                // Uses the view-local touch position, not the board coordinates used by the other
                // handlers.
                Globals.movingCards.add(pendingCardMove.getCard(), event.getX(), event.getY());
            }
        }
        return true;
    }

    private boolean onDrag(float touchX, float touchY) {
        // Movement below the helper's threshold leaves the cards and the long-press flag
        // unchanged.
        if (Globals.movingCards.hasMoved(touchX, touchY)) {
            longPressed = false;
            Globals.movingCards.moveTo(touchX, touchY);
        }
        return true;
    }

    /**
     * Three outcomes: after a long press with a target pile the drop goes to onDropAt; after real
     * movement the pile with most overlap gets the cards; otherwise a target pile that accepts the
     * card takes it. In every other case the cards go back.
     */
    private boolean onRelease(float touchX, float touchY) {
        Globals.gameHelper.setTouchActive(false);
        if (longPressed && Globals.rules.hasTargetPile()) {
            // Without a pending move the release is reported unhandled and the selection is kept.
            if (pendingCardMove == null) return false;
            onDropAt(touchX, touchY);
            clearSelection();
            return true;
        }
        if (Globals.movingCards.hasMoved(touchX, touchY)) {
            Pile target = findDropTarget(Globals.movingCards.first());
            if (target != null) {
                Globals.cardPlacer.countMove();
                Globals.movingCards.moveToDestination(target);
            } else {
                Globals.movingCards.returnToPos();
            }
            clearSelection();
            return true;
        }
        // A release without movement can still move the card to the rules' target pile, counted as
        // one move.
        if (Globals.rules.hasTargetPile() && pendingCardMove.getCard().canPlaceOn(Globals.rules.getTargetPile())) {
            Globals.cardPlacer.countMove();
            Globals.movingCards.moveToDestination(Globals.rules.getTargetPile());
            clearSelection();
            return true;
        }
        Globals.movingCards.returnToPos();
        pendingCardMove = null;
        return true;
    }

    /**
     * Finds a move for a tapped card. Rules that move on tap do so only for draggable cards.
     * Otherwise tap-to-select must be on and the tap must land on the pressed card's own view;
     * with no move found the card shakes and returns. With tap-to-select off this tap changes
     * nothing here.
     */
    private void onDropAt(float touchX, float touchY) {
        if (pendingCardMove == null) {
            Globals.movingCards.returnToPos();
            return;
        }

        if (Globals.rules.tapMovesDirectly(pendingCardMove.getCard())) {
            if (Globals.rules.canDrag(pendingCardMove.getCard())) {
                Move m = Globals.rules.findMove(pendingCardMove.getCard());
                if (m != null) {
                    Globals.cardPlacer.countMove();
                    // The lifted set is emptied and refilled with the move's card before it is
                    // sent to the destination.
                    Globals.movingCards.reset();
                    Globals.movingCards.add(m.getCard(), touchX, touchY);
                    Globals.movingCards.moveToDestination(m.getDestination());
                }
            }
        } else {
            if (Globals.prefs.isTapToSelectEnable()) {
                if (touchedView != pendingCardMove.getCard().view) return;
                Move m = null;
                if (Globals.rules.canDrag(pendingCardMove.getCard())) m = Globals.rules.findMove(pendingCardMove.getCard());
                // A second search is allowed for cards whose pile index is at most the stack
                // limit, even when the card can't be dragged.
                if (m == null && pendingCardMove.getPileIndex() <= Globals.rules.getStackLimit())
                    m = Globals.rules.findMove(pendingCardMove.getCard());
                if (m != null) {
                    Globals.cardPlacer.countMove();
                    Globals.movingCards.reset();
                    Globals.movingCards.add(m.getCard(), touchX, touchY);
                    Globals.movingCards.moveToDestination(m.getDestination());
                } else {
                    Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
                    Globals.animations.animateStackFrom(pendingCardMove.getCard());
                    Globals.movingCards.returnToPos();
                }
            }
        }
    }

    /**
     * Picks, among piles other than the card's own, the one that accepts the card and overlaps its
     * rectangle most. A card spanning 100 to 180 across and 200 to 310 down over a pile spanning
     * 150 to 230 and 250 to 360 overlaps 30 by 60, giving 1800. On a tie the earlier pile in
     * Globals.piles wins, and null means no pile qualifies.
     */
    private Pile findDropTarget(Card c) {
        RectF r = new RectF(c.getX(), c.getY(), c.getX() + c.view.getWidth(), c.getY() + c.view.getHeight());
        Pile bestPile = null;
        float bestArea = 0;
        for (Pile p : Globals.piles) {
            if (c.getPile() != p) {
                RectF rP = p.getBounds();
                if (RectF.intersects(r, rP)) {
                    float area = Globals.max(0, Globals.min(r.right, rP.right) - Globals.max(r.left, rP.left)) * Globals.max(0, Globals.min(r.bottom, rP.bottom) - Globals.max(r.top, rP.top));
                    if (area > bestArea && c.canPlaceOn(p)) {
                        bestPile = p;
                        bestArea = area;
                    }
                }
            }
        }
        return bestPile;
    }

    /**
     * Only down, single tap and long press are used; fling and scroll return false so the raw
     * handlers in onTouch keep control of dragging.
     */
    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The first down of a game starts the clock, because onTouch set dragPending just
                // before.
                startTimerIfNeeded();
                longPressed = false;
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The card follows the finger, so a drag may never leave the tap region: it ends in onRelease.
                if (Globals.movingCards.hasCards() && Globals.movingCards.hasMoved(e.getX() + touchedView.getX(), e.getY() + touchedView.getY())) return false;
                // A real tap selects or moves the card through onDropAt and then ends the touch.
                onDropAt(e.getX(), e.getY());
                Globals.gameHelper.setTouchActive(false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressed = true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
        });
    }

    // 长按撤销时每 10 毫秒重复撤销，直到松开
    private void startLongPressTimer(boolean isBypass) {
        // Cancelling first keeps at most one repeating subscription alive.
        cancelLongPressTimer();
        // Ticks start at once on the main thread; the filter drops them while holdActive is false,
        // and only cancelLongPressTimer ends the subscription.
        holdSubscription = Observable.interval(0L, 10L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(tick -> shouldContinueHold(tick))
                .subscribe(tick -> onHoldTick(isBypass, tick));
    }

    private boolean shouldContinueHold(Long tick) throws Exception {
        return holdActive;
    }

    /**
     * Ticks are skipped while the draw helper is busy and while the game is paused. When nothing
     * is left to undo, the shake sound plays and the repetition stops.
     */
    private void onHoldTick(boolean isBypass, Long tick) throws Exception {
        if (Globals.drawHelper.isBusy()) return;
        if (!Globals.gameHelper.isPaused()) {
            if (Globals.drawHelper.canUndo()) Globals.drawHelper.undo(isBypass);
            else {
                Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
                cancelLongPressTimer();
            }
        }
    }

    public void showLostDialog() {
        LostDialog.show(getChildFragmentManager());
    }

    public void onGameWon() {
        // Records the time and the completed count before incrementing it, so the result uses the
        // count as it was before this win.
        Globals.dialogHelper.recordResult(Globals.timer.getTime(), Globals.prefs.getCompletedGames());
        Globals.prefs.incrementGames();
        if (isChallengeMode()) showChallengeEndDialog();
        else showGameEndDialog();
    }

    private void showGameEndDialog() {
        if (isDetached()) return;
        // The launch counter grows on each ordinary win; the rate reminder is offered on its 2nd,
        // 6th and 12th value unless a new record was set, so a count of 6 without a record shows
        // it.
        Globals.prefs.incrementRateLaunch();
        int winCount = Globals.prefs.getRateLaunch();
        showRateReminder = false;
        if ((winCount == 2 || winCount == 6 || winCount == 12) && !Globals.prefs.isNewRecord())
            showRateReminder = true;
        Globals.soundPlayer.playSound(Sounds.SoundEffect.CHEER);
        dialogShowing = true;
        try {
            WinDialog.showChallenge(getChildFragmentManager(), showRateReminder, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChallengeEndDialog() {
        if (isDetached()) return;
        challengeRewarded = false;
        if (challengeArchive != null) {
            String dayKey = DisplayUtils.toDateKey(challengeArchive.getCalendarDay());
            // One state per difficulty level for this game type and day, indexed by
            // difficultyLevel.
            Integer[] states = Globals.prefs.getDailyChallenge(gameType, dayKey);
            // A crown is given only on the first win of that level and day: states 0, 1, 0 at
            // level 0 give a crown and become 1, 1, 0; a second win at level 0 gives none.
            if (states[challengeArchive.difficultyLevel] == 0) {
                Globals.prefs.incrementCrownNum();
                challengeRewarded = true;
            }
            states[challengeArchive.difficultyLevel] = 1;
            Globals.prefs.saveDailyChallenge(gameType, dayKey, states);
        }
        Globals.soundPlayer.playSound(Sounds.SoundEffect.CHEER);
        dialogShowing = true;
        if (!isDetached())
            WinDialog.showWithListener(getChildFragmentManager(), this::exitAfterChallenge, true);
    }

    /**
     * Posts StateEvent 6 with the crown flag, then leaves the game.
     */
    private void exitAfterChallenge() {
        EventBus.getInstance().post(new StateEvent(6, challengeRewarded));
        exitGame();
    }

    private void cancelLongPressTimer() {
        if (holdSubscription != null && !holdSubscription.isDisposed()) holdSubscription.dispose();
    }

    /**
     * Builds every shared helper in Globals for this game type and mode, then picks rules last,
     * because initGameType uses the binding and createCardViews needs Globals.rules.
     */
    private void initGameObjects() {
        Globals.gameType = gameType;
        Globals.scoreHelper = new ScoreHelper(this);
        Globals.moveHelper = new MoveHelper(this);
        Globals.dialogHelper = new DialogHelper(this, gameType, isChallengeMode());
        Globals.cardPlacer = new CardPlacer(gameType, isChallengeMode());
        Globals.hintHelper = new HintHelper(this);
        Globals.timer = new TimerHelper(gameType, isChallengeMode());
        Globals.dealCardsAction = new DealCardsAction(this);
        // The tutorial run keeps the deal action from continuing on its own while the rules dialog
        // is open.
        if (showTutorial) Globals.dealCardsAction.disableAutoContinue();
        Globals.movabilityChecker = new MovabilityChecker();
        Globals.drawHelper = new DrawHelper(this, gameType);
        Globals.gameHelper = new GameHelper(this, gameType);
        initGameType(gameType);
    }

    /**
     * Adds one view per pile, one for the stock with id -1, and one per card, each card followed
     * by its dots view; later views are drawn above earlier ones, so each card's dots sit over it.
     */
    private void createCardViews() {
        for (int i = 0; i < Globals.piles.length; i++) {
            Globals.piles[i] = new Pile(i);
            Globals.piles[i].view = new CustomImageView(getContext(), this, CustomImageView.ImageKind.STACK, i);
            binding.mainLayout.addView(Globals.piles[i].view);
        }
        // Each game screen draws the faces of the face theme selected now.
        Card.resetCardImages();
        // The stock is created on the rules object, so Globals.rules must already be set by
        // initGameObjects.
        Globals.rules.stock = new Pile(-1);
        Globals.rules.stock.setMode(Pile.Mode.NONE);
        // The stock view takes touches too, so a tap on the empty stock turns the waste over.
        Globals.rules.stock.view = new CustomImageView(getContext(), this, CustomImageView.ImageKind.STACK, -1);
        binding.mainLayout.addView(Globals.rules.stock.view);
        for (int i = 0; i < Globals.cards.length; i++) {
            Globals.cards[i] = new Card(i);
            Globals.cards[i].view = new CustomImageView(getContext(), this, CustomImageView.ImageKind.CARD, i);
            binding.mainLayout.addView(Globals.cards[i].view);
            Globals.cards[i].dots = new DotsViewRed(getContext());
            Globals.cards[i].dots.setVisibility(View.INVISIBLE);
            binding.mainLayout.addView(Globals.cards[i].dots);
        }
    }

    /**
     * Runs once on the first global layout, when sizes are known. A saved movability check waits
     * for loading to end, then lays out the saved game and restores the check. Other saved state
     * lays the game out again when the reload marker is present and restores each helper. No saved
     * state starts a new game.
     */
    private void restoreGameState(Bundle savedInstanceState) {
        binding.mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The removal method was renamed at this API level; the older name is used before
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    binding.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else binding.mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (savedInstanceState != null) {
                    if (savedInstanceState.containsKey("BUNDLE_ENSURE_MOVABILITY")) {
                        (new CardMover(GameFragment.this, new CardMover.Callback() {
                            @Override
                            public void onComplete() {
                                onBoardReady(false);
                                Globals.gameHelper.setDealt(true);
                                Globals.movabilityChecker.restoreState(savedInstanceState);
                            }

                            @Override
                            public boolean isWaiting() {
                                return Globals.isLoading;
                            }
                        }))
                        .run();
                    } else {
                        if (savedInstanceState.containsKey(getString(R.string.bundle_reload_game))) {
                            onBoardReady(false);
                            Globals.gameHelper.setDealt(true);
                        }
                        Globals.movabilityChecker.restoreState(savedInstanceState);
                        Globals.hintHelper.restoreState(savedInstanceState);
                        Globals.scoreHelper.restoreState(savedInstanceState);
                        Globals.moveHelper.restoreState(savedInstanceState);
                        Globals.dealCardsAction.readState(savedInstanceState);
                    }
                } else {
                    onBoardReady(true);
                }
            }
        });
    }

    private void layoutCards(boolean animated) {
        // Returns early when the fragment has no context or is detached.
        if (getContext() == null || isDetached()) return;
        int orientation = getResources().getConfiguration().orientation;
        boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Rules receive the orientation and the draw button, so the landscape layout can differ.
        Globals.rules.layoutCards(binding.mainLayout, binding.btnDraw, isLandScape, getContext());
        Globals.rules.updateLayout();
        if (Globals.shouldRelayout()) Globals.gameHelper.relayout();
        // Uses the card width that the rules just computed.
        Pile.halfWidth = Card.cardWidth / 2;
        // Reset all pile views
        for (Pile p : Globals.piles) p.reset();
        // Apply modes
        if (Globals.rules.pileModes == null) {
            for (Pile p : Globals.piles) {
                if (p.getId() <= Globals.rules.getStackLimit()) p.setMode(Pile.Mode.DOWN);
                else p.setMode(Pile.Mode.NONE);
            }
        } else {
            for (int i = 0; i < Globals.piles.length; i++) {
                // Piles beyond the modes array get no fan: with 7 modes and 10 piles, piles 7 to 9
                // get NONE.
                if (Globals.rules.pileModes.length > i) Globals.piles[i].setMode(Globals.rules.pileModes[i]);
                else Globals.piles[i].setMode(Pile.Mode.NONE);
            }
        }
        Globals.rules.attachTo(binding.mainLayout);
    }

    /**
     * A new game sends message 0 to a GameHandler after 200 ms; a recreated screen deals the saved
     * game instead. A game that has already changed restarts the clock at once, without waiting
     * for a touch.
     */
    private void onBoardReady(boolean newGame) {
        layoutCards(newGame);
        Globals.dialogHelper.refresh();
        Globals.cardPlacer.updatePlacement();
        if (newGame) (new GameHandler()).sendEmptyMessageDelayed(0, 200L);
        // A recreated screen lays out the game that onPause saved.
        else Globals.gameHelper.startDeal(false, true);
        if (Globals.gameHelper.getHasChanged()) {
            dragPending = true;
            startTimerIfNeeded();
        }
    }

    /**
     * Ends the touch, drops the pending move and hides the card highlight.
     */
    private boolean clearSelection() {
        Globals.gameHelper.setTouchActive(false);
        pendingCardMove = null;
        Globals.overlay.hideView(binding.cardHighlight);
        return true;
    }

    private void startTimerIfNeeded() {
        // Starts the clock only after a touch has set dragPending and only when it is not already
        // running.
        if (dragPending && !Globals.timer.isRunning()) {
            Globals.timer.start();
            timerRunning = true;
        }
    }

    void keepScreenOn() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void allowScreenOff() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean handleBackPress() {
        // In a challenge the player must confirm leaving; otherwise the game exits at once. The
        // press always counts as handled.
        if (isChallengeMode()) showExitConfirmDialog();
        else exitGame();
        return true;
    }

    private void showExitConfirmDialog() {
        ExitDialog.showConfirm(getChildFragmentManager(), this::exitGame);
    }

    /**
     * 退出游戏返回上一页
     */
    public void exitGame() {
        // Saves before removing the fragment; commitAllowingStateLoss lets the removal go through
        // even after the state has been saved.
        Globals.gameHelper.saveGame();
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * The magic move is searched before the wand count is checked. With wands and a move, one wand
     * is spent, the pop-in animation plays on the first card of the card's pile and the move is
     * applied 800 ms later, with animations locked until then. With no move the card shakes; with
     * no wands the shop opens.
     */
    private void useHintItem() {
        Move m = Globals.rules.findMagicMove();
        if (Globals.prefs.getMagicWandCount() > 0) {
            if (m != null) {
                AnalyticsLogger.logSingleEvent("使用魔棒");
                Globals.prefs.useMagicWand();
                Globals.movingCards.reset();
                Globals.animations.popInAt(binding.imgMagicUse, m.getCard().getPile().getCard(0).view);
                new Handler().postDelayed(() -> applyPendingMove(m), 800L);
                dragPending = true;
                Globals.animations.setLocked(true);
                startTimerIfNeeded();
            } else Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
        } else {
            ShopDialog.show(getChildFragmentManager(), true);
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
        }
    }

    /**
     * Puts the card straight onto its destination, then unlocks the animations; an exception is
     * printed rather than thrown.
     */
    private static void applyPendingMove(Move m) {
        try {
            Globals.movingCards.add(m.getCard(), 0, 0);
            Globals.movingCards.moveDirectly(m.getDestination());
            Globals.animations.setLocked(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while auto-complete has turned them off.
        if (!Globals.clickEnabled) return;
        // The clicked view is disabled for 200 ms to absorb double taps; the re-enable is posted
        // before the switch, so early returns still restore it.
        v.setClickable(false);
        new Handler().postDelayed(() -> reenableClick(v), 200L);
        switch (v.getId()) {
            case R.id.ly_setting:
                MenuDialog.show(getParentFragmentManager(), false);
                break;
            case R.id.img_setting:
                GameSettingsDialog.show(getChildFragmentManager(), isChallengeMode());
                break;
            case R.id.ly_undo:
                // Undo, draw and magic are refused while the game is locked or blocked.
                if (Globals.gameHelper.getLocked() || Globals.gameHelper.isBlocked()) return;
                if (!Globals.gameHelper.isPaused() && !undoBlocked) {
                    if (Globals.drawHelper.canUndo()) Globals.drawHelper.undo(false);
                    else Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
                }
                // Starts a tick stream that stays idle because holdActive is set false right
                // after; the buttons are re-checked 500 ms later.
                startLongPressTimer(false);
                holdActive = false;
                ThreadUtils.postDelayed(this::onUndoRefresh, 500L);
                break;
            case R.id.ly_hint:
                if (!Globals.gameHelper.getLocked() && !Globals.gameHelper.isBlocked()) {
                    if (isHintAllowed()) Globals.moveHelper.useHint();
                    else Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
                } else return;
                break;
            case R.id.btn_draw:
                if (Globals.gameHelper.getLocked() || Globals.gameHelper.isBlocked()) return;
                // Same empty-stock test as a touch on the stock: with no cards and no refresh,
                // only the shake sound plays.
                if (Globals.rules.getStockCount() == 0 && !Globals.rules.canRefresh()) Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
                else {
                    Globals.gameHelper.dealFromStock();
                    Globals.cardPlacer.countMove();
                    Globals.afterMoveTask.run();
                }
                break;
            case R.id.ly_exit_other_game:
                if (isChallengeMode()) showExitConfirmDialog();
                else exitGame();
                break;
            case R.id.btn_card_any_where:
                if (Globals.gameHelper.getLocked() || Globals.gameHelper.isBlocked()) return;
                dealCardsAction();
                break;
            case R.id.btn_auto_complete:
                // Clicks stay off until onCreate or onResume turns them on again.
                Globals.clickEnabled = false;
                Globals.hintHelper.autoComplete();
                break;
            case R.id.btn_shop:
                Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
                // The timer is paused before the video; the reward handler resumes it. With no
                // video ready, the shop button is hidden.
                if (AdManager.getInstance().isRewardVideoReady()) {
                    AnalyticsLogger.logEventSilently("激励视频", "展示来源", "礼物点击");
                    Globals.timer.pause();
                    AdManager.getInstance().showRewardVideo();
                } else binding.btnShop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private static void reenableClick(View v) {
        v.setClickable(true);
    }

    private void onUndoRefresh() {
        updateButtonVisibility();
    }

    /**
     * 使用魔棒：按游戏类型执行对应操作
     */
    private void dealCardsAction() {
        if (Globals.gameHelper.getLocked()) return;
        // The button is disabled for two seconds so repeated taps can't spend several wands.
        binding.btnCardAnywhere.setEnabled(false);
        new Handler().postDelayed(this::enableDealButton, 2000L);
        if (Globals.prefs.getMagicWandCount() <= 0) {
            ShopDialog.show(getChildFragmentManager(), true);
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
            return;
        }
        // Dispatches by type: 1 activates the waste and reshuffles, 6 activates cards, 2 and 4
        // activate the rules, and any other type uses a hint move. Each branch spends one wand.
        if (gameType == 1) {
            Globals.rules.activateWaste();
            startNewRound();
        } else if (gameType == 6) {
            Globals.prefs.useMagicWand();
            Globals.rules.activateCards();
        } else if (gameType != 4 && gameType != 2) {
            useHintItem();
        } else {
            Globals.rules.activateRules();
            Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
            AnalyticsLogger.logSingleEvent("使用魔棒");
            Globals.prefs.useMagicWand();
            // Undo history is cleared so undo can't go back past the magic action.
            Globals.drawHelper.clearHistory();
            updateButtonVisibility();
        }
    }

    private void enableDealButton() {
        binding.btnCardAnywhere.setEnabled(true);
    }

    /**
     * 使用魔棒重新洗牌
     */
    public void startNewRound() {
        // Reshuffles every card that is not a stock card by swapping positions inside the piles,
        // then redraws each pile, clears the undo history and runs the after-move task.
        AnalyticsLogger.logSingleEvent("使用魔棒");
        Globals.prefs.useMagicWand();
        Random r = Globals.getRandom();
        ArrayList<Card> cards = new ArrayList<>();
        for (Card c : Globals.cards) if (!Globals.rules.isStockCard(c)) cards.add(c);
        // From the last index down, a card at a random index from 0 to i trades places in the
        // piles with the card at index i; the list order itself is not changed.
        for (int i = cards.size() - 1; i >= 0; i--) {
            Card c;
            if (Globals.prefs.isUseTrueRandomisation()) c = cards.get(r.nextInt(i + 1));
            else {
                // Up to ten draws are tried while the pick shares value or suit with the card at
                // i; after ten the last pick is kept. At i equal to 0 the only pick is the card
                // itself, so all ten tries fail and it is swapped with itself.
                int count = 0;
                // 最多重试 10 次，避免与相邻牌同点数或同花色
                do {
                    c = cards.get(r.nextInt(i + 1));
                    count++;
                } while ((c.getValue() == cards.get(i).getValue() || c.getSuit() == cards.get(i).getSuit()) && count < 10);
            }
            // The swap is made through the picked card's pile.
            c.getPile().swap(c, cards.get(i));
        }
        Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
        for (Pile p : Globals.piles) {
            p.updateView();
        }
        Globals.drawHelper.clearHistory();
        Globals.afterMoveTask.run();
    }
}
