/*
 * A ThreadExecutor backed by a ThreadPoolExecutor with three core and five maximum threads, idle
 * extra threads kept for ten seconds, and threads named android_0, android_1 and so on.
 */
package com.vellaria.rx.usecase.executor.impl;

import io.reactivex.annotations.NonNull;

import com.vellaria.rx.usecase.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements ThreadExecutor {

  private final ThreadPoolExecutor threadPoolExecutor;

  public JobExecutor() {
    // The LinkedBlockingQueue has no capacity bound, so the pool never grows beyond its three core
    // threads; extra tasks wait in the queue.
    this.threadPoolExecutor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
  }


  @Override
  public void execute(@NonNull Runnable command) {
    this.threadPoolExecutor.execute(command);
  }

  private static class NamedThreadFactory implements ThreadFactory {

    private int counter = 0;

    @Override public Thread newThread(@NonNull Runnable runnable) {
      return new Thread(runnable, "android_" + counter++);
    }
  }


}
