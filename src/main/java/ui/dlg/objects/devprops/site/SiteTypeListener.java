package ui.dlg.objects.devprops.site;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.device.site.SiteType;
import ui.data.fed.coords.ArcSet;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.collection.couples.Pair;
import ui.views.fed.util.FedUtils;

class SiteTypeListener implements ActionListener {

    final SitePropPanel owner;

    SiteTypeListener(SitePropPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events fired while populateSiteTypes refills the combo arrive with the combo disabled
        // and are dropped here. A single entry leaves no other type to choose.
        if (!owner.typeCombo.isEnabled() || owner.typeCombo.getItemCount() == 1) {
            return;
        }
        ArcSet coords = owner.floorplanTab.getCoordHolderFor(owner.site);
        if (coords == null) {
            return;
        }

        /*
         * The combo holds display strings rather than site types, so the site type is looked up by its name.
         */
        if (!(owner.typeCombo.getSelectedItem() instanceof String)) {
            // Only plain string entries can change the site type
            return;
        }

        String foo = (String) owner.typeCombo.getSelectedItem();

        // Remove any (primary) or (default) text which appears in the
        // menu items, but is not part of the actual site type names.
        int index = foo.indexOf("(primary)");
        if (index == -1) {
            index = foo.indexOf("(default)");
        }
        if (index != -1) {
            foo = foo.substring(0, index);
        }

        // Drop the whitespace left around the name.
        foo = foo.trim();

        // Pick a new site type.
        SiteType siteType = owner.floorplan.getPlaceApi().getSecondarySiteByName(owner.site, foo);
        // An unknown name leaves the site type unchanged and fires no event.
        if (siteType != null) {
            // Create a site/site type pair for the new default site type.
            Pair newDefaultSiteType = new Pair(owner.site, siteType);

            // Change the default site type on the site properties panel.
            owner.setSiteType(siteType);

            // Notify listeners of the new default site type.
            FrameworkEvent event = new FrameworkEvent(283, coords,
                newDefaultSiteType);
            Preferences.getInstance().fireEvent(event);
            FedUtils.refreshView(owner.getFloorplanView(), true);
        }
    }
}
