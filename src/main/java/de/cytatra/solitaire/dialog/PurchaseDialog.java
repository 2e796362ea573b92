/*
 * Full-screen in-app store dialog. In onCreate it subscribes on the EventBus to StateEvents of
 * type 3, and it disposes that subscription in onDestroy. Products come from ProductRepository
 * LiveData, are grouped by buildItems into header and product rows, and are passed to
 * PurchaseAdapter. Tapping a purchasable row posts a type-8 StateEvent with the product id. When a
 * type-3 event carrying a Product arrives, five coin images are placed on that row's coin icon and
 * flown, staggered, to the balance icon. The last coin refreshes the balance text from prefs.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.ProductRepository;
import de.cytatra.solitaire.classes.Product;
import de.cytatra.solitaire.databinding.ItemPurchaseOneBinding;
import de.cytatra.solitaire.databinding.ItemPurchaseHeaderOneBinding;
import de.cytatra.solitaire.databinding.PurchaseDialogBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import com.vellaria.rx.bus.EventBus;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.helper.Sounds;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDialog extends BaseDialog
{

    private PurchaseDialogBinding binding;

    private io.reactivex.disposables.Disposable disposable;

    private PurchaseAdapter adapter;

    /**
     * The open sound plays before show. An exception from either call is printed and the dialog is
     * not shown.
     */
    public static void show(FragmentManager fragmentManager)
    {
        PurchaseDialog dialog = new PurchaseDialog();
        try
        {

            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
            dialog.show(fragmentManager, "");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        AnalyticsLogger.logSingleEvent("打开内购商店");
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // The subscription starts here, before the view and adapter exist, and lasts until
        // onDestroy.
        subscribeToPurchases();
    }

    private void subscribeToPurchases()
    {
        // Only type-3 events pass the filter. onPurchaseEvent casts their data to Product. The
        // casts on the method references select the RxJava Predicate and Consumer interfaces.
        disposable = EventBus.getInstance().toObservable(StateEvent.class)
                .filter((io.reactivex.functions.Predicate<StateEvent>) PurchaseDialog::isPurchaseComplete)
                .subscribe((io.reactivex.functions.Consumer<StateEvent>) this::onPurchaseEvent);
    }

    private static boolean isPurchaseComplete(StateEvent stateEvent) throws Exception
    {
        return stateEvent.type == 3;
    }

    private void onPurchaseEvent(StateEvent stateEvent) throws Exception
    {
        Product product = (Product) stateEvent.data;
        playPurchaseAnimation(product.getProductId());
    }

    /**
     * All five coins start on the purchased row's coin icon. They then move to the balance icon
     * with start delays of 0, 100, 200, 300 and 400 ms. Each run takes 500 ms, so the last coin
     * lands 900 ms after the first one starts.
     */
    private void playPurchaseAnimation(String productId)
    {
        PurchaseAdapter.ItemViewHolder viewHolder = adapter.findItemHolder(productId);
        positionAtTarget(binding.imgCoinCollect1, viewHolder.binding.imgCoin);
        positionAtTarget(binding.imgCoinCollect2, viewHolder.binding.imgCoin);
        positionAtTarget(binding.imgCoinCollect3, viewHolder.binding.imgCoin);
        positionAtTarget(binding.imgCoinCollect4, viewHolder.binding.imgCoin);
        positionAtTarget(binding.imgCoinCollect5, viewHolder.binding.imgCoin);

        Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_GET);
        animateCoin(binding.imgCoinCollect1, binding.imgCoin, 0);
        animateCoin(binding.imgCoinCollect2, binding.imgCoin, 100);
        animateCoin(binding.imgCoinCollect3, binding.imgCoin, 200);
        animateCoin(binding.imgCoinCollect4, binding.imgCoin, 300);
        animateCoin(binding.imgCoinCollect5, binding.imgCoin, 400);
    }

    /**
     * Copies the target's on-screen x and y into the coin's translation. For example, a target at
     * (120, 840) gives the coin translationX 120 and translationY 840. If either view is null, the
     * coin is left untouched.
     */
    private void positionAtTarget(View coin, View target)
    {
        if (coin == null || target == null)
        {
            return;
        }

        coin.setVisibility(View.VISIBLE);
        int[] targetLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        coin.setTranslationX(targetLocation[0]);
        coin.setTranslationY(targetLocation[1]);
    }

    /**
     * Disposes only a live subscription, so calling it with no subscription or a second time does
     * nothing.
     */
    private void disposeSubscription()
    {
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = PurchaseDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsLogger.logSingleEvent("打开内购商店");
        binding.btnClose.setOnClickListener(this::onCloseClick);
        // The adapter is created here. buildItems and playPurchaseAnimation read it later. The
        // item listener is a static method because it uses only Globals and static loggers.
        adapter = new PurchaseAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemSelectListener(PurchaseDialog::onProductClick);
    }

    private void onCloseClick(View view)
    {
        dismissAllowingStateLoss();
    }



    /**
     * For a purchasable product, it logs two analytics events and plays a sound. It then only
     * posts a type-8 StateEvent with the product id; the dialog itself does not start the
     * purchase. A non-purchasable product plays the shake sound instead.
     */
    private static void onProductClick(Product product)
    {
        if (product.isPurchasable()) {
            AnalyticsLogger.logSingleEvent("点击内购");
            AnalyticsLogger.logEventSilently("内购", "购买类型", product.getProductId());
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
            EventBus.getInstance().post(new StateEvent(8, product.getProductId()));
        } else {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
        }
    }

    @Override
    public void onDestroy()
    {

        // Disposing the subscription here stops later type-3 events from starting coin animations
        // for this instance.
        super.onDestroy();
        disposeSubscription();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Each update of the products list is mapped through buildItems and then handed to
        // submitItems, observed with this fragment as lifecycle owner. The balance text is filled
        // here once, and again when the last coin lands.
        Transformations.map(ProductRepository.getInstance().getProducts(),
                this::buildItems)
                .observe(this, this::submitItems);
        binding.txCoinNum.setText(String.valueOf(Globals.prefs.getGoldCoins()));
    }

    /**
     * Builds rows in one of two ways, depending on whether the adapter already holds rows. On the
     * first fill, only purchasable products are used, split into one-time offers and deals. On
     * later updates, a one-time offer is kept only if it is already listed, and every deal is kept
     * whether purchasable or not. A header is added only for a non-empty group. Example first fill
     * with offer A, deal B and a non-purchasable deal C: "ONE TIME OFFER", A, "DEALS", B. A later
     * update with the same products gives "ONE TIME OFFER", A, "DEALS", B, C. A null input yields
     * an empty list.
     */
    private List buildItems(List items) {
        ArrayList<PurchaseAdapter.ListItem> adapterItems = new ArrayList<>();
        if (items != null) {
            List<Product> oneTimeOffers = new ArrayList<>();
            List<Product> deals = new ArrayList<>();
            for (Product product: (List<Product>)items) {
                if (adapter.getItemCount() > 0) {
                    if (product.isOneTimeOffer()) {
                        if (adapter.containsProduct(product)) {
                            oneTimeOffers.add(product);
                        }
                    } else {
                        deals.add(product);
                    }
                } else {
                    if (product.isPurchasable()) {
                        if (product.isOneTimeOffer()) {
                            oneTimeOffers.add(product);
                        } else {
                            deals.add(product);
                        }
                    }
                }
            }
            if (!oneTimeOffers.isEmpty()) adapterItems.add(new PurchaseAdapter.ListItem("ONE TIME OFFER"));

            for (Product product: oneTimeOffers) {
                adapterItems.add(new PurchaseAdapter.ListItem(product));
            }
            if (!deals.isEmpty()) adapterItems.add(new PurchaseAdapter.ListItem("DEALS"));

            for (Product product: deals) {
                adapterItems.add(new PurchaseAdapter.ListItem(product));
            }
        }
        return adapterItems;
    }

    /**
     * The progress bar is hidden on the first delivery, even when the list is empty.
     */
    private void submitItems(List items) {
        binding.progressBar.setVisibility(View.GONE);
        adapter.submitItems(items);
    }

    /**
     * Sets the slide animation and makes the window fill both dimensions. Any exception is
     * printed.
     */
    @Override
    public void setupDialog(Dialog dialog, int style)
    {
        try {
            super.setupDialog(dialog, style);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            if (window != null) {
                params.windowAnimations = R.style.settingDialogAnim;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }


    /**
     * Resets the pivot to the top-left and the scale to 1, so repeated runs start the same way.
     * The move is the difference between the two screen positions, read now rather than after the
     * delay. For example, a coin at (120, 840) and a balance icon at (40, 60) gives translationBy
     * (-80, -780). When coins is null, the coin is left visible without moving.
     */
    private void animateCoin(View coinView, View coins, long delay)
    {
        coinView.clearAnimation();
        coinView.setVisibility(View.VISIBLE);
        if (coins == null) return;

        int[] coinLocation = new int[2];
        int[] coinsLocation = new int[2];
        coinView.getLocationOnScreen(coinLocation);
        coins.getLocationOnScreen(coinsLocation);
        coinView.setPivotX(0);
        coinView.setPivotY(0);
        coinView.setScaleX(1);
        coinView.setScaleY(1);
        ViewCompat.animate(coinView)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .translationXBy(coinsLocation[0] - coinLocation[0])
                .translationYBy(coinsLocation[1] - coinLocation[1])
                .setDuration(500)
                .withEndAction(() -> onCoinAnimationEnd(coinView, delay))
                .setStartDelay(delay)
                .start();
    }

    /**
     * Each coin hides itself when it lands. The delay tells which coin landed: 400 is the last of
     * the five, so only that coin refreshes the balance text.
     */
    private void onCoinAnimationEnd(View coinView, long delay)
    {
        if (coinView != null)
        {
            coinView.setVisibility(View.INVISIBLE);
        }
        try
        {
            if (delay == 400 && binding != null) //当是最后一个金币时
            {
                binding.txCoinNum.setText(String.valueOf(Globals.prefs.getGoldCoins()));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rows are either headers with a title or products, and isHeader picks the view type. The
     * attached RecyclerView is kept so findItemHolder can look up a bound holder. submitItems
     * replaces the whole list at once.
     */
    static class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        private OnItemSelectListener listener;

        public List<ListItem> items;

        private RecyclerView recyclerView;

        public void setOnItemSelectListener(OnItemSelectListener listener)
        {
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position)
        {
            ListItem item = items.get(position);
            if (item.isHeader()) {
                return VIEW_TYPE_HEADER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }

        /**
         * Matching uses Product.equals through ObjectsCompat. Header rows hold a null product and
         * never match a non-null product.
         */
        public boolean containsProduct(Product product) {
            if (product == null || items == null) return false;
            for (ListItem item: items) {
                if (ObjectsCompat.equals(product, item.product)) return true;
            }
            return false;
        }

        /**
         * Scans every row and keeps the last index whose product id matches. Returns null when
         * there are no items, no RecyclerView is attached, nothing matches, or that position has
         * no bound holder.
         */
        public ItemViewHolder findItemHolder(String productId) {
            if (items == null) {
                return null;
            }
            if (recyclerView == null) {
                return null;
            }
            int pos = -1;
            for (int i = 0; i < getItemCount(); i++) {
                if (items.get(i).isProduct()){
                    if (ObjectsCompat.equals(items.get(i).product.getProductId(), productId)) {
                        pos = i;
                    }
                }
            }
            if (pos >= 0) {
                return (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            }
            return null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
        {
            if (viewType == VIEW_TYPE_HEADER) {
                return new HeaderViewHolder(ItemPurchaseHeaderOneBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            } else {
                return new ItemViewHolder(ItemPurchaseOneBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            this.recyclerView = null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos)
        {


            // Header rows show only their title. Product rows show the coin count, the price, an
            // icon tier, the buy state, the ad badge and the discount image.
            if (getItemViewType(pos) == VIEW_TYPE_HEADER) {
                ((HeaderViewHolder)holder).binding.tvTitle.setText(items.get(pos).title);
            } else {
                Product product = items.get(pos).product;
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.binding.tvCorinNum.setText(String.valueOf(product.getCoins()));

                viewHolder.binding.btnBuy.setText(product.getPrice());

                //金币图标
                int coin = product.getCoins();
                // Icon tiers by coin count: up to 800 uses coins1, 801 to 5600 uses coins2, 5601
                // to 13600 uses coins3, and anything higher uses coins4. For example, 6000 coins
                // gives coins3.
                if (coin <= 800)
                {
                    viewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins1);
                }
                else if (coin <= 5600)
                {
                    viewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins2);
                }
                else if (coin <= 13600)
                {
                    viewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins3);
                }
                else
                {
                    viewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins4);
                }


                // Only the buy button is disabled. A tap on the row still reaches the listener,
                // which plays the shake sound for such products.
                viewHolder.binding.btnBuy.setEnabled(product.isPurchasable());


                // The remove-ads badge shows only when the product removes ads and the player has
                // not removed them yet.
                if (!Globals.prefs.hasRemovedAds() && product.removesAds())
                {
                    viewHolder.binding.imgRemoveAds.setVisibility(View.VISIBLE);

                }
                else
                {
                    viewHolder.binding.imgRemoveAds.setVisibility(View.GONE);

                }



                viewHolder.binding.imgDiscount.setImageResource(getDiscountImage(product.getDiscount()));



                // A new click listener is set on every bind, capturing the product of the row
                // being bound.
                viewHolder.itemView.setOnClickListener((view) -> {
                    onItemClick(product, view);
                });
            }
        }

        /**
         * The tapped view is disabled for 200 ms before the listener is called, which blocks quick
         * repeated taps.
         */
        private void onItemClick(Product product, View view) {
            view.setEnabled(false);
            ThreadUtils.postDelayed(() -> PurchaseAdapter.enableView(view), 200);
            if (listener != null) {
                listener.onItemSelect(product);
            }
        }

        private static void enableView(View view) {
            view.setEnabled(true);
        }
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Keeps the given list itself and redraws every row.
         */
        public void submitItems(List<ListItem> products) {
            this.items = products;
            notifyDataSetChanged();
        }

        static class HeaderViewHolder extends RecyclerView.ViewHolder {
            private ItemPurchaseHeaderOneBinding binding;

            public HeaderViewHolder(ItemPurchaseHeaderOneBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
        static class ItemViewHolder extends RecyclerView.ViewHolder {
            private ItemPurchaseOneBinding binding;

            public ItemViewHolder(ItemPurchaseOneBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
        /**
         * A row built from a title is a header, and a row built from a product is a product row.
         * isHeader also requires the product to be null.
         */
        static class ListItem {
            private String title;

            private Product product;

            public ListItem(String title) {
                this.title = title;
            }

            public ListItem(Product product) {
                this.product = product;
            }



            public boolean isHeader() {
                return title != null && product == null;
            }

            public boolean isProduct() {
                return product != null;
            }
        }
        interface OnItemSelectListener {
            void onItemSelect(Product product);
        }


        /**
         * Only 10, 25, 50, 100, 150, 200 and 500 have a drawable. Any other value returns 0.
         */
        private int getDiscountImage(int discount)
        {
            int image;
            switch (discount)
            {
                case 10:
                    image = R.drawable.youhuidai_10;
                    break;
                case 25:
                    image = R.drawable.youhuidai_25;
                    break;
                case 50:
                    image = R.drawable.youhuidai_50;
                    break;
                case 100:
                    image = R.drawable.youhuidai_100;
                    break;
                case 150:
                    image = R.drawable.youhuidai_150;
                    break;
                case 200:
                    image = R.drawable.youhuidai_200;
                    break;
                case 500:
                    image = R.drawable.youhuidai_500;
                    break;
                default:
                    image = 0;
                    break;
            }

            return image;
        }

    }
}
