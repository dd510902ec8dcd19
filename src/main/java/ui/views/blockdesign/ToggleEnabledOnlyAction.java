/*
 * Toolbar action for showing only enabled platform interfaces. Each time it fires, it rebuilds the
 * interface tree and then refreshes the toolbar.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.ViewResource;
import ui.resource.utils.HResourceUtils;

@SuppressWarnings("serial")
class ToggleEnabledOnlyAction extends AbstractAction
   {
   final PlatformInterfaceView dialog;
   public ToggleEnabledOnlyAction(PlatformInterfaceView parent)
      {
      super();
      dialog = parent;
      putValue(ACTION_COMMAND_KEY, "PlatformInterfaceView.ToggleShowEnabledInterfaces");
      putValue(SHORT_DESCRIPTION, "Show enabled platform interfaces only");
      putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ViewResource.PlatformInterfaceView_SHOW_ENABLED_PLATFORM_INTERFACES_ONLY));
      putValue(SMALL_ICON, HIcon.RSB_PLATFORM_INTF_ENABLE.getIcon());
      }

   @Override
   public void actionPerformed(ActionEvent e)
      {
      // Clearing first saves the view position and expanded state and empties the model.
      // refreshTree then repopulates and restores them.
      dialog.treePanel.clearTreeModel();
      dialog.treePanel.refreshTree();
      dialog.updateToolbar();
      }
   }
