/*
 * Gives typed handles to the seventeen id-bearing views of the rate_dialog_solitaire layout: five
 * star text views, two title texts, OK and cancel texts, a later ImageView, and the
 * RelativeLayouts and LinearLayouts that group them. Static inflate overloads create the layout,
 * and bind overloads attach to an existing tree. The overloads that lack a component forward with
 * DataBindingUtil.getDefaultComponent(). On every path the DataBinding library constructs the
 * concrete subclass and fills each field once through the protected constructor, and because the
 * fields are final their values never change afterwards.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class RateDialogSolitaireBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView cancelDialogRate;
    @NonNull
    public final RelativeLayout lyDialogTop;
    @NonNull
    public final LinearLayout lyFiveStarResult;
    @NonNull
    public final RelativeLayout lyRateDialogRate;
    @NonNull
    public final CustomTextView okDialogRate;
    @NonNull
    public final ImageView rateDialogLater;
    /**
     * The five star views are separate fields rather than an array, so code that treats them as a
     * row must list rateDialogStar1 to rateDialogStar5 itself.
     */
    @NonNull
    public final CustomTextView rateDialogStar1;
    @NonNull
    public final CustomTextView rateDialogStar2;
    @NonNull
    public final CustomTextView rateDialogStar3;
    @NonNull
    public final CustomTextView rateDialogStar4;
    @NonNull
    public final CustomTextView rateDialogStar5;
    /**
     * rateDialogStarLayoutSolitaire is a LinearLayout, while rateDialogStarOutsideLayout is a
     * RelativeLayout. These types must match the layout file, or the casts in the subclass fail.
     */
    @NonNull
    public final LinearLayout rateDialogStarLayoutSolitaire;
    @NonNull
    public final RelativeLayout rateDialogStarOutsideLayout;
    @NonNull
    public final CustomTextView rateDialogTitle1;
    @NonNull
    public final CustomTextView rateDialogTitle2;
    @NonNull
    public final LinearLayout rateDialogTitleLayout;
    @NonNull
    public final RelativeLayout rateDialogTitleTxtLayout;

    /**
     * Seventeen view parameters follow the alphabetical field order. The subclass passes them in
     * exactly this order, so adding or removing a view means changing both this signature and the
     * subclass call.
     */
    protected RateDialogSolitaireBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CustomTextView cancelDialogRate, RelativeLayout lyDialogTop,
            LinearLayout lyFiveStarResult, RelativeLayout lyRateDialogRate,
            CustomTextView okDialogRate, ImageView rateDialogLater, CustomTextView rateDialogStar1,
            CustomTextView rateDialogStar2, CustomTextView rateDialogStar3,
            CustomTextView rateDialogStar4, CustomTextView rateDialogStar5,
            LinearLayout rateDialogStarLayoutSolitaire, RelativeLayout rateDialogStarOutsideLayout,
            CustomTextView rateDialogTitle1, CustomTextView rateDialogTitle2,
            LinearLayout rateDialogTitleLayout, RelativeLayout rateDialogTitleTxtLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelDialogRate = cancelDialogRate;
        this.lyDialogTop = lyDialogTop;
        this.lyFiveStarResult = lyFiveStarResult;
        this.lyRateDialogRate = lyRateDialogRate;
        this.okDialogRate = okDialogRate;
        this.rateDialogLater = rateDialogLater;
        this.rateDialogStar1 = rateDialogStar1;
        this.rateDialogStar2 = rateDialogStar2;
        this.rateDialogStar3 = rateDialogStar3;
        this.rateDialogStar4 = rateDialogStar4;
        this.rateDialogStar5 = rateDialogStar5;
        this.rateDialogStarLayoutSolitaire = rateDialogStarLayoutSolitaire;
        this.rateDialogStarOutsideLayout = rateDialogStarOutsideLayout;
        this.rateDialogTitle1 = rateDialogTitle1;
        this.rateDialogTitle2 = rateDialogTitle2;
        this.rateDialogTitleLayout = rateDialogTitleLayout;
        this.rateDialogTitleTxtLayout = rateDialogTitleTxtLayout;
    }
    @NonNull
    public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The returned object is the concrete subclass created for this layout id, cast back to
        // the abstract type.
        return (RateDialogSolitaireBinding) DataBindingUtil.<RateDialogSolitaireBinding>inflate(inflater, R.layout.rate_dialog_solitaire, root, attachToRoot, component);
    }
    @NonNull
    public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent to supply layout parameters for the root.
        return (RateDialogSolitaireBinding) DataBindingUtil.<RateDialogSolitaireBinding>inflate(inflater, R.layout.rate_dialog_solitaire, null, false, component);
    }
    public static RateDialogSolitaireBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RateDialogSolitaireBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated rate_dialog_solitaire tree instead of creating a new one.
        return (RateDialogSolitaireBinding)bind(component, view, R.layout.rate_dialog_solitaire);
    }
}
