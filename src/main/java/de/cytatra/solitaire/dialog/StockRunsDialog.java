/*
 * Lets the player pick one of three options, which is stored as the pyramid difficulty in
 * Globals.prefs. The stored value is read and checked when the activity is created. Tapping an
 * item only changes the selection. OK writes the choice back and notifies the SuitNumListener,
 * while close discards it.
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
import de.cytatra.solitaire.databinding.DialogStockRunsSelectBinding;

public class StockRunsDialog extends BaseDialog implements View.OnClickListener{

    private DialogStockRunsSelectBinding binding;
    private SuitNumListener listener;

    /**
     * The choice currently checked; it is written to prefs on OK.
     */
    private int selectedSuitNum;
    /**
     * The value read from prefs when the dialog opened.
     */
    private int savedSuitNum;

    public static void display(FragmentManager fm, SuitNumListener suitNumListener) {
        StockRunsDialog dialog = new StockRunsDialog();
        try {
            dialog.listener = suitNumListener;
            dialog.show(fm, "");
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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_stock_runs_select, container, false);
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

        // Runs after onViewCreated, so binding exists when the stored choice is checked.
        savedSuitNum = Globals.prefs.getPyramidDifficulty();
        selectSuitNum(savedSuitNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null from here on, so no view code may run after destroy.
        binding  = null;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Items run opposite to the stored values: item 1 stores 2, item 2 stores 1, item 3
            // stores 0.
            case R.id.item_1:
                selectSuitNum(2);
                break;
            case R.id.item_2:
                selectSuitNum(1);
                break;
            case R.id.item_3:
                selectSuitNum(0);
                break;

            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_ok:
                // The value is saved before the listener runs, so the preference already holds the
                // new choice when onSelectedSuitNum is called.
                Globals.prefs.setPyramidDifficulty(selectedSuitNum);
                if (listener != null){
                    listener.onSelectedSuitNum();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void selectSuitNum(int items) {
        // The value is kept even outside 0 to 2; such a value checks no box and would be saved
        // unchanged on OK.
        selectedSuitNum = items;
        switch (items){
            // Each case checks exactly one box, matching the reversed item order in onClick.
            case 0 :
                binding.btnCheck1.setSelected(false);
                binding.btnCheck2.setSelected(false);
                binding.btnCheck3.setSelected(true);
                break;
            case 1 :
                binding.btnCheck1.setSelected(false);
                binding.btnCheck2.setSelected(true);
                binding.btnCheck3.setSelected(false);
                break;
            case 2 :
                binding.btnCheck1.setSelected(true);
                binding.btnCheck2.setSelected(false);
                binding.btnCheck3.setSelected(false);
                break;
            default:
                break;
        }
    }

    public interface SuitNumListener {
        /**
         * Called only after OK, never on close.
         */
        void onSelectedSuitNum();
    }
}
