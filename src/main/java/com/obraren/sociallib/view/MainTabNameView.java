package com.obraren.sociallib.view;

/**
 * Shows the main tab's name once it is loaded.
 */
public interface MainTabNameView {

    void onLoading();

    void onError();

    void onLoadMainTabName(String tabName);
}
