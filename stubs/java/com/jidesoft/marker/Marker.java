package com.jidesoft.marker;

/*
 * Stand-in for com.jidesoft.marker.Marker of the commercial component suite, which Maven Central does
 * not serve. A typed mark on a range of a document (an error, a warning ...) with a message.
 */
public class Marker {
    private int startOffset;
    private int endOffset;
    private final int type;
    private final String message;
    private boolean enabled = true;

    public Marker(int startOffset, int endOffset, int type, String message) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.type = type;
        this.message = message;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
