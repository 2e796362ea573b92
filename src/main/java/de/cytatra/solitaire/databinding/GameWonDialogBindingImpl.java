/*
 * Connects the game-won dialog's inflated views to the twenty fields of its abstract binding.
 * mapBindings walks the root once and fills a 21-slot array using the id-to-slot table. The
 * private constructor casts each slot to its field type, keeps slot 0 as the root RelativeLayout,
 * and then marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * coordinate through one dirty-flag word that is touched only under this object's lock.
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

public class GameWonDialogBindingImpl extends GameWonDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_light_1, 1);
        sViewsWithIds.put(R.id.img_light_2, 2);
        sViewsWithIds.put(R.id.img_coin, 3);
        sViewsWithIds.put(R.id.tx_coin_num, 4);
        sViewsWithIds.put(R.id.tv_time_value, 5);
        sViewsWithIds.put(R.id.tv_move_value, 6);
        sViewsWithIds.put(R.id.tv_hight_score, 7);
        sViewsWithIds.put(R.id.tv_history_record, 8);
        sViewsWithIds.put(R.id.img_new_record, 9);
        sViewsWithIds.put(R.id.img_coin_view, 10);
        sViewsWithIds.put(R.id.tv_reward_value, 11);
        sViewsWithIds.put(R.id.btn_reward, 12);
        sViewsWithIds.put(R.id.img_reward, 13);
        sViewsWithIds.put(R.id.btn_complete, 14);
        sViewsWithIds.put(R.id.btn_finish, 15);
        sViewsWithIds.put(R.id.img_coin_collect_1, 16);
        sViewsWithIds.put(R.id.img_coin_collect_2, 17);
        sViewsWithIds.put(R.id.img_coin_collect_3, 18);
        sViewsWithIds.put(R.id.img_coin_collect_4, 19);
        sViewsWithIds.put(R.id.img_coin_collect_5, 20);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public GameWonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private GameWonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order, not the slot order. btnComplete comes first and takes
        // bindings[14] because btn_complete maps to 14; txCoinNum comes last and takes
        // bindings[4]. Each cast throws at construction if the layout holds a different view type
        // under that id.
        super(bindingComponent, root, 0
            , (de.cytatra.solitaire.views.CustomTextView) bindings[14]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[15]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[7]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[8]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[6]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[11]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[5]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all dirty bits, so it resets the word to 0x1
        // and schedules the first rebind.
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
            // True from construction until executeBindings clears the flags, and true again after
            // each invalidateAll.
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
