package com.jidesoft.editor.caret;

import com.jidesoft.editor.CodeEditor;

import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

/*
 * Stand-in for com.jidesoft.editor.caret.CaretModel of the commercial component suite, which Maven
 * Central does not serve. The caret of a code editor, read and set as an offset or a line and column.
 */
public class CaretModel {
    private final CodeEditor editor;
    private final EventListenerList listeners = new EventListenerList();
    private CaretPosition last;

    public CaretModel(CodeEditor editor) {
        this.editor = editor;
        last = getModelPosition();
        text().addCaretListener(e -> {
            CaretPosition now = getModelPosition();
            CaretEvent event = new CaretEvent(editor, last, now);
            last = now;
            for (CaretListener l : listeners.getListeners(CaretListener.class)) {
                l.caretUpdated(event);
            }
        });
    }

    private JTextComponent text() {
        return editor.getPainter();
    }

    public int getOffset() {
        return text().getCaretPosition();
    }

    public void setOffset(int offset) {
        text().setCaretPosition(Math.max(0, Math.min(offset, editor.getDocumentLength())));
    }

    public CaretPosition getModelPosition() {
        int offset = getOffset();
        int line = editor.getLineNumber(offset);
        return new CaretPosition(line, offset - editor.getLineStartOffset(line));
    }

    public void setModelPosition(CaretPosition position) {
        if (position != null) {
            setOffset(editor.getLineStartOffset(position.line) + position.column);
        }
    }

    /** Folded lines are shown whole, so the view position is the model position. */
    public CaretPosition getViewPosition() {
        return getModelPosition();
    }

    public void addCaretListener(CaretListener l) {
        listeners.add(CaretListener.class, l);
    }

    public void removeCaretListener(CaretListener l) {
        listeners.remove(CaretListener.class, l);
    }
}
