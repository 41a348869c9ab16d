/*
 * Holds one string resource id as a header's title, set once and never changed.
 */
package com.fendazo.android.ui.adapter;

/**
 * A header row in the mixed list adapters. The title is a string resource id.
 */
public class SectionHeader {
    private int title;

    public SectionHeader(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
