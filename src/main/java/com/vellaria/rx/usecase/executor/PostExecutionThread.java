package com.vellaria.rx.usecase.executor;

import io.reactivex.Scheduler;

/**
 * Supplies the value UseCase.execute passes to observeOn after the executor-based subscribeOn step.
 */
public interface PostExecutionThread {
  Scheduler getScheduler();

}
