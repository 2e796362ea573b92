package com.vellaria.rx.usecase.executor.impl;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.vellaria.rx.usecase.executor.PostExecutionThread;

/**
 * Returns the same value SchedulerTransformers passes to observeOn on every chain.
 */
public class UiPostExecutionThread implements PostExecutionThread {

  @Override public Scheduler getScheduler() {
    return AndroidSchedulers.mainThread();
  }

}
