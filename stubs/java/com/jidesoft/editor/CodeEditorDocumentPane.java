package com.jidesoft.editor;

import com.jidesoft.document.DocumentPane;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorDocumentPane of the commercial component suite, which
 * Maven Central does not serve. A document pane for code editor documents.
 */
public class CodeEditorDocumentPane extends DocumentPane {
    public CodeEditorDocumentPane() {
    }
}
