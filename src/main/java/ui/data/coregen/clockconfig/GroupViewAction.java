/*
 * Sets up a Swing action for BasicClockPanel. The string keys used are the values of the standard
 * Action keys, such as ACTION_COMMAND_KEY and SHORT_DESCRIPTION. A null command gives a
 * filter-list action, and "groupView" adds a group icon and descriptions. When fired, "groupView"
 * flips flatTree's sorted state and calls toggleTreeMode(true). Any other command calls
 * toggleTreeMode(false). The panel's toolbar is updated afterwards in both cases.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class GroupViewAction extends AbstractAction {
  private String actionCommand;
  final BasicClockPanel panel;

  public GroupViewAction(
      BasicClockPanel clockPanel, String command) {
    super();
    panel = clockPanel;
    actionCommand = command;
    if (actionCommand == null) {
      putValue("ActionCommandKey", "ClkDisplayPanel.filterListAction");
      putValue("LongDescription", HResourceUtils.getDescription(
          ResourceStrings.ClkConfigMainPanel_FILTER_LIST));
      putValue("ShortDescription", "Filter List");
    } else {
      putValue("ActionCommandKey", actionCommand);
      String s1 = "Display Flat View";
      switch (actionCommand) {
        case "groupView":
          putValue("SmallIcon", HIcon.GROUP_BY_TYPE.getIcon());
          putValue("ShortDescription", "Clock View");
          putValue("LongDescription", HResourceUtils.getDescription(
              ResourceStrings.ClkConfigMainPanel_DISPLAY_FLAT_VIEW));
          break;
        // Any other non-null command sets only the command key, with no icon or descriptions.
        default:
          break;
      }
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    boolean flag = false;
    // The match is exact and case-sensitive. An event whose command is null throws
    // NullPointerException here.
    if (e.getActionCommand().equals("groupView")) {
      flag = true;
      panel.flatTree.setSorted(!panel.flatTree.isSorted());
    }
    panel.flatTree.toggleTreeMode(flag);
    panel.updateToolbar();
  }
}
