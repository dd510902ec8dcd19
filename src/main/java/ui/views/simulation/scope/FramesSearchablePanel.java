/*
 * Puts the stack-frame panel inside a searchable container and forwards filtering to it. The
 * owner's frameTable must already exist when this is built, because the constructor adds it
 * straight away.
 */
package ui.views.simulation.scope;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class FramesSearchablePanel extends AbstractSearchablePanel {
	final StackFramesPanel owner;
	FramesSearchablePanel(StackFramesPanel view, HResource title) {
		super(title);
		this.owner = view;
		this.add(owner.frameTable);
	}
	
	@Override
	public Filterable getFilterable() {
		return this.owner.frameTable.getFilterable();
	}
}
