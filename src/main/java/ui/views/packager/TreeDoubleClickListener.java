/*
 * On a double click over a row that is already selected, opens the interface editor for the
 * selection cursor when it is a bus definition. The definition is first looked up in the IP
 * manager; a missing entry shows an error dialog instead.
 */
package ui.views.packager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusDef;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

class TreeDoubleClickListener extends MouseAdapter {

	TreeDoubleClickListener(InterfaceTreeTablePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtils.isDoubleClick(e)) {
			
			SelectionModel selModel = panel.view.getSelection();
			Selectable sel = panel.getDropTarget(e.getPoint());
			if (sel != null && selModel.isSelectedItem(sel)) {
				// The progress check applies only when the packager command exists; if
				// checkBackgroundProgressBar reports true, the click is dropped.
				if (panel.view.findCommand(ActionCommand.IP_PACKAGER) != null) {
					if (panel.view.checkBackgroundProgressBar()) {
						return;
					}
				}
				Selectable selectable = selModel.getCursor();
				// Only the cursor is opened, even when the click fell on another selected row.
				if (selectable != null && selectable instanceof BusDefinition) {
					BusDefinition selectedDef = (BusDefinition) selectable;
					RepoBusDef rbd = panel.view.getProject().getIpMgr().findBusDef(selectedDef.getVLNV().getKey());
					if(rbd==null) {
						MessageDialogs.showMessageDialog(panel, "Bus Definition not found for " + selectedDef.getVLNV().getKey(), "Bus Definition not found", JOptionPane.ERROR_MESSAGE);
						return;
					}
					InterfacesView.openInterfaceEditor(panel.view, selectedDef, rbd);
				}
			}
		}
	}
	
	final InterfaceTreeTablePanel panel;
}
