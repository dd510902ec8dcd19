/*
 * Shows a property page for a NoC traffic instance with its name, its current NoC site and a NoC
 * site constraint. The site comes from the design's physical NoC map or NoC model, and from the
 * floorplan's NoC solution when a floorplan is open. The constraint is read from the PHYSICAL_LOC
 * parameter of the connected interfaces found for the traffic instance. It is shown as a group
 * named after its sites, or as Automatic when none resolve. The choose button opens either a
 * single-site placement dialog or a multi-site chooser, whose result is written back as
 * PHYSICAL_LOC on every connection.
 */
package ui.dlg.noc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import ui.cmd.DesignCommands2;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.device.site.Site;
import ui.data.model.Aggregator;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.noc.ChartFrame;
import ui.data.noc.ChartValue;
import ui.data.noc.NocModel;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.DialogResources;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigList;

public class NocTrafficInstPropPanel extends PropertyPanelBase {
    public static final int TAB_GENERAL = 0;
    public static final int TAB_COUNT = 1;
    
    private PropertyPanel generalPanel;
    
    private ResourceTextField nameField;
    private ChartValue traffic;
    /**
     * Package-private because the helper button and the constraint field size themselves from it.
     */
    ui.dlg.selection.SelectionPanel siteField;
    private ui.dlg.selection.SelectionPanel constraintField;
    /**
     * Rebuilt on every load: either the Automatic placeholder or a group of the constrained sites.
     */
    private SelectableGroup constraintOption;
    private ResourceButton3 chooseButton;
    
