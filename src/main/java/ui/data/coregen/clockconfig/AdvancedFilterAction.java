package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

/**
 * Action for the filter list (null command) or for a named view command such as the group view.
 */
class AdvancedFilterAction extends AbstractAction {
	
	 private String command;

	 final AdvancedClockPanel owner;
  
    /**
     * Constructor. Sets up the action properties for the given command.
     * 
     * @param advancedClockPanel Panel the action works on.
     * @param cmd Action command, or null for the filter list action.
     */
    public AdvancedFilterAction(AdvancedClockPanel advancedClockPanel, String cmd) {
      
      // Call super-class to initialize object.
      super();
      owner = advancedClockPanel;

      command = cmd;

      // A null command gets a fixed command key and the filter list descriptions.
      if (command==null) {
        putValue(AbstractAction.ACTION_COMMAND_KEY,"ClkDisplayPanel.filterListAction");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.ClkConfigMainPanel_FILTER_LIST));
        putValue(Action.SHORT_DESCRIPTION, "Filter List");
      } else
      {
        putValue(AbstractAction.ACTION_COMMAND_KEY, command);

        // Commands other than "groupView" get a command key but no icon or descriptions.
        String label="Display Flat View";
        if (command.equals("groupView")) {
          putValue(Action.SMALL_ICON, HIcon.GROUP_BY_TYPE.getIcon());
          putValue(Action.SHORT_DESCRIPTION,"Clock View");
          putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.ClkConfigMainPanel_DISPLAY_FLAT_VIEW));
        } 
      }
    }
    
  
    /**
     * Toggles the group view for the group view command and refreshes the view.
     * 
     * @param e Incoming event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    	boolean gv=false;
      // Only the group view command flips grouping; all other commands just refresh the view.
      if (e.getActionCommand().equals("groupView")) {
    	  gv = true;
    	  owner.browser.setSorted(!owner.browser.isSorted());
      }
      owner.browser.toggleTreeMode(gv);
      
      owner.updateToolbar();
    }
  }
