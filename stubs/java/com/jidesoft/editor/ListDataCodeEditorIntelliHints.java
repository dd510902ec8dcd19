package com.jidesoft.editor;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.List;

/*
 * Stand-in for com.jidesoft.editor.ListDataCodeEditorIntelliHints of the commercial component suite,
 * which Maven Central does not serve. Completion from a list, shown under the caret of a code editor.
 */
public class ListDataCodeEditorIntelliHints<T> extends ListDataIntelliHints<T> {
    private final CodeEditor codeEditor;
    /** The characters that end a word; the context is the text after the last one before the caret. */
    private String delimiters = " \t\r\n()[]{};,:=+-*/<>!&|^%~?\"'";

    public ListDataCodeEditorIntelliHints(CodeEditor editor, List<T> completionList) {
        super(editor.getPainter(), completionList);
        this.codeEditor = editor;
    }

    public CodeEditor getCodeEditor() {
        return codeEditor;
    }

    public String getDelimiters() {
        return delimiters;
    }

    public void setDelimiters(String delimiters) {
        this.delimiters = delimiters;
    }

    /**
     * The text before the caret that the hints complete: back to the last delimiter; public for
     * the editor's listeners.
     */
    @Override
    public Object getContext() {
        if (codeEditor == null || delimiters == null) {
            // Asked while the superclass is still being built.
            return super.getContext();
        }
        String text = codeEditor.getText();
        int caret = Math.min(codeEditor.getCaretPosition(), text.length());
        int start = caret;
        while (start > 0 && delimiters.indexOf(text.charAt(start - 1)) < 0) {
            start--;
        }
        return text.substring(start, caret);
    }
}
