/*
 * Handles a change of IP cache scope in IpCacheDialog, updating the location chooser and field,
 * then possibly signalling apply and cancel.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands;

class RepoSourceListener implements ActionListener {

   final IpCacheDialog owner;

   RepoSourceListener(IpCacheDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent) {
      // The selected item is cast to String and has equals called on it, so the combo must hold a
      // non-null String.
      String source = (String)owner.cacheScopeCombo.getSelectedItem();
      boolean isRemote = source.equals("Remote");
      String repoPath = DesignCommands.ipCacheOutputRepo(owner.m_project);
      String projectPath = repoPath;
      // Remote enables the chooser and keeps the output repository path. Local shows the project
      // cache location with the chooser disabled. Any other scope keeps the repository path with
      // the chooser disabled.
      if (source.equals("Local")) {
         projectPath = DesignCommands.ipCacheProjectLocation(owner.m_project);
      }
      owner.setCacheLocationEnabled(isRemote);
      if (owner.cacheLocationField.getText() != projectPath) {
         owner.setCacheLocation(projectPath);
      }    
      owner.revalidate();
      
      // Calls fireApplyAndCancel when either != test holds: the field text against repoPath, or
      // the scope against getIpCacheScope().
      if ((owner.cacheLocationField.getText() != repoPath) || (source != owner.getIpCacheScope())) {
         owner.fireApplyAndCancel(); 
      }
   }
}
