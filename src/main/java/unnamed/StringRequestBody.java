/*
 * Accumulates text through chained append calls; openSource and getTotalLength both encode the
 * current text as UTF-8, so the length counts bytes, not chars, e.g. "é" gives 2.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringRequestBody extends StreamEntity {
    private StringBuilder mStringBuilder = new StringBuilder();

    @Override
    public String toString() {
        return mStringBuilder.toString();
    }

    @Override
    protected InputStream openSource() throws Throwable {
        String string = mStringBuilder.toString();
        byte[] bytes = string.getBytes("utf-8");
        return new ByteArrayInputStream(bytes);
    }

    public StringRequestBody append(String str) {
        mStringBuilder.append(str);
        return this;
    }

    @Override
    protected long getTotalLength() throws Throwable {
        return mStringBuilder.toString().getBytes("utf-8").length;
    }
}
