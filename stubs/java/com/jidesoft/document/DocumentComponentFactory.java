package com.jidesoft.document;

/*
 * Stand-in for com.jidesoft.document.DocumentComponentFactory of the commercial component suite,
 * which Maven Central does not serve. Creates a document by name when a saved layout reopens it.
 */
public interface DocumentComponentFactory {
    DocumentComponent create(String name);
}
