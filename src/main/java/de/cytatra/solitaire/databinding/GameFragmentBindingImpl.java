/*
 * Builds the game screen binding by collecting 28 views from an inflated fragment_game tree into
 * an array. Slots come from sViewsWithIds, and the views are passed to the parent constructor in
 * parameter order. Nothing is bound to variables or observed. The dirty flag only tracks whether a
 * rebind was requested, and executeBindings clears it without touching any view.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class GameFragmentBindingImpl extends GameFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot must match the index the private constructor reads. For example,
        // R.id.btn_magic_num goes to slot 21 and becomes btnMagic as a CustomTextView, and
        // R.id.mainRelativeLayoutGame goes to slot 6 and becomes mainLayout.
        sViewsWithIds.put(R.id.img_background, 1);
        sViewsWithIds.put(R.id.ly_top_bar, 2);
        sViewsWithIds.put(R.id.tv_scores, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_move, 5);
        sViewsWithIds.put(R.id.mainRelativeLayoutGame, 6);
        sViewsWithIds.put(R.id.card_highlight, 7);
        sViewsWithIds.put(R.id.ly_menu_bar, 8);
        sViewsWithIds.put(R.id.ly_exit_other_game, 9);
        sViewsWithIds.put(R.id.ly_setting, 10);
        sViewsWithIds.put(R.id.ly_hint, 11);
        sViewsWithIds.put(R.id.ly_undo, 12);
        sViewsWithIds.put(R.id.btn_auto_complete, 13);
        sViewsWithIds.put(R.id.btn_shop, 14);
        sViewsWithIds.put(R.id.tv_mode, 15);
        sViewsWithIds.put(R.id.img_setting, 16);
        sViewsWithIds.put(R.id.btn_card_any_where, 17);
        sViewsWithIds.put(R.id.view_translate_light, 18);
        sViewsWithIds.put(R.id.view_rotation_light, 19);
        sViewsWithIds.put(R.id.view_twinkle, 20);
        sViewsWithIds.put(R.id.btn_magic_num, 21);
        sViewsWithIds.put(R.id.magic_add, 22);
        sViewsWithIds.put(R.id.img_magic, 23);
        sViewsWithIds.put(R.id.img_magic_1, 24);
        sViewsWithIds.put(R.id.img_magic_use, 25);
        sViewsWithIds.put(R.id.img_magic_light, 26);
        sViewsWithIds.put(R.id.btn_draw, 27);
    }

    public GameFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 28 is the array size: slot 0 for the root plus slots 1 to 27 from the table. It must
        // grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private GameFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter's type. A type mismatch in the layout throws
        // ClassCastException, and a missing ID leaves null in a NonNull field. Slot 0 becomes
        // rootLayout.
        super(bindingComponent, root, 0
            , (de.cytatra.solitaire.views.CustomTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[27]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[15]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[5]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[3]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[4]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            );
        // Clears the tag the layout put on the root, which is no longer needed once the views are
        // collected.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can find it from
        // that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The binding's own lock guards the flag between the thread that requests a rebind and the
        // one that runs it.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts every variableId as handled and stores nothing, since no variables exist here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the zero observed fields given to the parent constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock is the whole rebind. No view is written, so
        // hasPendingBindings turns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
