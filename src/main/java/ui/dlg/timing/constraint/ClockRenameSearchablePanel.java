/*
 * Adds search support around the clock table, using the table as the filter target, and attaches a
 * popup offering the table's elide setting under the same preference key the renderer reads.
 */
package ui.dlg.timing.constraint;

import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ElideSettingMenu;

class ClockRenameSearchablePanel extends AbstractSearchablePanel {

	final ClockRenameCreationPanel owner;

	public ClockRenameSearchablePanel(ClockRenameCreationPanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
		// Runs inside the constructor, so owner.table must already exist when this panel is built.
		installMouseListener();
	}

	protected void installMouseListener() {
		MouseListener listener = createMouseListener();
		owner.table.addMouseListener(listener);
	}

	protected MouseListener createMouseListener() {
		return new ClockRenamePopupListener(this);
	}

	protected void initPopup(JPopupMenu popup) {
		popup.add(new ElideSettingMenu(owner.table, "TIMING_CONSTRAINTS_RENAME_AUTO_DERIVED_CLOCK_ELIDE_SETTING"));
	}

	@Override
	public Filterable getFilterable() {
		return owner.table;
	}

}
