package de.cytatra.solitaire;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the purchases the shop asks for (StateEvent 8 with the product id).
 */
public class SignInHelper {

    private Activity activity;

    public SignInHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignored after release; the purchase itself starts only once the store has returned this
     * pack's price.
     */
    public void showMessage(String productId) {
        if (activity != null) {
            ProductRepository.getInstance().purchase(activity, productId);
        }
    }

    /** The store answers through its own listener, so no activity result is the helper's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Drops the activity, so showMessage does nothing afterwards.
     */
    public void release() {
        activity = null;
    }
}
