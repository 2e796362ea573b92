/*
 * A process-wide publish and subscribe bus: post pushes any object into one PublishSubject, and
 * toObservable gives each subscriber only the posted objects of the requested class. A
 * PublishSubject does not replay, so a subscriber sees only events posted after it subscribes.
 */
package com.vellaria.rx.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {
  private static volatile EventBus instance = null;
  private final Subject<Object> subject = PublishSubject.create();

  public static EventBus getInstance() {
    if (null == instance) {
      synchronized (EventBus.class) {
        if (null == instance) {
          instance = new EventBus();
        }
      }
    }
    return instance;
  }

  public void post(final Object obj) {
    subject.onNext(obj);

  }

  /**
   * @return Observable of the posted events of the given type
   */
  public <T> Observable<T> toObservable(final Class<T> clazz) {
    return subject.ofType(clazz);
  }

}
