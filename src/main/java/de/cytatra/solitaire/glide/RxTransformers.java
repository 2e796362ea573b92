/*
 * Provides reusable ObservableTransformers that choose where an Observable's subscription work
 * runs and always move delivery to the Android main thread. Each transformer is created once as a
 * static field from a method reference. The generic accessors return that same instance cast to
 * the caller's item type; the unchecked cast holds because the transformers add only scheduler
 * operators and never change items.
 */
package de.cytatra.solitaire.glide;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

	// Shared transformers that deliver results on the Android main thread.
	private static final ObservableTransformer ioToMain          = RxTransformers::applyIoToMain,
			computationToMain = RxTransformers::applyComputationToMain,
			newThreadToMain   = RxTransformers::applyNewThreadToMain,
			trampolineToMain  = RxTransformers::applyTrampolineToMain,
			mainOnly          = RxTransformers::applyMainOnly;

	/**
	 * In RxJava the first subscribeOn in a chain wins, so a scheduler set further upstream takes
	 * precedence over the io one set here.
	 */
	private static ObservableSource applyIoToMain(Observable upstream) {
		// Subscription work runs on the given scheduler via subscribeOn, and results are observed on
		// the main thread via observeOn.
		return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The computation scheduler is a fixed pool sized to the CPU count, suited to CPU-bound work
	 * rather than blocking calls.
	 */
	private static ObservableSource applyComputationToMain(Observable upstream){
		return upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Starts a fresh thread for each subscription.
	 */
	private static ObservableSource applyNewThreadToMain(Observable upstream){
		return upstream.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Trampoline runs the subscription on the subscribing thread, queued behind work already
	 * running there, so in effect only delivery moves.
	 */
	private static ObservableSource applyTrampolineToMain(Observable upstream){
		return upstream.subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread());
	}
	/**
	 * Without subscribeOn, subscription work stays on whatever thread subscribes, or on a
	 * scheduler chosen earlier in the chain.
	 */
	private static ObservableSource applyMainOnly(Observable upstream){
		return upstream.observeOn(AndroidSchedulers.mainThread());
	}

	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> ioToMain(){
		return (ObservableTransformer<T, T>) ioToMain;
	}

	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> computationToMain(){
		return (ObservableTransformer<T, T>) computationToMain;
	}

	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> newThreadToMain(){
		return (ObservableTransformer<T, T>) newThreadToMain;
	}

	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> trampolineToMain(){
		return (ObservableTransformer<T, T>) trampolineToMain;
	}

	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> mainOnly() {
		return (ObservableTransformer<T, T>) mainOnly;
	}


}
