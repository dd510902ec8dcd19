package com.jidesoft.editor.selection;

import com.jidesoft.editor.CodeEditor;

import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

/*
 * Stand-in for com.jidesoft.editor.selection.SelectionModel of the commercial component suite, which
 * Maven Central does not serve. The selected range of a code editor, as document offsets.
 */
public class SelectionModel {
    private final CodeEditor editor;
    private final EventListenerList listeners = new EventListenerList();
    private boolean columnSelectionMode;
    private int lastStart = -1;
    private int lastEnd = -1;

    public SelectionModel(CodeEditor editor) {
        this.editor = editor;
        text().addCaretListener(e -> {
            int s = getSelectionStart(), en = getSelectionEnd();
            if (s != lastStart || en != lastEnd) {
                lastStart = s;
                lastEnd = en;
                SelectionEvent event = new SelectionEvent(editor);
                for (SelectionListener l : listeners.getListeners(SelectionListener.class)) {
                    l.selectionChanged(event);
                }
            }
        });
    }

    private JTextComponent text() {
        return editor.getPainter();
    }

    public boolean hasSelection() {
        return text().getSelectionStart() != text().getSelectionEnd();
    }

    public int getSelectionStart() {
        return text().getSelectionStart();
    }

    public int getSelectionEnd() {
        return text().getSelectionEnd();
    }

    public void setSelection(int start, int end) {
        text().setCaretPosition(Math.max(0, Math.min(start, editor.getDocumentLength())));
        text().moveCaretPosition(Math.max(0, Math.min(end, editor.getDocumentLength())));
    }

    public void clearSelection() {
        text().setCaretPosition(text().getCaretPosition());
    }

    public boolean isColumnSelectionMode() {
        return columnSelectionMode;
    }

    public void setColumnSelectionMode(boolean columnSelectionMode) {
        this.columnSelectionMode = columnSelectionMode;
    }

    public void addSelectionListener(SelectionListener l) {
        listeners.add(SelectionListener.class, l);
    }

    public void removeSelectionListener(SelectionListener l) {
        listeners.remove(SelectionListener.class, l);
    }
}
