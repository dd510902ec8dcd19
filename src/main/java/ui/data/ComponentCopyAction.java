/*
 * A copy action bound to one component: its labels, menu icon and accelerator come from the
 * workspace COPY command, and firing it exports that component's data through the component's own
 * TransferHandler to the system clipboard.
 */
package ui.data;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;

class ComponentCopyAction extends AbstractAction {
    final JComponent component;

    ComponentCopyAction(JComponent component) {
        this.component = component;
        putValue(Action.NAME, WorkspaceCommand.COPY.getCaption());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.COPY.getCaption());
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.COPY.getDescription());
        putValue(Action.SMALL_ICON, WorkspaceCommand.COPY.getIconSpec().getMenuIcon());
        final String commandKey = WorkspaceCommand.COPY.getKey();
        putValue(Action.ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator(commandKey));
    }

    public void actionPerformed(ActionEvent e) {
        // The event source is ignored; the stored component must have a TransferHandler set when
        // the action fires.
        ClipboardUtils.exportToClipboard(component.getTransferHandler(), component, TransferHandler.COPY);
    }
}
