/*
 * Builds the newer settings dialog binding by collecting its nineteen id-bearing views in one
 * traversal and handing them to the base constructor in that class's parameter order. With no
 * variables or observable fields, the rest of the class only manages mDirtyFlags. The
 * constructor's invalidateAll marks a rebind as pending and schedules it, hasPendingBindings
 * reports whether the flags are nonzero, and executeBindings zeroes them, all inside synchronized
 * blocks on this instance.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class SettingNewDialogBindingImpl extends SettingNewDialogBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_dialog, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.ly_deal_mode, 3);
        sViewsWithIds.put(R.id.switch_card, 4);
        sViewsWithIds.put(R.id.ly_daojishi, 5);
        sViewsWithIds.put(R.id.switch_daojishi, 6);
        sViewsWithIds.put(R.id.ly_suit_number, 7);
        sViewsWithIds.put(R.id.switch_suit_number, 8);
        sViewsWithIds.put(R.id.ly_stock_runs, 9);
        sViewsWithIds.put(R.id.switch_stock_runs, 10);
        sViewsWithIds.put(R.id.ly_screen_mode, 11);
        sViewsWithIds.put(R.id.switch_screen, 12);
        sViewsWithIds.put(R.id.switch_lock_orientation, 13);
        sViewsWithIds.put(R.id.switch_auto_hint, 14);
        sViewsWithIds.put(R.id.ly_left_hand, 15);
        sViewsWithIds.put(R.id.switch_left_hand, 16);
        sViewsWithIds.put(R.id.fl_statistics, 17);
        sViewsWithIds.put(R.id.fl_help, 18);
        // The numbers give tree order and index the bindings array, and the super call reorders
        // them. For example, ly_dialog at 1 becomes the sixth argument and btn_close at 2 becomes
        // the first.
        sViewsWithIds.put(R.id.ly_dialog_top, 19);
    }
    // views
    @androidx.annotation.NonNull
    private final FrameLayout rootLayout;

    public SettingNewDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 slots: the root at index 0 plus indices 1 through 19 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingNewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            );
        // Slot 0 holds the root, cast here to FrameLayout; a root of another type would fail this
        // cast.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that all fields are set before a rebind is requested; it overwrites the
        // all-ones initial value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so both the initial all-ones value and 1 report
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
