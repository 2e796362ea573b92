/*
 * Builds the store dialog binding by looking up twenty-eight views, with the root RelativeLayout
 * in slot 0 and twenty-seven id-bearing children in slots 1 to 27. It passes all of them, root
 * included, to the DialogStoreBinding constructor in that class's field order, which differs from
 * slot order. With no variables or observable fields, rebinding consists only of setting and
 * clearing one dirty bit.
 */
package de.cytatra.solitaire.databinding;

import com.litegames.solitaire.R;

public class DialogStoreBindingImpl extends DialogStoreBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_coin, 1);
        sViewsWithIds.put(R.id.img_coin, 2);
        sViewsWithIds.put(R.id.btn_add_coin, 3);
        sViewsWithIds.put(R.id.tx_coin_num, 4);
        sViewsWithIds.put(R.id.ly_magic, 5);
        sViewsWithIds.put(R.id.img_magic, 6);
        sViewsWithIds.put(R.id.tx_magic_num, 7);
        sViewsWithIds.put(R.id.btn_purchase, 8);
        sViewsWithIds.put(R.id.ly_shop, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
        sViewsWithIds.put(R.id.ly_item_0, 11);
        sViewsWithIds.put(R.id.img_magic_0, 12);
        sViewsWithIds.put(R.id.tx_sign, 13);
        sViewsWithIds.put(R.id.tx_reward_time, 14);
        sViewsWithIds.put(R.id.ly_item_1, 15);
        sViewsWithIds.put(R.id.img_magic_1, 16);
        sViewsWithIds.put(R.id.img_video, 17);
        sViewsWithIds.put(R.id.tx_video_num, 18);
        sViewsWithIds.put(R.id.ly_item_2, 19);
        sViewsWithIds.put(R.id.img_magic_2, 20);
        sViewsWithIds.put(R.id.img_coin_1, 21);
        sViewsWithIds.put(R.id.ly_item_3, 22);
        sViewsWithIds.put(R.id.img_magic_3, 23);
        sViewsWithIds.put(R.id.ly_item_4, 24);
        sViewsWithIds.put(R.id.img_magic_4, 25);
        sViewsWithIds.put(R.id.ly_dialog_top, 26);
        sViewsWithIds.put(R.id.img_magic_anim, 27);
    }

    public DialogStoreBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 28 slots cover indices 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private DialogStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observed fields. The order follows the parent's parameters: for example, slot 21
        // (img_coin_1) is the fifth argument and becomes imgCoin1, while slot 0 (the root) is
        // passed as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[4]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[7]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[18]
            );
        // The root has its own public field, so its mapping tag is cleared through rootLayout
        // rather than a private field. setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Treats every variable id as set without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets under the same lock as invalidateAll, so an invalidation arriving
            // meanwhile waits and is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
