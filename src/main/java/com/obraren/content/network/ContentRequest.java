package com.obraren.content.network;

import unnamed.ContentRequestBuilder;
import unnamed.QuavafenJsonRequest;

/**
 * A content request built by ContentRequestBuilder: sent as a QuavafenJsonRequest (OkHttp, JSON body).
 */
public class ContentRequest<T> {

    private final QuavafenJsonRequest request;

    public ContentRequest(ContentRequestBuilder builder) {
        request = new QuavafenJsonRequest(builder);
    }

    public void request() {
        request.startRequest();
    }

    public void cancel() {
        request.cancelRequest();
    }
}
