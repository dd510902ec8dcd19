/*
 * Header row of the QoS tree that groups traffic paths under their master ChartValue. It shows
 * only the group name and returns blank text for every column other than 0.
 */
package ui.views.noc;

import ui.data.Selectable;
import ui.data.noc.ChartValue;

class NocQosGroupRow extends NocRowBase {
	public NocQosGroupRow (NocQosTablePanel panel, ChartValue su) {
		super (panel);
		owner = panel;
		group = su;
	}
	
	@Override
	public String getName (boolean fq) {
		return group.getName ();
	}

	@Override
	public Object getRowValueAt (int columnIndex) {
		switch (columnIndex) {
		// Column 0 returns the row itself, so the name renderer draws the group name through
		// getName.
		case 0: return this;
		}
		return "";
	}

	@Override
	public Selectable getSelectable () {
		return group;
	}

	@Override
	public boolean isHeaderOnly () {
		return false;
	}

	private ChartValue group;
	final NocQosTablePanel owner;
}
