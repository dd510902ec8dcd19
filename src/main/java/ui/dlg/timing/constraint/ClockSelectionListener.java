/*
 * Rewrites the rename command's clock fields whenever the table selection changes, then refreshes
 * the dialog.
 */
package ui.dlg.timing.constraint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.timing.sdc.GeneratedClockRename;

class ClockSelectionListener implements ListSelectionListener {

	final ClockRenameCreationPanel owner;

	ClockSelectionListener(ClockRenameCreationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {

		// The name is copied from the field as typed, without the verifier check that
		// ClockNameDocumentListener applies.
		GeneratedClockRename con = (GeneratedClockRename) owner.command;
		con.setName(owner.clockNameField.getText());

		if(owner.table.getSelectionModel().isSelectionEmpty()){
		    con.setMasterName("");
	      	con.setClocks("");
	      	con.setSourcePins("");
	    }else{
	      	con.setMasterName("");
	      	con.setClocks("");
	      	con.setSourcePins("");
	      	
	      	// Maps the view row to the model row to read the clock name, then re-queries each
	      	// property and wraps it. For example, source "u0/O" becomes "[get_pins u0/O]", while a
	      	// failed query gives "[get_pins ]".
	      	int row = owner.table.getActualRowAt(owner.table.getSelectedRow());
	      	String clkname = owner.tableModel.getValueAt(row, ClockRenameTableModel.COL_CLOCK_NAME).toString();  		      	
	      	con.setMasterName("[get_pins " + owner.queryClockProperty(clkname, "source") + "]");
	      	con.setClocks("[get_clocks " + owner.queryClockProperty(clkname, "master_clock") + "]");
	      	con.setSourcePins("[get_pins " + owner.queryClockProperty(clkname, "source_pins") + "]");
	    }

		owner.owner.refreshCommand();

	}

}
