package com.vellaria.rx.usecase.executor;

import java.util.concurrent.Executor;

/**
 *
 * Executor that abstracts work/job scheduling away from the main thread.
 *
 **/
public interface ThreadExecutor extends Executor {

}
