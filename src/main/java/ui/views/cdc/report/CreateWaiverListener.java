/*
 * Builds CDC waiver commands for the selection captured when the popup was built, and opens the
 * panel's waiver dialog with them.
 */
package ui.views.cdc.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import ui.actions.PathMenuBuilder;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import waiver.WaiverCommand;
import waiver.WaiverType;
import ui.utils.Strings;
import ui.views.schematic.SelectionGroup;

class CreateWaiverListener implements ActionListener {
	final Collection selectables;
	final ClockToClockTablePanel panel;
	
	CreateWaiverListener(ClockToClockTablePanel panel, Collection selectables) {
		this.panel = panel;
		this.selectables = selectables;
	}
	
	/**
	 * Waived paths and selected groups are skipped. For the rest, from and to come from
	 * PathMenuBuilder, with any "<hidden>" part replaced by model column 5 or 6 of the object's
	 * row, and column 1 supplies the type. Objects without a row, or with an invalid from or to,
	 * yield no command. The dialog opens only when at least one command was built.
	 */
	@Override
	public void actionPerformed(ActionEvent evnt) {
		ArrayList cmds = new ArrayList();
		for (Iterator iter = selectables.iterator(); iter.hasNext();) {
			Selectable obj = (Selectable) iter.next();
			
			boolean disableCondition = false;
			if (obj instanceof TimingPath) {
				disableCondition |= ((TimingPath)obj).isWaived();
			} else if (obj instanceof SelectionGroup) {
				SelectionGroup grp = (SelectionGroup) obj;
				disableCondition |= grp.isSelected();
			}
			if (disableCondition) {				
				continue;
			}
	
	
			String[] args = PathMenuBuilder.argsForSelection(Arrays.asList(new Selectable[] {obj}));
			
			Integer index = panel.getRowIndex(obj);
			if (index != null) {
				int rowIdx = panel.getTable().getActualRowAt(index);
				String type = this.panel.getDataModel().getValueAt(rowIdx, 1).toString();
				
				String from = args[0];
				if (from.contains("<hidden>")) {
					String orig = this.panel.getDataModel().getValueAt(rowIdx, 5).toString();
					from = from.replace("<hidden>", orig);
				}
				
				String to = args[1];
				if (to.contains("<hidden>")) {
					String orig = this.panel.getDataModel().getValueAt(rowIdx, 6).toString();
					to = to.replace("<hidden>", orig);
				}
				
				if (Strings.isValid(from) && Strings.isValid(to)) {								
					WaiverCommand cmd = new WaiverCommand(obj, type, from, to);
					cmd.setType(WaiverType.CDC);
					cmds.add(cmd);
				}
			}
		}
		if (!cmds.isEmpty()) {
			panel.showWaiverDialog(cmds);
		}
	}

}
