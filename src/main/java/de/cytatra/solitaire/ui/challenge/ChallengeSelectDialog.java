/*
 * Dialog offering a day's three challenge puzzles, with solved ones shown as selected, that
 * reports the tapped button's index (0, 1 or 2) to a listener and then dismisses itself. show()
 * opens it under the tag "dailySelelct" unless one is already added, and hands over the listener
 * and states through fields. Labels depend on Globals.currentGameType.
 */
package de.cytatra.solitaire.ui.challenge;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.DialogChallengeSelectBinding;
import de.cytatra.solitaire.dialog.BaseDialog;
import de.cytatra.solitaire.helper.Sounds;

public class ChallengeSelectDialog extends BaseDialog implements View.OnClickListener {
    private DialogChallengeSelectBinding binding;
    /**
     * May be null; a play button then only dismisses the dialog.
     */
    private OnChallengeSelectListener listener;
    /**
     * Per-puzzle states for the day, where 1 marks a solved puzzle; they are applied only when
     * exactly three are given.
     */
    private Integer[] selectedDays;

    public interface OnChallengeSelectListener {
        void onSelectChallenge(int i);
    }

    public static void show(FragmentManager fragmentManager, Integer[] selectedDays, OnChallengeSelectListener listener) {
        // An instance already added under the tag makes this a no-op, so repeated taps do not
        // stack dialogs.
        Fragment previous = fragmentManager.findFragmentByTag("dailySelelct");
        if (previous != null) {
            try {
                if (previous.isAdded()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Globals.soundPlayer != null) {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
        }
        ChallengeSelectDialog dialog = new ChallengeSelectDialog();
        dialog.listener = listener;
        dialog.selectedDays = selectedDays;
        try {
            // Failures while showing are printed and swallowed, so the caller never sees them.
            dialog.show(fragmentManager, "dailySelelct");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept so onViewCreated and initDialog can reach the buttons and labels.
        this.binding = (DialogChallengeSelectBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_challenge_select, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        this.binding.btnClose.setOnClickListener(this);
        this.binding.btnPlay1.setOnClickListener(this);
        this.binding.btnPlay2.setOnClickListener(this);
        this.binding.btnPlay3.setOnClickListener(this);
        // A null array or one of another length leaves every button unselected; {1,0,1} marks the
        // first and third.
        if (this.selectedDays != null && this.selectedDays.length == 3) {
            for (int i = 0; i < 3; i++) {
                switch (i) {
                    case 0:
                        this.binding.btnPlay1.setSelected(this.selectedDays[i].intValue() == 1);
                        break;
                    case 1:
                        this.binding.btnPlay2.setSelected(this.selectedDays[i].intValue() == 1);
                        break;
                    case 2:
                        this.binding.btnPlay3.setSelected(this.selectedDays[i].intValue() == 1);
                        break;
                }
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View v) {
        // The tapped view ignores further taps for 200 ms. The listener runs before dismissal, and
        // the index follows the order of the states array.
        v.setClickable(false);
        new Handler().postDelayed(() -> enableClick(v), 200L);
        switch (v.getId()) {
            case R.id.btn_close:
                Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_CLOSE);
                // Dismissing while allowing state loss does not throw if the host state is already
                // saved.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_play_1:
                Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
                if (this.listener != null) {
                    this.listener.onSelectChallenge(0);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_play_2:
                Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
                if (this.listener != null) {
                    this.listener.onSelectChallenge(1);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_play_3:
                Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
                if (this.listener != null) {
                    this.listener.onSelectChallenge(2);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    private static void enableClick(View v) {
        v.setClickable(true);
    }

    public void initDialog() {
        // For types 2 to 6 the first two labels are blank and the third shows the no_hint text; an
        // unlisted type keeps the layout's text.
        switch (Globals.currentGameType) {
            case -1:
                this.binding.txOne.setText(getResources().getText(R.string.onecard_btn_title));
                this.binding.txTwo.setText(getResources().getText(R.string.one_card_no_hint));
                this.binding.txThree.setText(getResources().getText(R.string.threecard_btn_title));
                return;
            case 0:
                this.binding.txOne.setText(getResources().getText(R.string.spider_1));
                this.binding.txTwo.setText(getResources().getText(R.string.spider_1));
                this.binding.txThree.setText(getResources().getText(R.string.spider_3));
                return;
            case 1:
                this.binding.txOne.setText(getResources().getText(R.string.pyramid_1));
                this.binding.txTwo.setText(getResources().getText(R.string.pyramid_1));
                this.binding.txThree.setText(getResources().getText(R.string.no_hint));
                return;
            case 2:
                this.binding.txOne.setText("");
                this.binding.txTwo.setText("");
                this.binding.txThree.setText(getResources().getText(R.string.no_hint));
                return;
            case 3:
                this.binding.txOne.setText("");
                this.binding.txTwo.setText("");
                this.binding.txThree.setText(getResources().getText(R.string.no_hint));
                return;
            case 4:
                this.binding.txOne.setText("");
                this.binding.txTwo.setText("");
                this.binding.txThree.setText(getResources().getText(R.string.no_hint));
                return;
            case 5:
                this.binding.txOne.setText("");
                this.binding.txTwo.setText("");
                this.binding.txThree.setText(getResources().getText(R.string.no_hint));
                return;
            case 6:
                this.binding.txOne.setText("");
                this.binding.txTwo.setText("");
                this.binding.txThree.setText(getResources().getText(R.string.no_hint));
                return;
            default:
                return;
        }
    }
}
