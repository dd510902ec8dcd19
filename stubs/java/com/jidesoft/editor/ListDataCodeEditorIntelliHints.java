package com.jidesoft.editor;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.List;

/*
 * Stand-in for com.jidesoft.editor.ListDataCodeEditorIntelliHints of the commercial component suite,
 * which Maven Central does not serve. Completion from a list, shown under the caret of a code editor.
 */
public class ListDataCodeEditorIntelliHints<T> extends ListDataIntelliHints<T> {
    private final CodeEditor codeEditor;

    public ListDataCodeEditorIntelliHints(CodeEditor editor, List<T> completionList) {
        super(editor.getPainter(), completionList);
        this.codeEditor = editor;
    }

    public CodeEditor getCodeEditor() {
        return codeEditor;
    }

    /** The text before the caret that the hints complete; public for the editor's listeners. */
    @Override
    public Object getContext() {
        return super.getContext();
    }
}
