/*
 * Builds the challenge screen binding by walking an inflated fragment_challenge tree once. It
 * collects 31 views into an array indexed by the slots in sViewsWithIds and passes them to the
 * parent constructor in parameter order. No variables are bound and no fields are observed. The
 * dirty flag therefore only records whether a rebind was requested, and executeBindings just
 * clears it.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class ChallengeFragmentBindingImpl extends ChallengeFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must agree with the indexes read in the private constructor. For
        // example, R.id.btn_challenge_leadboard goes to slot 18, which the constructor casts to
        // TextView and passes as btnChallengeLeaderboard.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tx_challenge, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.ly_coin, 4);
        sViewsWithIds.put(R.id.img_coin, 5);
        sViewsWithIds.put(R.id.tx_coin_num, 6);
        sViewsWithIds.put(R.id.calendar_view, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_total_win, 9);
        sViewsWithIds.put(R.id.img_crown, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.img_progress, 12);
        sViewsWithIds.put(R.id.ly_progress, 13);
        sViewsWithIds.put(R.id.img_tongPai, 14);
        sViewsWithIds.put(R.id.img_yinPai, 15);
        sViewsWithIds.put(R.id.img_jinPai, 16);
        sViewsWithIds.put(R.id.btn_start, 17);
        sViewsWithIds.put(R.id.btn_challenge_leadboard, 18);
        sViewsWithIds.put(R.id.tv_unsoleved_num, 19);
        sViewsWithIds.put(R.id.img_crown_animation, 20);
        sViewsWithIds.put(R.id.ly_crown_anim, 21);
        sViewsWithIds.put(R.id.view_translate_light, 22);
        sViewsWithIds.put(R.id.view_rotation_light, 23);
        sViewsWithIds.put(R.id.view_twinkle, 24);
        // Slot 25 becomes awardEffect and must be an AnimatedImageView in the layout.
        sViewsWithIds.put(R.id.jiangpaiXiaoguo, 25);
        sViewsWithIds.put(R.id.img_coin_collect_1, 26);
        sViewsWithIds.put(R.id.img_coin_collect_2, 27);
        sViewsWithIds.put(R.id.img_coin_collect_3, 28);
        sViewsWithIds.put(R.id.img_coin_collect_4, 29);
        sViewsWithIds.put(R.id.img_coin_collect_5, 30);
    }

    /**
     * The count 31 is the array size: slot 0 for the root plus slots 1 to 30 from the table.
     * Adding an ID to the table means raising this number too.
     */
    public ChallengeFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] is cast to the type its parameter expects. A view of another type at that
     * ID throws ClassCastException, and an ID missing from the layout leaves null in a field
     * annotated NonNull. Slot 0 becomes rootLayout.
     */
    private ChallengeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (de.cytatra.solitaire.views.materialcalendarview.MaterialCalendarView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (de.cytatra.solitaire.views.AnimatedImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[8]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[9]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[19]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[2]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[6]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            );
        // Clears the tag the layout put on the root, which is no longer needed once the views are
        // collected.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own lock, because a rebind can be
        // requested on one thread and run on another.
        synchronized(this) {
                // Only bit 0 is used, because there are no variables that would need bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran since the last executeBindings. With no included
            // bindings, there is nothing else to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, since there are no variables to
        // hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since the constructor registered zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock. No view is written afterwards, so a pending
        // rebind completes just by clearing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
