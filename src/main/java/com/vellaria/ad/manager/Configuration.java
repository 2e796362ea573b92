/*
 * Holds ad settings that are fixed once built and can only be created through the nested Builder.
 * Each builder setter stores one value and returns the builder for chaining, and build copies the
 * values into a new Configuration. Values never set stay null or false, except the rate limiter,
 * whose getter falls back to a shared ten-minute default.
 */
package com.vellaria.ad.manager;

import android.content.Context;

import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.model.AdConfigModel;

import java.util.concurrent.TimeUnit;

public final class Configuration {

    private Context context;
    private String admobAppId;
    private String mobInterstitialId, fbInterstitialId, admobSplashId, fbBidIntersId;
    /**
     * 600 seconds, or ten minutes. This single static instance is returned by every Configuration
     * built without a limiter, so they all share one limiter object.
     */
    static final RateLimiter<String> DEFAULT_RATE_LIMITER = new RateLimiter<>(600L, TimeUnit.SECONDS);
    private RateLimiter<String> rateLimiter;
    private boolean isNoAd;
    private AdConfigModel adConfigModel;

    public Context getContext() {
        return context;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getMobInterstitialId() {
        return mobInterstitialId;
    }

    public String getAdmobSplashId() {
        return admobSplashId;
    }

    public String getFbBidIntersId() {
        return fbBidIntersId;
    }

    /**
     * Returns the limiter given to the builder when there is one, otherwise the shared default, so
     * the result is never null.
     */
    public RateLimiter<String> getRateLimiter() {
        if(rateLimiter == null) return DEFAULT_RATE_LIMITER;
        return rateLimiter;
    }

    public boolean isNoAd() {
        return isNoAd;
    }

    public AdConfigModel getAdRemoteConfig() {
        return adConfigModel;
    }

    /**
     * Private, so instances come only from Builder.build. The null guards leave a field null when
     * the builder value is null, which gives the same result as a plain copy.
     */
    private Configuration(Builder builder){
        context = builder.context;
        admobAppId = builder.admobAppId;
        if(builder.fbInterstitialId != null) fbInterstitialId = builder.fbInterstitialId;
        if(builder.mobInterstitialId != null) mobInterstitialId = builder.mobInterstitialId;
        if(builder.admobSplashId != null) admobSplashId = builder.admobSplashId;
        if(builder.fbBidIntersId != null) fbBidIntersId = builder.fbBidIntersId;
        rateLimiter = builder.rateLimiter;
        isNoAd = builder.isNoAd;
        adConfigModel = builder.adConfigModel;
    }

    /**
     * Each build call makes a new Configuration from the builder's current values. One builder can
     * produce several configurations, and later setter calls do not change ones already built.
     */
    public static final class Builder{
        private Context context;
        private String admobAppId;
        private String mobInterstitialId, fbInterstitialId, admobSplashId, fbBidIntersId;
        private RateLimiter<String> rateLimiter;
        private boolean isNoAd;
        private AdConfigModel adConfigModel;

        public Builder context(Context context){
            this.context = context;
            return this;
        }

        public Builder admobAppId(String admobAppId){
            this.admobAppId = admobAppId;
            return this;
        }

        public Builder fbInterstitialId(String fbInterstitialId){
            this.fbInterstitialId = fbInterstitialId;
            return this;
        }

        public Builder admobSplashId(String admobSplashId){
            this.admobSplashId = admobSplashId;
            return this;
        }

        public Builder mobInterstitialId(String mobInterstitialId){
            this.mobInterstitialId = mobInterstitialId;
            return this;
        }

        public Builder rateLimiter(RateLimiter<String> rateLimiter){
            this.rateLimiter = rateLimiter;
            return this;
        }

        public Builder isNoAd(boolean isNoAd){
            this.isNoAd = isNoAd;
            return this;
        }

        public Builder adRemoteConfig(AdConfigModel adConfigModel){
            this.adConfigModel = adConfigModel;
            return this;
        }

        public Builder fbBidIntersId(String fbBidIntersId){
            this.fbBidIntersId = fbBidIntersId;
            return this;
        }

        public Configuration build(){
            return new Configuration(this);
        }
    }

}
