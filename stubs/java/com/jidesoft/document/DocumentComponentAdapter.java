package com.jidesoft.document;

/*
 * Stand-in for com.jidesoft.document.DocumentComponentAdapter of the commercial component suite,
 * which Maven Central does not serve. Empty methods to override.
 */
public class DocumentComponentAdapter implements DocumentComponentListener {
    public void documentComponentOpened(DocumentComponentEvent e) {
    }

    public void documentComponentClosing(DocumentComponentEvent e) {
    }

    public void documentComponentClosed(DocumentComponentEvent e) {
    }

    public void documentComponentActivated(DocumentComponentEvent e) {
    }

    public void documentComponentDeactivated(DocumentComponentEvent e) {
    }
}
