/*
 * File name hints that call the overridable initializeHints before every search, leaving the popup
 * set-up to subclasses.
 */
package ui.utils.jide;

import javax.swing.text.JTextComponent;

/**
 * File name hints whose popup is set up by initializeHints the first time the hints are shown.
 */
public class FileCompletionHints extends FileNameHints {

    public FileCompletionHints(JTextComponent textComponent) {
        super(textComponent);
    }

    @Override
    public void onBeforeSearch() {
        // Called before each search, not only the first, so overrides of initializeHints must cope
        // with repeated calls.
        initializeHints();
    }

    /** Sets the popup up; does nothing by default. */
    public void initializeHints() {
    }
}
