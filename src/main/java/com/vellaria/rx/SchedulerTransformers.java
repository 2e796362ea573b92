package com.vellaria.rx;

import b.a.ab;
import b.a.ag;
import b.a.ah;

public class SchedulerTransformers {

  /**
   * Each transformer is built once and shared, since the lambdas keep no state between calls.
   */
  private static final ah ioToMainTransformer = upstream -> applyIoToMain(upstream);

  private static final ah computationToMainTransformer = upstream -> applyComputationToMain(upstream);

  private static final ah singleToMainTransformer = upstream -> applySingleToMain(upstream);

  private static final ah newThreadToMainTransformer = upstream -> applyNewThreadToMain(upstream);

  private static final ah mainTransformer = upstream -> applyMainOnly(upstream);


  private static ag applyIoToMain(ab upstream) {
    return upstream.c(b.a.m.b_2.a())
            .a(b.a.a.b.a_2.a());
  }

  private static ag applyComputationToMain(ab upstream) {
    return upstream.c(b.a.m.b_2.b())
            .a(b.a.a.b.a_2.a());
  }

  private static ag applySingleToMain(ab upstream) {
    return upstream.c(b.a.m.b_2.d())
            .a(b.a.a.b.a_2.a());
  }

  private static ag applyNewThreadToMain(ab upstream) {
    return upstream.c(b.a.m.b_2.c())
            .a(b.a.a.b.a_2.a());
  }

  /**
   * Unlike the other four helpers, this one applies only the a(...) step and skips c(...).
   */
  private static ag applyMainOnly(ab upstream) {
    return upstream.a(b.a.a.b.a_2.a());
  }

    /**
     * Observable to main thread
     */

  public static <T> ah<T, T> ioToMain() {
    // The unchecked cast holds for any T because the stored lambda never touches element values.
    return (ah<T, T>) ioToMainTransformer;
  }

  public static <T> ah<T, T> computationToMain() {
    return (ah<T, T>) computationToMainTransformer;
  }

  public static <T> ah<T, T> singleToMain() {
    return (ah<T, T>) singleToMainTransformer;
  }

  public static <T> ah<T, T> newThreadToMain() {
    return (ah<T, T>) newThreadToMainTransformer;
  }

  public static <T> ah<T, T> mainOnly() {
    return (ah<T, T>) mainTransformer;
  }



}
