/*
 * Binds the purchase fragment's layout. The id table assigns slots, mapBindings collects the root
 * and the seven mapped views into an eight-slot array, and the constructor hands them to the base
 * class. With no variables or observed fields, invalidateAll and executeBindings only set and
 * clear the dirty flag.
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

public class FragmentPurchaseBindingImpl extends FragmentPurchaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler view takes slot 1 and the progress bar slot 2, while the coin images fill
        // slots 3 to 7 in order. The constructor passes bindings[3] to bindings[7] first to match
        // the base class's parameter order.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.img_coin_collect_1, 3);
        sViewsWithIds.put(R.id.img_coin_collect_2, 4);
        sViewsWithIds.put(R.id.img_coin_collect_3, 5);
        sViewsWithIds.put(R.id.img_coin_collect_4, 6);
        sViewsWithIds.put(R.id.img_coin_collect_5, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the root's slot plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the root can
        // later be matched back to its binding.
        this.mboundView0.setTag(null);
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
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
