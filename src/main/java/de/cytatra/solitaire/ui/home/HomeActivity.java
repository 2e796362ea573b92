/*
 * Hosts the home screen: a three-page pager, coin and magic-wand counters, and a container where
 * game and challenge fragments are placed. onCreate sets up shared services, subscribes to
 * StateEvent bus events and observes preference LiveData so the counters and daily reward stay
 * current. Bus events drive the media controller, interstitial ads and messages. Lifecycle
 * callbacks are forwarded to the ad manager and media controller, and onDestroy releases them.
 * Back presses go to the game fragment, then the challenge fragment, then an exit confirmation.
 */
package de.cytatra.solitaire.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import com.litegames.solitaire.R;
import com.vellaria.rx.bus.EventBus;

import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.MediaController;
import de.cytatra.solitaire.SignInHelper;
import de.cytatra.solitaire.dialog.ExitDialog;
import de.cytatra.solitaire.dialog.DailyRewardDialog;
import de.cytatra.solitaire.dialog.LoadingDialog;
import de.cytatra.solitaire.dialog.SettingsDialog;
import de.cytatra.solitaire.dialog.ShopDialog;
import de.cytatra.solitaire.classes.CustomAppCompatActivity;
import de.cytatra.solitaire.databinding.ActivityMainBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.service.ServiceStarter;
import de.cytatra.solitaire.ui.GameFragment;
import de.cytatra.solitaire.ui.challenge.ChallengeFragment;

public class HomeActivity extends CustomAppCompatActivity {

    private MediaController controller;
    private AdManager adManager;
    private SignInHelper signInHelper;
    private Disposable subscription;
    /**
     * Set by the first type 5 event, so controller.start runs at most once per activity instance.
     */
    private boolean dialogShown = false;
    /**
     * True while the loading dialog before an interstitial is up, so a second type 4 event cannot
     * queue another show.
     */
    private boolean adPending = false;
    public ActivityMainBinding binding;

