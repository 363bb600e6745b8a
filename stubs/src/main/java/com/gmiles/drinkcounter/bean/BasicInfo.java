// Stand-in for the in-house drink-counter module (com.gmiles.drinkcounter), which can't be had:
// the user's basic information that the daily water target is worked out from.
package com.gmiles.drinkcounter.bean;

public class BasicInfo {
    private int weight;
    private int gender;
    private int sportsLevel;

    public void setData(int weight, int gender, int sportsLevel) {
        this.weight = weight;
        this.gender = gender;
        this.sportsLevel = sportsLevel;
    }

    /** kilograms */
    public int getWeight() {
        return weight;
    }

    public int getGender() {
        return gender;
    }

    public int getSportsLevel() {
        return sportsLevel;
    }
}
