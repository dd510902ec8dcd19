/*
 * Opens the IP packager on one catalog core by giving the core's component XML path to the
 * IP_PACKAGER command handler and then running it.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IpDataSummary;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ippackager.PackagerOwner;

class PackagerAction extends AbstractAction {
   
   
   PackagerAction(final CoreTreePanel coreTreeTablePanel, final String name, final IpDataSummary ipDataSummary) {
      super(name);
      this.view = coreTreeTablePanel;
      this.core = ipDataSummary;
   }
   
   public void actionPerformed(final ActionEvent evt) {
      final String componentXMLPath = core.getComponentXMLPath();
      final CommandHandler packagerCommand = view.view.findCommand(ActionCommand.IP_PACKAGER);
      if (packagerCommand != null) {
         ((PackagerOwner) packagerCommand).setXmlPath(componentXMLPath);
         if (packagerCommand.canRunCommand()) {
            packagerCommand.runCommand();
         }
      }
   }
   
   final IpDataSummary core;
   final CoreTreePanel view;
   
}
