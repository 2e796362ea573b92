/*
 * Concrete binding for menu_dialog. One mapBindings pass over the LinearLayout root fills a
 * 13-slot array, and those slots are cast and handed to the abstract parent. A single dirty flag
 * drives rebinding. No variables are bound, so after construction the only state that changes is
 * that flag, which executeBindings clears.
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

public class MenuDialogBindingImpl extends MenuDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_root, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_new_game, 3);
        sViewsWithIds.put(R.id.btn_random_mode, 4);
        sViewsWithIds.put(R.id.btn_huoju_mode, 5);
        sViewsWithIds.put(R.id.btn_challenge, 6);
        sViewsWithIds.put(R.id.daily_tip, 7);
        sViewsWithIds.put(R.id.btn_restart, 8);
        sViewsWithIds.put(R.id.ly_statistics_new, 9);
        sViewsWithIds.put(R.id.ly_install_game, 10);
        sViewsWithIds.put(R.id.ly_statistics, 11);
        // The twelve ids take slots 1 to 12, and slot 0 is the root. These numbers must agree with
        // the indices the private constructor reads.
        sViewsWithIds.put(R.id.ly_rank, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MenuDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 equals the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MenuDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are read out of sequence. For
        // example, btnChallenge comes from bindings[6] (btn_challenge), btnClose from 2 and lyRoot
        // from 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[8]
            , (View) bindings[7]
            , (RelativeLayout) bindings[10]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[9]
            );
        // The root is held as a LinearLayout, a different view from the lyRoot FrameLayout in slot
        // 1.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every flag state is reduced to the single bit 0x1; requestRebind then schedules
                // the pass that ends in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means work is pending: the flag stays set from construction until
            // the first executeBindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
