package com.vellaria.rx.usecase;

import b.a.ab;
import b.a.c.b_2;
import b.a.c.c_2;
import b.a.i.e;

import com.vellaria.rx.usecase.executor.PostExecutionThread;
import com.vellaria.rx.usecase.executor.ThreadExecutor;

/**
 * Subclasses supply the source; execute wires it to the executor and to the post-execution
 * scheduler, and records the subscription.
 */
public abstract class UseCase<T, Params> {

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  private b_2 disposables;

  public UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.disposables = new b_2();
  }

  /**
   * Builds an {@link ab} which will be used when executing the current {@link UseCase}.
   */
  protected abstract ab<T> buildUseCaseObservable(Params params);

  /**
   * Executes the current use case.
   */
  public void execute(e<T> observer, Params params) {
    // A null observer is ignored: nothing is built or subscribed.
    if (observer == null) {
      return;
    }
    // The result is tracked so that unsubscribe() or reset() can dispose of it later.
    final ab<T> observable = buildUseCaseObservable(params);
    this.addDisposable(
            (c_2) observable.c(b.a.m.b_2.a(this.threadExecutor))
                    .a(this.postExecutionThread.getScheduler())
                    .f(observer));
  }

  /**
   * Unsubscribes from current disposables.
   */
  public void unsubscribe() {
    if (!disposables.u_()) {
      disposables.D_();
    }
  }

  /**
   * Adds the disposable to the current {@link b_2}.
   */
  private void addDisposable(c_2 disposable) {
    if (disposable == null) {
      return;
    }
    if (disposables == null) {
      return;
    }
    disposables.a(disposable);
  }

  /**
   * Disposes current work, then swaps in a new container so later execute calls are tracked
   * separately.
   */
  public final void reset() {
    this.unsubscribe();
    disposables = new b_2();
  }


}
