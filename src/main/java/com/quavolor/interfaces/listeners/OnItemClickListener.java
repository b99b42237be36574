/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package com.quavolor.interfaces.listeners;

public interface OnItemClickListener {
}
