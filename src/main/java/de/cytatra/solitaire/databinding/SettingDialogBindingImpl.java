/*
 * Fills the settings dialog binding by locating its nine id-bearing views in one pass over the
 * inflated tree and passing them to the base constructor. The layout exposes no data variables, so
 * after construction the class only tracks whether a rebind is pending through mDirtyFlags.
 * invalidateAll sets that flag, hasPendingBindings reads it and executeBindings clears it, each
 * under this object's lock.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class SettingDialogBindingImpl extends SettingDialogBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.switch_sound, 2);
        sViewsWithIds.put(R.id.switch_background_music, 3);
        sViewsWithIds.put(R.id.switch_time_move, 4);
        sViewsWithIds.put(R.id.fl_shop, 5);
        sViewsWithIds.put(R.id.fl_rate, 6);
        sViewsWithIds.put(R.id.fl_privacy_policy, 7);
        sViewsWithIds.put(R.id.btn_exit, 8);
        // Slot numbers follow tree order, not constructor order. btn_close is 1 and becomes the
        // first argument, while btn_exit at 8 is passed second and ly_dialog_top at 9 is passed
        // sixth.
        sViewsWithIds.put(R.id.ly_dialog_top, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final FrameLayout rootLayout;

    public SettingDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Array size 10 is the root in slot 0 plus slots 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag below attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {

        // Stores nothing and returns true for every variable id and value, null included.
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
            // Takes and zeroes the flags under the lock so that hasPendingBindings reports false
            // once a rebind has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
