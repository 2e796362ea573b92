/*
 * Builds the home screen binding by collecting 17 views from an inflated fragment_home tree. The
 * root NestedScrollView is kept privately, and the sixteen entries are passed to the parent in
 * parameter order. No variables are bound and no fields are observed. The dirty flag only records
 * a requested rebind, and executeBindings clears it.
 */
package de.cytatra.solitaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot must match the constructor's index. For example, R.id.ly_klondike_challenge
        // goes to slot 9 and is passed as lyKlondikeChallenge.
        sViewsWithIds.put(R.id.btn_klondike, 1);
        sViewsWithIds.put(R.id.ly_spider, 2);
        sViewsWithIds.put(R.id.ly_freecell, 3);
        sViewsWithIds.put(R.id.ly_pyramid, 4);
        sViewsWithIds.put(R.id.ly_golf, 5);
        sViewsWithIds.put(R.id.ly_tripeaks, 6);
        sViewsWithIds.put(R.id.ly_yukon, 7);
        sViewsWithIds.put(R.id.ly_napoleon, 8);
        sViewsWithIds.put(R.id.ly_klondike_challenge, 9);
        sViewsWithIds.put(R.id.ly_spider_challenge, 10);
        sViewsWithIds.put(R.id.ly_freecell_challenge, 11);
        sViewsWithIds.put(R.id.ly_pyramid_challenge, 12);
        sViewsWithIds.put(R.id.ly_golf_challenge, 13);
        sViewsWithIds.put(R.id.ly_tripeaks_challenge, 14);
        sViewsWithIds.put(R.id.ly_yukon_challenge, 15);
        sViewsWithIds.put(R.id.ly_napoleon_challenge, 16);
    }

    // views
    @androidx.annotation.NonNull
    private final NestedScrollView mboundView0;

    public HomeFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 slots: the root at 0 plus the sixteen entries from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All sixteen casts are to FrameLayout. An entry of another type throws
        // ClassCastException, and a missing ID leaves null in a NonNull field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            );
        // The root is held here rather than in a public field, so callers reach it only through
        // the binding's root view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the layout put on the root, which is no longer needed once the views are
        // collected.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding returns it for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. hasPendingBindings stays true until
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports every variableId as handled without storing anything, since no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, consistent with the zero observed fields passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock completes the rebind, as no view is
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
