/*
 * Shows the game rules in one of two layouts chosen from Globals.gameType when the view is
 * created. -1 shows a fixed scrolling list of general rules from RulesAdapter; any other value
 * hides the list and puts the fragment from RulesFragmentFactory into a footer whose height
 * depends on the game type. The rules image closes the dialog, and an optional DismissListener is
 * told of the dismissal. showRules is showWithListener with no listener.
 */
package de.cytatra.solitaire.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.RuleDialogBinding;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.ui.rules.RulesFragmentFactory;

public class RulesDialog extends BaseDialog {

    private RuleDialogBinding binding;

    private DismissListener dismissListener;
    /**
     * The listener is held only in a field; errors from show are printed, not thrown.
     */
    public static void showWithListener(androidx.fragment.app.FragmentManager fragmentManager, DismissListener listener) {
        RulesDialog dialog = new RulesDialog();
        try{
            dialog.dismissListener = listener;
            dialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showRules(androidx.fragment.app.FragmentManager fragmentManager) {
        showWithListener(fragmentManager, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RuleDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // -1 selects the general rules list, any other game type the per-game rules.
        if(Globals.gameType == -1){
            binding.ruleList.setVisibility(View.VISIBLE);
            binding.ruleContent.setVisibility(View.GONE);
        }else {
            binding.ruleList.setVisibility(View.GONE);
            binding.ruleContent.setVisibility(View.VISIBLE);
            // initDialog runs only on this branch, so no child fragment is added and the footer
            // keeps its layout height while the list is shown.
            initDialog();
        }
        binding.ruleImage.setOnClickListener(v ->  onCloseClick(v));
        // The adapter is attached in both branches, even when the list is hidden.
        binding.ruleList.setAdapter(new RulesAdapter());
    }



    /**
     * The listener is also called from onDismiss, so closing with the image notifies it twice:
     * once here and once when the dismissal completes.
     */
    private void onCloseClick(View view) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    private void initDialog() {
        Fragment fragment = RulesFragmentFactory.create();
        showChildFragment(fragment);
        // Game type 4 gets a 400 dp footer; every other game type gets 450 dp.
        if(Globals.gameType == 4){
            setContainerHeight(400);
        }else {
            setContainerHeight(450);
        }
    }

    private void showChildFragment(Fragment f) {
        // Without an attached activity the transaction is skipped and the footer stays empty.
        // commitAllowingStateLoss lets the commit go through after state has been saved, at the
        // cost of the change being lost if that state is restored.
        if (getActivity() != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ly_other_rule_new, f)
                    .commitAllowingStateLoss();
        }
    }

    private void setContainerHeight(int h){
        ViewGroup.LayoutParams layoutParams = binding.ruleFooter.getLayoutParams();
        // h is in dp and is converted to pixels for the current screen; setLayoutParams is needed
        // so the new height triggers a layout pass.
        layoutParams.height = DisplayUtils.dpToPx(getContext(), h);
        binding.ruleFooter.setLayoutParams(layoutParams);
    }

    /**
     * Runs for every dismissal, including back press and outside touch, since this dialog stays
     * cancelable.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the listener so the destroyed dialog no longer holds the caller's object.
        dismissListener = null;
        super.onDestroy();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Eight fixed rows: positions 0 to 3 and 5 are rule rows, 4 is a spacer, and 6 and 7 are text
     * rows.
     */
    static class RulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_RULE = 0;
        private static final int VIEW_TYPE_SPACER = 1;
        private static final int VIEW_TYPE_PURE_TEXT = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An unknown view type falls back to the rule layout.
            switch (viewType) {
                case VIEW_TYPE_RULE:
                    return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false));
                case VIEW_TYPE_SPACER:
                    return new SpacerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_4, parent, false));
                case VIEW_TYPE_PURE_TEXT:
                    return new PureTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_pure_text, parent, false));
                default:
                    return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The casts rely on getItemViewType giving the same type here that onCreateViewHolder
            // used to build the holder for this position.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_RULE:
                    ((RuleViewHolder) holder).bind(position);
                    break;
                case VIEW_TYPE_SPACER:
                    // do nothing
                    break;
                case VIEW_TYPE_PURE_TEXT:
                    ((PureTextViewHolder) holder).bind(position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // 1 + 3 + 1 + 3 is 8 rows; changing this count means updating getItemViewType and both
            // bind methods to match.
            return 1 + 3 + 1 + 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 4 is the spacer, 6 and 7 are text rows, and 0 to 3 and 5 fall through to
            // rule rows.
            if (position == 4) {
                return VIEW_TYPE_SPACER;
            }
            if (position > 5) {
                return VIEW_TYPE_PURE_TEXT;
            }
            return VIEW_TYPE_RULE;
        }

        static class RuleViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView descView;

            public RuleViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img_rule);
                descView = itemView.findViewById(R.id.tv_desc);
            }

            public void bind(int index) {
                Context context = itemView.getContext();
                // Only indexes 0 to 3 set content; any other index, such as 5, leaves the views as
                // inflated or as last bound by a recycled holder.
                switch (index) {
                    case 0:
                        imageView.setImageResource(R.drawable.ic_rule_0);
                        descView.setText(context.getString(R.string.rule_0_text));
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.ic_rule_1);
                        descView.setText(context.getString(R.string.rule_1_text));
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.ic_rule_2);
                        descView.setText(context.getString(R.string.rule_2_text));
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.ic_rule_3);
                        descView.setText(context.getString(R.string.rule_3_text));
                        break;
                }
            }
        }

        static class SpacerViewHolder extends RecyclerView.ViewHolder {
            public SpacerViewHolder(View itemView) {
                super(itemView);
            }
        }

        static class PureTextViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private TextView bodyView;

            public PureTextViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                bodyView = itemView.findViewById(R.id.tv_body);
            }

            public void bind(int index) {
                Context context = itemView.getContext();
                // Only index 6 gets text; index 7 keeps what the layout or an earlier bind left in
                // the views.
                if (index == 6) {
                    titleView.setText(context.getString(R.string.rule_7_title));
                    bodyView.setText(context.getString(R.string.rule_7_body));
                }
            }
        }
    }
}
