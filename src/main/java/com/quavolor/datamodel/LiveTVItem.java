/*
 * Holds one boxed channel id, null until set and returned unchanged by its getter.
 */
package com.quavolor.datamodel;

/**
 * One live TV channel.
 */
public class LiveTVItem {
    private Long liveTVId;

    public Long getLiveTVId() {
        return liveTVId;
    }

    public void setLiveTVId(Long liveTVId) {
        this.liveTVId = liveTVId;
    }
}
