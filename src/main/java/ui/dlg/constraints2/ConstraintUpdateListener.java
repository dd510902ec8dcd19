/*
 * Lets one object listen to document edits, item state changes and popup menu events, and answer
 * each of them by asking the owning dialog to update.
 */
package ui.dlg.constraints2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ConstraintUpdateListener implements ItemListener, DocumentListener, PopupMenuListener {
    final AddConstraintsDialog owner;

    ConstraintUpdateListener(AddConstraintsDialog dialog) {
        owner = dialog;
    }

    /**
     * Insert, remove and attribute changes are all handled the same way.
     */
    public void insertUpdate(DocumentEvent e) {
        owner.update();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.update();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.update();
    }

    // ItemListener method
    public void itemStateChanged(ItemEvent e) {
        owner.update();
    }

    /**
     * Every popup show, hide or cancel first removes the dialog's placeholder item, so update runs
     * on the list without it.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        owner.removePlaceholderItem();
        owner.update();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        owner.removePlaceholderItem();
        owner.update();
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        owner.removePlaceholderItem();
        owner.update();
    }
}
