/*
 * Closes the options panel: finds the nearest enclosing LazyComponentPanel, collapses it and
 * deselects the options button of the schematic view. If there is no such ancestor, nothing
 * changes, and that includes the button.
 */
package ui.views.schematic;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.dock.LazyComponentPanel;

class HideOptionsAction extends AbstractAction {
	
	final SchematicOptionsPanel owner;
	
	HideOptionsAction(SchematicOptionsPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent) {				
		Container ancestor = SwingUtilities.getAncestorOfClass(LazyComponentPanel.class, owner);
		if (ancestor instanceof LazyComponentPanel) {
			LazyComponentPanel lazyCP = (LazyComponentPanel)ancestor;
			lazyCP.setExpanded(false);
			owner.projectTab.getOptionsButton().setSelected(false);
		}		
	}
	
}
