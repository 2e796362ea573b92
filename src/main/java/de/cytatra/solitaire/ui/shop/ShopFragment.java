/*
 * Lists coin purchase offers grouped under two headers, turns taps on a row into purchase requests
 * on the event bus, and flies coin images to the home screen's coin counter when a purchase result
 * arrives. Products come from the repository's LiveData, are mapped by buildOfferItems into header
 * and product OfferItems, and are handed to OfferAdapter. A tap goes from the adapter's row
 * listener to purchaseProduct, which posts a type 8 StateEvent carrying the product id. A bus
 * subscription made in onCreate picks out type 3 events and runs the coin animation from the
 * matching visible row. The adapter must exist before the LiveData observer first fires, which
 * holds because onViewCreated runs before onActivityCreated.
 */
package de.cytatra.solitaire.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import com.litegames.solitaire.R;
import com.vellaria.rx.bus.EventBus;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.ProductRepository;
import de.cytatra.solitaire.classes.Product;
import de.cytatra.solitaire.databinding.FragmentPurchaseBinding;
import de.cytatra.solitaire.databinding.ItemPurchaseHeaderOneBinding;
import de.cytatra.solitaire.databinding.ItemPurchaseOneBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.ui.common.BaseBindingFragment;
import de.cytatra.solitaire.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseBindingFragment<FragmentPurchaseBinding> {

    /**
     * Bus subscription for purchase results; created in onCreate and disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Created in onViewCreated; buildOfferItems reads it, so it must be set before products are
     * observed.
     */
    private OfferAdapter adapter;

    /**
     * Static host activity set in onCreate; the adapter reads it to load header drawables.
     */
    private static Context context;

    /**
     * Arguments are an empty bundle; the fragment needs no parameters.
     */
    public static ShopFragment newInstance() {
        Bundle arguments = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsLogger.logSingleEvent("打开内购商店");

        context = getActivity();
        // Subscribed here rather than with the view, so results are received from creation until
        // onDestroy.
        subscribeToPurchases();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsLogger.logSingleEvent("打开内购商店");

        adapter = new OfferAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Row taps go to the static purchaseProduct, so selection does not use fragment instance
        // state.
        adapter.setItemSelectListener(ShopFragment::purchaseProduct);
    }

    /**
     * Purchasable products log the tap and post a type 8 StateEvent with the product id for
     * another bus listener to start the purchase. Other products only play the shake sound. Row
     * taps still reach here for locked products, because the adapter disables only the buy button.
     */
    private static void purchaseProduct(Product product) {
        if (product.isPurchasable()) {
            AnalyticsLogger.logSingleEvent("点击内购");
            AnalyticsLogger.logEventWithParam("内购", "购买类型", product.getProductId());
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
            EventBus.getInstance().post(new StateEvent(8, product.getProductId()));
        } else {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each emission of the product list is rebuilt into OfferItems and replaces the adapter's
        // contents; observing with this fragment as owner stops updates when it is destroyed.
        Transformations.map(ProductRepository.getInstance().getProducts(), this::buildOfferItems)
                .observe(this, this::showOfferItems);
    }

    /**
     * Returns an empty list for null input. Example on first load with an empty adapter: A
     * (one-time, purchasable), B (deal, purchasable), C (one-time, locked) give [ONE TIME OFFER,
     * A, DEALS, B]. Once the list has rows, purchasability is no longer checked: deals are all
     * kept, and one-time offers only if already listed.
     */
    private List buildOfferItems(List products) {
        List result = new ArrayList<>();
        if (products != null) {
            List oneTimeOffers = new ArrayList<>();
            List deals = new ArrayList<>();

            //遍历商品（products）
            for (Product product : (List<Product>) products) {

                // getItemCount is 0 while the adapter has no items yet, so the first emission
                // always takes the purchasable-only branch.
                if (adapter.getItemCount() > 0) {
                    //列表已有数据时，一次性商品只保留已在列表中的
                    if (product.isOneTimeOffer()) {
                        //当适配器包含(一次性购买货币（product）)
                        if (adapter.containsProduct(product)) {
                            //将（一次性货币）放入（oneTimeOffers）
                            oneTimeOffers.add(product);
                        }
                    } else {
                        //非一次性商品（product）放入（deals）
                        deals.add(product);
                    }
                } else {
                    //列表为空时，只添加可购买的商品
                    if (product.isPurchasable()) {
                        if (product.isOneTimeOffer()) {
                            oneTimeOffers.add(product);
                        } else {
                            deals.add(product);
                        }
                    }
                }
            }

            //当一次性购买列表不为空类型添加相对应的数据到result中
            if (!oneTimeOffers.isEmpty()) {
                // A header is added only when its group has products, so an empty group shows no
                // title.
                result.add(new OfferItem("ONE TIME OFFER"));
            }

            //（products）中一次性购买的货币进行添加
            for (Product product : (List<Product>) oneTimeOffers) {
                result.add(new OfferItem(product));
            }

            //当deals不为空时，进行（DEALS）的标识进行添加
            if (!deals.isEmpty()) {
                result.add(new OfferItem("DEALS"));
            }

            //将（products）中的非一次性购买的进行添加（deals）
            for (Product product : (List<Product>) deals) {
                result.add(new OfferItem(product));
            }
        }
        return result;
    }

    /**
     * Hides the loading spinner on the first result and replaces the whole list.
     */
    private void showOfferItems(List offerItems) {
        binding.progressBar.setVisibility(View.GONE);
        adapter.setItems(offerItems);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unsubscribe();
    }

    /**
     * Only type 3 events pass the filter. Errors go to ignoreError, but under RxJava an error
     * still ends the stream, so later results would not be received.
     */
    private void subscribeToPurchases() {
        subscription = EventBus.getInstance().toObservable(StateEvent.class)
                .filter(ShopFragment::isPurchaseResult)
                .subscribe(this::onPurchaseResult, ShopFragment::ignoreError);
    }

    private static boolean isPurchaseResult(StateEvent event) throws Exception {
        return event.type == 3;
    }

    private void onPurchaseResult(StateEvent event) throws Exception {
        // Type 3 events are expected to carry a Product in data; any other payload fails this cast
        // and is routed to the error handler.
        String productId = ((Product) event.data).getProductId();
        animateCoinReward(productId);
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Places five coin images over the purchased row's coin icon and then sends them to the coin
     * counter. The host activity must be a HomeActivity, since its counter view is the target.
     */
    private void animateCoinReward(String productId) {
        OfferAdapter.ProductViewHolder holder = adapter.findHolderByProductId(productId);
        // A row scrolled off screen has no holder to fly the coins from.
        if (holder == null) return;
        positionOver(binding.imgCoinCollect1, holder.binding.imgCoin);
        positionOver(binding.imgCoinCollect2, holder.binding.imgCoin);
        positionOver(binding.imgCoinCollect3, holder.binding.imgCoin);
        positionOver(binding.imgCoinCollect4, holder.binding.imgCoin);
        positionOver(binding.imgCoinCollect5, holder.binding.imgCoin);

        Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_GET);
        // Start delays step by 100 ms (0 to 400), so with 500 ms flights the coins land one after
        // another and the last lands at 900 ms.
        flyToCounter(binding.imgCoinCollect1, ((HomeActivity) getActivity()).binding.coinCounter, 0L);
        flyToCounter(binding.imgCoinCollect2, ((HomeActivity) getActivity()).binding.coinCounter, 100L);
        flyToCounter(binding.imgCoinCollect3, ((HomeActivity) getActivity()).binding.coinCounter, 200L);
        flyToCounter(binding.imgCoinCollect4, ((HomeActivity) getActivity()).binding.coinCounter, 300L);
        flyToCounter(binding.imgCoinCollect5, ((HomeActivity) getActivity()).binding.coinCounter, 400L);
    }

    /**
     * Returns without change if either view is null. The target's on-screen coordinates become the
     * view's translation; the view is made visible first.
     */
    private void positionOver(View viewToPosition, View targetView) {
        if (viewToPosition == null) return;
        if (targetView == null) return;

        viewToPosition.setVisibility(View.VISIBLE);

        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        viewToPosition.setTranslationX(location[0]);
        viewToPosition.setTranslationY(location[1]);
    }

    /**
     * The view is made visible even when there is no target, but then it is not animated.
     */
    private void flyToCounter(View viewToAnimate, View targetView, long delay) {

        viewToAnimate.clearAnimation();
        viewToAnimate.setVisibility(View.VISIBLE);
        if (targetView == null) return;

        //位置
        int[] positionViewToAnimate = new int[2];
        int[] positionTargetView = new int[2];
        // Read after positionOver has set translation, so these screen positions include it; the
        // translation delta below moves the view's top-left corner onto the target's top-left
        // corner.
        viewToAnimate.getLocationOnScreen(positionViewToAnimate);
        targetView.getLocationOnScreen(positionTargetView);

        //skale
        viewToAnimate.setPivotX(0);
        viewToAnimate.setPivotY(0);
        viewToAnimate.setScaleX(1f);
        viewToAnimate.setScaleY(1f);

        ViewCompat.animate(viewToAnimate)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .translationXBy(positionTargetView[0] - positionViewToAnimate[0])
                .translationYBy(positionTargetView[1] - positionViewToAnimate[1])
                .setDuration(500L)
                .withEndAction(() -> hideView(viewToAnimate, delay))
                .setStartDelay(delay)
                .start();
    }

    /**
     * Makes the coin invisible after its flight; the delay argument has no effect on the result.
     */
    private static void hideView(View view, long delay) {
        if (view == null) return;
        view.setVisibility(View.INVISIBLE);
    }

    private static void ignoreError(Throwable throwable) throws Exception { }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }


    /**
     * Holds a flat list of OfferItems and shows each as a header row or a product row. It also
     * keeps the attached RecyclerView so the fragment can find the row for a product id.
     */
    static class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_PRODUCT = 1;
        private ItemSelectListener listener;
        /**
         * Null until setItems is called; getItemCount and the lookups treat null as empty.
         */
        public List<OfferItem> items;
        /**
         * Set only while attached to a RecyclerView, which findHolderByProductId needs.
         */
        private RecyclerView recyclerView;


        public void setItemSelectListener(ItemSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            OfferItem item = items.get(position);
            return item.isHeader() ? TYPE_HEADER : TYPE_PRODUCT;
        }

        /**
         * False for a null product or no items. Matching uses Product.equals through
         * ObjectsCompat; header items hold no product, so they never match.
         */
        public boolean containsProduct(Product product) {
            if (product == null) return false;
            if (items == null) return false;

            for (OfferItem item : items) {
                if (androidx.core.util.ObjectsCompat.equals(product, item.product)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Scans every item and keeps the last matching position. A holder is returned only if that
         * row is currently laid out; otherwise the result is null.
         */
        public ProductViewHolder findHolderByProductId(String productId) {
            if (items == null) return null;
            if (recyclerView == null) return null;

            int position = -1;
            for (int i = 0; i < getItemCount(); i++) {
                if (items.get(i).isProduct()) {
                    if (androidx.core.util.ObjectsCompat.equals(items.get(i).product.getProductId(), productId)) {
                        position = i;
                    }
                }
            }

            if (position >= 0) {
                return (ProductViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // View types come from getItemViewType, so header items always get a HeaderViewHolder
            // and product items a ProductViewHolder.
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(ItemPurchaseHeaderOneBinding.inflate(inflater, parent, false));
            } else {
                return new ProductViewHolder(ItemPurchaseOneBinding.inflate(inflater, parent, false));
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
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_HEADER) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Only the exact title ONE TIME OFFER gets the first banner; any other title, such
                // as DEALS, gets the second.
                if (items.get(position).title.equals("ONE TIME OFFER")) {
                    headerViewHolder.binding.imgTitle.setImageDrawable(context.getResources().getDrawable(R.drawable.huangdai_one));
                } else {
                    headerViewHolder.binding.imgTitle.setImageDrawable(context.getResources().getDrawable(R.drawable.huangdai_two));
                }
            } else {
                Product product = items.get(position).product;

                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                productViewHolder.binding.tvCorinNum.setText(String.valueOf(product.getCoins()));
                productViewHolder.binding.btnBuy.setText(product.getPrice());
                // Tier bounds are inclusive: 800 coins uses the first image, 5000 the second, 5601
                // the third, and anything above 13600 the fourth.
                int coins = product.getCoins();
                if (coins <= 800){
                    productViewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins1);
                } else if (coins <= 5600){
                    productViewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins2);
                } else if (coins <= 13600){
                    productViewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins3);
                } else {
                    productViewHolder.binding.imgCoins.setImageResource(R.drawable.img_coins4);
                }

                boolean isNotLocked = product.isPurchasable();
                productViewHolder.binding.btnBuy.setEnabled(isNotLocked);

                // The remove-ads badge shows only for products that remove ads, and only while ads
                // have not already been removed.
                if (!Globals.prefs.hasRemovedAds() && product.removesAds()) {
                    productViewHolder.binding.imgRemoveAds.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.binding.imgRemoveAds.setVisibility(View.GONE);
                }

                int bgResId = getDiscountDrawable(product.getDiscount());
                productViewHolder.binding.imgDiscount.setImageResource(bgResId);

                // The listener is replaced on each bind, so a recycled row always reports the
                // product it now shows.
                productViewHolder.itemView.setOnClickListener(view -> onProductClicked(product, view));
            }
        }

        /**
         * Disabling the row for 200 ms keeps a quick second tap from firing its click listener
         * again; the listener is skipped if none was set.
         */
        private void onProductClicked(Product product, View view) {
            view.setEnabled(false);
            ThreadUtils.postDelayed(() -> enableView(view), 200L);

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
         * Replaces the list without diffing and redraws every row.
         */
        public void setItems(List<OfferItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Maps the listed discount values to their badge drawables; any other value returns 0.
         */
        private int getDiscountDrawable(int number) {
            switch (number) {
                case 10:
                    return R.drawable.youhuidai_10;
                case 25:
                    return R.drawable.youhuidai_25;
                case 50:
                    return R.drawable.youhuidai_50;
                case 100:
                    return R.drawable.youhuidai_100;
                case 150:
                    return R.drawable.youhuidai_150;
                case 200:
                    return R.drawable.youhuidai_200;
                case 500:
                    return R.drawable.youhuidai_500;
            }
            return 0;
        }

        static class HeaderViewHolder extends RecyclerView.ViewHolder {

            private ItemPurchaseHeaderOneBinding binding;

            public HeaderViewHolder(ItemPurchaseHeaderOneBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

        }

        static class ProductViewHolder extends RecyclerView.ViewHolder {

            private ItemPurchaseOneBinding binding;

            public ProductViewHolder(ItemPurchaseOneBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

        }

        interface ItemSelectListener {

            void onItemSelect(Product product);

        }
    }

    /**
     * A row is a header when it has a title and no product, and a product row when it has a
     * product; each constructor sets only one of the two.
     */
    static class OfferItem {
        private String title;
        private Product product;

        public OfferItem(String title) {
            this.title = title;
        }

        public OfferItem(Product product) {
            this.product = product;
        }

        public boolean isHeader() {
            return title != null && product == null;
        }

        public boolean isProduct() {
            return product != null;
        }
    }

}
