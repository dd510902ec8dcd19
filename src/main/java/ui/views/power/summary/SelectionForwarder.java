/*
 * Turns a selected chart row id into its type name and passes it to the panel's detail sink, if
 * one is still set.
 */
package ui.views.power.summary;

class SelectionForwarder implements SelectionListener {
	
	final PowerResultSummaryPanel owner;
	
	SelectionForwarder(PowerResultSummaryPanel powerResultSummaryPanel) {
		this.owner = powerResultSummaryPanel;
	}

	@Override
	public void onSelected(int selection) {
		String str = owner.getPowerDesign().getTypeName(selection);
		if(owner.detailSink!= null) {
			owner.detailSink.onSelect(str);
		}
	}

}
