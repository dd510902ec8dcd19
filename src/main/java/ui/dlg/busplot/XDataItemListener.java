/*
 * When the X data column changes, forces an unsigned radix for column 0 and switches to signed
 * when the table marks the chosen column SIGNED; any other column leaves the radix as the user set
 * it.
 */
package ui.dlg.busplot;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.labtools.radix.Radix;

class XDataItemListener implements ItemListener {

	final AddBusPlotDialog dialog;

	XDataItemListener(AddBusPlotDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		int index;
		
		index = dialog.xDataCombo.getSelectedIndex();
		if (index == 0) {
			dialog.xRadixCombo.setSelectedIndex(1);
		} else {
			Radix radix = dialog.labData.getRadix(index);
			if (Radix.SIGNED == radix) {
				dialog.xRadixCombo.setSelectedIndex(0);
			}
		}
	}
}
