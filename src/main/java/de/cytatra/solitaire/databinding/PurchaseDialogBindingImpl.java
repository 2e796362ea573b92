/*
 * Wires the purchase dialog's inflated views into its abstract binding. mapBindings fills an
 * eleven-slot array from the id table. The private constructor casts slots 1 to 10 into the
 * superclass fields, keeps slot 0 as the root RelativeLayout, and then flags the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share the same dirty-flag word, touched
 * only under this object's lock.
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

public class PurchaseDialogBindingImpl extends PurchaseDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_coin, 1);
        sViewsWithIds.put(R.id.tx_coin_num, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.img_coin_collect_1, 6);
        sViewsWithIds.put(R.id.img_coin_collect_2, 7);
        sViewsWithIds.put(R.id.img_coin_collect_3, 8);
        sViewsWithIds.put(R.id.img_coin_collect_4, 9);
        sViewsWithIds.put(R.id.img_coin_collect_5, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public PurchaseDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PurchaseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order and slot order differ. btnClose comes first and reads bindings[3] because
        // btn_close maps to 3. progressBar reads slot 5 and recyclerView slot 4, and the five
        // collect images read slots 6 to 10 in order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flags with 0x1 and requests the first rebind.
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
