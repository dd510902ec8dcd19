package com.jidesoft.editor;

import com.jidesoft.editor.tokenmarker.TokenMarker;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/*
 * Stand-in for com.jidesoft.editor.SyntaxDocument of the commercial component suite, which Maven
 * Central does not serve. A plain text document with line access, a token marker and an undo
 * manager that can group edits.
 */
public class SyntaxDocument extends PlainDocument {
    private TokenMarker tokenMarker;
    private UndoManager undoManager = new UndoManager();
    private CompoundEdit compound;
    private int compoundDepth;

    public SyntaxDocument() {
        addUndoableEditListener(this::undoableEdit);
    }

    private void undoableEdit(UndoableEditEvent e) {
        if (compound != null) {
            compound.addEdit(e.getEdit());
        } else if (undoManager != null) {
            undoManager.addEdit(e.getEdit());
        }
    }

    public TokenMarker getTokenMarker() {
        return tokenMarker;
    }

    public void setTokenMarker(TokenMarker tokenMarker) {
        this.tokenMarker = tokenMarker;
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    public void setUndoManager(UndoManager undoManager) {
        this.undoManager = undoManager;
    }

    /** Groups the edits until the matching endCompoundEdit into one undo step. */
    public void beginCompoundEdit() {
        if (compoundDepth++ == 0) {
            compound = new CompoundEdit();
        }
    }

    public void endCompoundEdit() {
        if (compoundDepth > 0 && --compoundDepth == 0) {
            CompoundEdit c = compound;
            compound = null;
            c.end();
            if (undoManager != null) {
                undoManager.addEdit(c);
            }
        }
    }

    public int getLineCount() {
        return getDefaultRootElement().getElementCount();
    }

    public int getLineNumber(int offset) {
        return getDefaultRootElement().getElementIndex(offset);
    }

    public int getLineStartOffset(int line) {
        Element e = getDefaultRootElement().getElement(line);
        return e == null ? -1 : e.getStartOffset();
    }

    /** The offset of the end of the line, before its line break. */
    public int getLineEndOffset(int line) {
        Element e = getDefaultRootElement().getElement(line);
        if (e == null) {
            return -1;
        }
        return Math.min(e.getEndOffset(), getLength() + 1) - 1;
    }

    /** The text of the line, without its line break; a line the document lacks is a bad location. */
    public String getLineText(int line) throws BadLocationException {
        int s = getLineStartOffset(line), e = getLineEndOffset(line);
        if (s < 0) {
            throw new BadLocationException("No line " + line, line);
        }
        return getText(s, Math.max(0, e - s));
    }

    /**
     * The offset of the first of the words found between from and to, or -1.
     */
    public int findNext(String[] words, int from, int to, boolean caseSensitive, boolean wholeWord) {
        String text;
        try {
            to = Math.min(to, getLength());
            if (from < 0 || from >= to) {
                return -1;
            }
            text = getText(0, to);
        } catch (BadLocationException e) {
            return -1;
        }
        String hay = caseSensitive ? text : text.toLowerCase();
        int best = -1;
        for (String w : words) {
            if (w == null || w.isEmpty()) {
                continue;
            }
            String needle = caseSensitive ? w : w.toLowerCase();
            int i = hay.indexOf(needle, from);
            while (i >= 0) {
                boolean ok = !wholeWord || ((i == 0 || !isWordChar(hay.charAt(i - 1)))
                        && (i + needle.length() >= hay.length() || !isWordChar(hay.charAt(i + needle.length()))));
                if (ok) {
                    break;
                }
                i = hay.indexOf(needle, i + 1);
            }
            if (i >= 0 && (best < 0 || i < best)) {
                best = i;
            }
        }
        return best;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }
}
