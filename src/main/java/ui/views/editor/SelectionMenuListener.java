package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.MainWindow;

/**
 * Menu listener that pushes a prepared set of elements into the active project tab's selection.
 */
class SelectionMenuListener implements ActionListener {
    /**
     * Shared with the menu item for its whole lifetime; the selection consumes it when it is used.
     */
    final Iterator iterator;
    final SourceEditor editor;
    SelectionMenuListener(SourceEditor editor, Iterator iterator) {
        this.editor = editor;
        this.iterator = iterator;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        ((MainWindow)editor.getBaseTab().getMainWindow()).getActiveProjectTab().getSelection().select(iterator, this);
    }
}
