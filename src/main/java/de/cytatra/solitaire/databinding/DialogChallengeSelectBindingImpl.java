/*
 * Builds the concrete binding for the challenge-select dialog. A static table gives each of the
 * twenty ids a slot, and the constructor collects the inflated views into a 21-slot array. It then
 * passes them to the parent's constructor in the parent's parameter order. No variables or
 * expressions are bound, so the dirty flag only records whether a rebind is pending between
 * invalidateAll and executeBindings.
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

public class DialogChallengeSelectBindingImpl extends DialogChallengeSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The close button takes slot 1. Each challenge group then takes six slots in a row
        // (container, picture, title, label, play button, crown), so group 2 starts at 8, group 3
        // at 14, and the top bar gets 20.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.ly_challenge_1, 2);
        sViewsWithIds.put(R.id.img_1, 3);
        sViewsWithIds.put(R.id.tv_challenge_1, 4);
        sViewsWithIds.put(R.id.tx_one, 5);
        sViewsWithIds.put(R.id.btn_play_1, 6);
        sViewsWithIds.put(R.id.img_crown_1, 7);
        sViewsWithIds.put(R.id.ly_challenge_2, 8);
        sViewsWithIds.put(R.id.img_2, 9);
        sViewsWithIds.put(R.id.tv_challenge_2, 10);
        sViewsWithIds.put(R.id.tx_two, 11);
        sViewsWithIds.put(R.id.btn_play_2, 12);
        sViewsWithIds.put(R.id.img_crown_2, 13);
        sViewsWithIds.put(R.id.ly_challenge_3, 14);
        sViewsWithIds.put(R.id.img_3, 15);
        sViewsWithIds.put(R.id.tv_challenge_3, 16);
        sViewsWithIds.put(R.id.tx_three, 17);
        sViewsWithIds.put(R.id.btn_play_3, 18);
        sViewsWithIds.put(R.id.img_crown_3, 19);
        sViewsWithIds.put(R.id.ly_dialog_top, 20);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogChallengeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is slot 0 for the root FrameLayout plus the twenty ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogChallengeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of table order to fit the parent's parameter list. For example,
        // btnPlay2 comes from bindings[12], the slot btn_play_2 received. The three labels come
        // from slots 5, 17 and 11 because the parent lists txOne, txThree, txTwo.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[6]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[12]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[4]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[10]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[16]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[5]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[17]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's tag on the root so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 dirty and asks for a rebind, which later runs executeBindings and
                // clears the bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that executeBindings uses to clear the flags, so
            // it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a bit set by a concurrent
            // invalidateAll for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
