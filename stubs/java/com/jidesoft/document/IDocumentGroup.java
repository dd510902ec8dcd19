package com.jidesoft.document;

/*
 * Stand-in for com.jidesoft.document.IDocumentGroup of the commercial component suite, which Maven
 * Central does not serve. A group of documents shown together, one of them selected; documents are
 * given as their components.
 */
public interface IDocumentGroup {
    int getDocumentCount();

    /** The component of the document at the index. */
    java.awt.Component getDocumentAt(int index);

    /** The component of the selected document. */
    java.awt.Component getSelectedDocument();
}
