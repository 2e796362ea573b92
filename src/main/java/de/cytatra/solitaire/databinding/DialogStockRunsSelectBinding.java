/*
 * Declares typed view handles for the stock-runs selection dialog, along with the static entry
 * points that produce a binding for R.layout.dialog_stock_runs_select. Each inflate and bind
 * overload funnels into DataBindingUtil or ViewDataBinding with that layout id, fills in the
 * default binding component when the caller gives none, and casts the result to this type.
 * DialogStockRunsSelectBindingImpl is the subclass that looks up the views and passes them to the
 * protected constructor. Every field is final and assigned exactly once there.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class DialogStockRunsSelectBinding extends ViewDataBinding {

    /**
     * The three check images, together with img1 to img3, item1 to item3 and dividle1 to dividle3,
     * form three parallel rows numbered 1 to 3. Each view comes from its own slot in the Impl's
     * bindings array.
     */
    @androidx.annotation.NonNull
    public final ImageView btnCheck1;

    @androidx.annotation.NonNull
    public final ImageView btnCheck2;

    @androidx.annotation.NonNull
    public final ImageView btnCheck3;

    @androidx.annotation.NonNull
    public final ImageView btnClose;

    /**
     * Held as a CustomTextView rather than a button class.
     */
    @androidx.annotation.NonNull
    public final CustomTextView btnOk;

    /**
     * Plain View references, so only View methods are available without a cast.
     */
    @androidx.annotation.NonNull
    public final View dividle1;

    @androidx.annotation.NonNull
    public final View dividle2;

    @androidx.annotation.NonNull
    public final View dividle3;

    @androidx.annotation.NonNull
    public final ImageView img1;

    @androidx.annotation.NonNull
    public final ImageView img2;

    @androidx.annotation.NonNull
    public final ImageView img3;

    /**
     * The three row containers, each of the RelativeLayout type.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout item1;

    @androidx.annotation.NonNull
    public final RelativeLayout item2;

    @androidx.annotation.NonNull
    public final RelativeLayout item3;

    /**
     * Container taken from the ly_dialog_top id.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout lyDialogTop;

    /**
     * _localFieldCount goes to ViewDataBinding for observable-field tracking, and the Impl passes
     * 0. All fifteen views are positional and many share a type, so the caller's argument order
     * must match this list exactly. A swapped pair would compile but wire the wrong view.
     */
    protected DialogStockRunsSelectBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView btnCheck1, ImageView btnCheck2, ImageView btnCheck3, ImageView btnClose
        , CustomTextView btnOk, View dividle1, View dividle2, View dividle3
        , ImageView img1, ImageView img2, ImageView img3, RelativeLayout item1
        , RelativeLayout item2, RelativeLayout item3, RelativeLayout lyDialogTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheck1 = btnCheck1;
        this.btnCheck2 = btnCheck2;
        this.btnCheck3 = btnCheck3;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.dividle1 = dividle1;
        this.dividle2 = dividle2;
        this.dividle3 = dividle3;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.lyDialogTop = lyDialogTop;
    }

    @androidx.annotation.NonNull
    public static DialogStockRunsSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DialogStockRunsSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with root as the parent. With attachToRoot false, the view comes back
        // unattached, but root still supplies the layout parameters for its top element.
        return (DialogStockRunsSelectBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_stock_runs_select, root, attachToRoot, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static DialogStockRunsSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Single-argument form that inflates without any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static DialogStockRunsSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent means the top element's layout attributes are not resolved against
        // a container. Whoever adds the returned root to a parent must set its layout parameters.
        return (DialogStockRunsSelectBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_stock_runs_select, null, false, bindingComponent);
    }
    public static DialogStockRunsSelectBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps a view that is already inflated instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogStockRunsSelectBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Passes the layout id so the binding built for view is the one for
        // dialog_stock_runs_select. A cast failure here means the returned binding is of another
        // type.
        return (DialogStockRunsSelectBinding)bind(bindingComponent, view, R.layout.dialog_stock_runs_select);
    }

}
