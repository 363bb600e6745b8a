/*
 * Collects string constants, each named CODE_ plus its own digits, so CODE_1144 holds "1144".
 */
package unnamed;

/**
 * As interface fields these are implicitly public, static and final, and they hold text rather
 * than numbers, so callers compare them with equals.
 */
public interface AdCodeConstants {
    String CODE_1144 = "1144";
    String CODE_1202 = "1202";
    String CODE_147 = "147";
    String CODE_271 = "271";
    String CODE_41000 = "41000";
    String CODE_30100 = "30100";
    String CODE_406 = "406";
    String CODE_145 = "145";
    String CODE_273 = "273";
    String CODE_55 = "55";
    String CODE_652 = "652";
    String CODE_258 = "258";
    String CODE_662 = "662";
    String CODE_578 = "578";
    String CODE_1053 = "1053";
    String CODE_1052 = "1052";
    String CODE_20 = "20";
    String CODE_202 = "202";
    String CODE_579 = "579";
    String CODE_1235 = "1235";
    String CODE_46 = "46";
    String CODE_17 = "17";
    String CODE_30101 = "30101";
    String CODE_150 = "150";
    String CODE_1042 = "1042";
    String CODE_146 = "146";
    String CODE_15 = "15";
    String CODE_651 = "651";
    String CODE_136 = "136";
    String CODE_272 = "272";
    String CODE_210 = "210";
    String CODE_661 = "661";
    String CODE_653 = "653";
    String CODE_14 = "14";
}
