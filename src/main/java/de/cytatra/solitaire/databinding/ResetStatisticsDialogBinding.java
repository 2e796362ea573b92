/*
 * Gives direct access to a cancel button and a confirm button of the custom text view type.
 * Inflates the confirm_dialog layout, not a layout named after this class, through DataBindingUtil
 * with the default component.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

/**
 * Typed handles to the views of confirm_dialog.
 */
public abstract class ResetStatisticsDialogBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView btnCancel;
    @NonNull
    public final CustomTextView btnConfirm;

    /**
     * Both buttons share one type, so a subclass has to pass cancel before confirm, or the two
     * fields swap.
     */
    protected ResetStatisticsDialogBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, int _localFieldCount
        , CustomTextView btnCancel
        , CustomTextView btnConfirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static ResetStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.confirm_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
