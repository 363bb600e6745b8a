/*
 * Base for progress receivers, with a one-way cancel flag that callers can check.
 */
package unnamed;

public abstract class ProgressTask {
	private boolean cancelled = false;

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	protected abstract void onProgress(int status, long progress, long max);
}
