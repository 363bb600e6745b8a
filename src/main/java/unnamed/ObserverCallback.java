package unnamed;

/** Receives what a {@link Publisher} sends: items, then the end or an error. */
public interface ObserverCallback<T> {

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
