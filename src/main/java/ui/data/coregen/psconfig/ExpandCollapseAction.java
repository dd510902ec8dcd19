/*
 * One listener serves both tree buttons of the page toolbar and tells them apart by action
 * command. "expand_all" expands the search panel's tree, and any other command collapses it.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Performs "Expand All" and "Collapse All" actions in tree.
 */

public class ExpandCollapseAction extends AbstractAction  {
	final PageToolBar toolbar;

  protected ExpandCollapseAction(PageToolBar toolbar) {
	  	this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if ("expand_all".equals (event.getActionCommand ())) {
        		toolbar.searchPanel.expandAll();
        }
        else {
        		toolbar.searchPanel.collapseAll();
        }
    }
}
