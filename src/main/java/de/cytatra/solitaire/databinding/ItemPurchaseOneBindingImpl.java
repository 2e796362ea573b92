/*
 * Concrete binding for item_purchase_one. It collects the root RelativeLayout and seven id-tagged
 * views in one mapBindings pass and passes them to the abstract parent in constructor order. It
 * keeps a single dirty flag for rebinding. No variables or observed fields exist, so a rebind only
 * clears that flag.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public class ItemPurchaseOneBindingImpl extends ItemPurchaseOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_corins, 1);
        sViewsWithIds.put(R.id.img_coin, 2);
        sViewsWithIds.put(R.id.tv_corin_num, 3);
        sViewsWithIds.put(R.id.img_remove_ads, 4);
        sViewsWithIds.put(R.id.img_coins, 5);
        sViewsWithIds.put(R.id.btn_buy, 6);
        // Slot 0 is reserved for the root, so these seven ids use 1 through 7 of the array built
        // by mapBindings.
        sViewsWithIds.put(R.id.img_discount, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemPurchaseOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus seven ids. A smaller count would leave slot 7
        // (img_discount) outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slots, not argument positions. btnBuy is bindings[6] because btn_buy was
        // put at 6, and lyCorins is bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (CustomTextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind as soon as the binding exists.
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
            // Non-zero from construction until the first executeBindings, which zeroes the flag.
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
