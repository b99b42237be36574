/*
 * Callback that receives a finished task's response as a single string.
 */
package com.quavolor.interfaces.listeners;

public interface OnReadTaskCompleted {
    void OnReadTaskCompleted(String response);
}
