package unnamed;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Runs an {@link EntityQuery} when subscribed, on the given scheduler (none: the subscriber's thread).
 */
public class LazyQuery<T> {

    private final EntityQuery<T> query;
    private final Scheduler scheduler;

    public LazyQuery(EntityQuery<T> query) {
        this(query, null);
    }

    public LazyQuery(EntityQuery<T> query, Scheduler scheduler) {
        this.query = query;
        this.scheduler = scheduler;
    }

    public Observable<List<T>> list() {
        Observable<List<T>> observable = Observable.fromCallable(() -> query.copy().list());
        return scheduler != null ? observable.subscribeOn(scheduler) : observable;
    }
}
