/*
 * Makes every builder call on a base options object come back typed as GlideRequestOptions, so
 * call chains keep this type. Calls enter two ways: the short-named overrides of the base methods
 * each forward to a descriptively named final method, and that method calls the base
 * implementation through super and casts the result back. Static with... factories start a chain
 * from a new instance. Six get...Options methods build one setting once, lock it and keep it in a
 * static field that all later callers share. No instance fields are declared here, so every option
 * value is held by the base class.
 */
package de.cytatra.solitaire.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Request options whose builder methods return this type, so calls can be chained without casts.
 */
public final class GlideRequestOptions extends com.bumptech.glide.e.g implements Cloneable {

    /**
     * Static caches behind the six get...Options methods. Each stays null until its getter first
     * runs, then keeps the same reference, since nothing in this class resets it.
     */
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions noTransformOptions;
    private static GlideRequestOptions noAnimationOptions;

    /**
     * Each short-named override keeps the base signature and return type but delegates to a named
     * final method of this class. A caller holding only the base type therefore still gets a
     * GlideRequestOptions at runtime. Here the theme, which may be null, goes to applyTheme.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g a(@Nullable Resources.Theme theme) {
        return applyTheme(theme);
    }

    /**
     * Accepts any instance of the base type, not only this subclass, and merges it through apply.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g a(@NonNull com.bumptech.glide.e.g other) {
        return apply(other);
    }

    /**
     * The raw Class and transformation reach the generic addTransformation through unchecked
     * conversion, so nothing at compile time ties the class to the transformation's type argument.
     * This a overload goes to addTransformation, while the b overload with the same parameters
     * goes to transformWithClass.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g a(@NonNull Class resourceClass, @NonNull com.bumptech.glide.load.n transformation) {
        return addTransformation(resourceClass, transformation);
    }

    /**
     * The array becomes the varargs array of transforms as it is, so an empty array is passed on
     * as an empty array.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g a(@NonNull com.bumptech.glide.load.n[] transformations) {
        return transforms(transformations);
    }

    /**
     * The 0.0 to 1.0 range is a lint annotation only; neither this method nor sizeMultiplier
     * checks the value before forwarding it.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    /**
     * Width and height are forwarded in the same order. Unlike withOverride, these parameters
     * carry no non-negative annotation.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(int width, int height) {
        return override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@IntRange(from = 0) long frameTimeMicros) {
        return frameTime(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull Bitmap.CompressFormat format) {
        return encodeFormat(format);
    }

    /**
     * Each b overload is chosen by its parameter's static type. A swapped argument type therefore
     * lands in a different named method rather than failing at runtime.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.l priority) {
        return priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.load.b_2 format) {
        return decodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.load.engine.i strategy) {
        return diskCacheStrategy(strategy);
    }

    /**
     * An argument typed as load.h comes here and goes to transform. One typed as load.n goes to
     * the overload below and on to transformation instead.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.load.h transform) {
        return transform(transform);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.load.j option, @NonNull Object value) {
        return setOption(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.load.n transformation) {
        return transformation(transformation);
    }

    /**
     * Two parameter types named n exist. This one, from the bitmap package, selects downsample,
     * whereas load.n selects transformation.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull com.bumptech.glide.load.resource.bitmap.n strategy) {
        return downsample(strategy);
    }

    /**
     * The single Class argument goes to decodeType. The two-argument Class overloads go to
     * addTransformation or transformWithClass instead.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull Class resourceClass) {
        return decodeType(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(@NonNull Class resourceClass, @NonNull com.bumptech.glide.load.n transformation) {
        return transformWithClass(resourceClass, transformation);
    }

    /**
     * The boolean overloads differ only by letter: b goes to skipMemoryCache, c to
     * onlyRetrieveFromCache, d to skipDiskCache and e to useAnimationPool. Swapping the letter
     * silently changes which setting is passed the flag.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g b(boolean skip) {
        return skipMemoryCache(skip);
    }

    /**
     * The Drawable overloads route by letter: c to placeholder, d to fallback, e to error. A null
     * Drawable is forwarded unchanged.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g c(@Nullable Drawable placeholder) {
        return placeholder(placeholder);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g c(@NonNull com.bumptech.glide.load.n transformation) {
        return optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g c(boolean only) {
        return onlyRetrieveFromCache(only);
    }

    /**
     * Cloning goes through copyOptions and so through the base g(), not Object.clone. The copy is
     * whatever g() returns, cast to this type.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g d(@Nullable Drawable fallback) {
        return fallback(fallback);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g d(boolean skip) {
        return skipDiskCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g e(@Nullable Drawable drawable) {
        return error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g e(boolean useAnimationPool) {
        return useAnimationPool(useAnimationPool);
    }

    /**
     * The int resource-id overloads route by letter: f to placeholderResId, g to fallbackResId, h
     * to errorResId.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g f(@DrawableRes int resourceId) {
        return placeholderResId(resourceId);
    }

    /**
     * Also reaches copyOptions. That method must call super.g(), because an unqualified g() would
     * dispatch back to this override and recurse until the stack overflows.
     */
    @Override
    @CheckResult
    public com.bumptech.glide.e.g g() {
        return copyOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g g(@DrawableRes int resourceId) {
        return fallbackResId(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g h(@DrawableRes int resourceId) {
        return errorResId(resourceId);
    }

    /**
     * The other int overloads are i for timeout, j for encodeQuality and k for retry. The
     * no-argument k() goes to dontAnimate.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g i(int timeout) {
        return timeout(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g j(@IntRange(from = 0, to = 100) int quality) {
        return encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g k() {
        return dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g k(@IntRange(from = 0) int maxAttempts) {
        return retry(maxAttempts);
    }

    /**
     * The no-argument overloads map one to one: l circleCrop, m fitCenter, n centerCrop, o
     * centerInside, then p, q and r for the optional forms of centerCrop, fitCenter and
     * circleCrop.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g l() {
        return circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g m() {
        return fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g n() {
        return centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g o() {
        return centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g p() {
        return optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g q() {
        return optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g r() {
        return optionalCircleCrop();
    }

    /**
     * s and t are separate entries: s goes to dontTransform and t to noTransform.
     */
    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g s() {
        return dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g t() {
        return noTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public com.bumptech.glide.e.g u() {
        return noAnimation();
    }

    /**
     * v and w carry no CheckResult annotation, unlike the other overrides, so lint does not flag a
     * call whose result is ignored.
     */
    @Override
    @NonNull
    public com.bumptech.glide.e.g v() {
        return autoClone();
    }

    @Override
    @NonNull
    public com.bumptech.glide.e.g w() {
        return lock();
    }

    /**
     * Every static with... factory builds a new instance and returns the result of one setter call
     * on it. Repeated calls never share an object, unlike the get...Options methods.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.i strategy) {
        return new GlideRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull com.bumptech.glide.l priority) {
        return new GlideRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholder(@Nullable Drawable placeholder) {
        return new GlideRequestOptions().placeholder(placeholder);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderResId(@DrawableRes int resourceId) {
        return new GlideRequestOptions().placeholderResId(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withError(@Nullable Drawable error) {
        return new GlideRequestOptions().error(error);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorResId(@DrawableRes int resourceId) {
        return new GlideRequestOptions().errorResId(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withUseAnimationPool(boolean useAnimationPool) {
        return new GlideRequestOptions().useAnimationPool(useAnimationPool);
    }

    /**
     * The non-negative annotations on both sizes exist only on this factory, so lint checks the
     * sizes on this path but not on override.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverride(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        return new GlideRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        return new GlideRequestOptions().timeout(timeout);
    }

    /**
     * Takes a load.h value and goes to transform. withTransformation below takes a Bitmap load.n
     * and goes to transformation.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransform(@NonNull com.bumptech.glide.load.h transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    /**
     * Shared locked instance with {@link #centerCrop()} applied, created on first use.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getCenterCropOptions() {
        // Lazy creation: the first call builds an instance, applies centerCrop, then lock, and
        // stores whatever that chain returns. For example, two calls in a row return the same
        // reference, and only the first runs the chain.
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().centerCrop().lock();
        }
        return centerCropOptions;
    }

    /**
     * Shared locked instance with {@link #centerInside()} applied, created on first use.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getCenterInsideOptions() {
        // Same lazy pattern with centerInside before lock. The field is assigned only after the
        // whole chain has returned.
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().centerInside().lock();
        }
        return centerInsideOptions;
    }

    /**
     * Shared locked instance with {@link #fitCenter()} applied, created on first use.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getFitCenterOptions() {
        // Same lazy pattern with fitCenter before lock.
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions().fitCenter().lock();
        }
        return fitCenterOptions;
    }

    /**
     * Shared locked instance with {@link #circleCrop()} applied, created on first use.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getCircleCropOptions() {
        // Same lazy pattern with circleCrop before lock.
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().circleCrop().lock();
        }
        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTransformation(@NonNull com.bumptech.glide.load.n<Bitmap> transformation) {
        return new GlideRequestOptions().transformation(transformation);
    }

    /**
     * Shared locked instance with {@link #noTransform()} applied, created on first use.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getNoTransformOptions() {
        // Same lazy pattern with noTransform before lock.
        if (noTransformOptions == null) {
            noTransformOptions = new GlideRequestOptions().noTransform().lock();
        }
        return noTransformOptions;
    }

    /**
     * The type parameter T ties the value to the option's type at compile time. The b(j, Object)
     * override reaches setOption without that tie.
     */
    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.j<T> option, @NonNull T value) {
        return new GlideRequestOptions().setOption(option, value);
    }

    /**
     * Any Class is accepted. The wildcard lets callers pass a class without naming its type
     * argument.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeType(@NonNull Class<?> decodeType) {
        return new GlideRequestOptions().decodeType(decodeType);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull com.bumptech.glide.load.b_2 format) {
        return new GlideRequestOptions().decodeFormat(format);
    }

    /**
     * The long is forwarded unchanged to frameTime. The annotation asks for zero or more but does
     * not enforce it.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        return new GlideRequestOptions().frameTime(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull com.bumptech.glide.load.resource.bitmap.n strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    /**
     * Forwards maxAttempts to retry unchanged. Zero is within the annotated range.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withRetry(@IntRange(from = 0) int maxAttempts) {
        return new GlideRequestOptions().retry(maxAttempts);
    }

    /**
     * Quality is annotated 0 to 100 inclusive and forwarded unchanged to encodeQuality.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        return new GlideRequestOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    /**
     * Shared locked instance with {@link #noAnimation()} applied, created on first use.
     */
    @NonNull
    @CheckResult
    public static GlideRequestOptions getNoAnimationOptions() {
        // Same lazy pattern with noAnimation before lock.
        if (noAnimationOptions == null) {
            noAnimationOptions = new GlideRequestOptions().noAnimation().lock();
        }
        return noAnimationOptions;
    }

    /**
     * Each named method calls super explicitly, because the unqualified short name would dispatch
     * to this class's override and loop back here. The cast assumes the base call returned a
     * GlideRequestOptions; any other object raises ClassCastException.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.b(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    /**
     * Reached from the c(boolean) override. Passing the flag to skipMemoryCache or skipDiskCache
     * instead would set a different option.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions onlyRetrieveFromCache(boolean only) {
        return (GlideRequestOptions) super.c(only);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions skipDiskCache(boolean skip) {
        return (GlideRequestOptions) super.d(skip);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions priority(@NonNull com.bumptech.glide.l priority) {
        return (GlideRequestOptions) super.b(priority);
    }

    /**
     * The Drawable is nullable and goes to the base c(Drawable). fallback and error use d and e
     * for the same parameter type.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions placeholder(@Nullable Drawable placeholder) {
        return (GlideRequestOptions) super.c(placeholder);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions placeholderResId(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.f(resourceId);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions fallback(@Nullable Drawable fallback) {
        return (GlideRequestOptions) super.d(fallback);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions fallbackResId(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.g(resourceId);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.e(drawable);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions errorResId(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    /**
     * A null theme is accepted by the annotation and forwarded to the base a(Theme).
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions applyTheme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.a(theme);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideRequestOptions) super.e(useAnimationPool);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) super.i(timeout);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.h transform) {
        return (GlideRequestOptions) super.b(transform);
    }

    /**
     * Unlike the other named methods it carries no NonNull annotation, so the returned copy is
     * unannotated. Both clone() and the g() override route here.
     */
    @CheckResult
    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.g();
    }

    @NonNull
    @CheckResult
    public final <T> GlideRequestOptions setOption(@NonNull com.bumptech.glide.load.j<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.b(option, value);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions decodeType(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.b(resourceClass);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.b(format);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.j(quality);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions frameTime(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestOptions) super.b(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions decodeFormat(@NonNull com.bumptech.glide.load.b_2 format) {
        return (GlideRequestOptions) super.b(format);
    }

    /**
     * dontAnimate goes to the base k(), while noAnimation further down goes to the base u(). They
     * are separate base calls.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.k();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.n strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    /**
     * The int k overload, unlike the no-argument k() used by dontAnimate.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions retry(@IntRange(from = 0) int maxAttempts) {
        return (GlideRequestOptions) super.k(maxAttempts);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.l();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.m();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.n();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.o();
    }

    /**
     * The optional variants forward to p, q and r, separate base methods from the n, m and l used
     * by centerCrop, fitCenter and circleCrop.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.p();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.q();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.r();
    }

    /**
     * dontTransform forwards to the base s(), while noTransform forwards to t(); these are two
     * separate base calls.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.s();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions transformation(@NonNull com.bumptech.glide.load.n<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    /**
     * SafeVarargs is allowed here because the method is final; without final, the annotation would
     * not compile on an instance method.
     */
    @NonNull
    @SafeVarargs
    @CheckResult
    public final GlideRequestOptions transforms(@NonNull com.bumptech.glide.load.n<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions optionalTransform(@NonNull com.bumptech.glide.load.n<Bitmap> transformation) {
        return (GlideRequestOptions) super.c(transformation);
    }

    /**
     * Forwards to the base a(Class, n). transformWithClass below takes the same arguments but
     * forwards to b(Class, n), so the two are not interchangeable.
     */
    @NonNull
    @CheckResult
    public final <Y> GlideRequestOptions addTransformation(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.n<Y> transformation) {
        return (GlideRequestOptions) super.a(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public final <Y> GlideRequestOptions transformWithClass(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.n<Y> transformation) {
        return (GlideRequestOptions) super.b(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions noTransform() {
        return (GlideRequestOptions) super.t();
    }

    @NonNull
    @CheckResult
    public final GlideRequestOptions noAnimation() {
        return (GlideRequestOptions) super.u();
    }

    /**
     * The other options object is passed on as given; the result is cast back so chaining
     * continues in this type.
     */
    @NonNull
    @CheckResult
    public final GlideRequestOptions apply(@NonNull com.bumptech.glide.e.g other) {
        return (GlideRequestOptions) super.a(other);
    }

    /**
     * Returned unchecked by CheckResult, matching the v() override that calls it.
     */
    @NonNull
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.v();
    }

    /**
     * Each cached getter calls this last and stores its result in the static field.
     */
    @NonNull
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.w();
    }

}
