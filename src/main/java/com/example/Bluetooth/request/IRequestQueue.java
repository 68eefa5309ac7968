/*
 * Generic store that gets and sets one value per address string.
 */
package com.example.Bluetooth.request;

public interface IRequestQueue<T> {

    T get(String address);

    void set(String address,T callback);
}
