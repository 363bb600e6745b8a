/*
 * Stores a user's weight, gender and sports level, along with first-run and guide-shown flags, as
 * ints in one private SharedPreferences file reached through a lazily created shared instance.
 * saveBasicInfo writes the three values and sets the first-time flag in a single apply, so
 * isFirstTime turns false once info is saved. getBasicInfo reads the values back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.gmiles.drinkcounter.bean.BasicInfo;

/**
 * 基本信息的sp工具类
 */

public class BasicInfoPrefs {

    private static BasicInfoPrefs instance;

    private SharedPreferences prefs;
    private static final String PREFS_NAME = "drink_basic_info_file";

    private static final String FIRST_TIME_KEY = "is_first_time";
    private static final String FIRST_GUIDE_KEY = "is_first_guide";

    private BasicInfoPrefs(Context context){
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the preferences; later calls return that same instance and
     * ignore their context.
     */
    public static BasicInfoPrefs getInstance(Context context){
        if (instance == null){
            instance = new BasicInfoPrefs(context);
        }
        return instance;
    }

    /**
     * 保存基本信息
     */
    public void saveBasicInfo(BasicInfo basicInfo){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(FIRST_TIME_KEY,1);
        editor.putInt("weight", basicInfo.getWeight());
        editor.putInt("gender", basicInfo.getGender());
        editor.putInt("sportsLevel", basicInfo.getSportsLevel());
        editor.apply();
    }

    /**
     * 获取保存的基本信息
     */
    public BasicInfo getBasicInfo(){
        BasicInfo info = new BasicInfo();
        int weight = prefs.getInt("weight", -1);
        int gender = prefs.getInt("gender", -1);
        // sportsLevel falls back to 1500 when absent, but the result is null only when weight or
        // gender is missing.
        int sportsLevel = prefs.getInt("sportsLevel", 1500);
        info.setData(weight, gender, sportsLevel);
        if (weight == -1 || gender == -1) {
            return null;
        }
        return info;
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public int getInt(String key,int defaultValue){
        if (prefs != null){
            return prefs.getInt(key,defaultValue);
        }
        return defaultValue;
    }

    public boolean isFirstTime(){
        return prefs.getInt(FIRST_TIME_KEY,0) == 0;
    }

    public boolean isFirstGuide(){
        return prefs.getInt(FIRST_GUIDE_KEY,0) == 0;
    }

    public void markGuideShown(){
        // commit writes synchronously, unlike the apply calls elsewhere, so the flag is stored
        // before this returns.
        prefs.edit().putInt(FIRST_GUIDE_KEY,1).commit();
    }

}
