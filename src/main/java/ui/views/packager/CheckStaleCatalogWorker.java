/*
 * Background worker started by InterfacesView that hands a stale flag and a repository list to
 * updateStaleCatalogBanner.
 */
package ui.views.packager;

import javax.swing.SwingUtilities;

import ui.data.common.collections.StringVector;
import ui.frmwork.HSwingWorker;

class CheckStaleCatalogWorker extends HSwingWorker {

   final InterfacesView interfacesView;

   CheckStaleCatalogWorker(InterfacesView interfacesView, String string) {
      super(string);

      this.interfacesView = interfacesView;
   }

   @Override
   public Object construct() {
      final boolean isStaleCatalog = false;
      final StringVector repositories = new StringVector();

      // The banner update is posted to the event dispatch thread, and the null check skips views
      // whose cleanup has already cleared project.
      SwingUtilities.invokeLater(() -> {
         if (interfacesView.project == null)
            return;

         interfacesView.updateStaleCatalogBanner(isStaleCatalog, repositories);
      });
      return null;
   }
}
