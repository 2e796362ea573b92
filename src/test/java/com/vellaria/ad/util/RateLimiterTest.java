/*
 * Checks the limiter's time-to-live rules on Robolectric's clock, which SystemClock.sleep advances
 * without real waiting.
 */
package com.vellaria.ad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Test
    public void keyExpiresOnlyAfterMoreThanTheTtl() {
        RateLimiter<String> limiter = new RateLimiter<>(1, TimeUnit.SECONDS);
        assertTrue(limiter.isExpired("native"));
        // An unseen key counts as expired; a null key never does.
        assertFalse(limiter.isExpired(null));

        limiter.record("native");
        SystemClock.sleep(1000);
        // Exactly one second after record the key is still live, and one more millisecond expires
        // it.
        assertFalse(limiter.isExpired("native"));
        SystemClock.sleep(1);
        assertTrue(limiter.isExpired("native"));

        limiter.record("native");
        limiter.invalidate("native");
        assertTrue(limiter.isExpired("native"));
    }
}
