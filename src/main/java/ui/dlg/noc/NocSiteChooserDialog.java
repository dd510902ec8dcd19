/*
 * Lets the user move a traffic instance to another NoC site on the open floorplan. The constructor
 * finds the instance's current site and its placeable instance, then collects candidate NoC
 * components from the device model. The list shows them with the current one selected. On OK, a
 * different choice is placed through PlaceCommands, by BEL for physical kinds and by site
 * otherwise.
 */
package ui.dlg.noc;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import ui.cmd.PlaceCommands;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.noc.ChartFrame;
import ui.data.noc.ChartValue;
import ui.data.noc.NocSolution;
import ui.data.noc.ObjectKind;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.list.HList;
import ui.views.ViewContext;

public class NocSiteChooserDialog extends AbstractInfoDialog {
    private HList siteList;
    private ChartValue traffic;
    private ChartFrame currentSite;
    
    private static String TITLE = "Choose Site";
    private NocSolution floorplanManager;
    private HierInstance connection;
    private boolean isPhysical = false;
    private Floorplan floorplan;
    private ArrayList candidateSites = new ArrayList();
    
    public NocSiteChooserDialog(ViewContext view, ChartValue traffic) {
        super(view.getMainWindow(), TITLE);
        this.floorplan = view.getFloorplan();
        this.traffic = traffic;
        this.floorplanManager = view.getFloorplan().getFloorplanApi().getNocSolution();
        
        ObjectKind kind = this.traffic.getComponentType();
        // currentSite starts as the component the solution maps the traffic instance to; the
        // logical branch replaces it.
        currentSite = floorplanManager.findComponentForTrafficInst(floorplan, this.traffic);
        connection = floorplanManager.getLhInstanceForTrafficInst(this.traffic);
        if (kind.isPhysical()) {
            isPhysical = true;
            // Physical kind: a component is a candidate when it has a site and the instance can be
            // placed on its placement BEL.
            for (ChartFrame noc: (ArrayList<ChartFrame>)floorplanManager.getDevice().getNocModel().getComponents()) {
                Bel2 bel = floorplanManager.findPlacementForComponent(floorplan, noc);
                if (floorplanManager.getSiteForComponent(noc) != null && floorplan.getFloorplanApi().canPlaceAt(connection, bel))
                    candidateSites.add(noc);
            }
        } else {
            Site site = floorplanManager.findSiteForTrafficInst(floorplan, this.traffic);
            
            // With no solved site, the configured physical location is used as the current site.
            if (site == null)
                currentSite = floorplanManager.getConfig().getPhysicalLocation2(this.traffic);
            else
                currentSite = floorplanManager.getComponentForSite(site);
            
            // The kind is narrowed to the current site's type, so only components of that same
            // type are offered.
            if (currentSite != null)
                kind = currentSite.getCompType();
            for (ChartFrame noc: (ArrayList<ChartFrame>)floorplanManager.getDevice().getNocModel().getComponents()) {
                if (!kind.equals(noc.getCompType()))
                    continue;
                Site s = floorplanManager.getSiteForComponent(noc);
                // A candidate also needs a site the instance can be placed on, checked as a BEL
                // built from that site.
                if (s != null && floorplan.getFloorplanApi().canPlaceAt(connection, new Bel2(s)))
                    candidateSites.add(noc);
            }
        }
        // Built last because createActionContent reads candidateSites and currentSite.
        createPanels();
    }

    
    @Override
    protected String getInfoText() {
        return "Select Site";
    }
    
    @Override
    protected HResource getInfoResource() { return null; }
    
    @Override
    protected Component createActionContent() {
        siteList = new HList(candidateSites.toArray(), DialogResources.NocSiteChooserDialog_NOC_SITE_LIST);
        // Preselects and scrolls to the current site when one is known.
        if (currentSite != null)
            siteList.setSelectedValue(currentSite, true);
        siteList.setPreferredSize(new Dimension(200, 300));
        return new HScrollPane(siteList);
    }
    
    public ChartFrame getSelectedSite() {
        return (ChartFrame)siteList.getSelectedValue();
    }
    
    @Override
    public void onOK() {
        super.onOK();
        ChartFrame chosen = getSelectedSite();
        // Nothing is placed when nothing is selected or the current site is chosen again.
        if (chosen != null && !chosen.equals(currentSite)) {
            // Physical kinds pass the component's BEL with a null site; logical kinds pass the
            // site with a null BEL.
            if (isPhysical) {
                Bel2 bel = floorplanManager.findPlacementForComponent(floorplan, chosen);
                PlaceCommands.placeInstanceOnSite(floorplan, connection, null, bel, true);
            } else {
                Site site = floorplanManager.getSiteForComponent(chosen);
                PlaceCommands.placeInstanceOnSite(floorplan, connection, site, null, true);
            }
        }
    }
}
