package com.vellaria.rx.usecase.executor;

import b.a.aj;

/**
 * Supplies the value UseCase.execute passes to a(...) after the executor-based c(...) step.
 */
public interface PostExecutionThread {
  aj getScheduler();

}
