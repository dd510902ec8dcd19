package com.jidesoft.editor;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorSelectionFindAndReplaceTarget of the commercial
 * component suite, which Maven Central does not serve. Find and replace inside the selection of a
 * code editor.
 */
public class CodeEditorSelectionFindAndReplaceTarget extends CodeEditorFindAndReplaceTarget {
    public CodeEditorSelectionFindAndReplaceTarget(CodeEditor editor) {
        super(editor);
    }
}
