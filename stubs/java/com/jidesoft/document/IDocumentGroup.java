package com.jidesoft.document;

/*
 * Stand-in for com.jidesoft.document.IDocumentGroup of the commercial component suite, which Maven
 * Central does not serve. A group of documents shown together, one of them selected.
 */
public interface IDocumentGroup {
    int getDocumentCount();

    DocumentComponent getDocumentAt(int index);

    DocumentComponent getSelectedDocument();
}
