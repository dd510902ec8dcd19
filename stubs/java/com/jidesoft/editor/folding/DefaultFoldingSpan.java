/*
 * Keeps document positions for its ends so the offsets follow edits; without an editor or
 * document, or when a position cannot be made, it reports the offsets it was built with.
 */
package com.jidesoft.editor.folding;

import com.jidesoft.editor.CodeEditor;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/*
 * Stand-in for com.jidesoft.editor.folding.DefaultFoldingSpan of the commercial component suite,
 * which Maven Central does not serve. A foldable range whose ends follow edits of the document.
 */
public class DefaultFoldingSpan implements FoldingSpan {
    private final CodeEditor editor;
    private Position start;
    private Position end;
    private int startOffset;
    private int endOffset;
    private boolean expanded = true;
    private String description;

    public DefaultFoldingSpan(CodeEditor editor, int startOffset, int endOffset) {
        this(editor, startOffset, endOffset, null);
    }

    public DefaultFoldingSpan(CodeEditor editor, int startOffset, int endOffset, String description) {
        this.editor = editor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.description = description;
        try {
            if (editor != null && editor.getDocument() != null) {
                start = editor.getDocument().createPosition(startOffset);
                end = editor.getDocument().createPosition(endOffset);
            }
        } catch (BadLocationException e) {
            start = null;
            end = null;
        }
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    public int getStartOffset() {
        return start != null ? start.getOffset() : startOffset;
    }

    public int getEndOffset() {
        return end != null ? end.getOffset() : endOffset;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
