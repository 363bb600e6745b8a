// Stand-in for the in-house drink-counter module (com.gmiles.drinkcounter): today's water and the
// daily target, kept through the app's BasicInfoPrefs.
package com.gmiles.drinkcounter.data;

import android.content.Context;

import com.gmiles.drinkcounter.bean.BasicInfo;
import com.gmiles.drinkcounter.bean.DrinkRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BasicInfoPrefs;
import unnamed.DrinkInfoSource;
import unnamed.DrinkListener;

public class DrinkInfoManager implements DrinkInfoSource {
    /** Target when the basic information is not known yet, in millilitres. */
    public static final int DEFAULT_TARGET = 1500;
    /** Millilitres a day for each kilogram of weight. */
    public static final int ML_PER_KG = 30;

    private final BasicInfoPrefs prefs;
    private final List<DrinkListener> listeners = new ArrayList<>();

    public DrinkInfoManager(Context context) {
        prefs = BasicInfoPrefs.getInstance(context.getApplicationContext());
    }

    private static String dayKey(long time) {
        return "water_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    @Override
    public void setBasicInfo(BasicInfo basicInfo) {
        prefs.saveBasicInfo(basicInfo);
        refresh();
    }

    @Override
    public BasicInfo getBasicInfo() {
        return prefs.getBasicInfo();
    }

    @Override
    public void setRecord(DrinkRecord record) {
        String key = dayKey(record.getTime());
        prefs.putInt(key, prefs.getInt(key, 0) + record.getVolume());
        refresh();
    }

    @Override
    public float getWaterVolume() {
        return prefs.getInt(dayKey(System.currentTimeMillis()), 0);
    }

    @Override
    public float getTargetVolume() {
        BasicInfo info = getBasicInfo();
        return info == null ? DEFAULT_TARGET : info.getWeight() * ML_PER_KG;
    }

    @Override
    public void addListener(DrinkListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DrinkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void refresh() {
        for (DrinkListener listener : new ArrayList<>(listeners)) {
            listener.onDrinkChanged(getWaterVolume(), getTargetVolume());
        }
    }
}
