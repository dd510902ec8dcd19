/*
 * Row of the QoS tree for a ChartYAxis solution, named after its communication type followed by "
 * Solution". The required and actual values are placed in the read columns 1 and 2 for READ or
 * READ_REQ, or in the write columns 5 and 6 for WRITE or WRITE_RESP. Every other cell is blank.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.ChartYAxis;
import ui.data.noc.NocAccessType;

class NocQosSolutionRow extends NocRowBase {
	public NocQosSolutionRow (NocQosTablePanel panel, ChartYAxis ypos) {
		super (panel);
		owner = panel;
		solution = ypos;
	}
	
	@Override
	public String getName (boolean fq) {
		return solution.getCommType ().getName () + " Solution";
	}

	@Override
	public Object getRowValueAt (int columnIndex) {
		switch (columnIndex) {
		case 0: return this;
		// read
		case 1: if (solution.getCommType ().equals (NocAccessType.READ) || solution.getCommType ().equals (NocAccessType.READ_REQ))  return solution.getQos ().getRequired ();
				break;
		case 2: if (solution.getCommType ().equals (NocAccessType.READ) || solution.getCommType ().equals (NocAccessType.READ_REQ))  return solution.getQos ().getActual ();
				break;
		// write
		case 5: if (solution.getCommType ().equals (NocAccessType.WRITE) || solution.getCommType ().equals (NocAccessType.WRITE_RESP))  return solution.getQos ().getRequired ();
				break;
		case 6: if (solution.getCommType ().equals (NocAccessType.WRITE) || solution.getCommType ().equals (NocAccessType.WRITE_RESP))  return solution.getQos ().getActual ();
				break;
		}
		// Columns 3, 4, 7 and 8 have no case here, so solution rows never show limits or site
		// counts.
		return "";
	}

	@Override
	public Selectable getSelectable () {
		return solution;
	}

	private ChartYAxis solution;
	final NocQosTablePanel owner;
}
