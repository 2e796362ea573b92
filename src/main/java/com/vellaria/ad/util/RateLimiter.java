package com.vellaria.ad.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Records when each key was last touched; a key counts as expired once more than the TTL has
 * passed since then.
 */
public final class RateLimiter<KEY> implements Cloneable {

    private long ttlMillis;
    private androidx.collection.ArrayMap<KEY, Long> timestamps = new androidx.collection.ArrayMap<>();

    public RateLimiter(long ttl, TimeUnit timeUnit) {
        this.ttlMillis = timeUnit.toMillis((long) ttl);
    }

    public synchronized boolean isExpired(KEY key) {

        // A null key never expires, and record ignores it.
        if (key == null) {
            return false;
        }
        final Long timestamp = timestamps.get(key);
        // A key that was never touched counts as expired.
        if (timestamp == null) {
            return true;
        } else {
            // The comparison is strict: exactly ttlMillis after record is still not expired.
            return currentTime() - timestamp > ttlMillis;
        }
    }

    public synchronized void record(KEY key) {
        if (key == null) {
            return;
        }
        timestamps.put(key, currentTime());
    }

    private long currentTime() {
        // Uptime excludes deep sleep, so time spent asleep does not count toward the TTL.
        return SystemClock.uptimeMillis();
    }

    public synchronized void invalidate(KEY key) {
        timestamps.remove(key);
    }

    public long getTtlMillis() {
        return ttlMillis;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    // Copies only the TTL; recorded timestamps are not carried over.
    public RateLimiter<KEY> copy() {
        return new RateLimiter<KEY>(ttlMillis, TimeUnit.MILLISECONDS);
    }

    public RateLimiter<KEY> copySettingsFrom(RateLimiter<KEY> other) {
        // Only the TTL is taken; this limiter's recorded timestamps stay as they are.
        ttlMillis = other.ttlMillis;
        return this;
    }

}
