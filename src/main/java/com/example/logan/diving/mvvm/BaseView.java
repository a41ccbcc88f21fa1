/*
 * Contract for views that can hand back a key string through getAuthKey.
 */
package com.example.logan.diving.mvvm;

public interface BaseView {
    String getAuthKey();
}
