package com.obraren.tool.network.response;

/**
 * The answer of one request to the app's server: the unwrapped data on success, the server's code and message otherwise.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
