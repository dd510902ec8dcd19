/*
 * Ends table editing through cancelCellEditing whenever the PortsCellEditor combo popup closes,
 * whether an item was chosen or it was dismissed; the other two popup events are ignored.
 */
package ui.views.packagetable;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupCancelListener implements PopupMenuListener {

    final PortsCellEditor editor;

    PopupCancelListener(PortsCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        editor.cancelCellEditing();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
    }
}
