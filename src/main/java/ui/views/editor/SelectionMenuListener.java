/*
 * Listens on a selection menu item. When built, it copies every element from the given iterator,
 * leaving that iterator exhausted. On each click it passes a new iterator over the copy to the
 * active project tab's selection, naming itself as the source.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.MainWindow;

class SelectionMenuListener implements ActionListener {
    /**
     * Shared with the menu item for its whole lifetime; its elements are copied on construction.
     */
    final Iterator iterator;
    final SourceEditor editor;
    private final List elements = new ArrayList();
    SelectionMenuListener(SourceEditor editor, Iterator iterator) {
        this.editor = editor;
        this.iterator = iterator;
        while (iterator.hasNext()) {
            elements.add(iterator.next());
        }
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        ((MainWindow)editor.getBaseTab().getMainWindow()).getActiveProjectTab().getSelection().select(elements.iterator(), this);
    }
}
