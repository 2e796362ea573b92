package de.cytatra.solitaire.classes;

import androidx.core.util.ObjectsCompat;

/**
 * A coin pack of the shop: its store id, what it gives, and its price once the store gives it.
 */
public class Product {
    private String productId;
    private int coins;
    private boolean oneTimeOffer;
    private boolean removesAds;
    private int discount;
    /**
     * Transient, so price and purchased are left out of serialization and start unset. The store
     * sets them later.
     */
    private transient CharSequence price;
    private transient boolean purchased;

    public String getProductId() {
        return productId;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isOneTimeOffer() {
        return oneTimeOffer;
    }

    public boolean removesAds() {
        return removesAds;
    }

    public int getDiscount() {
        return discount;
    }

    public CharSequence getPrice() {
        return price;
    }

    public void setPrice(CharSequence price) {
        this.price = price;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /** On sale in the store, and not a one-time offer already bought. */
    public boolean isPurchasable() {
        // A null price means the store has not yet given one.
        return price != null && !(oneTimeOffer && purchased);
    }

    @Override
    public boolean equals(Object o) {
        // Two products are equal when their store ids match, whatever their other fields hold.
        return o instanceof Product && ObjectsCompat.equals(productId, ((Product) o).productId);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hashCode(productId);
    }
}
