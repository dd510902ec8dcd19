/*
 * An action preset to scroll to selected objects that starts out selected; actionPerformed does
 * nothing, so what matters is the SELECTED_KEY state that isSelected reads.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

public class ActionBase extends AbstractAction {
  
  public ActionBase() {
    putValue(NAME, "Scroll to selected objects");
    putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
    putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
    putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ToolBar.SCROLL_TO_SELECTED_RESOURCE));
    putValue("HResourceKey", ToolBar.SCROLL_TO_SELECTED_RESOURCE);
    putValue(SELECTED_KEY, true);
  }

  public void actionPerformed(ActionEvent e) {
  }

  public boolean isSelected() {
    // This is an identity test: autoboxed true is Boolean.TRUE, and null counts as unselected.
    return Boolean.TRUE == getValue(SELECTED_KEY);
  }
}
