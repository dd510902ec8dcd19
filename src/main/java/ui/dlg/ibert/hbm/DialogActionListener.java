/*
 * Handles every action event from the monitor settings dialog and keeps the dialog's controls and
 * its live bit model in step. It tells the sources apart as the temperature box, the master
 * channel selector, the average box, a row selector or a single slot box. Each branch changes the
 * check boxes and the model through the dialog's package-level fields, then calls updateControls
 * so the master selector, average box and OK button match the new bit count.
 */
package ui.dlg.ibert.hbm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.collection.couples.Pair;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;

class DialogActionListener implements ActionListener {

	final SettingsDialog dialog;

	DialogActionListener(SettingsDialog d) {
		dialog = d;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		ArrayList addedItems = new ArrayList();
		Object source = event.getSource();
		// Temperature is stored as the model's pending flag; the monitor data is rebuilt only when
		// that flag actually changed.
		if (source.equals(dialog.temperatureCheck)) {
			if (dialog.monitorModel.setPendingIfChanged(dialog.temperatureCheck.isSelected())) {
				dialog.monitorConfig.setData(dialog.monitorModel.isMonitoring(),
						dialog.buildMonitorItems(), 
						dialog.temperatureCheck.isSelected(), 
						dialog.averageCheck.isActivelySelected());
			}
			dialog.updateControls();
		} else if (source.equals(dialog.channelSelector)) {
			// Row listeners stay detached while every row is rewritten and are added back only
			// after updateControls, as selectAllChannels and deselectAllChannels require.
			dialog.removeRowListeners();
			int state = dialog.channelSelector.getState();
			if (state == 1) {
				dialog.selectAllChannels();
			} else if (state == 0) {
				dialog.deselectAllChannels();
			} else {
				// "Partial" state, so ...
				if (dialog.monitorModel.countAllBits() > 0) {
					dialog.deselectAllChannels();
					dialog.channelSelector.setState(0);
				} else {
					dialog.selectAllChannels();
					dialog.channelSelector.setState(1);
				}
			}
			dialog.updateControls();
			dialog.addRowListeners();
		} else if (source.equals(dialog.averageCheck)) {
			// The average box maps to the model's forced flag and, like temperature, triggers a
			// rebuild only on a real change.
			if (dialog.monitorModel.setForcedIfChanged(dialog.averageCheck.isActivelySelected())) {
				dialog.monitorConfig.setData(dialog.monitorModel.isMonitoring(),
						dialog.buildMonitorItems(), 
						dialog.temperatureCheck.isSelected(), 
						dialog.averageCheck.isActivelySelected());
			}
			dialog.updateControls();
		} else if (source instanceof ToggleAllBox) {
			ToggleAllBox box = (ToggleAllBox) source;
			// Channel box was clicked for overall selection
			int state = box.getState();
			
			ChannelRow r = (ChannelRow) dialog.rowsBySelector.get(box);
			if (r != null) {
				// Only this row's slot boxes are detached while both are rewritten, then
				// reattached after updateControls.
				dialog.removeCheckListeners(r.box0, r.box1);
				boolean select;
				if (state == 1) {
					select = true;
				} else if (state == 0) {
					select = false;
				} else  {
					// partial -- so deselect if any box is selected
					select = ! r.anySelected();
					// A partial row selects both slots only if neither box is checked, otherwise
					// clears both, and the selector is set to match so it does not stay partial.
					box.setState(select ? 1 : 0);
				}
				r.selectBoxes(select);
				int pidx = r.getChannel();
				// Both slots get the same value in the model, keyed by the row's parsed channel.
				if (dialog.monitorModel.setBit(pidx, 0, select)) {
					addedItems.add(new Pair(pidx, 0));
				}
				if (dialog.monitorModel.setBit(pidx, 1, select)) {
					addedItems.add(new Pair(pidx, 1));
				}
				dialog.updateControls();
				dialog.addCheckListeners(r.box0, r.box1);
			}
				
		} else if (source instanceof ResourceCheckBox) {
			ResourceCheckBox box = (ResourceCheckBox) source;
			boolean state = box.isSelected();
			// If no row owns the box, the selector is null and the map lookup yields no row, so
			// the event is ignored.
			ToggleAllBox b = dialog.findSelectorFor(box);
			ChannelRow r = (ChannelRow) dialog.rowsBySelector.get(b);
			if (r != null) {
				int pidx = r.getChannel();
				int slot = r.indexOfBox(box);


				// Adjust other control in the set
				if (r.neitherSelected()) {
					b.setState(0);
				} else if (r.bothSelected()) {
					b.setState(1);
				} else {
					b.setState(2);
				}

				// The selector was updated from the boxes first; the model bit for this slot is
				// written afterwards, using the slot from indexOfBox.
				if (dialog.monitorModel.setBit(pidx, slot, state)) {
					addedItems.add(new Pair(pidx, slot));
				}
				dialog.updateControls();
			}
		}
	}
}
