package com.obraren.content.model;

/**
 * Which content entrance a page came from, as its statistics carry it.
 */
public class ContentConfig {
    private final String id;
    private final String type;

    public ContentConfig(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
