/*
 * Banner action for changed IP Catalog files: clicking it refreshes the whole content view.
 */
package ui.views.save;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.resource.PAResourceKey2;
import ui.views.BannerAction;
import ui.views.StaleBanner;

class IpCatalogChangeAction extends BannerAction {
   final ContentView view;

   IpCatalogChangeAction (ContentView view) {
      this.view = view;
   }


   @Override 
   public void actionPerformed (ActionEvent ae) {
      view.refreshAll();
   }


   @Override 
   public Component getDisabledComponent () {
      // The disabled state shows the same label panel as the enabled one, so the banner looks
      // identical either way.
      return getEnabledComponent();
   }


   @Override 
   public Component getEnabledComponent () {
      return StaleBanner.createLabelPanel("Detected IP Catalog file changes", PAResourceKey2.PlanAheadTab_DETECTED_IP_CATALOG_FILE_CHANGES);
   }

}
