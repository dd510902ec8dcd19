/*
 * After a cache-location selection, revalidates IpCacheDialog. If the location chooser is enabled,
 * it then may call fireApplyAndCancel, depending on a != test of the field text against the
 * project's IP cache output repository.
 */
package ui.dlg.ipsettings;

import ui.cmd.DesignCommands;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class RepoListener implements SelectionListener {

   final IpCacheDialog owner;

   RepoListener(IpCacheDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onBeforeSelect(SelectionPanel selectionPanel) {}

   @Override
   public void onAfterSelect(SelectionPanel selectionPanel) {
      owner.revalidate();
      if (owner.cacheLocationChooser.isEnabled()) {
         if (owner.cacheLocationField.getText() != DesignCommands.ipCacheOutputRepo(owner.m_project)) {
            owner.fireApplyAndCancel();
         }
      }
   }
}
