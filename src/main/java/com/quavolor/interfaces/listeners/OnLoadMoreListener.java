/*
 * Callback with one argument-free method for the holder to run when asked to load more.
 */
package com.quavolor.interfaces.listeners;

public interface OnLoadMoreListener {

    void onLoadMore();

}
