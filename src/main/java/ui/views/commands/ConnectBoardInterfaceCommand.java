/*
 * Extends the inherited connect command to cover a board part interface under the cursor: canShow,
 * canRun and run each check for that case first and otherwise defer to the superclass.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.device.BoardBusIntf;
import ui.data.model.BITabInterface;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.RsbInterfaceTreeView;

/**
 * Connects a board component interface to the block design; see AutoConnectBoardCompAction. A
 * board part interface opens the Connect dialog, as the Board view's Connect item does.
 */
public class ConnectBoardInterfaceCommand extends AutoConnectBoardCompAction {

    public ConnectBoardInterfaceCommand(BlockDesignWindow context) {
        super(context);
    }

    public boolean canShow() {
        // Shown for a board interface cursor, or whenever the superclass would show it.
        return this.planAheadTab.getSelection().getCursorType().equals(RsbObjectType.RSB_BOARD_INTERFACE) || super.canShow();
    }

    protected boolean canRun() {
        Selectable cursor = this.planAheadTab.getSelection().getCursor();
        // A board part interface can run only while the design still leaves its device unused.
        if (cursor instanceof BoardBusIntf)
            return this.planAheadTab.getBlockDesign().isDeviceUnused((BoardBusIntf) cursor);
        return super.canRun();
    }

    protected void run() {
        Selectable cursor = this.planAheadTab.getSelection().getCursor();
        if (!(cursor instanceof BoardBusIntf)) {
            super.run();
            return;
        }
        BITabInterface partEntry = this.project.getDesignHolder().getInterface(cursor.getName());
        // If the design holder has no matching entry, the command ends silently.
        if (partEntry == null)
            return;
        if (partEntry.isEnable() == false) {
            // The warning quotes only the first enable reason, or an empty one, after the
            // interface name.
            String message = "'" + cursor.getName() + "' board part interface cannot be connected because "
                    + partEntry.getEnableReason().firstOrEmpty();
            MessageDialogs.showMessage(this.planAheadTab.getMainWindow(), message, "Connect Board Part Interface", JOptionPane.WARNING_MESSAGE);
            return;
        }
        new RsbInterfaceTreeView(this.planAheadTab, (BoardBusIntf) cursor, partEntry).showDialog();
    }
}
