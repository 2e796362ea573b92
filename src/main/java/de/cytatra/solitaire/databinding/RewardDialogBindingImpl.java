/*
 * Binds the reward dialog's inflated layout to the view fields of RewardDialogBinding. The public
 * constructor has mapBindings collect each view that has an id into a slot of an array. The
 * private constructor then hands those views to the superclass in the order that the superclass
 * expects. mDirtyFlags is read and written only under the object's lock, so a rebind can be
 * requested from any thread. executeBindings only clears the flags and sets no view.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class RewardDialogBindingImpl extends RewardDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
     * take slots 1 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.coin_icon, 4);
        sViewsWithIds.put(R.id.tv_coins, 5);
        sViewsWithIds.put(R.id.reward_view, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.layout_buttons, 8);
        sViewsWithIds.put(R.id.btn_close, 9);
        sViewsWithIds.put(R.id.btn_watch_video, 10);
        sViewsWithIds.put(R.id.coin_1, 11);
        sViewsWithIds.put(R.id.coin_2, 12);
        sViewsWithIds.put(R.id.coin_3, 13);
        sViewsWithIds.put(R.id.coin_4, 14);
        sViewsWithIds.put(R.id.coin_5, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public RewardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root in slot 0 plus the 15 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RewardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange never has a field to
        // react to. The casts pick views by slot number, not in slot order.
        super(bindingComponent, root, 0
            , (de.cytatra.solitaire.views.CustomTextView) bindings[9]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[5]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[7]
            );
        // Slot 0 holds the root RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with a single bit, so each pending state is the same
                // one pass.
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
        // No field is observed, so no change ever asks for a rebind.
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
        // Takes the flags and clears them in one locked step, so a request that arrives during the
        // pass sets them again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
