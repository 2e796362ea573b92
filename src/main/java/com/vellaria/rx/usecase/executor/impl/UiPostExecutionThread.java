package com.vellaria.rx.usecase.executor.impl;

import b.a.aj;

import com.vellaria.rx.usecase.executor.PostExecutionThread;

/**
 * Returns the same value SchedulerTransformers passes to a(...) on every chain.
 */
public class UiPostExecutionThread implements PostExecutionThread {

  @Override public aj getScheduler() {
    return b.a.a.b.a_2.a();
  }

}
