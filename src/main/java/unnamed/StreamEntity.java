/*
 * Abstract source of upload data. openStream wraps the subclass's stream in a CountingInputStream
 * that reports to the listener, then skips ahead to the resume offset. toHttpEntity creates an
 * Apache InputStreamEntity by reflection, sized to the bytes left after the offset.
 */
package unnamed;

import com.mob.tools.utils.ReflectHelper;

import java.io.InputStream;

/**
 * 流实体
 */
public abstract class StreamEntity {

	private long offset;
	private ProgressListener listener;

	public InputStream openStream() throws Throwable {
		CountingInputStream is = new CountingInputStream(openSource());
		is.setProgressListener(listener);
		if (offset > 0) {
			is.skip(offset);
		}
		return is;
	}

	public Object toHttpEntity() throws Throwable {
		InputStream is = openStream();
		// Example: a total length of 1000 with offset 400 gives an entity length of 600, the bytes
		// left after the skip in openStream.
		long totalLength = getTotalLength() - offset;
		ReflectHelper.importClass("org.apache.http.entity.InputStreamEntity");
		return ReflectHelper.newInstance("InputStreamEntity", is, totalLength);
	}

	public void setListener(ProgressListener l) {
		listener = l;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	protected abstract InputStream openSource() throws Throwable;

	protected abstract long getTotalLength() throws Throwable;

}
