package com.jidesoft.editor.status;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.status.LabelStatusBarItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*
 * Stand-in for com.jidesoft.editor.status.CaretOverwriteStatusBarItem of the commercial component
 * suite, which Maven Central does not serve. Shows whether a code editor inserts or overwrites.
 */
public class CaretOverwriteStatusBarItem extends LabelStatusBarItem implements PropertyChangeListener {
    public static final String PROPERTY_OVERWRITE = "overwrite";
    private CodeEditor editor;

    public CaretOverwriteStatusBarItem() {
        this("Overwrite");
    }

    public CaretOverwriteStatusBarItem(String name) {
        super(name);
    }

    public void setCodeEditor(CodeEditor editor) {
        if (this.editor != null) {
            this.editor.removePropertyChangeListener(PROPERTY_OVERWRITE, this);
        }
        this.editor = editor;
        registerListener(editor);
    }

    /** Listens to the editor's overwrite property and shows the current state. */
    public void registerListener(CodeEditor editor) {
        if (editor != null) {
            editor.addPropertyChangeListener(PROPERTY_OVERWRITE, this);
            setText("Insert");
        } else {
            setText("");
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        setText(Boolean.TRUE.equals(evt.getNewValue()) ? "Overwrite" : "Insert");
    }
}
