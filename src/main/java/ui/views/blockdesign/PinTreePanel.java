/*
 * Wraps the dialog's pin tree in a scroll pane and exposes it as the search panel's filterable
 * target, so pinTree must already exist when this panel is built.
 */
package ui.views.blockdesign;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class PinTreePanel extends AbstractSearchablePanel {
	
	final MakeConnectionDialog dialog;
	
	PinTreePanel( MakeConnectionDialog dialog, HResource resource ) {
		super (  resource );
		this.dialog = dialog;
		this.add ( new HScrollPane(dialog.pinTree));	
	}

	@Override
	public Filterable getFilterable() {
		return this.dialog.pinTree;
	}

}