    /**
     * A failed start is printed and swallowed, not thrown to the caller.
     */
    public static void launch(Context context) {
        try {
            context.startActivity(new Intent(context, HomeActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because initSettings and observeStats read Globals.prefs right after.
        Globals.init(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_home);

        ServiceStarter.start(this);//开启服务

        adManager = AdManager.getInstance();
        adManager.init(this);
        controller = new MediaController(this,binding.mediaContainer);
        signInHelper = new SignInHelper(this);
        initSettings();
        binding.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        subscribeToEvents();
        observeStats();
        // With the shop disabled both shop entry points are hidden; pageClick also guards the shop
        // page, and handleEvent drops every event except type 4.
        if (!MainApplication.shopEnabled){
            binding.shopButton.setVisibility(View.GONE);
            binding.shopTab.setVisibility(View.GONE);
        }
    }

    private void initSettings() {
        // The gift flag is cleared on every launch and set again only when isFirstLaunch reports
        // true for the current version code.
        Globals.prefs.setGiftAvailable(false);
        if (Globals.prefs.isFirstLaunch(Globals.getVersionCode())) {
            Globals.prefs.setNewUser(true);
            Globals.prefs.setRewardShown(false);
            //首次启动时的初始赠送
            Globals.prefs.addMagicWands(10);
            Globals.prefs.setGiftAvailable(true);
        }
    }

    private void subscribeToEvents() {
        // Every StateEvent posted on the bus reaches handleEvent until disposeSubscription runs in
        // onDestroy.
        subscription = EventBus.getInstance()
                .toObservable(StateEvent.class)
                .subscribe(this::handleEvent, HomeActivity::handleError);
    }

    private void handleEvent(StateEvent event) throws Exception {
        if (!MainApplication.shopEnabled && event.type != 4) return;
        // Types not listed are ignored; types 0 and 8 act only when data is a String, e.g. a type
        // 8 event with String data is passed to the sign-in helper as a message.
        switch (event.type){
            case 0:
                if (event.data instanceof String){
                    controller.handleMessage((String) event.data);
                }
                break;
            case 4:
                showInterstitialAd();
                break;
            case 5:
                if (dialogShown)break;
                dialogShown = true;
                controller.start();
                break;
            case 7:
                controller.refresh();
                break;
            case 8:
                if (event.data instanceof String){
                    showMessage((String) event.data);
                }
                break;
        }
    }

    private void showInterstitialAd() {
        // A pending show, removed ads, or no ad due each end the call before any logging or
        // loading.
        if (adPending)return;
        if (Globals.prefs.hasRemovedAds())return;
        if (!Globals.prefs.isAdDue())return;
        // The two request analytics events are logged only when the network is connected, whether
        // or not an ad is ready.
        if (NetworkUtils.isConnected()){
            AnalyticsLogger.logSingleEvent("插屏需要展示");
            AnalyticsLogger.logSingleEvent("插屏发牌需要展示");
        }
        // A ready ad is shown after a 1500 ms loading dialog; otherwise only a load starts, and a
        // later type 4 event is what shows it.
        if (AdManager.getInstance().isInterstitialReady()) {
            adPending = true;
            LoadingDialog dialog = LoadingDialog.showLoading(getSupportFragmentManager(),"AdLoading");
            ThreadUtils.postDelayed(()->onAdLoadingFinished(dialog),1500);
        }else {
            AdManager.getInstance().loadInterstitial();
        }
    }

    private void onAdLoadingFinished(LoadingDialog dialog) {
        // Readiness is checked again after the delay, and the show is skipped if the activity
        // paused meanwhile; the dialog is dismissed and adPending cleared in every case, with
        // state loss allowed since the activity may be stopped.
        if (!isPaused() && AdManager.getInstance().isInterstitialReady()){
            AnalyticsLogger.logSingleEvent("插屏展示");
            AnalyticsLogger.logSingleEvent("插屏发牌展示");
            AdManager.getInstance().showInterstitial();
        }
        dialog.dismissAllowingStateLoss();
        adPending = false;
    }

    private void observeStats() {
        Globals.prefs.liveData.getCoins().observe(this,pair -> onTimedUpdate(pair));
        Globals.prefs.liveData.getMagicCount().observe(this,integer -> showCount(integer));
        Globals.prefs.liveData.getRewardReady().observe(this,ready -> onRewardReady(ready));
    }

    private void onTimedUpdate(Pair pair) {
        // Waits pair.second milliseconds before showing pair.first as the coin count; pair.second
        // must hold a Long for the cast to succeed.
        ThreadUtils.postDelayed(()->showCoinText(pair),(long)pair.second);
    }

    private void showCoinText(Pair pair) {
        binding.tvCoins.setText(String.valueOf(pair.first));
    }

    private void showCount(Integer count) {
        binding.tvMagicCount.setText(String.valueOf(count));
    }

    private void onRewardReady(Boolean ready) {
        // Shows the reward dialog one second after the reward becomes ready, unless it was already
        // shown; animateReward sets the shown flag.
        if (!ready || Globals.prefs.isRewardShown())return;
        ThreadUtils.postDelayed(this::showRewardDialog,1000);
    }

    private void showRewardDialog() {
        DailyRewardDialog.showDailyReward(getSupportFragmentManager(), this::animateReward);
    }

    private void animateReward() {
        // Coins are credited after 1000 ms while the 1400 ms flight starts at once; the reward is
        // marked shown immediately.
        new Handler()
                .postDelayed(HomeActivity::giveReward,1000);
        animateFlyTo(binding.flyingIcon,binding.flyTarget);
        Globals.prefs.setRewardShown(true);
    }

    private static void giveReward() {
        Globals.prefs.addCoins(3,1000);
    }

    private void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
    }

    private void animateFlyTo(View sender,View target) {
        // Cancelling and resetting scale and translation before measuring means both window
        // positions come from the icon's resting place, so repeated calls do not add offsets.
        if (sender == null || target == null)return;
        ViewCompat.animate(sender).cancel();
        sender.setVisibility(View.VISIBLE);
        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);//播放魔法音效
        int[] locationSender = new int[2];
        int[] locationTarget = new int[2];
        sender.setScaleX(1);
        sender.setScaleY(1);
        sender.setTranslationX(0);
        sender.setTranslationY(0);
        sender.getLocationInWindow(locationSender);
        target.getLocationInWindow(locationTarget);
        // A top-left pivot keeps that corner on the computed path while the icon shrinks to 10%;
        // e.g. sender at (100,800) and target at (40,60) give a translation of (-60,-740).
        sender.setPivotX(0);
        sender.setPivotY(0);
        ViewCompat.animate(sender)
                .scaleX(0.1f)
                .scaleY(0.1f)
                .translationXBy(locationTarget[0] - locationSender[0])
                .translationYBy(locationTarget[1] - locationSender[1])
                .setListener(new ViewPropertyAnimatorListenerAdapter(){
                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled flight hides the icon; the end action runs only when the
                        // animation completes.
                        sender.setVisibility(View.INVISIBLE);
                    }
                })
                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(1400)
                .withEndAction(()->resetView(sender))
                .start();
    }

