package com.obraren.content;

/**
 * A plugin that tells its host page when it is loading or failed.
 */
public interface IPluginWithViewState {
    void setLoading(IPluginViewState viewState);
}
