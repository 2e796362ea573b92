/*
 * Wraps Glide's RequestManager so that calls which pick a resource type or load a model hand back
 * a GlideRequest instead of a plain request builder, letting callers chain the app's own request
 * options without casting. Each override delegates to the superclass and narrows the result. The
 * casts rely on the superclass building its requests through the overridden as. Default options
 * given to the manager pass through setRequestOptions, which makes sure they are held as
 * GlideRequestOptions.
 */
package de.cytatra.solitaire.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * Builds every typed request from this manager: the inherited fields a and b are passed
     * through unchanged together with this manager, so each GlideRequest is tied back to the
     * manager that created it.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(this.a, this, resourceClass, this.b);
    }

    /**
     * Delegates to the superclass and narrows the returned manager to GlideRequests, so chained
     * calls keep the subtype.
     */
    @Override
    @NonNull
    public GlideRequests b(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.b(requestOptions);
    }

    /**
     * Same narrowing as b, applied to c.
     */
    @Override
    @NonNull
    public GlideRequests c(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.c(requestOptions);
    }

	/**
	 * The cast relies on super.asBitmap creating its request through the overridden as, which only
	 * produces GlideRequest instances; asGif and asDrawable below depend on the same thing.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>) super.asBitmap();
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}
	/**
	 * Each load overload starts from the Drawable request and narrows it; the model, null
	 * included, is passed on to the superclass unchanged.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<Drawable>) super.load(bitmap);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable String url) {
		return (GlideRequest<Drawable>) super.load(url);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}
	@Deprecated
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}
	/**
	 * Java picks the most specific overload at compile time, so any model whose static type is
	 * Object ends up here, even a String or File held in an Object variable.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>) super.load(model);
	}
	/**
	 * m and n are passed straight to the superclass; only their File-typed result is narrowed.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> m() {
		return (GlideRequest<File>) super.m();
	}
	/**
	 * Builds a File-typed request for the given model, narrowed like the load overloads.
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		return (GlideRequest<File>) super.download(model);
	}
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> n() {
		return (GlideRequest<File>) super.n();
	}

    /**
     * All four collaborators go straight to RequestManager; this class declares no state of its
     * own.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    // Options are always stored as GlideRequestOptions.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideRequestOptions are stored as they are; any other
        // RequestOptions are applied onto a new GlideRequestOptions, so the stored object is the
        // generated subtype and still carries the given settings.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

}
