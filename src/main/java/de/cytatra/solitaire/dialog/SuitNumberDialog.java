/*
 * Lets the player pick one of three options, stored as spider difficulty 0, 1 or 2. The stored
 * value is loaded in onActivityCreated and its check mark is set. Item taps only move the check
 * mark and update selectedSuitNum. Only OK writes the choice to Globals.prefs, notifies the
 * optional listener and dismisses, while close dismisses without saving.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.DialogSuitNumberSelectBinding;

public class SuitNumberDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Optional callback, run after the choice is saved.
     */
    private OnSuitNumberSelectedListener onSelectedListener;
    private DialogSuitNumberSelectBinding binding;
    /**
     * The currently checked index, written to prefs only when OK is pressed.
     */
    private int selectedSuitNum;
    /**
     * The value read from prefs when the dialog opens, used as the initial selection.
     */
    private int savedSuitNum;

    public interface OnSuitNumberSelectedListener {
        void onSelectedSuitNum();
    }

    public static void show(FragmentManager fragmentManager, OnSuitNumberSelectedListener listener) {
        SuitNumberDialog dialog = new SuitNumberDialog();
        try {

            // The listener is attached before show. If show throws, the exception is printed and
            // no dialog appears.
            dialog.onSelectedListener = listener;
            dialog.show(fragmentManager, "");
        } catch (Exception e) {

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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_suit_number_select, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.item1.setOnClickListener(this);
        binding.item2.setOnClickListener(this);
        binding.item3.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loaded after the view exists, so selectSuitNumber can update the check buttons.
        savedSuitNum=Globals.prefs.getSpiderDifficulty();

        selectSuitNumber(savedSuitNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding reference is dropped here so the view hierarchy is not held after
        // destruction.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;
            case R.id.item_1:
                selectSuitNumber(0);
                break;
            case R.id.item_2:
                selectSuitNumber(1);
                break;
            case R.id.item_3:
                selectSuitNumber(2);
                break;
            case R.id.btn_ok:

                // Saved before the listener runs, so the listener sees the new value.
                Globals.prefs.setSpiderDifficulty(selectedSuitNum);
                if (onSelectedListener != null) {
                    onSelectedListener.onSelectedSuitNum();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    private void selectSuitNumber(int whichItem) {
        selectedSuitNum=whichItem;

        // Values outside 0 to 2 are still stored in selectedSuitNum but leave all three check
        // marks unchanged.
        switch (whichItem) {
            case 0:
                binding.btnCheck1.setSelected(true);
                binding.btnCheck2.setSelected(false);
                binding.btnCheck3.setSelected(false);
                break;
            case 1:
                binding.btnCheck1.setSelected(false);
                binding.btnCheck2.setSelected(true);
                binding.btnCheck3.setSelected(false);
                break;
            case 2:
                binding.btnCheck1.setSelected(false);
                binding.btnCheck2.setSelected(false);
                binding.btnCheck3.setSelected(true);
                break;
        }
    }
}
