package com.obraren.content;

/**
 * The page that hosts a plugin: shows its loading and error states.
 */
public interface IPluginViewState {
    void changeLoading(int visibility);

    void changeError(int code);
}
