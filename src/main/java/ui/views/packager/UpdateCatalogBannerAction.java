/*
 * Action behind the banner's Update button. It runs an UpdateIPRepositoryCommand for the view's
 * project, with a CatalogUpdateTaskListener that hides the banner once the update ends with DONE.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;
import ui.views.ipactions.UpdateIPRepositoryCommand;

class UpdateCatalogBannerAction extends BannerAction {

   final InterfacesView interfacesView;

   UpdateCatalogBannerAction(InterfacesView interfacesView) {
      super();

      this.interfacesView = interfacesView;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      UpdateIPRepositoryCommand command = new UpdateIPRepositoryCommand(interfacesView.project, new CatalogUpdateTaskListener(this));

      // If the command cannot run, the click does nothing and the banner stays.
      if (command.canRun())
         command.runCommand();
   }

}
