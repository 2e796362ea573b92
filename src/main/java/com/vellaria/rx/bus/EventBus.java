package com.vellaria.rx.bus;

import b.a.ab;
import b.a.n.e;
import b.a.n.i;

public class EventBus {
  private static volatile EventBus instance = null;
  /**
   * One subject shared by every poster and every subscriber of this bus.
   */
  private final i<Object> subject = e.b();

  public static EventBus getInstance() {
    // Double-checked locking: the volatile field makes the instance built inside the lock visible
    // to threads that skip the lock.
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
    subject.a_(obj);

  }

  /**
   * @return Observable of the posted events of the given type
   */
  public <T> ab<T> toObservable(final Class<T> clazz) {
    return subject.b(clazz);
  }

}
