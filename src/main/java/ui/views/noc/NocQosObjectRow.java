/*
 * Leaf row of the QoS tree for one traffic path. It supplies read values in columns 1 to 4 and
 * write values in columns 5 to 8, taking the limits and site counts from the design's NoC model.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.TrafficPath;

// this is a leaf item
class NocQosObjectRow extends NocRowBase {
	public NocQosObjectRow (NocQosTablePanel panel, TrafficPath ssi) {
		super (panel);
		owner = panel;
		path = ssi;
	}
	
	@Override
	public String getName (boolean fq) {
		return path.getName ();
	}

	@Override
	public Object getRowValueAt (int columnIndex) {
		switch (columnIndex) {
		case 0: return this;
		// read
		case 1: return path.getReadQos ().getRequired ();
		case 2: return path.getReadQos ().getActual ();
		// Shows the read limit followed by the limit minus the actual value in parentheses. For
		// example, limit 100 and actual 120 give "100 (-20)", which NocQosCellRenderer colours
		// red. A negative limit is shown as N/A.
		case 3: 
			int readLimit = owner.view.getDesign ().getNocModel ().getReadLimit (path);
			long readPath = path.getReadQos ().getActual ();
			if (readLimit < 0)
				return "N/A";
			// The int limit minus the long actual value is computed as a long.
			return readLimit + " (" + (readLimit - readPath )+ ")";
		case 4: 
			int readSites = owner.view.getDesign ().getNocModel ().getReadSites (path);
			// A negative site count from the model is shown as N/A instead of a number.
			if (readSites < 0)
				return "N/A";
			return readSites;
		// write
		case 5: return path.getWriteQos ().getRequired ();
		case 6: return path.getWriteQos ().getActual ();
		// Mirrors column 3 for writes: limit 50 with actual 30 gives "50 (20)", and a negative
		// limit gives N/A.
		case 7: 
			int writeLimit = owner.view.getDesign ().getNocModel ().getWriteLimit (path);
			long writePath = path.getWriteQos ().getActual ();
			if (writeLimit < 0)
				return "N/A";
			return writeLimit + " (" + (writeLimit - writePath )+ ")";
		case 8: 
			int writeSites = owner.view.getDesign ().getNocModel ().getWriteSites (path);
			if (writeSites < 0)
				return "N/A";
			return writeSites;
		}
		return "";
	}

	@Override
	public Selectable getSelectable () {
		return path;
	}

	private TrafficPath path;
	final NocQosTablePanel owner;
}
