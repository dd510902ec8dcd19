/*
 * Supplies autocompletion hints to a table cell editor's text component, and ends that editor's
 * editing whenever a hint is accepted; the hint list starts empty.
 */
package ui.views.packagetable;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

/**
 * Autocompletion popup for the cell editors.
 */
class CellEditorHints extends ListDataIntelliHints {
    final IOStdCellEditor editor;

    public CellEditorHints(IOStdCellEditor editor, JTextComponent textComponent) {
        super(textComponent, new ArrayList());
        this.editor = editor;
    }

    @Override
    public void acceptHint(Object hint) {
        super.acceptHint(hint);
        // Runs after the superclass applies the hint to the text component, so editing stops with
        // the accepted text in place.
        editor.stopCellEditing();
    }
}