    /**
     * Scale is restored but translation is left, which the next animateFlyTo call resets before
     * measuring.
     */
    private static void resetView(View sender) {
        sender.setScaleX(1);
        sender.setScaleY(1);
        sender.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        adManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeSubscription();
        if (signInHelper != null){
            signInHelper.release();
            signInHelper = null;
        }
        if (controller != null){
            controller.release();
            controller = null;
        }
        Globals.release();
    }

    @Override
    public void onBackPressed() {
        // Flushes pending transactions so a fragment just added by HomeFragment can be found by
        // tag.
        getSupportFragmentManager().executePendingTransactions();
        // The first fragment that returns true ends handling; if neither exists or handles the
        // key, the exit confirmation is shown.
        GameFragment gameFragment = (GameFragment) getSupportFragmentManager().findFragmentByTag("GameFragment");
        if (gameFragment != null){
            boolean handled = gameFragment.handleBackPress();
            if (handled){
                return;
            }
        }

        ChallengeFragment challengeFragment = (ChallengeFragment) getSupportFragmentManager().findFragmentByTag("ChallengeFragment");
        if (challengeFragment != null){
            boolean handled = challengeFragment.handleBackPress();
            if (handled){
                return;
            }
        }

        ExitDialog.showConfirm(getSupportFragmentManager(), this::exitApp);
    }

    private void exitApp() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the sign-in helper, then the media controller, and reach the superclass
        // only if neither claims them.
        if (signInHelper.onActivityResult(requestCode,resultCode,data)){
            return;
        }
        if (controller.onActivityResult(requestCode,resultCode,data)){
            return;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Page indexes match HomePagerAdapter: 0 home, 1 theme, 2 shop; false switches pages without
     * the scroll animation.
     */
    public void pageClick(View view) {
        switch (view.getId()){
            case R.id.btn_purchase:
            case R.id.ly_magic:
                ShopDialog.show(getSupportFragmentManager());
                break;
            case R.id.btn_add_coin:
            case R.id.ly_coin:
            case R.id.ly_shop:
                if (MainApplication.shopEnabled) binding.viewPager.setCurrentItem(2,false);
                break;
            case R.id.ly_home:
                binding.viewPager.setCurrentItem(0,false);
                break;
            case R.id.ly_theme:
                binding.viewPager.setCurrentItem(1,false);
                break;
            case R.id.ly_setting:
                Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
                SettingsDialog.show(getSupportFragmentManager());
                break;
        }
    }

    private static void handleError(Throwable throwable) throws Exception {

    }

    public void showMessage(String message) {
        if (signInHelper != null){
            signInHelper.showMessage(message);
        }
    }
}
