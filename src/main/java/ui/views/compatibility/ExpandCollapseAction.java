/*
 * Toolbar action that expands every row of a PortAndInterfaceFacetTable when the action command is
 * expand_all.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.packager2.PortAndInterfaceFacetTable;

public class ExpandCollapseAction extends AbstractAction {
	 private PortAndInterfaceFacetTable model;

	 public ExpandCollapseAction( PortAndInterfaceFacetTable model ) {
		 this.model = model;
	 }

	 public void actionPerformed(ActionEvent evt) {
		 if ("expand_all".equals(evt.getActionCommand())) {
			 model.expandAll() ;
		 }
		 else {
			 model.collapseAll();
		 }
	 }
}
