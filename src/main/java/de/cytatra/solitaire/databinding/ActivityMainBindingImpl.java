/*
 * Binds the home layout. A static table maps each view id to a slot, and mapBindings fills a
 * ten-slot array whose slot 0 is the root. The private constructor then casts each slot into the
 * base class's fields. The layout declares no variables, so the dirty-flag handling below only
 * records that a rebind was requested, and executeBindings has nothing to write.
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

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes the private constructor reads: ly_coin in slot
        // 1 becomes coinCounter, and img_coin in slot 2 becomes flyTarget.
        sViewsWithIds.put(R.id.ly_coin, 1);
        sViewsWithIds.put(R.id.img_coin, 2);
        sViewsWithIds.put(R.id.tv_coins, 3);
        sViewsWithIds.put(R.id.btn_add_coin, 4);
        sViewsWithIds.put(R.id.tv_magic_count, 5);
        sViewsWithIds.put(R.id.ly_shop, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.media_container, 8);
        sViewsWithIds.put(R.id.flying_icon, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is one slot for the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[3]
            , (de.cytatra.solitaire.views.CustomTextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
            // Reads and clears the flags under the same lock invalidateAll uses, so a later
            // request sets them again. Nothing else runs because there are no bound expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
