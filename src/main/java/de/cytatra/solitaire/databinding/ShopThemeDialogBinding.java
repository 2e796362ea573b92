/*
 * Exposes the three text views of the shop theme dialog built from R.layout.dialog_shop_theme,
 * plus factories that inflate the layout or bind an existing view. The overloads without a
 * component substitute DataBindingUtil.getDefaultComponent() and fall through to the overloads
 * that call DataBindingUtil. A subclass sets the cancel, confirm and theme text fields once
 * through the protected constructor.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class ShopThemeDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final CustomTextView btnCancel;

  @androidx.annotation.NonNull
  public final CustomTextView btnConfirm;

  @androidx.annotation.NonNull
  public final CustomTextView txShopTheme;

  /**
   * Assigns the three views in the order received; the subclass passes them in field order even
   * though their layout slots differ.
   */
  protected ShopThemeDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomTextView btnCancel, CustomTextView btnConfirm, CustomTextView txShopTheme) {
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.txShopTheme = txShopTheme;
  }

  @androidx.annotation.NonNull
  public static ShopThemeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ShopThemeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToParent,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Passes the parent and the attach flag straight to DataBindingUtil.inflate along with this
    // dialog's layout id.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_shop_theme, root, attachToParent, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static ShopThemeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ShopThemeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent, so the root is inflated without a container's layout parameters and
    // stays detached.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_shop_theme, null, false, bindingComponent);
  }

  public static ShopThemeDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShopThemeDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Casts the binding the library associates with this view and layout to this type.
    return (ShopThemeDialogBinding) bind(bindingComponent, view, R.layout.dialog_shop_theme);
  }
}
