package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * description ：逐字节与密钥循环异或，读出整个输入流
 */
public class XorStreamReader {


    public static byte[] xorStream(InputStream inputStream, byte[] keys) {
        try {
            ByteArrayOutputStream inputStringBuilder = new ByteArrayOutputStream();
            int c;
            int i = 0;
            while ((c = inputStream.read()) != -1) {
                int key = keys[i % keys.length];
                inputStringBuilder.write(c ^ key);
                i++;
            }
            return inputStringBuilder.toByteArray();
        } catch (IOException e) {
        }
        return null;
    }
}
