/*
 * Wraps each adapter that the stock RxJava factory returns. A call is adapted exactly as before,
 * and any error on the resulting Observable is then caught and sent on as a RetrofitException,
 * whose kind is chosen from the type of the original error.
 */
package com.rensalio.stamp.utils.apis;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * RxJava's call adapter whose streams fail with a {@link RetrofitException} instead of the raw
 * error, so callers can tell HTTP, network and other failures apart.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * A single stock factory serves every lookup and decides which return types are handled at
     * all.
     */
    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // A null from the stock factory means it does not adapt this return type, and Retrofit
        // then asks its other factories.
        return wrapped == null ? null : new RxCallAdapterWrapper<>(wrapped);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(CallAdapter<?, ?> wrapped) {
            // The unchecked cast only relabels the type parameters; every call is passed through
            // to the wrapped adapter.
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            // Every service method of the app returns an Observable.
            return ((Observable<Object>) wrapped.adapt(call)).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    // Swaps the stream's error for the wrapped one, so subscribers see a single
                    // exception type carrying the original as its cause.
                    return Observable.error(asRetrofitException(throwable));
                }
            });
        }

        /**
         * Non-2xx answers arrive as HttpException, which carries the error response for
         * getResponse. IOExceptions become NETWORK. Anything else becomes UNEXPECTED.
         */
        private static RetrofitException asRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                return RetrofitException.httpError(((HttpException) throwable).response(), throwable);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
