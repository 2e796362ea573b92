/*
 * An ObservableTransformer that only switches emission delivery to the Android main thread with
 * observeOn. One raw-typed instance is shared, and getInstance hands it out for any element type.
 */
package com.vellaria.rx.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainThreadTransformer<T> implements ObservableTransformer<T, T> {
  private static final MainThreadTransformer instance = new MainThreadTransformer();

  public static <T> MainThreadTransformer<T> getInstance() {
    return instance;
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {

    return upstream.observeOn(AndroidSchedulers.mainThread());
  }


}
