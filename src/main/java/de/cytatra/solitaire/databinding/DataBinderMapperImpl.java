/*
 * Chooses the concrete binding for an inflated layout. Given the layout's resource id and its root
 * view, getDataBinder builds the matching implementation, which then maps that root's views into
 * its own fields. The inflate helpers of DataBindingUtil, such as the one
 * DialogStatisticsBinding.inflate uses, look bindings up through a mapper like this. Each call
 * creates a new binding object, and nothing is cached.
 */
package de.cytatra.solitaire.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.litegames.solitaire.R;

/**
 * The app's data-binding registry: which binding each layout's root gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        // The root must be the root view of the layout named by layoutId, because each
        // implementation casts the views it finds under that root to fixed types.
        switch (layoutId) {
            // Class names do not always follow layout names: activity_home yields
            // ActivityMainBindingImpl, dialog_setting yields SettingDialogBindingImpl and
            // rule_dialog yields DialogOtherRuleBindingImpl. Search by layout id when tracing a
            // binding.
            case R.layout.activity_home:
                return new ActivityMainBindingImpl(component, root);
            case R.layout.confirm_dialog:
                return new ConfirmDialogBindingImpl(component, root);
            case R.layout.dialog_back_game:
                return new DialogBackGameBindingImpl(component, root);
            case R.layout.dialog_challenge_select:
                return new DialogChallengeSelectBindingImpl(component, root);
            case R.layout.dialog_daily:
                return new DialogDailyBindingImpl(component, root);
            case R.layout.dialog_game_lost:
                return new DialogGameLostBindingImpl(component, root);
            case R.layout.dialog_setting:
                // dialog_setting and dialog_setting_new are separate layouts with separate
                // bindings, so a view added to one cannot be reached through the other's binding.
                return new SettingDialogBindingImpl(component, root);
            case R.layout.dialog_setting_new:
                return new SettingNewDialogBindingImpl(component, root);
            case R.layout.dialog_shop_theme:
                return new ShopThemeDialogBindingImpl(component, root);
            case R.layout.dialog_statistics:
                return new DialogStatisticsBindingImpl(component, root);
            case R.layout.dialog_stock_runs_select:
                return new DialogStockRunsSelectBindingImpl(component, root);
            case R.layout.dialog_store:
                return new DialogStoreBindingImpl(component, root);
            case R.layout.dialog_suit_number_select:
                return new DialogSuitNumberSelectBindingImpl(component, root);
            case R.layout.fragment_challenge:
                return new ChallengeFragmentBindingImpl(component, root);
            case R.layout.fragment_game:
                return new GameFragmentBindingImpl(component, root);
            case R.layout.fragment_home:
                return new HomeFragmentBindingImpl(component, root);
            case R.layout.fragment_purchase:
                return new FragmentPurchaseBindingImpl(component, root);
            case R.layout.fragment_theme:
                return new FragmentThemeBindingImpl(component, root);
            case R.layout.fragment_theme_page:
                return new FragmentThemePageBindingImpl(component, root);
            case R.layout.game_won_dialog:
                return new GameWonDialogBindingImpl(component, root);
            case R.layout.item_purchase_header_one:
                return new ItemPurchaseHeaderOneBindingImpl(component, root);
            case R.layout.item_purchase_one:
                return new ItemPurchaseOneBindingImpl(component, root);
            case R.layout.menu_dialog:
                return new MenuDialogBindingImpl(component, root);
            case R.layout.mode_tip_dialog:
                return new ModeTipDialogBindingImpl(component, root);
            case R.layout.purchase_dialog:
                return new PurchaseDialogBindingImpl(component, root);
            case R.layout.purchase_new_dialog:
                return new PurchaseNewDialogBindingImpl(component, root);
            case R.layout.rate_dialog_solitaire:
                return new RateDialogSolitaireBindingImpl(component, root);
            case R.layout.reward_dialog:
                return new RewardDialogBindingImpl(component, root);
            case R.layout.rule_dialog:
                return new DialogOtherRuleBindingImpl(component, root);
            // Any layout id without a case here gets null from this mapper rather than an
            // exception.
            default:
                return null;
        }
    }
}
