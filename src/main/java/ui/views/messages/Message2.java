/*
 * Holds one message's display text and severity, with the text truncated and reformatted once, at
 * construction.
 */
package ui.views.messages;

import ui.views.crossprobe.CrossProbe;
import ui.views.crossprobe.MessageSeverity;

public class Message2 {
    private String text;
    private MessageSeverity level;

    public Message2(String msg, MessageSeverity level) {
        text = formatText(msg, level);
        this.level = level;
    }

    private String formatText(String str, MessageSeverity level) {
        // Text longer than CrossProbe.maxMessageLength is cut and the truncation notice appended
        // before any other formatting.
        if(str.length()> CrossProbe.maxMessageLength) 
            str = str.substring(0, CrossProbe.maxMessageLength) +
                  CrossProbe.truncationNotice;

        if (level.equals(MessageSeverity.unknown)) return str.replace("\n", " ").trim();
        int cutOff = str.indexOf(":");
        // For known levels the text after the first colon is returned with newlines kept and no
        // trimming, e.g. "WARNING: x" becomes " x"; a colon at index 0 is ignored.
        if (cutOff > 0) return str.substring(cutOff + 1, str.length());
        return str.replace("\n", " ").trim();
    }

    @Override
    public String toString() {
        return text;
    }

    public MessageSeverity getLevel() {
        return level;
    }

    public void setMessage(String text) {
        this.text = text;
    }

    public String getMessage() {
        return text;
    }
}
