package com.obraren.tool.network.core;

/**
 * HTTP method of a request.
 */
public enum RequestType {
    GET,
    POST
}
