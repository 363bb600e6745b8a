/*
 * Abstract base whose subclasses supply a Throwable on demand.
 */
package unnamed;

/**
 * 异常产生源
 */
public abstract class ThrowableSource {

	protected ThrowableSource() {
	}

	protected abstract Throwable getThrowable();
}
