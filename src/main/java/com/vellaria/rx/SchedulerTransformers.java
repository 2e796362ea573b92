/*
 * Shared RxJava 2 transformers, applied with compose, that move an Observable's subscription onto
 * a background scheduler and deliver its emissions on the Android main thread. Each transformer is
 * one raw-typed static instance created once; the generic accessors cast it to the caller's
 * element type, which works because the transformers only change threads and never the items
 * themselves.
 */
package com.vellaria.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {

  /**
   * Raw-typed, so a single instance can serve every element type T.
   */
  private static final ObservableTransformer ioToMainTransformer = upstream -> applyIoToMain(upstream);

  private static final ObservableTransformer computationToMainTransformer = upstream -> applyComputationToMain(upstream);

  private static final ObservableTransformer singleToMainTransformer = upstream -> applySingleToMain(upstream);

  private static final ObservableTransformer newThreadToMainTransformer = upstream -> applyNewThreadToMain(upstream);

  private static final ObservableTransformer mainTransformer = upstream -> applyMainOnly(upstream);


  /**
   * subscribeOn picks where the upstream subscription work runs and observeOn moves delivery to
   * the main looper; the io scheduler uses a growing pool meant for blocking work.
   */
  private static ObservableSource applyIoToMain(Observable upstream) {
    return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The computation pool is sized to the CPU count, for CPU-bound work rather than blocking calls.
   */
  private static ObservableSource applyComputationToMain(Observable upstream) {
    return upstream.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * All work on the single scheduler shares one thread, so subscriptions using it run one after
   * another.
   */
  private static ObservableSource applySingleToMain(Observable upstream) {
    return upstream.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Each subscription gets its own new thread.
   */
  private static ObservableSource applyNewThreadToMain(Observable upstream) {
    return upstream.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Unlike the other four helpers, this one applies only observeOn and skips subscribeOn.
   */
  private static ObservableSource applyMainOnly(Observable upstream) {
    // Upstream subscription stays on whatever thread calls subscribe.
    return upstream.observeOn(AndroidSchedulers.mainThread());
  }

    /**
     * Observable to main thread
     */

  public static <T> ObservableTransformer<T, T> ioToMain() {
    // The unchecked cast only retypes the shared instance; no new transformer is created per call.
    return (ObservableTransformer<T, T>) ioToMainTransformer;
  }

  public static <T> ObservableTransformer<T, T> computationToMain() {
    return (ObservableTransformer<T, T>) computationToMainTransformer;
  }

  public static <T> ObservableTransformer<T, T> singleToMain() {
    return (ObservableTransformer<T, T>) singleToMainTransformer;
  }

  public static <T> ObservableTransformer<T, T> newThreadToMain() {
    return (ObservableTransformer<T, T>) newThreadToMainTransformer;
  }

  public static <T> ObservableTransformer<T, T> mainOnly() {
    return (ObservableTransformer<T, T>) mainTransformer;
  }



}
