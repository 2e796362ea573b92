/*
 * Holds the view handles of the newer settings dialog built from R.layout.dialog_setting_new,
 * together with the static factories that create or attach them. The inflate overloads all end in
 * DataBindingUtil.inflate for that layout, optionally under a parent, and the bind overloads wrap
 * a view that is already inflated. DataBindingUtil.getDefaultComponent() is used whenever no
 * component is given. The protected constructor is the only place the nineteen public final fields
 * are assigned, so a concrete subclass must supply every view at construction, and the references
 * never change afterwards.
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

public abstract class SettingNewDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView btnClose;

  @androidx.annotation.NonNull
  public final FrameLayout flHelp;

  @androidx.annotation.NonNull
  public final FrameLayout flStatistics;

  @androidx.annotation.NonNull
  public final FrameLayout lyDaojishi;

  @androidx.annotation.NonNull
  public final FrameLayout lyDealMode;

  /**
   * The two RelativeLayout handles sit among FrameLayout rows. These types must match the views
   * the subclass casts, or construction fails.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout lyDialog;

  @androidx.annotation.NonNull
  public final RelativeLayout lyDialogTop;

  @androidx.annotation.NonNull
  public final FrameLayout lyLeftHand;

  @androidx.annotation.NonNull
  public final FrameLayout lyScreenMode;

  @androidx.annotation.NonNull
  public final FrameLayout lyStockRuns;

  @androidx.annotation.NonNull
  public final FrameLayout lySuitNumber;

  @androidx.annotation.NonNull
  public final ImageView switchAutoHint;

  @androidx.annotation.NonNull
  public final ImageView switchCard;

  @androidx.annotation.NonNull
  public final ImageView switchDaojishi;

  @androidx.annotation.NonNull
  public final ImageView switchLeftHand;

  @androidx.annotation.NonNull
  public final ImageView switchLockOrientation;

  @androidx.annotation.NonNull
  public final ImageView switchScreen;

  @androidx.annotation.NonNull
  public final ImageView switchStockRuns;

  @androidx.annotation.NonNull
  public final ImageView switchSuitNumber;

  /**
   * Parameters run alphabetically rather than in layout order, and each one is stored unchanged
   * into the field of the same name. Passing a null view would break the NonNull promise of that
   * field.
   */
  protected SettingNewDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView btnClose, FrameLayout flHelp, FrameLayout flStatistics, FrameLayout lyDaojishi,
      FrameLayout lyDealMode, RelativeLayout lyDialog, RelativeLayout lyDialogTop,
      FrameLayout lyLeftHand, FrameLayout lyScreenMode, FrameLayout lyStockRuns,
      FrameLayout lySuitNumber, ImageView switchAutoHint, ImageView switchCard,
      ImageView switchDaojishi, ImageView switchLeftHand, ImageView switchLockOrientation,
      ImageView switchScreen, ImageView switchStockRuns, ImageView switchSuitNumber) {
    super(bindingComponent, root, localFieldCount);
    this.btnClose = btnClose;
    this.flHelp = flHelp;
    this.flStatistics = flStatistics;
    this.lyDaojishi = lyDaojishi;
    this.lyDealMode = lyDealMode;
    this.lyDialog = lyDialog;
    this.lyDialogTop = lyDialogTop;
    this.lyLeftHand = lyLeftHand;
    this.lyScreenMode = lyScreenMode;
    this.lyStockRuns = lyStockRuns;
    this.lySuitNumber = lySuitNumber;
    this.switchAutoHint = switchAutoHint;
    this.switchCard = switchCard;
    this.switchDaojishi = switchDaojishi;
    this.switchLeftHand = switchLeftHand;
    this.switchLockOrientation = switchLockOrientation;
    this.switchScreen = switchScreen;
    this.switchStockRuns = switchStockRuns;
    this.switchSuitNumber = switchSuitNumber;
  }

  @androidx.annotation.NonNull
  public static SettingNewDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // Uses the default component and otherwise forwards the parent and the attach flag unchanged.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SettingNewDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToParent,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // With attachToParent true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_setting_new, root, attachToParent, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static SettingNewDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SettingNewDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and does not attach, so the returned binding's root stays detached until the
    // caller adds it.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_setting_new, null, false, bindingComponent);
  }

  public static SettingNewDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingNewDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
    // Looks up or creates the binding for an inflated dialog_setting_new view and casts it to this
    // type.
    return (SettingNewDialogBinding) bind(bindingComponent, view, R.layout.dialog_setting_new);
  }
}
