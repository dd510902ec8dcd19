/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.event.DocumentListener;

/**
 * What a find and replace searches: one text or a sequence of texts (next/previous), whose current
 * text is searched and changed.
 */
public interface FindAndReplaceTarget {
    JComponent getConfigurationPanel();

    boolean hasNext();

    void next();

    boolean hasPrevious();

    void previous();

    int getCurrentPosition(boolean forward);

    void adjustCurrentPosition(String text, boolean forward);

    void highlight(int start, int end);

    void replace(int start, int end, String replacement);

    Window getPromptDialogParent();

    Point getPromptDialogLocation(Rectangle dialogBounds);

    String getCurrentName();

    CharSequence getCurrentText();

    void showMessage(String message);

    void replaceAllStarts();

    void replaceAllEnds();

    String getResourceString(String key);

    Locale getLocale();

    void addDocumentListener(DocumentListener listener);

    void removeDocumentListener(DocumentListener listener);

    /** Who shows the matches found in this target; none by default. */
    default FindResultIntepreter getIntepreter() {
        return null;
    }
}