package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Scrolls the table to the selection when autoscroll is on.
 */
class ScrollToSelectionAction extends AbstractAction {

    /**
     * Scrolls to the selection only while the table's autoscroll option is on; otherwise a click
     * does nothing.
     */
    final PropertyEditorPanel editor;

    ScrollToSelectionAction(PropertyEditorPanel editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (editor.table.isAutoscroll())
            editor.table.scrollToSelection();
    }
}
