package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action that expands or collapses the whole tree of the advanced browser.
 */
class AdvancedExpandCollapseAction extends AbstractAction {
	
    final AdvancedClockPanel  owner;
  
    /**
     * Constructor.
     * 
     * @param advancedClockPanel Panel whose tree is expanded or collapsed.
     */
    AdvancedExpandCollapseAction(AdvancedClockPanel advancedClockPanel) {
              
      // Call super-class to initialize object.
      super();
      owner = advancedClockPanel;
    }
    

  
    /**
     * Expands the whole tree for the expand command, collapses it otherwise.
     * 
     * @param e Incoming event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      // Any command other than "expand_all" collapses the tree.
      if ("expand_all".equals(e.getActionCommand())) {
    	  owner.browser.expandAll();
      } else
      {
    	  owner.browser.collapseAll();
      }      
    }
  }
