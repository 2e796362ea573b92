/*
 * Binds the rule_dialog layout's five id-bearing views to public final fields: an image, a header
 * and a footer RelativeLayout, a content FrameLayout and a RecyclerView. It offers static inflate
 * and bind factories keyed by R.layout.rule_dialog. The overloads without a DataBindingComponent
 * forward with DataBindingUtil.getDefaultComponent(). The library creates the concrete subclass,
 * which fills the fields through the protected constructor.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.litegames.solitaire.R;

public abstract class RuleDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ruleImage;
    @NonNull
    public final RelativeLayout ruleHeader;
    @NonNull
    public final FrameLayout ruleContent;
    @NonNull
    public final RelativeLayout ruleFooter;
    /**
     * ruleList is the androidx RecyclerView and shows no items until the caller sets an adapter on
     * it.
     */
    @NonNull
    public final RecyclerView ruleList;

    /**
     * Views arrive in the order image, header, content, footer, list, not alphabetically. A
     * subclass must pass them in this order and with these types.
     */
    protected RuleDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ruleImage, RelativeLayout ruleHeader, FrameLayout ruleContent,
            RelativeLayout ruleFooter, RecyclerView ruleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ruleImage = ruleImage;
        this.ruleHeader = ruleHeader;
        this.ruleContent = ruleContent;
        this.ruleFooter = ruleFooter;
        this.ruleList = ruleList;
    }
    @NonNull
    public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id fixes which concrete binding the library creates, and the result is cast
        // back to this abstract type.
        return (RuleDialogBinding) DataBindingUtil.<RuleDialogBinding>inflate(inflater, R.layout.rule_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Detached inflate, so the caller attaches getRoot() itself.
        return (RuleDialogBinding) DataBindingUtil.<RuleDialogBinding>inflate(inflater, R.layout.rule_dialog, null, false, component);
    }
    public static RuleDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RuleDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Attaches to a view already inflated from rule_dialog rather than creating one.
        return (RuleDialogBinding)bind(component, view, R.layout.rule_dialog);
    }
}
