/*
 * Parses a query-style string into ContentValues and builds session ids from the current time plus
 * six random digits.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Random;

/**
 * description ：格式化url里的参数
 */
public final class UrlParamUtil {

    /**
     * 解析参数
     */
    public static ContentValues parseParams(String url) {
        // Empty input, or input with no "=", yields null rather than an empty set.
        if (TextUtils.isEmpty(url) || !url.contains("=")) {
            return null;
        }
        InfocLog.d("转换数据：" + url);
        ContentValues cv = new ContentValues();
        // No decoding is done; "a=1&b&c=2=3" yields a:"1", b:"", c:"2", and a repeated key keeps
        // its last value.
        String[] params = url.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] singleParam = params[i].split("=");
            if (singleParam.length > 1) {
                cv.put(singleParam[0], singleParam[1]);
            } else {
                cv.put(singleParam[0], "");
            }
        }
        return cv;
    }

    /**
     * 生成sessionid，规则:时间戳+6位随机数
     */
    public static String generateSessionId() {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        // A 13-digit millisecond time plus six digits gives a 19-character id; leading zeros in
        // the digits are kept.
        sb.append(randomDigits());
        String session = sb.toString();
        InfocLog.d("产生sessionid:" + session);
        return session;
    }

    /**
     * 生成6位随机数
     */
    private static String randomDigits() {
        Random rd = new Random();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 6) {
            sb.append(rd.nextInt(10));
        }
        return sb.toString();
    }

}
