package com.jidesoft.document;

/*
 * Stand-in for com.jidesoft.document.IDocumentPane of the commercial component suite, which Maven
 * Central does not serve.
 */
public interface IDocumentPane {
    DocumentComponent getDocument(String name);

    void openDocument(DocumentComponent document);

    void closeDocument(String name);
}
