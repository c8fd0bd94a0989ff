/*
 * Base presenter that runs RxJava requests on the io scheduler and delivers each result on the
 * Android main thread, optionally showing the view's loading indicator while a request runs.
 * attachView creates a CompositeDisposable that collects every request's subscription, and
 * detachView disposes it, so requests still running when the view detaches are cancelled. Failures
 * go to a per-call error callback and are also broadcast as MessageEvnt("http_error") on the
 * default EventBus.
 */
package com.garmeRix.baselibrary.base.presenter;

import android.app.Application;
import android.util.Log;

import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.view.MvpView;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public class RxMvpPresenter<V extends MvpView> extends BaseMvpPresenter<V> {
    /**
     * Filled by RxMvpPresenter_MembersInjector; nothing in this class assigns it.
     */
    @Inject
    Application mCx;
    private V view;


    public interface RequsetHttpError {
        void httpError();
    }

    private boolean showLoading = true;

    public void setIsShowLoading(boolean isShowLoading) {
    }

    /**
     * Runs with no loading indicator and a no-op error callback, by way of the overload below.
     */
    protected <T> void invoke(Observable<T> observable, final workResult<T> m) {
        invoke(false, observable, m);
    }

    protected <T> void invoke(boolean isShowlaoding, Observable<T> observable, final workResult<T> m) {
        invoke(false, observable, m, () -> {
        });
    }

    /**
     * Loading is shown and dismissed only when isLoading is set and a view is attached. error must
     * not be null, because onError calls it with no check.
     */
    protected <T> void invoke(boolean isLoading, final Observable<T> observable, final workResult<T> result, RequsetHttpError error) {
        if (isLoading && view != null) {
            Utils.runOnUiThread(() -> view.showLoading());
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // Before attachView or after detachView the composite is null, so this
                        // subscription is not tracked and is not cancelled on detach.
                        if (mCompositeSubscription != null) {
                            mCompositeSubscription.add(disposable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(T t) {
                        Log.i("onNext___1", "onNext: " + t);
                        if (isLoading && view != null) {
                            view.dismissLoading();
                        }
                        result.callBackResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.i("onError", "onError: ==========" + showLoading);
                        if (isLoading && view != null) {
                            view.dismissLoading();
                        }
                        // The error callback runs before the event is posted, so if it throws, no
                        // event is sent.
                        error.httpError();
                        EventBus.getDefault().post(new MessageEvnt("http_error"));
                    }

                });
    }

    protected void toLogin() {

    }


    protected CompositeDisposable mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mCompositeSubscription != null) {
            // A disposed CompositeDisposable immediately disposes anything added later, so it is
            // dropped below and the next attachView builds a fresh one.
            mCompositeSubscription.dispose();
            mCompositeSubscription.clear();
        }
        mCompositeSubscription = null;
    }

    public interface workResult<T> {
        void callBackResult(T view);
    }


}