    public NocTrafficInstPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }
    
    @Override
    protected boolean supportsEditing() { return true; }
    
    @Override
    protected void buildPanels() {
        buildPanel();
    }
    
    private void buildPanel() {
        generalPanel = new PropertyPanel();
        
        GridPanel grid = generalPanel.getGridPanel();
        int x = 0;
        int y = 0;
        final String label0 = "Name";
        final String tip0 = "Name";
        nameField = createTextField(grid, 0, x, y++, label0 + ": ", "", null, DialogResources.NocTrafficInstPropPanel_NAME, true, false);

        // With a floorplan open the site row has no label and the field is hidden; the field is
        // still created because the helpers size against it.
        if (floorplan == null)
            grid.createLabel(0, y, "NoC Site:", DialogResources.NocTrafficInstPropPanel_NOC_SITE);
        siteField = new ui.dlg.selection.SelectionPanel(view, component);
        grid.addComponent(1, y++, siteField, false);
        siteField.setVisible(floorplan == null);
        final String labelx = "NoC Site Constraint:";
        grid.createLabel(0, y, labelx, DialogResources.NocTrafficInstPropPanel_NOC_SITE_CONSTRAINT);
        constraintField = new NocSiteConstraintField(this, view, component);
        // The constraint field fills the centre and the choose button sits to its east, with
        // 5-pixel gaps.
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.add(constraintField, BorderLayout.CENTER);
        final String chooseLabel = "Choose NoC sites";
        chooseButton = new ChooseNocSitesButton(this, DialogResources.NocTrafficInstPropPanel_CHOOSE_NOC_SITES);
        chooseButton.addActionListener(new NocTrafficInstActionListener(this));
        panel.add(chooseButton, BorderLayout.EAST);
        grid.addComponent(1, y, panel, false);
    }

    @Override
    public void applySelectable(Selectable obj) {
        // The cast assumes a ChartValue; loadFields needs the fields built when the panels are
        // created.
        traffic = (ChartValue)obj;
        createPanels();
        loadFields();
    }
    
    private void loadFields() {
        nameField.setText(traffic.getName());
        nameField.setEditable(false);
        ChartFrame chart = null;
        // Without a floorplan, the site is the physical NoC map's component for physical kinds,
        // and the NoC model's physical location otherwise.
        if (traffic.getComponentType().isPhysical())
            chart = view.getDesign().getPhysicalNocMap().getComponent(traffic);
        else
            chart = view.getDesign().getNocModel().getPhysicalLocation2(traffic);
        // With a floorplan, a solved site comes first, then a placed component; if neither exists,
        // the design-based lookup stays.
        if (floorplan != null) {
            Site site = floorplan.getFloorplanApi().getNocSolution().findSiteForTrafficInst(floorplan, traffic);
            if (site != null)
                chart = floorplan.getFloorplanApi().getNocSolution().getComponentForSite(site);
            else {
                ChartFrame placed = floorplan.getFloorplanApi().getNocSolution().findComponentForTrafficInst(floorplan, traffic);
                if (placed != null)
                    chart = placed;
            }
        }
        if (siteField != null) {
            siteField.setSelectable(chart);
        }
        constraintOption = new SelectableGroup(ObjectType.NONE, "Automatic", DialogResources.NocTrafficInstPropPanel_AUTOMATIC);
        constraintOption.setIcon(HIcon.SITE);
        ArrayList physicalSites = findPhysicalSites();
        if (floorplan != null) {
            // With a floorplan the current site is appended to the constrained sites, so it shows
            // in the constraint even with no PHYSICAL_LOC.
            if (chart != null)
                physicalSites.add(chart);
        }
        if (physicalSites.size() > 0) {
            // For example, sites A and B give a group named "A:B" holding both.
            constraintOption = new SelectableGroup(
                ObjectType.NOC_COMPONENTS,
                joinNames(physicalSites),
                (HResource)null
            );
            constraintOption.setIcon(HIcon.SITE);
            constraintOption.addSelectables(physicalSites.iterator());
        }
        constraintField.setSelectable(constraintOption);
        // Enabled when the floorplan's NoC solution has an instance for this traffic, or when any
        // connected interface is found.
        chooseButton.setEnabled(
            (floorplan != null && floorplan.getFloorplanApi().getNocSolution().getLhInstanceForTrafficInst(traffic) != null) ||
            findConnections().size() > 0
        );
    }
    
    /**
     * Offers all constraint-group components of the current site's type, or of the traffic's own
     * type when no site is known, and pre-checks the sites in the current PHYSICAL_LOC.
     */
    final void chooseSites() {
        ChartFrame comp = null;
        if (traffic.getComponentType().isPhysical())
            comp = view.getDesign().getPhysicalNocMap().getComponent(traffic);
        else
            comp = view.getDesign().getNocModel().getPhysicalLocation2(traffic);
        ArrayList allSites = view.getDesign().getConstraintGroup().getComponentsOfType(
            comp != null ? comp.getCompType(): traffic.getComponentType()
        );
        NocSitesChooserDialog chooser = new NocSitesChooserDialog(
            component, "Choose Noc Sites",
            allSites, findPhysicalSites()
        );
        chooser.showDialog();
        if (chooser.isOK()) {
            // The checked sites are joined with ':' into one PHYSICAL_LOC entry; checking none
            // writes an empty string.
            List chosen = chooser.getSelectedSites();
            ConfigList cfgList = new ConfigList();
            String physicalLoc = joinNames(chosen);
            ConfigEntry cfgEntry = new ConfigEntry();
            cfgEntry.setFirst("PHYSICAL_LOC");
            cfgEntry.setSecond(physicalLoc);
            cfgList.pushBack(cfgEntry);
            // The same entry is written to every connected interface of the traffic instance.
            for (ConnectedInterface cbif: (ArrayList<ConnectedInterface>)findConnections()) {
                DesignCommands2.setConfigDict(
                    m_project, view.getDesign().getDesignSource(),
                    cbif, cfgList
                );
            }
            // Refreshes the properties view and the constraint field's UI so the new constraint
            // shows.
            view.getPropertiesView().refreshDialog();
            constraintField.updateUI();
        }
    }
    
    /**
     * Casts the view to ViewContext for the placement dialog, so this runs only where the view is
     * one; the dialog does the placing itself on OK.
     */
    final void chooseSite() {
        new NocSiteChooserDialog(
            (ViewContext)view, traffic
        ).showDialog();
    }
    
    
    /**
     * Returns an empty list when the design has no source; otherwise returns the interfaces the
     * aggregator collects for this traffic within the source's NoC block.
     */
    private ArrayList findConnections() {
        ArrayList collected = new ArrayList();
        if (view.getDesign().getDesignSource() == null)
            return collected;
        Block currentBlock = view.getDesign().getDesignSource().getNocBlock();
        collected.addAll(Aggregator.collectBifs(view.getDesign().getDesignSource(), traffic, currentBlock));
        return collected;
    }
    
    /**
     * Resolves the connections' PHYSICAL_LOC to NoC components; for example, "S1:S2", where S1 is
     * known and S2 exists only as S2_inst0, yields both components.
     */
    private ArrayList findPhysicalSites() {
        ArrayList physicalSites = new ArrayList();
        ArrayList connections = findConnections();
        if (connections.size() > 0) {
            NocModel nocModel = view.getDesign().getConstraintGroup();
            for (ConnectedInterface cbif: (ArrayList<ConnectedInterface>)connections) {
                String physicalLoc = cbif.getParameterValue("PHYSICAL_LOC");
                if (Strings.isValid(physicalLoc)) {
                    // Site names are ':'-separated; an unknown name is retried with the "_inst0" suffix
                    for (String site: Strings.tokenizeString(physicalLoc, ":")) {
                        ChartFrame noc = nocModel.getComponentByName(site);
                        if (noc == null)
                            noc = nocModel.getComponentByName(site + "_inst0");
                        if (noc != null)
                            physicalSites.add(noc);
                    }
                }
                // The first connection whose PHYSICAL_LOC resolves to at least one component wins;
                // later connections are not read.
                if (physicalSites.size() > 0)
                    break;
            }
        }
        return physicalSites;
    }
    
    /**
     * Joins component names with ':' in iteration order; an empty collection gives an empty string
     * and one site gives just its name.
     */
    private String joinNames(Collection sites) {
        StringBuilder builder = new StringBuilder();
        for (ChartFrame site: (Collection<ChartFrame>)sites) {
            if (builder.length() > 0)
                builder.append(":");
            builder.append(site.getName());
        }
        return builder.toString();
    }
    
    @Override
    public int getPanelCount() { return TAB_COUNT; }
    
    @Override
    public JPanel getPanel(int i) {
        switch (i) {
        case TAB_GENERAL: return generalPanel;
        }
        return super.getPanel(i);
    }
    
    @Override
    public String getPanelName(int i) {
        switch (i) {
        case TAB_GENERAL: return "General";
        }
        return super.getPanelName(i);
    }
    @Override
    public ui.frmwork.resource.HResource getPanelResource(int i) {
        HResource drcg = null;
        final String tg = "General";
        switch (i) {
          case TAB_GENERAL: drcg = null; break;
          default: return super.getPanelResource(i);
        }
        return drcg;
    }

    private void onPageHidden() {
        
    }
    
    @Override
    public void onPanelApply(int i) {
        switch (i) {
        case TAB_GENERAL: onPageHidden(); break;
        }
        super.onPanelApply(i);
    }
    
    @Override
    public void onPanelCancel(int i) {
        // Cancel rebuilds every field and the constraint group from the current data.
        switch (i) {
        case TAB_GENERAL: loadFields(); break;
        }
        super.onPanelCancel(i);
    }
    
    @Override
    public boolean isTabEnabled(int i) { return true; }
}
