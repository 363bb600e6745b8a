// Stand-in for the in-house drink-counter module (com.gmiles.drinkcounter): one drink.
package com.gmiles.drinkcounter.bean;

public class DrinkRecord {
    private final int volume;
    private final long time;

    /** @param volume millilitres */
    public DrinkRecord(int volume, long time) {
        this.volume = volume;
        this.time = time;
    }

    public int getVolume() {
        return volume;
    }

    public long getTime() {
        return time;
    }
}
