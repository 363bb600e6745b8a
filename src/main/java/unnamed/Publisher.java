/*
 * Lets a callback subscribe to values of type T or its subtypes.
 */
package unnamed;

public interface Publisher<T> {

    void subscribe(ObserverCallback<? super T> callback);

}
