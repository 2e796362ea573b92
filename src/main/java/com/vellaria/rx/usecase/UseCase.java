/*
 * Base class for use cases: a subclass builds the Observable in buildUseCaseObservable, and
 * execute subscribes to it on the injected ThreadExecutor and delivers results on the
 * PostExecutionThread's scheduler. Each subscription is kept in one CompositeDisposable, so
 * unsubscribe cancels all running executions at once.
 */
package com.vellaria.rx.usecase;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.vellaria.rx.usecase.executor.PostExecutionThread;
import com.vellaria.rx.usecase.executor.ThreadExecutor;

public abstract class UseCase<T, Params> {

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  private CompositeDisposable disposables;

  public UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.disposables = new CompositeDisposable();
  }

  /**
   * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
   */
  protected abstract Observable<T> buildUseCaseObservable(Params params);

  /**
   * Executes the current use case.
   */
  public void execute(DisposableObserver<T> observer, Params params) {
    // With a null observer nothing is built or subscribed.
    if (observer == null) {
      return;
    }
    final Observable<T> observable = buildUseCaseObservable(params);
    // subscribeWith returns the observer itself, which is a Disposable and is kept for later
    // cancellation.
    this.addDisposable(
            (Disposable) observable.subscribeOn(Schedulers.from(this.threadExecutor))
                    .observeOn(this.postExecutionThread.getScheduler())
                    .subscribeWith(observer));
  }

  /**
   * Unsubscribes from current disposables.
   */
  public void unsubscribe() {
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  /**
   * Adds the disposable to the current {@link CompositeDisposable}.
   */
  private void addDisposable(Disposable disposable) {
    if (disposable == null) {
      return;
    }
    if (disposables == null) {
      return;
    }
    disposables.add(disposable);
  }

  /**
   * A disposed CompositeDisposable disposes anything added to it right away, so after unsubscribe
   * each new execute would be cancelled at once until reset installs a fresh composite.
   */
  public final void reset() {
    this.unsubscribe();
    disposables = new CompositeDisposable();
  }


}
