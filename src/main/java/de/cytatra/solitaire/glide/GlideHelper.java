/*
 * Static pass-throughs to Glide's setup, teardown, cache-directory and request-manager entry
 * points, so callers can reach them from one place. The request-manager methods cast Glide's
 * RequestManager to GlideRequests. That cast holds only when Glide is configured to produce
 * GlideRequests, and otherwise throws ClassCastException. The test-only setup and teardown calls
 * change the process-wide Glide singleton that all request managers share.
 */
package de.cytatra.solitaire.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Helper class for manual Glide setup by applications.
 */
public final class GlideHelper {
  private GlideHelper() { }

  /**
   * Calls {@link Glide#init(Context, GlideBuilder)}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Builds the shared Glide singleton from the given builder's options instead of the defaults.
    Glide.init(context, builder);
  }

  /**
   * Calls {@link Glide#tearDown()}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * Calls {@link Glide#get(Context)}.
   */
  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    // Creates the singleton on first use, applying registered modules such as the Storage loader,
    // and returns the same instance afterwards.
    return Glide.get(context);
  }

  /**
   * Calls {@link Glide#getPhotoCacheDir(Context)}.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Null when Glide cannot get a cache directory for this context.
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * Calls {@link Glide#getPhotoCacheDir(Context, String)}.
   */
  @Nullable
  public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String name) {
    return Glide.getPhotoCacheDir(context, name);
  }

  /**
   * Calls {@link Glide#init(Glide)}.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDownGlide(Glide toTearDown) {
    // Despite the method name, this installs the given instance as the Glide singleton.
    Glide.init(toTearDown);
  }

  /**
   * Calls {@link Glide#with(Context)}.
   */
  @NonNull
  public static GlideRequests getRequestManager(@NonNull Context context) {
    // Requests made through an application context follow the application's lifecycle, not a
    // screen's.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Calls {@link Glide#with(Activity)}.
   */
  @NonNull
  public static GlideRequests getRequestManager(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Calls {@link Glide#with(FragmentActivity)}.
   */
  @NonNull
  public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Calls {@link Glide#with(Fragment)}.
   */
  @NonNull
  public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
    // Requests are tied to the fragment's lifecycle, so they pause and clear with it.
    return (GlideRequests) Glide.with(fragment);
  }


  /**
   * Calls {@link Glide#with(android.app.Fragment)}.
   */
  @SuppressWarnings("deprecation")
  @Deprecated
  @NonNull
  public static GlideRequests getRequestManager(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Calls {@link Glide#with(View)}.
   */
  @NonNull
  public static GlideRequests getRequestManager(@NonNull View view) {
    // Glide finds the fragment or activity that hosts the view and ties requests to that
    // lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
