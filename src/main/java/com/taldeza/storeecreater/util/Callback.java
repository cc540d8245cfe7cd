/*
 * Hands back one result as Object; each caller casts it to the type its call produces.
 */
package com.taldeza.storeecreater.util;

public interface Callback {
    void onResult(Object object);
}
