/*
 * Reads a whole stream, XORing each byte with the key bytes in turn; e.g. with a 3-byte key, byte
 * 4 uses keys[1].
 */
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
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int c;
            int i = 0;
            // keys must be non-empty, or i % keys.length throws ArithmeticException; write keeps
            // only the low 8 bits of c ^ key.
            while ((c = inputStream.read()) != -1) {
                int key = keys[i % keys.length];
                output.write(c ^ key);
                i++;
            }
            return output.toByteArray();
        } catch (IOException e) {
        }
        return null;
    }
}
