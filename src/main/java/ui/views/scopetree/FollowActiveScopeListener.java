/*
 * Toggles the follow-active-scope control item in the model by its menu id on each click; the
 * box's own state is not read here.
 */
package ui.views.scopetree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class FollowActiveScopeListener implements ActionListener {
   final WVMenu$WVMenuItemMessage menuItem;
   final SimulationScopesView    view;
   FollowActiveScopeListener(SimulationScopesView view, WVMenu$WVMenuItemMessage mi) { this.view = view; this.menuItem=mi; }
   @Override
   public void actionPerformed(ActionEvent e) {
      view.simModel.toggleScopeControlItem(menuItem.getMenuid());
   }
}
