/*
 * Binds the statistics dialog layout by finding fourteen views: one root frame and thirteen
 * id-bearing children. The thirteen children go to the DialogStatisticsBinding constructor as
 * typed fields, and the root is kept privately. No variables or observable fields feed this
 * layout. The rebind cycle therefore tracks a single dirty bit, which invalidateAll sets and
 * executeBindings reads and clears.
 */
package de.cytatra.solitaire.databinding;

import com.litegames.solitaire.R;

public class DialogStatisticsBindingImpl extends DialogStatisticsBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.card_tab, 2);
        sViewsWithIds.put(R.id.tab_1_card, 3);
        sViewsWithIds.put(R.id.tab_3_cards, 4);
        sViewsWithIds.put(R.id.tv_game_name, 5);
        sViewsWithIds.put(R.id.tv_won_num, 6);
        sViewsWithIds.put(R.id.tv_won_rate, 7);
        sViewsWithIds.put(R.id.tv_played_count, 8);
        sViewsWithIds.put(R.id.tv_fastest_time, 9);
        sViewsWithIds.put(R.id.tv_fest_moves, 10);
        sViewsWithIds.put(R.id.tv_top_score, 11);
        sViewsWithIds.put(R.id.btn_reset, 12);
        sViewsWithIds.put(R.id.ly_dialog_top, 13);
    }

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogStatisticsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 14 is the array length, covering slots 0 to 13: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Slots are reordered here to match the
        // parent's parameter order rather than id order: btn_reset sits in slot 12 but is the
        // second view argument. A swap between two CustomTextView slots would still compile and
        // bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[3]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[4]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[9]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[10]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[5]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[8]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[11]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[6]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag left on the root from mapping. setRootTag then stores this binding
        // on the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use. Assigning it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the constructor registers zero local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports every variable id as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so an
            // invalidation cannot slip in between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
