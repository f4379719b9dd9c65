package wdy.aliyun.android.model;

import rx.Observer;

/**
 * An Observer whose callbacks do nothing; subscribers override what they need.
 */
public class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
