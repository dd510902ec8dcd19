/*
 * Rescans the file chooser's current directory and then, when a detail table can be found, forces
 * it to redraw. It fires contents-changed on the Windows or Metal model UI and on the basic UI
 * model. It fits the columns before and after revalidate and updateUI, then sets all columns to
 * auto-resize.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.plaf.basic.BasicFileChooserUI;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.filechooser.MetalModelChooserUI;
import ui.dlg.common.filechooser.WindowsModelChooserUI;
import ui.utils.jide.table.HTableUtils;

class RescanAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		FileChooserDialogs.fileChooser.rescanCurrentDirectory();
		// The table is looked up once and cached. Without one, only the rescan happens.
		if (ChooserComponents.fileTable == null) {
			ChooserComponents.fileTable = ChooserComponents.findJTable(FileChooserDialogs.fileChooser);
		}
		if (ChooserComponents.fileTable != null) {
			// The cast through Object lets the instanceof test compile against the chooser's
			// declared UI type.
			if ((Object )FileChooserDialogs.fileChooser.getUI() instanceof WindowsModelChooserUI) {
				((WindowsModelChooserUI )(Object )FileChooserDialogs.fileChooser.getUI()).
				fireContentsChanged();
			} else if (FileChooserDialogs.fileChooser.getUI() instanceof MetalModelChooserUI) {
				((MetalModelChooserUI )FileChooserDialogs.fileChooser.getUI()).
				fireContentsChanged();
			}
			HTableUtils.fitAllColumns(ChooserComponents.fileTable);
			((BasicFileChooserUI )FileChooserDialogs.fileChooser.
					getUI()).getModel().fireContentsChanged();
			ChooserComponents.fileTable.revalidate();
			ChooserComponents.fileTable.updateUI();
			HTableUtils.fitAllColumns(ChooserComponents.fileTable);
			ChooserComponents.fileTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
	}
}
