package com.jidesoft.document;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.document.DocumentComponentListener of the commercial component suite,
 * which Maven Central does not serve.
 */
public interface DocumentComponentListener extends EventListener {
    void documentComponentOpened(DocumentComponentEvent e);

    /** Called before a document closes; setAllowClosing(false) on it keeps it open. */
    void documentComponentClosing(DocumentComponentEvent e);

    void documentComponentClosed(DocumentComponentEvent e);

    void documentComponentActivated(DocumentComponentEvent e);

    void documentComponentDeactivated(DocumentComponentEvent e);
}
