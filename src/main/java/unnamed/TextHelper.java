/*
 * String helpers for masking, punctuation cleanup, digit checks and URL coding, plus a
 * word-wrapper for TextView. setTextWrapped calls wrapText with width 0, which measures the view,
 * cleans the text with cleanText and inserts a newline wherever the next character would overflow
 * the line.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本助手类
 */
public class TextHelper {

    /**
     * 将文本中间字符串替换成*，例如rose替换成r**e
     *
     * @param text 文本
     * @return
     */
    public static String maskMiddle(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int length = text.length();
        if (length < 3) {
            return text;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(text.charAt(0)));
        // One star is added per inner character: "alice" gives a, three stars and e, that is
        // "a***e".
        for (int i = 0; i < length - 2; i++) {
            sb.append("*");
        }
        sb.append(String.valueOf(text.charAt(length - 1)));
        return sb.toString();
    }

    /**
     * 设置换行文本
     *
     * @param view
     * @param text
     */
    public static void setTextWrapped(TextView view, String text) {
        wrapText(view, text, 0);
    }

    public static String cleanText(String text) {
        // replaceAll takes a regex here, but none of these characters is special in one. Null text
        // throws.
        text = text.replaceAll("【", "[");
        text = text.replaceAll("】", "]");
        text = text.replaceAll("！", "!");
        text = text.replaceAll("：", ":");
        Pattern pattern = Pattern.compile("[『』]");
        Matcher match = pattern.matcher(text);
        return match.replaceAll("").trim();
    }

    /**
     * txtview 自动换行
     *
     * @param tv
     * @param text
     * @param w
     */
    public static void wrapText(TextView tv, String text, int w) {
        String cleaned = cleanText(text);
        Paint paint = tv.getPaint();
        float width = w;
        if(w==0){
            // The raw text is set first so that the measurement reflects this content.
            tv.setText(text);
            // 避免由于没测量导致measureWidth为0：宽度最多为控件已布局的宽度，未布局时最多为屏幕宽度
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(View.MeasureSpec.makeMeasureSpec(tv.getWidth() > 0 ? tv.getWidth() : tv.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), spec);
            width = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        }

        // A zero or negative width, for example padding wider than the measured view, shows the
        // raw uncleaned text.
        if ((int) width <= 0) {
            tv.setText(text);
            return;
        }
        String[] paragraphs = cleaned.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String paragraph : paragraphs) {
            // 如果本行宽度小于控件宽度，直接追加到末尾
            if (paint.measureText(paragraph) <= width) {
                sbNewText.append(paragraph);
            } else {
                // 循环段落中的文字，判断是否宽度超过控件
                float lineWidth = 0;
                for (int i = 0; i != paragraph.length(); ++i) {
                    char ch = paragraph.charAt(i);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // lineWidth == chWidth marks the first character on a line, which is kept even
                    // if it is wider than the view. With a width of 100 and 30-pixel characters,
                    // three fit at 90. The fourth reaches 120, so a newline is added, i steps back
                    // and that character starts the next line.
                    if (lineWidth <= width || lineWidth == chWidth) {
                        // 如果宽度小于控件宽度，或者是本行第一个字符（比控件还宽也只能单独占一行），就追加字符
                        sbNewText.append(ch);
                    } else {
                        // 超过宽度，添加换行标识，注意需要把当前的 i 做一次回溯
                        // 原因是格式化后是以插入的形式处理的，所以当前字符也是需要处理的，否则会丢失掉这个第一个超出宽度的字符
                        sbNewText.append("\n");
                        --i;
                        lineWidth = 0;
                    }
                }
            }
            sbNewText.append("\n");
        }
        // 判断原始数据，结尾是否带\n
        if (!cleaned.endsWith("\n")) {
            // cleanText trims trailing whitespace, newlines included, so this check always
            // succeeds and the newline appended after the last paragraph is removed.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        tv.setText(sbNewText.toString());
    }

    /**
     * 判断是否是数字
     *
     * @param value
     * @return true-是数字 ,false-非数字
     */
    public static boolean isNumeric(String value) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(value);
        // matches needs the whole string to be ASCII digits: "42" is true, while "", "-1" and
        // "4.2" are false.
        return isNum.matches();
    }

    /**
     * 解码，先将不构成转义序列的%替换为%25，避免解码出错
     *
     * @param url
     * @return
     */
    public static String urlDecode(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            // A % not followed by two hex digits becomes %25: "50%off" turns into "50%25off" and
            // decodes back to "50%off". If decoding fails, the substituted string is returned.
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 编码
     *
     * @param url
     * @return
     */
    public static String urlEncode(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            // URLEncoder uses form encoding, so a space becomes + rather than %20.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

}
