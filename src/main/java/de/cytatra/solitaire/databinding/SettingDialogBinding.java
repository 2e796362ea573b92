/*
 * Declares the settings dialog's view handles and the factory methods that produce them from
 * R.layout.dialog_setting. Every inflate overload ends in DataBindingUtil.inflate with that
 * layout, and the bind overloads wrap a view that is already inflated. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent(). A concrete subclass fills the
 * public final fields once through the protected constructor, so callers get fixed references to
 * the close button, the exit text, three frame rows, the dialog top container and three switch
 * images.
 */
package de.cytatra.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.views.CustomTextView;

public abstract class SettingDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView btnClose;

  @androidx.annotation.NonNull
  public final CustomTextView btnExit;

  @androidx.annotation.NonNull
  public final FrameLayout flPrivacyPolicy;

  @androidx.annotation.NonNull
  public final FrameLayout flRate;

  @androidx.annotation.NonNull
  public final FrameLayout flShop;

  @androidx.annotation.NonNull
  public final RelativeLayout lyDialogTop;

  @androidx.annotation.NonNull
  public final ImageView switchBackgroundMusic;

  @androidx.annotation.NonNull
  public final ImageView switchSound;

  @androidx.annotation.NonNull
  public final ImageView switchTimeMove;

  /**
   * Stores each view as passed, in argument order. The subclass decides which mapped slot feeds
   * which parameter, so swapping two arguments of the same type there would bind the wrong views
   * without any error.
   */
  protected SettingDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView btnClose, CustomTextView btnExit, FrameLayout flPrivacyPolicy, FrameLayout flRate,
      FrameLayout flShop, RelativeLayout lyDialogTop, ImageView switchBackgroundMusic,
      ImageView switchSound, ImageView switchTimeMove) {
    super(bindingComponent, root, localFieldCount);
    this.btnClose = btnClose;
    this.btnExit = btnExit;
    this.flPrivacyPolicy = flPrivacyPolicy;
    this.flRate = flRate;
    this.flShop = flShop;
    this.lyDialogTop = lyDialogTop;
    this.switchBackgroundMusic = switchBackgroundMusic;
    this.switchSound = switchSound;
    this.switchTimeMove = switchTimeMove;
  }

  @androidx.annotation.NonNull
  public static SettingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with the default component and keeps the parent and the attach choice as given.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SettingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToParent,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_setting, root, attachToParent, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static SettingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SettingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToParent false, so the caller must add the binding's root
    // to a view tree itself.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_setting, null, false, bindingComponent);
  }

  public static SettingDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Casts whatever binding the library returns for this view and layout id to this type.
    return (SettingDialogBinding) bind(bindingComponent, view, R.layout.dialog_setting);
  }
}
