/*
 * Wraps a Glide request builder with named, chainable setters for load, cache, placeholder,
 * transform, encoding, listener and thumbnail options. It also routes the superclass's one-letter
 * overloads a(...), b(...) and e() to those named methods. Every option setter follows one
 * pattern: it tests what a() returns, stores a GlideRequestOptions result in the field b, and
 * returns this. The load, listener, thumbnail and copy methods instead reach the superclass only
 * through super.a(...) or super.b(...) and cast the result to GlideRequest. Each override here
 * lands on a named method that calls through super, so the two layers never call back into each
 * other in a loop.
 */
package de.cytatra.solitaire.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Fluent request builder. Each option setter changes the current options in place when they
 * already are {@link GlideRequestOptions}, otherwise it copies them into new ones first.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * Builds a request for transcodeClass from the existing builder other; asFile uses this form
     * to derive a File request from the current one.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?>
            other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh request bound to the given Glide, RequestManager and Context; this class
     * keeps nothing extra, and everything is handed to the superclass constructor.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Creates a second GlideRequest typed to File from this builder, then passes the field a
     * through that new request's applyOptions, so the returned object is distinct from this; the
     * override e() returns it.
     */
    @NonNull
    @CheckResult
    protected GlideRequest<File> asFile() {
        return new GlideRequest<>(File.class, this).applyOptions(a);
    }
    /**
     * Despite the name, no thumbnail request is made here; the multiplier goes to sizeMultiplier
     * on the options kept in b. The 0.0 to 1.0 FloatRange is only a lint hint, so any float
     * reaches sizeMultiplier unchanged.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnailOnly(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // When a() already yields a GlideRequestOptions, the setter is called on that object and b
        // takes its return value, with no copy made in this class.
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).sizeMultiplier(sizeMultiplier);
        } else {
            // Otherwise a new GlideRequestOptions is first seeded with apply(b), so options
            // already held in b carry over; calling the setter on a bare new object would drop
            // them.
            b = new GlideRequestOptions().apply(b).sizeMultiplier(sizeMultiplier);
        }
        return this;
    }
    /**
     * Calls skipMemoryCache with the given flag, exactly as skipMemoryCache(boolean) below does,
     * so animate(true) and skipMemoryCache(true) leave b in the same state; no animation setting
     * is touched.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> animate(boolean skipMemoryCache) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).skipMemoryCache(skipMemoryCache);
        } else {
            b = new GlideRequestOptions().apply(b).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).skipMemoryCache(skipMemoryCache);
        } else {
            b = new GlideRequestOptions().apply(b).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }
    /**
     * Passes the flag straight to onlyRetrieveFromCache on the options in b; false and true are
     * both stored as given.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            b = new GlideRequestOptions().apply(b).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }
    /**
     * Hands the DiskCacheStrategy to the options in b unchanged; a later call replaces what an
     * earlier one set, since both write through the same setter.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).diskCacheStrategy(strategy);
        } else {
            b = new GlideRequestOptions().apply(b).diskCacheStrategy(strategy);
        }
        return this;
    }
    /**
     * Stores the Priority on the options in b; the chain returns this, so calls can follow in any
     * order.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).priority(priority);
        } else {
            b = new GlideRequestOptions().apply(b).priority(priority);
        }
        return this;
    }
    /**
     * The drawable is nullable and is passed on as is, null included, to placeholder on the
     * options in b.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable
                                                           drawable) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).placeholder(drawable);
        } else {
            b = new GlideRequestOptions().apply(b).placeholder(drawable);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholderId(@DrawableRes int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).placeholderResId(resourceId);
        } else {
            b = new GlideRequestOptions().apply(b).placeholderResId(resourceId);
        }
        return this;
    }
    /**
     * Passes the nullable drawable to error on the options in b; errorId below is the resource-id
     * form, going to errorResId.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).error(drawable);
        } else {
            b = new GlideRequestOptions().apply(b).error(drawable);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> errorId(@DrawableRes int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).errorResId(resourceId);
        } else {
            b = new GlideRequestOptions().apply(b).errorResId(resourceId);
        }
        return this;
    }
    /**
     * Passes the nullable drawable to fallback on the options in b; fallbackId below is the
     * resource-id form, going to fallbackResId.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).fallback(drawable);
        } else {
            b = new GlideRequestOptions().apply(b).fallback(drawable);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallbackId(@DrawableRes int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).fallbackResId(resourceId);
        } else {
            b = new GlideRequestOptions().apply(b).fallbackResId(resourceId);
        }
        return this;
    }
    /**
     * Routes the nullable Theme through applyTheme, not a setter named theme.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(
            @Nullable Resources.Theme theme) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).applyTheme(theme);
        } else {
            b = new GlideRequestOptions().apply(b).applyTheme(theme);
        }
        return this;
    }
    /**
     * The flag goes to useAnimationPool, not to any cache setting, so preferCache(true) equals
     * calling useAnimationPool(true) on the options in b.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> preferCache(boolean preferCache) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).useAnimationPool(preferCache);
        } else {
            b = new GlideRequestOptions().apply(b).useAnimationPool(preferCache);
        }
        return this;
    }
    /**
     * Argument order is width then height, passed straight to override; swapping them swaps the
     * stored size.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int heightPx) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).override(width, heightPx);
        } else {
            b = new GlideRequestOptions().apply(b).override(width, heightPx);
        }
        return this;
    }
    /**
     * Uses one value for both sides: overrideSize(128) stores the same as override(128, 128).
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> overrideSize(int size) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).override(size, size);
        } else {
            b = new GlideRequestOptions().apply(b).override(size, size);
        }
        return this;
    }
    /**
     * The Key is handed to transform on the options, not to any option-setting call.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> option(
            @NonNull Key option) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).transform(option);
        } else {
            b = new GlideRequestOptions().apply(b).transform(option);
        }
        return this;
    }
    /**
     * The shared type parameter T ties value to the Option at compile time, so set(option, value)
     * only compiles when value fits that option's type; both go to setOption.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> set(
            @NonNull Option<T> option, @NonNull T value) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).setOption(option, value);
        } else {
            b = new GlideRequestOptions().apply(b).setOption(option, value);
        }
        return this;
    }
    /**
     * Maps to decodeType with the given class.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> resourceClass(
            @NonNull Class<?> resourceClass) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).decodeType(resourceClass);
        } else {
            b = new GlideRequestOptions().apply(b).decodeType(resourceClass);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).encodeFormat(format);
        } else {
            b = new GlideRequestOptions().apply(b).encodeFormat(format);
        }
        return this;
    }
    /**
     * The 0 to 100 IntRange is a lint hint only; any int is passed to encodeQuality.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from =
            0L, to = 100L) int quality) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).encodeQuality(quality);
        } else {
            b = new GlideRequestOptions().apply(b).encodeQuality(quality);
        }
        return this;
    }
    /**
     * The time is a long in microseconds, as the parameter name states; the non-negative IntRange
     * is not checked at runtime.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> frameTime(@IntRange(from =
            0L) long frameTimeMicros) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).frameTime(frameTimeMicros);
        } else {
            b = new GlideRequestOptions().apply(b).frameTime(frameTimeMicros);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decodeFormat(
            @NonNull DecodeFormat format) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).decodeFormat(format);
        } else {
            b = new GlideRequestOptions().apply(b).decodeFormat(format);
        }
        return this;
    }
    /**
     * Each of the crop and fit calls from here down calls the same-named method on the options in
     * b, with no arguments.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).centerCrop();
        } else {
            b = new GlideRequestOptions().apply(b).centerCrop();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(
            @NonNull DownsampleStrategy downsampleStrategy) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).downsample(downsampleStrategy);
        } else {
            b = new GlideRequestOptions().apply(b).downsample(downsampleStrategy);
        }
        return this;
    }
    /**
     * The int in milliseconds is passed to timeout; the IntRange lower bound of 0 is not enforced
     * here.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeoutMs(@IntRange(from =
            0L) int timeout) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).timeout(timeout);
        } else {
            b = new GlideRequestOptions().apply(b).timeout(timeout);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).centerInside();
        } else {
            b = new GlideRequestOptions().apply(b).centerInside();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).fitCenter();
        } else {
            b = new GlideRequestOptions().apply(b).fitCenter();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).circleCrop();
        } else {
            b = new GlideRequestOptions().apply(b).circleCrop();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).optionalCenterCrop();
        } else {
            b = new GlideRequestOptions().apply(b).optionalCenterCrop();
        }
        return this;
    }
    /**
     * Both branches call optionalCenterCrop, so the result matches optionalCenterCrop() above, not
     * a center-inside setting.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).optionalCenterCrop();
        } else {
            b = new GlideRequestOptions().apply(b).optionalCenterCrop();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).optionalFitCenter();
        } else {
            b = new GlideRequestOptions().apply(b).optionalFitCenter();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).optionalCircleCrop();
        } else {
            b = new GlideRequestOptions().apply(b).optionalCircleCrop();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).dontTransform();
        } else {
            b = new GlideRequestOptions().apply(b).dontTransform();
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transformation(
            @NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).transformation(transformation);
        } else {
            b = new GlideRequestOptions().apply(b).transformation(transformation);
        }
        return this;
    }
    /**
     * The varargs array is passed on as a whole to transforms, keeping the caller's order.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).transforms(transformations);
        } else {
            b = new GlideRequestOptions().apply(b).transforms(transformations);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).optionalTransform(transformation);
        } else {
            b = new GlideRequestOptions().apply(b).optionalTransform(transformation);
        }
        return this;
    }
    /**
     * Maps to addTransformation, scoped to resourceType; the shared T keeps the transformation's
     * type in line with that class.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> setTransformation(
            @NonNull Class<T> resourceType, @NonNull Transformation<T> transformation) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).addTransformation(resourceType, transformation);
        } else {
            b = new GlideRequestOptions().apply(b).addTransformation(resourceType, transformation);
        }
        return this;
    }
    /**
     * Maps to transformWithClass with the same resourceType and transformation pair.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> setOptional(
            @NonNull Class<T> resourceType, @NonNull Transformation<T> transformation) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).transformWithClass(resourceType, transformation);
        } else {
            b = new GlideRequestOptions().apply(b).transformWithClass(resourceType, transformation);
        }
        return this;
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).dontAnimate();
        } else {
            b = new GlideRequestOptions().apply(b).dontAnimate();
        }
        return this;
    }
    /**
     * Calls only noAnimation on the options in b; no crop setter is called, whatever the name
     * suggests.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCropOnly() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).noAnimation();
        } else {
            b = new GlideRequestOptions().apply(b).noAnimation();
        }
        return this;
    }
    /**
     * Unlike the setters above, this does not touch b; it returns the result of super.a(other).
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> applyOptions(
            @NonNull RequestOptions other) {
        // The raw cast is unchecked at compile time; at runtime it only needs the superclass
        // result to be a GlideRequest.
        return (GlideRequest) super.a(other);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transitionOptions(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest) super.a(transitionOptions);
    }
    /**
     * Primary and fallback listener methods differ only in the superclass overload used: super.a
     * for this one, super.b for the next.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListenerPrimary(
            @Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest) super.a(listener);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListenerFallback(
            @Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest) super.b(listener);
    }
    @NonNull
    public GlideRequest<TranscodeType> thumbnailFallback(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest) super.a(thumbnailRequest);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnailBuilderFallback(
            @Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest) super.b(builder);
    }
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnailBuildersOnly(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest) super.a(builders);
    }
    /**
     * Passes the float to super.a(float), a separate path from thumbnailOnly, which writes
     * sizeMultiplier into b.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnailAlt(
            float sizeMultiplier) {
        return (GlideRequest) super.a(sizeMultiplier);
    }
    /**
     * Each load method from here down calls super.b with its own parameter type, and Java picks
     * that overload by static type. For example, a String passed here as Object goes to
     * super.b(Object), not super.b(String).
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadObjectOnly(@Nullable
                                                              Object model) {
        return (GlideRequest) super.b(model);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadBitmapOnly(@Nullable
                                                              Bitmap bitmap) {
        return (GlideRequest) super.b(bitmap);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadDrawableOnly(@Nullable
                                                                Drawable drawable) {
        return (GlideRequest) super.b(drawable);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadStringOnly(@Nullable
                                                              String string) {
        return (GlideRequest) super.b(string);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadUriOnly(@Nullable
                                                           Uri uri) {
        return (GlideRequest) super.b(uri);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadFileOnly(@Nullable File file) {
        return (GlideRequest) super.b(file);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadResourceIdOnly(@Nullable
                                                                  @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest) super.b(resourceId);
    }
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> loadUrlOnly(@Nullable URL url) {
        return (GlideRequest) super.b(url);
    }
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> loadBytesOnly(@Nullable
                                                             byte[] model) {
        return (GlideRequest) super.b(model);
    }
    /**
     * Calls the no-argument super.b() and casts the result; both the b() override and clone() end
     * up here.
     */
    @CheckResult
    public GlideRequest<TranscodeType> copyBuilder() {
        return (GlideRequest) super.b();
    }

    /**
     * From here on, each override forwards to a named method that calls through super, so the call
     * cannot recurse back into this override.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(float sizeMultiplier) {
        return thumbnailAlt(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@Nullable RequestListener listener) {
        // Goes to the primary listener path, which reaches super.a(listener).
        return addListenerPrimary(listener);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @NonNull
    public RequestBuilder a(@Nullable RequestBuilder thumbnailRequest) {
        // Routes to thumbnailFallback, which calls super.a with the builder.
        return thumbnailFallback(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@NonNull TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final RequestBuilder a(@Nullable RequestBuilder... builders) {
        return thumbnailBuildersOnly(builders);
    }

    /**
     * Though this is an a overload returning Object, it follows the same path as b(Bitmap),
     * through loadBitmapOnly to super.b(bitmap), and returns that GlideRequest.
     */
    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Bitmap bitmap) {
        return loadBitmapOnly(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Drawable drawable) {
        return loadDrawableOnly(drawable);
    }

    /**
     * Each a overload for a load model, including this one, goes to the matching load method and
     * from there to super.b, never to super.a.
     */
    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Uri uri) {
        return loadUriOnly(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable File file) {
        return loadFileOnly(file);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return loadResourceIdOnly(resourceId);
    }

    /**
     * Forwards the Object model to loadObjectOnly, which hands it to super.b(Object).
     */
    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Object model) {
        return loadObjectOnly(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable String string) {
        return loadStringOnly(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public Object a(@Nullable URL url) {
        return loadUrlOnly(url);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable byte[] model) {
        return loadBytesOnly(model);
    }

    /**
     * The no-argument override returns copyBuilder, which reaches super.b() directly, so this
     * method cannot be re-entered.
     */
    @Override
    @CheckResult
    public RequestBuilder b() {
        return copyBuilder();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Bitmap bitmap) {
        return loadBitmapOnly(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Drawable drawable) {
        return loadDrawableOnly(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Uri uri) {
        return loadUriOnly(uri);
    }

    /**
     * Listener overload of b goes to the fallback listener path, which calls super.b(listener).
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable RequestListener listener) {
        return addListenerFallback(listener);
    }

    /**
     * Routes to thumbnailBuilderFallback, which calls super.b with the builder.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable RequestBuilder builder) {
        return thumbnailBuilderFallback(builder);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable File file) {
        return loadFileOnly(file);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return loadResourceIdOnly(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Object model) {
        return loadObjectOnly(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable String string) {
        return loadStringOnly(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder b(@Nullable URL url) {
        return loadUrlOnly(url);
    }

    /**
     * Byte arrays follow the same path as a(byte[]), through loadBytesOnly to super.b(model).
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable byte[] model) {
        return loadBytesOnly(model);
    }

    /**
     * Returns the copyBuilder result; the method body adds no throw of its own, though the throws
     * clause stays in the signature for callers.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copyBuilder();
    }

    /**
     * The protected override returns asFile, so calling e() yields a new File-typed GlideRequest
     * rather than changing this one.
     */
    @Override
    @NonNull
    @CheckResult
    protected RequestBuilder e() {
        return asFile();
    }
}
