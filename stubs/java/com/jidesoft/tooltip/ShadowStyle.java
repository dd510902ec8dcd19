package com.jidesoft.tooltip;

/*
 * Stand-in for com.jidesoft.tooltip.ShadowStyle of the commercial component suite, which Maven Central
 * does not serve. The shadow of a balloon tip: its offset.
 */
public class ShadowStyle {
    private final int offset;

    public ShadowStyle(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
