/*
 * Handles mouse presses on a selection panel's label by changing the SelectionModel held by that
 * label, with the panel given as the change source. A right press selects or focuses the object
 * and then shows the popup built by the panel's initPopup. A left press applies the click, shift
 * and ctrl rules. Both paths write the model back into the label after changing it.
 */
package ui.dlg.selection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.actions.ContextMenu;
import ui.utils.swing.SwingUtils;

/**
 *  Listens for mouse press, and handles the following actions:
 *   
 *   - For left-click, set/toggle selection of the selectable (if any).
 *     
 *   - For right click: select or focus the selectable and popup the
 *     component specific menu.
 */
class PanelMousePressListener extends MouseAdapter {
    final SelectionPanel panel;
    
    PanelMousePressListener(SelectionPanel panel) {
        this.panel = panel;
    }
    
    /*
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
        // The model is read from the label on each press; the label received it from the window's
        // selection when the panel was built.
        SelectionModel selection = panel.getLabel().getSelection();

        if (SwingUtilities.isRightMouseButton(e)) {
            Selectable selectable = panel.getSelectable();
            // An empty panel ignores right presses, so no popup appears.
            if(selectable == null) return;
            
            SelectionPanel source = panel;
            // A right press on an unselected object replaces the whole selection. On an already
            // selected object only the focus moves, so a multi-selection survives opening the
            // menu.
            if (!selection.isSelectedItem(selectable)) {
                selection.setSelection(selectable, source);
            } else {
                selection.focusSelectable(selectable, source);
            }
            // This passes back the same model object read above.
            panel.getLabel().setSelection(selection);

            // A new ContextMenu is made on each press, filled by the subclass's initPopup, and
            // shown at the event position over the label.
            ContextMenu popup = new ContextMenu();
            panel.initPopup(popup);
            SwingUtils.showPopup(popup, panel.getLabel(), e);

        } else if (SwingUtilities.isLeftMouseButton(e)) {
            boolean ctrlPressed = e.isControlDown();
            boolean shiftPressed = e.isShiftDown();
            
            Selectable selectable = panel.getSelectable();
            
            if (selectable != null) {
                SelectionPanel source = panel;
    
                // Selected with ctrl: removed. Selected without ctrl: unchanged. Unselected with
                // shift or ctrl: added. Unselected plain click: replaces the selection. For
                // example, two ctrl-clicks add the object and then remove it.
                if (selection.isSelectedItem(selectable)) {
                        if (ctrlPressed) {
                            selection.remove(selectable, source);
                        }
                } else {
                    if (shiftPressed || ctrlPressed) {
                        selection.add(selectable, source);
                    } else {
                        selection.setSelection(selectable, source);
                    }
                }
                panel.getLabel().setSelection(selection);
            }
        }
    }
}
