/*
 * A Story with its item lines, Serializable so it can travel in fragment arguments.
 */
package com.taldeza.storeecreater.model;

import java.io.Serializable;
import java.util.List;

public class StoryItem implements Serializable {
    public Story story;
    public List<String> items;
}
