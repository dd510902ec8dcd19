/*
 * Action handler for the dialog's checkboxes and radio buttons: it branches on the event source,
 * then calls updateCommand once whatever the source.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class MainPanelActionListener implements ActionListener {
	final KeyEntryPanel dialog;

	MainPanelActionListener(KeyEntryPanel p) {
		dialog=p;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Object source=ae.getSource();
		// The daisy-chain box reuses the load-bitstream state, so setEnabled reapplies the
		// daisy-chain rule to every bitstream row.
		if(source.equals(dialog.loadBitstreamBox)||source.equals(dialog.daisyChainBox)) {
			for(FileOptionPanel p : (ArrayList<FileOptionPanel>)dialog.bitstreamRows) {
				p.setEnabled(dialog.loadBitstreamBox.isSelected());
			}
		} else if(source.equals(dialog.loadDataBox)) {
			for(FileOptionPanel p : (ArrayList<FileOptionPanel>)dialog.dataRows)p.setEnabled(dialog.loadDataBox.isSelected());
		} else if(source.equals(dialog.memoryPartRadio)) {
			dialog.updateControls();
			// Part defaults apply only when a non-custom part is selected, and only after
			// updateControls has run.
			if(dialog.selectedPart!=null&&!dialog.selectedPart.isCustom()) {
				dialog.updateInterfaces(dialog.selectedPart);
				dialog.customSizeField.setText(dialog.getDefaultSizeMb());
			}
		} else if(source.equals(dialog.customSizeRadio)) {
			// Interfaces are updated before controls here, the reverse of the memory-part branch.
			dialog.updateInterfaces(dialog.selectedPart);
			dialog.updateControls();
		}
		dialog.updateCommand();
	}
}
