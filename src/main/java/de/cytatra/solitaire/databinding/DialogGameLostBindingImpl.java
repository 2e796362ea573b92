/*
 * Builds the concrete binding for the game-lost dialog. A static table gives each of the four ids
 * a slot, and the constructor collects the views once and passes them to the parent's fields. The
 * slot order differs from the parent's parameter order. No variables are bound, so the dirty flag
 * only marks whether a rebind is pending between invalidateAll and executeBindings.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class DialogGameLostBindingImpl extends DialogGameLostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow table order: close 1, description 2, replay 3, new game 4.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.btn_replay, 3);
        sViewsWithIds.put(R.id.btn_new_game, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogGameLostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is slot 0 for the root FrameLayout plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGameLostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists btnClose, btnNewGame, btnReplay, tvDesc, so the slots are read as 1, 4,
        // 3, 2. For example, btnNewGame gets bindings[4], which holds btn_new_game.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[4]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[3]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout's tag from the root so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 and requests a rebind, which later runs executeBindings.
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
        // No observable field is tracked, so changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id counts as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step leaves any bit set concurrently by
            // invalidateAll for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
