/*
 * Concrete binding for rate_dialog_solitaire. mapBindings walks the tree under the FrameLayout
 * root once and fills an 18-slot array from the ids below. The private constructor then casts
 * those slots into the parent's seventeen fields. Rebinding is reduced to a dirty flag that
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears, each under this
 * object's lock.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public class RateDialogSolitaireBindingImpl extends RateDialogSolitaireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate_dialog_later, 1);
        sViewsWithIds.put(R.id.rate_dialog_title_layout, 2);
        sViewsWithIds.put(R.id.rate_dialog_title_txt_layout, 3);
        sViewsWithIds.put(R.id.rate_dialog_title2, 4);
        sViewsWithIds.put(R.id.rate_dialog_star_outside_layout, 5);
        sViewsWithIds.put(R.id.rate_dialog_star_layout_solitaire, 6);
        sViewsWithIds.put(R.id.rate_dialog_star_1, 7);
        sViewsWithIds.put(R.id.rate_dialog_star_2, 8);
        sViewsWithIds.put(R.id.rate_dialog_star_3, 9);
        sViewsWithIds.put(R.id.rate_dialog_star_4, 10);
        sViewsWithIds.put(R.id.rate_dialog_star_5, 11);
        sViewsWithIds.put(R.id.rate_dialog_title1, 12);
        sViewsWithIds.put(R.id.ly_five_star_result, 13);
        sViewsWithIds.put(R.id.ly_rate_dialog_rate, 14);
        sViewsWithIds.put(R.id.cancle_dialog_rate, 15);
        sViewsWithIds.put(R.id.ok_dialog_rate, 16);
        // Slot 0 is the root, and these seventeen ids take 1 to 17. The private constructor reads
        // each slot by these exact numbers.
        sViewsWithIds.put(R.id.ly_dialog_top, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RateDialogSolitaireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: one for the root plus seventeen ids. The count must grow with any id added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RateDialogSolitaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is the parent's, so slots are picked out of order. For example,
        // cancelDialogRate is bindings[15] (cancle_dialog_rate), rateDialogLater is bindings[1],
        // and rateDialogTitle1 is bindings[12] while rateDialogTitle2 is bindings[4].
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[15]
            , (RelativeLayout) bindings[17]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (CustomTextView) bindings[16]
            , (ImageView) bindings[1]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[11]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Slot 0 is the root FrameLayout. Its tag is cleared, and setRootTag stores this binding
        // on the root so lookups from the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses the initial all-ones value to 0x1. requestRebind then schedules the
                // pass that ends in executeBindings, which zeroes the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means an invalidation that arrives
            // later is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
