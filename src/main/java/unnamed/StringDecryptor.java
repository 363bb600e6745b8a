package unnamed;

/**
 * 字符串解码器
 */
public interface StringDecryptor {

    /**
     * 解码字符串
     *
     * @param text 待解码的字符串
     * @return 解码后的字符串
     */
    String decrypt(String text);
}
