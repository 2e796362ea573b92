/*
 * Full-screen, non-cancelable store where the player claims a daily reward of 3 magic, watches a
 * rewarded video for 1 magic, or trades gold coins for 1, 6 or 12 magic. Counters and item states
 * come from LiveData in Globals.prefs and AdManager, which are observed once the activity is
 * created, so later preference changes redraw the labels. Each grant calls animateToTarget to fly
 * a magic icon from the tapped item to its laid-out spot, and plays a sound after a delay. After
 * the daily reward is claimed, a CountDownTimer counts down to local midnight. That timer and the
 * forever-registered ad observer are released in onDestroy.
 */
package de.cytatra.solitaire.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ScreenUtils;
import com.litegames.solitaire.R;

import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.DialogStoreBinding;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ShopDialog extends BaseDialog implements View.OnClickListener {
    private DialogStoreBinding binding;
    private boolean fromSettings = false;
    private CountDownTimer countDownTimer;

    /**
     * 显示商店
     */
    public static void show(FragmentManager fragmentManager) {
        // Exceptions thrown by show are caught and printed, so the caller gets no error and the
        // dialog is simply not shown.
        ShopDialog shopDialog = new ShopDialog();
        try {

            shopDialog.show(fragmentManager, "");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 显示商店
     */
    public static void show(FragmentManager fragmentManager, boolean fromSettings) {
        ShopDialog shopDialog = new ShopDialog();
        try {

            // The flag is set before show so it is in place by the time the reward observers fire.
            // When true, onAdStateChanged only animates the icon and does not grant the reward.
            shopDialog.fromSettings = fromSettings;
            shopDialog.show(fragmentManager, "");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 设置对话框
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            super.setupDialog(dialog, style);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            if (window != null) {

                // Match-parent width and height, together with the fullscreen theme set in
                // onCreate, make the store cover the whole screen.
                lp.windowAnimations = R.style.settingDialogAnim;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootLayout and lyShop get click listeners but have no case in onClick. Taps on
        // them are consumed and do nothing else.
        setCancelable(false);
        AnalyticsLogger.logSingleEvent("打开商店");
        // The theme has to be set here in onCreate, before the dialog window is built, for it to
        // take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    private void initDialog() {
        // Writes the current magic count at once, because updateCoinsLater below delays every
        // later value by the pair's second field.
        if (Globals.prefs.liveData.getMagicNum().getValue() != null) {
            binding.txMagicNum.setText(String.valueOf(Globals.prefs.liveData.getMagicNum().getValue().first));
        }
        // All of these observers are bound to this fragment's lifecycle, so they stop when it is
        // destroyed.
        Globals.prefs.liveData.getMagicNum().observe(this, this::updateCoinsLater);
        // The coin count LiveData goes to updateVideoCount, which writes it into txCoinNum.
        Globals.prefs.liveData.getCoinCount().observe(this, this::updateVideoCount);
        Globals.prefs.liveData.getRewardCount().observe(this, this::updateVideoNum);
        Globals.prefs.liveData.getDailyRewardState().observe(this, this::updateRewardState);
        AdManager.getInstance().getRewardEarned().observe(this, this::onAdStateChanged);
    }

    /**
     * 延时更新魔法数量
     */
    private void updateCoinsLater(final Pair<Integer, Long> pair) {
        // pair.second is the delay in milliseconds before the label changes. For example, (5,
        // 1000) shows 5 one second later.
        binding.txMagicNum.postDelayed(() -> updateCoinCount(pair), pair.second);
    }

    private void updateCoinCount(Pair<Integer, Long> pair) {
        try {

            binding.txMagicNum.setText(String.valueOf(pair.first));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void updateVideoCount(Integer videoCount) {
        binding.txCoinNum.setText(String.valueOf(videoCount));
    }

    private void updateVideoNum(Integer dailyVideoNum) {
        // At zero remaining videos the video item is disabled and its icon is switched to the
        // selected look. A positive count does not re-enable it here; updateVideoButton does that.
        binding.txVideoNum.setText(getString(R.string.video_num, dailyVideoNum));
        if (dailyVideoNum != null && dailyVideoNum == 0) {
            binding.lyItem1.setEnabled(false);
            binding.imgVideo.setSelected(true);
        }
    }

    private void updateRewardState(Boolean isRewarded) {
        // The decision comes from the stored claim flag, not from the observed value. Unclaimed
        // restores the claim button, and claimed starts the countdown to midnight.
        if (!Globals.prefs.isDailyRewardClaimed()) {
            resetDailyReward();
        } else {
            startRewardCountdown();
        }
    }

    private void onAdStateChanged(Boolean isAd) {
        // On a true reward event the icon animates after 100 ms. After 1 s the sound, the +1 magic
        // and one consumed video follow, unless the store was opened from settings.
        if (isAd) {
            ThreadUtils.postDelayed(this::playMagicAtCoins, 100);
            if (!fromSettings) {
                ThreadUtils.postDelayed(ShopDialog::playMagicAnimation, 1000);
            }
        }
    }

    private void playMagicAtCoins() {
        animateToTarget(binding.imgMagic1, 1);
    }

    private static void playMagicAnimation() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);
        Globals.prefs.addMagic(1, 0);
        Globals.prefs.consumeVideo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_store, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setClickListeners();

        // The video item is hidden entirely once ads are removed. Otherwise it is disabled when no
        // video is loaded or no videos remain.
        binding.lyItem1.setVisibility(Globals.prefs.hasRemovedAds() ? View.GONE : View.VISIBLE);
        if (!AdManager.getInstance().isRewardVideoReady() || Globals.prefs.getVideoCount() <= 0) {
            binding.lyItem1.setEnabled(false);
            binding.imgVideo.setSelected(true);
        }
        // observeForever keeps this observer active regardless of lifecycle, so onDestroy has to
        // remove it explicitly.
        AdManager.getInstance().getRewardEarned().observeForever(adObserver);
        AdManager.getInstance().getRewardAvailable().observe(this, this::updateVideoButton);

        // Only the claimed look is drawn here; the countdown itself starts from updateRewardState
        // when the daily reward observer fires.
        if (Globals.prefs.isDailyRewardClaimed()) {
            binding.lyItem0.setEnabled(false);
            binding.txSign.setEnabled(false);
            binding.txSign.setSelected(true);
        } else {
            resetDailyReward();
        }
        scaleItems();
        binding.btnAddCoin.setVisibility(View.GONE);

    }

    private void updateVideoButton(Boolean isVideoReady) {
        // Availability is only toggled while videos remain, so an exhausted count keeps the item
        // disabled even when a video finishes loading.
        if (Globals.prefs.getVideoCount() > 0) {
            binding.lyItem1.setEnabled(isVideoReady);
            binding.imgVideo.setSelected(!isVideoReady);
        }
    }

    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        binding.lyItem0.setOnClickListener(this);
        binding.lyItem1.setOnClickListener(this);
        binding.lyItem2.setOnClickListener(this);
        binding.lyItem3.setOnClickListener(this);
        binding.lyItem4.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        binding.lyShop.setOnClickListener(this);

        // Only the five shop items get the press-scale feedback; close and the background do not.
        setTouchFeedback(binding.lyItem0);
        setTouchFeedback(binding.lyItem1);
        setTouchFeedback(binding.lyItem2);
        setTouchFeedback(binding.lyItem3);
        setTouchFeedback(binding.lyItem4);
    }

    /**
     * 每日奖励
     * 重置计时时钟
     */
    private void resetDailyReward() {
        // A running timer is cancelled so it cannot overwrite the restored label on its next tick.
        if (countDownTimer != null) countDownTimer.cancel();
        binding.txRewardTime.setText(getString(R.string.daily_reward));
        binding.lyItem0.setEnabled(true);

        binding.txSign.setSelected(false);
        binding.txSign.setEnabled(true);
    }

    /**
     *  按屏幕宽度缩放各项
     */
    private void scaleItems() {
        // The listener runs before the next draw after layout, when rootLayout has a measured
        // width.
        binding.rootLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning true lets the frame draw normally.
                ThreadUtils.runOnUiThread(this::scaleItemsOnDraw);
                return true;
            }

            private void scaleItemsOnDraw() {
                int layoutWidth = binding.rootLayout.getWidth();
                // A width of zero means layout has not finished. Returning here keeps the listener
                // registered for the next frame.
                if (layoutWidth <= 0) {
                    return;
                }
                //目标宽度与目前宽度
                float scale = ScreenUtils.getScreenWidth() / (float) layoutWidth;

                binding.rootLayout.setScaleX(scale);
                binding.rootLayout.setScaleY(scale);
                binding.lyMagic.setScaleX(scale);
                binding.lyMagic.setScaleY(scale);
                binding.lyCoin.setScaleX(scale);
                binding.lyCoin.setScaleY(scale);
                binding.lyShop.setScaleX(scale);
                binding.lyShop.setScaleY(scale);

                // The listener removes itself only after a successful scale, so the scaling runs
                // once.
                binding.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are attached here, after onViewCreated, so binding exists when they first
        // deliver a value.
        initDialog();
    }

    @Override
    public void onDestroyView() {
        // The close sound plays each time the view is torn down.
        Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_CLOSE);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener, when set, is notified after each dismissal.
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * 点击事件监听器
     */
    @Override
    public void onClick(View v) {
        // Tag 1 marks the view as busy for 200 ms, and any tap during that window is dropped. For
        // example, taps at 0 ms and 120 ms run once, while a tap at 250 ms runs again.
        if (ObjectsCompat.equals(v.getTag(), 1)) return;
        v.setTag(1);
        v.postDelayed(() -> clearClickTag(v), 200);
        switch (v.getId()) {
            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;

            case R.id.ly_item_0:
                // The magic sound plays 300 ms after the tap, while the icon is still flying.
                new Handler().postDelayed(ShopDialog::playItem0Sound, 300);
                animateToTarget(binding.imgMagic0, 3);

                // The daily reward gives 3 magic. The claimed flag and today's date are stored
                // before the countdown to midnight starts.
                Globals.prefs.addMagic(3, 0);
                binding.lyItem0.setEnabled(false);

                binding.txSign.setEnabled(false);
                binding.txSign.setSelected(true);

                Globals.prefs.setDailyReward(true);

                Globals.prefs.updateDate(Globals.getToday());

                startRewardCountdown();

                break;

            case R.id.ly_item_1:
                // Tapping while no video is ready does nothing. The reward arrives later through
                // the reward-earned LiveData, not here.
                if (AdManager.getInstance().isRewardVideoReady()) {
                    AnalyticsLogger.logEventSilently("激励视频", "展示来源", "商店点击");
                    AdManager.getInstance().showRewardVideo();
                }

                break;

            case R.id.ly_item_2:
                // Prices are 99 coins for 1 magic, 499 for 6 and 899 for 12. If spending fails,
                // CoinShopDialog opens as a child dialog.
                if (Globals.prefs.spendGoldCoins(99)) {
                    Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_OUT);
                    new Handler().postDelayed(ShopDialog::playItem2Sound, 300);
                    animateToTarget(binding.imgMagic2, 1);
                    Globals.prefs.addMagic(1, 0);
                } else {
                    CoinShopDialog.show(getChildFragmentManager());
                    Toast.makeText(getContext(), R.string.common_not_enough_coin, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ly_item_3:
                // Same flow as item 2: the coin sound plays at once, the magic sound 300 ms later,
                // and the coin shop opens on failure.
                if (Globals.prefs.spendGoldCoins(499)) {
                    Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_OUT);
                    new Handler().postDelayed(ShopDialog::playItem3Sound, 300);
                    animateToTarget(binding.imgMagic3, 6);
                    Globals.prefs.addMagic(6, 0);
                } else {
                    CoinShopDialog.show(getChildFragmentManager());
                    Toast.makeText(getContext(), R.string.common_not_enough_coin, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ly_item_4:
                if (Globals.prefs.spendGoldCoins(899)) {
                    Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_OUT);
                    new Handler().postDelayed(ShopDialog::playItem4Sound, 300);
                    animateToTarget(binding.imgMagic4, 12);
                    Globals.prefs.addMagic(12, 0);

                } else {
                    CoinShopDialog.show(getChildFragmentManager());
                    Toast.makeText(getContext(), R.string.common_not_enough_coin, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private static void clearClickTag(View v) {
        // Any tag other than 1 lets onClick handle the next tap.
        v.setTag(0);
    }

    private static void playItem0Sound() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);
    }

    private static void playItem2Sound() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);
    }

    private static void playItem3Sound() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);
    }

    private static void playItem4Sound() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);
    }

    private void animateToTarget(View targetView, int addCoins) {
        // The screen offset from imgMagicAnim to the target is applied as translation, then
        // animated back to zero over 1 s. This makes the icon fly from the tapped item to its own
        // position.
        final int[] targetLocation = new int[2];
        final int[] parentLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);
        binding.imgMagicAnim.getLocationOnScreen(parentLocation);
        binding.imgMagicAnim.setTranslationX(targetLocation[0] - parentLocation[0]);
        binding.imgMagicAnim.setTranslationY(targetLocation[1] - parentLocation[1]);
        // The drawable is picked by amount: 1 gives magic_1, 2 to 11 (the 3 and 6 packs) give
        // magic_2, and 12 or more gives magic_duo.
        if (addCoins == 1) {
            binding.imgMagicAnim.setImageResource(R.drawable.magic_1);
        } else if (addCoins < 12) {
            binding.imgMagicAnim.setImageResource(R.drawable.magic_2);
        } else {
            binding.imgMagicAnim.setImageResource(R.drawable.magic_duo);
        }

        // Scale is reset to 1 before the icon is shown.
        binding.imgMagicAnim.setScaleX(1f);
        binding.imgMagicAnim.setScaleY(1f);

        binding.imgMagicAnim.setVisibility(View.VISIBLE);

        ViewCompat.animate(binding.imgMagicAnim).translationY(0f).translationX(0f).setDuration(1000).withEndAction(this::hideMagicImage).start();
    }

    private void hideMagicImage() {
        // Hides the flying icon once its animation ends.
        if (binding != null) {
            binding.imgMagicAnim.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The forever observer must be removed here, since no lifecycle would detach it. The timer
        // is cancelled so it stops ticking after the dialog is gone.
        AdManager.getInstance().getRewardEarned().removeObserver(adObserver);
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * A second reward observer, registered forever. On true it waits 500 ms and animates the video
     * item's icon, without granting anything itself.
     */
    private Observer<Boolean> adObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isAd) {
            scheduleAnimation(isAd);
        }

        public void scheduleAnimation(@Nullable Boolean isAd) {
            if (isAd) {
                binding.lyItem1.postDelayed(() -> animateRewardItem(), 500);
            }
        }

        /**
         * 奖励到账后播放魔法动画
         */
        private void animateRewardItem() {

            animateToTarget(binding.imgMagic1, 1);
        }
    };

    /**
     * 启动每日奖励倒计时器
     */
    private void startRewardCountdown() {
        final Calendar calendar = Calendar.getInstance();
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        // Milliseconds left until local midnight, ignoring the current second's fraction. At
        // 18:30:15 this is 24 h minus 18 h 30 m 15 s = 5 h 29 m 45 s = 19,785,000 ms.
        final long totalMillis = TimeUnit.HOURS.toMillis(24) - (TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(second));

        // Ticks once per second and rewrites the label each time.
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The remaining milliseconds are wrapped in a Date and formatted as a clock
                // reading.
                Date date = new Date(millisUntilFinished);

                String format;
                // The format is chosen once from the starting total, not from the time left. A
                // start with an hour or less remaining uses mm:ss for every tick.
                if (totalMillis <= TimeUnit.HOURS.toMillis(1)) {
                    format = "mm:ss";
                } else {
                    format = "HH:mm:ss";
                }

                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone(String.valueOf(TimeZone.getDefault())));
                String dateFormatted = sdf.format(date);

                binding.txRewardTime.setText(dateFormatted);
            }

            @Override
            public void onFinish() {
                try {

                    // getString needs the fragment attached, and the catch keeps a finish after
                    // detachment from crashing.
                    binding.txRewardTime.setText(getString(R.string.daily_reward));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchFeedback(final View view) {
        // A detached fragment gets no touch listener.
        if (isDetached()) {
            return;
        }
        view.setOnTouchListener((v, event) -> animatePress(view, v, event));
    }

    /**
     * Shrinks the view to 90% on press and restores it on release or cancel, cancelling any
     * running animation first. Returning false lets the click listener still receive the tap.
     */
    private static boolean animatePress(View view, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewCompat.animate(view).cancel();
                ViewCompat.animate(view).scaleX(0.9f).scaleY(0.9f).setDuration(50).setStartDelay(5).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewCompat.animate(view).cancel();
                ViewCompat.animate(view).scaleX(1f).scaleY(1f).setDuration(100).setStartDelay(50).start();
                break;
        }
        return false;
    }

}
