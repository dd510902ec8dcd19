package ui.dlg.timing.constraint;

import java.util.AbstractList;
import java.util.ArrayList;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClockRename;
import ui.utils.collection.couples.Quadruplet;

/**
 * Edit mode: the table holds only the single constraint being edited, not the clocks queried from
 * the design.
 */
public class ClockRenameEditCreationPanel extends ClockRenameCreationPanel {
	// Dialog that owns this panel
	final ClockRenameEditPanel editPanel;
	
	/**
	 * Creates a new {@link ClockRenameEditCreationPanel}.
	 * 
	 * @param owner
	 *            the dialog owner
	 */
	protected ClockRenameEditCreationPanel(ClockRenameEditPanel owner) {  
		super(owner);
		this.editPanel = owner;
	}

	@Override
	protected void loadDerivedClocks() {
		// Starts empty; loadCommand fills in the one row.
		derivedClocks = new ArrayList(1);
	}

	@Override
	public void loadCommand(ArrayList constraints) {
		if (!constraints.isEmpty()) {
			Constraint cons = (Constraint) constraints.get(0);
			if (cons instanceof GeneratedClockRename) {				
				GeneratedClockRename gcc = (GeneratedClockRename) cons;
				
				AbstractList newClk = new ArrayList();							

				String source = new String(gcc.getName());
				String masterPin = gcc.getMasterName();
				String masterClock = gcc.getClocks();
				String derivedClock = gcc.getSourcePins();

				
				Quadruplet quadruplet = new Quadruplet(source, masterPin, masterClock, derivedClock);
				newClk.add(quadruplet);
				
				// Clears first so the table always shows exactly one row.
				derivedClocks.clear();
				derivedClocks.addAll(0, newClk);
				
				table.setModel(null);
				updateTableData(derivedClocks);				
				table.setModel(tableModel);

				// Select the row without notifying the selection listener
				table.getSelectionModel().removeListSelectionListener(selectionListener);
				// The selection listener would overwrite the constraint with freshly queried
				// properties, so it is detached while selecting.
				table.selectRow(0);
				table.getSelectionModel().addListSelectionListener(selectionListener);
				table.repaint();
				
				GeneratedClockRename cons1 = (GeneratedClockRename) cons;				
				clockNameField.setText(cons1.getName());		
				
				// A fresh constraint carries the edited values and the original reference into
				// setCommand.
				GeneratedClockRename gcons = new GeneratedClockRename();
				gcons.setName(source);
				gcons.setMasterName(masterPin);
				gcons.setClocks(masterClock);
				gcons.setSourcePins(derivedClock);
				gcons.setBase(cons1.getBase(), false);
				
				setCommand(gcons);
				editPanel.refreshCommand();				
			}

		}
	}
}
