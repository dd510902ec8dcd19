package com.jidesoft.editor.status;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.caret.CaretEvent;
import com.jidesoft.editor.caret.CaretListener;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.status.LabelStatusBarItem;

/*
 * Stand-in for com.jidesoft.editor.status.CaretModelPositionStatusBarItem of the commercial component
 * suite, which Maven Central does not serve. Shows the line and column of the caret of a code editor.
 */
public class CaretModelPositionStatusBarItem extends LabelStatusBarItem implements CaretListener {
    private CodeEditor editor;

    public CaretModelPositionStatusBarItem() {
        this("Caret");
    }

    public CaretModelPositionStatusBarItem(String name) {
        super(name);
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    public void setCodeEditor(CodeEditor editor) {
        if (this.editor != null) {
            this.editor.getCaretModel().removeCaretListener(this);
        }
        this.editor = editor;
        if (editor != null) {
            editor.getCaretModel().addCaretListener(this);
            show(editor.getCaretModel().getModelPosition());
        } else {
            setText("");
        }
    }

    public void caretUpdated(CaretEvent event) {
        show(event.getNewPosition());
    }

    private void show(CaretPosition p) {
        setText(p == null ? "" : (p.line + 1) + " : " + (p.column + 1));
    }
}
