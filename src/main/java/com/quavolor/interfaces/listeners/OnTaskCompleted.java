/*
 * Callback with two overloads: a status code with a message, or a response with request code.
 */
package com.quavolor.interfaces.listeners;

public interface OnTaskCompleted {
    void onTaskCompleted(int successCode, String message);

    void onTaskCompleted(String response, int requestCode);
}
