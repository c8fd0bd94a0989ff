/*
 * Callback that receives each value ProgressSubscriber forwards from onNext.
 */
package cn.melvirio.garmerix.second.net.subscribers;

public interface SubscriberOnNextListener<T> {

    void onNext(T t);
}
