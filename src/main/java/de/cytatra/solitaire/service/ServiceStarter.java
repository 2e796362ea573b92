package de.cytatra.solitaire.service;

import android.content.Context;

import de.cytatra.solitaire.ProductRepository;

/**
 * Starts the app's background services when the home screen opens: the store connection that
 * fetches the coin packs' prices.
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void start(Context context) {
        // Only the repository is reached here; the result is not needed.
        ProductRepository.getInstance();
    }
}
