/*
 * Single-method result callback. On failure the loaders in this package pass null data with
 * success false.
 */
package com.galtara.net;

public interface ImageCallback<T>
{
    void onResult(T data, boolean success);
}
