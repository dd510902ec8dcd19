package ui.views.noc;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.data.Selectable;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

/**
 * Scrolls the tree to the first selected object that the tree holds, while auto-scroll is turned
 * on.
 */
class AutoScrollToSelectionAction extends AbstractAction {
 public AutoScrollToSelectionAction (NocConnectivityView w) {
  super ();
  owner = w;
  
  putValue (Action.NAME, "Scroll to selected objects");
  putValue (Action.ACTION_COMMAND_KEY, "autoscroll_to_selection");
  putValue (Action.SHORT_DESCRIPTION, "Scroll to selected objects");
  // this sets up the long description of the action
  putValue (Action.LONG_DESCRIPTION, HResourceUtils.getDescription (ToolBar.SCROLL_TO_SELECTED_RESOURCE)); 
 }
 
 @Override
 public void actionPerformed (ActionEvent e) {
  // get the action checkbox from the toolbar, else from the menu item
  AbstractButton cb = owner.getToolbar().getButton ("autoscroll_to_selection");
  // With neither a toolbar checkbox nor a menu item, auto-scroll stays on by default.
  boolean sel = true;
  if (cb != null)
   sel = cb.isSelected ();
  else if (owner.scrollToSelectedItem != null)
   sel = owner.scrollToSelectedItem.isSelected ();
  if (!sel)
   return;
  if (owner.m_selection.size2() == 0)
   return;
  Selectable s = owner.m_selection.getFirst();
  // The first selected object is tried first; if the tree lacks it, the first item in the
  // selection that the tree holds is shown instead. With no match, nothing scrolls.
  if (owner.treePanel.contains (s))
   owner.showSelectable (s);
  else { // loop through the whole selection and show the first item
   Collection <Selectable> items = owner.m_selection.getSelectedObjects();
   for (Selectable item : items) {
	if (owner.treePanel.contains (item)) {
	 owner.showSelectable (item);
	 break;
	}
   }
  }
 }
 final NocConnectivityView owner;
}
