/*
 * A paste action bound to one component: its labels, small icon and accelerator come from the
 * workspace PASTE command, and firing it imports the system clipboard contents through that
 * component's own TransferHandler.
 */
package ui.data;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;

import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;

class ComponentPasteAction extends AbstractAction {
    final JComponent component;

    ComponentPasteAction(JComponent component) {
        this.component = component;
        putValue(Action.NAME, WorkspaceCommand.PASTE.getCaption());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.PASTE.getCaption());
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.PASTE.getDescription());
        putValue(Action.SMALL_ICON, WorkspaceCommand.PASTE.getIconSpec().getSmallIcon());
        final String commandKey = WorkspaceCommand.PASTE.getKey();
        putValue(Action.ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator(commandKey));
    }

    public void actionPerformed(ActionEvent e) {
        // The event source is ignored; the stored component must have a TransferHandler set when
        // the action fires.
        ClipboardUtils.importFromClipboard(component.getTransferHandler(), component);
    }
}
