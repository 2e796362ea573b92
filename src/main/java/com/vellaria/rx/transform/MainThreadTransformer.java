package com.vellaria.rx.transform;

import b.a.ab;
import b.a.ag;
import b.a.ah;

public class MainThreadTransformer<T> implements ah<T, T> {
  /**
   * A single raw instance is handed out for every T, because apply keeps no per-type state.
   */
  private static final MainThreadTransformer instance = new MainThreadTransformer();

  public static <T> MainThreadTransformer<T> getInstance() {
    return instance;
  }

  @Override
  public ag<T> apply(ab<T> upstream) {

    return upstream.o(ab.d());
  }


}
