/*
 * A story's name and row id; the id stays 0 until insertStory sets it.
 */
package com.taldeza.storeecreater.model;

import java.io.Serializable;

public class Story implements Serializable {
    public long id;
    public String name;

    public Story(String name) {
        this.name = name;
    }
}
