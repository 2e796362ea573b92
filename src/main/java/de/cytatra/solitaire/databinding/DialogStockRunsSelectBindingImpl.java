/*
 * Builds the stock-runs selection dialog binding by looking up sixteen views: a root frame plus
 * fifteen id-bearing children. The children form three item rows, each with an image, a check and
 * a divider, followed by the close and OK controls and a top container. The children are reordered
 * into the parent constructor's parameter order. The single dirty bit drives a rebind that reads
 * and clears it, since the layout declares no variables.
 */
package de.cytatra.solitaire.databinding;

import com.litegames.solitaire.R;

public class DialogStockRunsSelectBindingImpl extends DialogStockRunsSelectBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.item_1, 2);
        sViewsWithIds.put(R.id.img_1, 3);
        sViewsWithIds.put(R.id.btn_check1, 4);
        sViewsWithIds.put(R.id.dividle_1, 5);
        sViewsWithIds.put(R.id.item_2, 6);
        sViewsWithIds.put(R.id.img_2, 7);
        sViewsWithIds.put(R.id.btn_check2, 8);
        sViewsWithIds.put(R.id.dividle_2, 9);
        sViewsWithIds.put(R.id.item_3, 10);
        sViewsWithIds.put(R.id.img_3, 11);
        sViewsWithIds.put(R.id.btn_check3, 12);
        // dividle_3s at 13 is the view passed as the third divider.
        sViewsWithIds.put(R.id.dividle_3s, 13);
        sViewsWithIds.put(R.id.btn_ok, 14);
        sViewsWithIds.put(R.id.ly_dialog_top, 15);
    }

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogStockRunsSelectBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 16 slots cover indices 0 to 15, with the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogStockRunsSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observed fields. The three checks come from slots 4, 8 and 12, which are the third
        // position in each row block, and they lead the argument list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the mapping tag from the root frame before setRootTag links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags under the lock shared with invalidateAll, so no
            // invalidation is lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
