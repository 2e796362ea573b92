/*
 * Shows the rating dialog through a static display method. The star taps set a count that rate
 * reads when the Rate button is pressed. Every path out of the dialog ends in onDismiss, which
 * calls the listener passed to display.
 */
package de.cytatra.solitaire.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.RateDialogSolitaireBinding;
import de.cytatra.solitaire.dialog.BaseDialog;
import de.cytatra.solitaire.glide.IntentUtils;

/**
 * Asks the player to rate the app: a tap picks the stars, Rate records it and opens the store
 * for five stars, Later just closes.
 */
public class RateDialogFragment extends BaseDialog {

    private RateDialogSolitaireBinding binding;
    /**
     * Starts at 5, so the dialog opens with all stars selected, and Rate pressed without a tap
     * counts as five.
     */
    private int stars = 5;

    public static void display(FragmentManager fragmentManager, ActionListener listener) {
        RateDialogFragment dialog = new RateDialogFragment();
        // The listener is set before show, so it is in place for onDismiss.
        dialog.listener = listener;
        // If show throws, for example when the manager's state is already saved, the error is
        // printed and the dialog does not appear.
        try {
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RateDialogSolitaireBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View[] starViews = {binding.rateDialogStar1, binding.rateDialogStar2, binding.rateDialogStar3,
                binding.rateDialogStar4, binding.rateDialogStar5};
        for (int i = 0; i < starViews.length; i++) {
            // Star i stands for i + 1 stars; the final copy lets the lambda capture it.
            final int count = i + 1;
            starViews[i].setOnClickListener(v -> selectStars(starViews, count));
        }
        // Applies the current count to the views, so the selection shows before any tap.
        selectStars(starViews, stars);
        binding.okDialogRate.setOnClickListener(v -> rate());
        binding.cancelDialogRate.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.rateDialogLater.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void selectStars(View[] starViews, int count) {
        stars = count;
        for (int i = 0; i < starViews.length; i++) {
            // Selects the stars below the count: at 3, indexes 0 to 2 are selected and 3 and 4 are
            // not.
            starViews[i].setSelected(i < count);
        }
    }

    private void rate() {
        Globals.prefs.setRated();
        // Every rating is recorded, but only five stars also marks the five-star rating and opens
        // the app's store page.
        if (stars == 5) {
            Globals.prefs.setFiveStarRated();
            IntentUtils.openInMarket(requireContext(), requireContext().getPackageName());
        }
        // dismissAllowingStateLoss does not throw when the state is already saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for Rate, cancel and Later alike, so the listener does not tell which was chosen.
        if (listener != null) {
            listener.onAction();
        }
    }
}
