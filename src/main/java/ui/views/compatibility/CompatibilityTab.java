/*
 * Builds the Compatibility step of the packager as a tabbed pane with two tabs: a Family tab
 * filled from the current IP's supported families, and a Simulator tab. init creates both panels
 * and reselects the tab last recorded in selectedTab, which TabChangeListener keeps up to date.
 * buildContent reloads both panels, so init must run first. Tcl object-change events for this
 * component schedule that reload on the event thread, while framework events for a component with
 * the same XML file name refresh the family toolbar.
 */
package ui.views.compatibility;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.data.coregen.IPComponentDefinition;
import ui.data.common.collections.StringVector;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.packager2.FamilySupportPanel;
import ui.views.packager2.SimulatorSupportPanel;

/**
 * The Compatibility tab of the IP packager.
 */
public class CompatibilityTab extends PackagerStepPanel {

    /**
     * Package-private so FamilyScrollPane can reach this panel's table when it forwards mouse
     * events.
     */
    FamilySupportPanel familyPanel;
    private SimulatorSupportPanel simulatorPanel;
    private TabbedPane tabbedPane;
    /**
     * Index of the selected tab, written by TabChangeListener on every change and reapplied each
     * time init rebuilds the tabs.
     */
    int selectedTab = 0;

    CompatibilityTab(IpPackagerView parent) {
        super(parent, PackagerStep.COMPATIBILITY);
    }

    @Override
    public void init() {
        super.init();

        // Clears whatever an earlier init added, so repeated calls leave one tabbed pane instead
        // of stacking several.
        contentPanel.removeAll();

        // Family and Simulator are shown as tabs
        tabbedPane = new TabbedPane(JTabbedPane.TOP,
                PaResourceKeys.NewCompatibilityContentPanel_TABBED_PANE);
        tabbedPane.setTabSpacing(SwingUtils.scaleSize(3.0f));
        tabbedPane.addChangeListener(new TabChangeListener(this));
        JPanel contentPanel = new JPanel();
        contentPanel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
        contentPanel.setLayout(new MigLayout("insets 0, fill"));

        IPComponentDefinition component = context.getCurrentIp();

        // Stays empty when there is no current IP, so the Family tab then lists no entries.
        StringVector families = new StringVector();
        if (component != null) {
            component.getSupportedFamilies(families);
        }

        familyPanel = new FamilySupportPanel(context);
        familyPanel.setEntries(FamilyEntryConverter.toPairs(families).iterator());
        familyPanel.getTable().sizeAllColumns();

        FamilyScrollPane fsp = new FamilyScrollPane(this, familyPanel);
        fsp.setAutoscrolls(true);
        familyPanel.adjustPreferredSize();

        simulatorPanel = new SimulatorSupportPanel(context);

        simulatorPanel.refreshSimulators();
        simulatorPanel.getTable().sizeAllColumns();

        // Adding tabs fires the change listener, so the selection is restored afterwards
        int selectedTab = this.selectedTab;

        tabbedPane.addResourceTab("Family", familyPanel, PaResourceKeys.NewCompatibilityContentPanel_FAMILY);
        tabbedPane.addResourceTab("Simulator", simulatorPanel, PaResourceKeys.NewCompatibilityContentPanel_SIMULATOR);
        // For example, with Simulator (index 1) selected, adding the first tab fires the listener
        // and sets the field to 0; the saved 1 is written back and reselected here.
        this.selectedTab = selectedTab;
        tabbedPane.setSelectedIndex(selectedTab);
        this.contentPanel.add(tabbedPane);

        if (context.getDockableFrame() != null &&
                context.getDockableFrame().isFloated())   {
            revalidate();
        }
    }

    @Override
    public void buildContent() {
        // Both panels are used without a null check, so a call before init throws a
        // NullPointerException.
        familyPanel.reloadEntries();
        simulatorPanel.reload();
    }


    private void refreshToolbar() {
        // Guards against a framework event arriving before init has created the family panel.
        if (familyPanel != null) {
            familyPanel.updateToolbar();
        }
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        FileEvent fileEvent = new FileEvent(event);

        switch ((RDITclEventType) event.getType()) {
        case PACKAGER_OBJECT_CHANGE:
            // Reloads only in the after phase of a change whose data type is a whole component
            // naming this tab's project component; invokeLater moves the reload onto the Swing
            // event thread.
            if (fileEvent.isSameComponent(getProjectComponent()) && event.isAfter() &&
                    (fileEvent.getDataType() == ObjectType.COMPONENT)) {
                SwingUtilities.invokeLater(() -> buildContent());
            }
        }

        // Every Tcl event, matched or not, still goes on to the superclass.
        super.handleTclEvent(event);
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        switch (event.getType()) {
        // Both event types are handled alike; any other type is ignored, and unlike Tcl events
        // nothing is passed to the superclass.
        case 285:
        case 287:
            if ((event.getObject() instanceof IPComponentDefinition)) {
                // Components are matched by XML file name, so a different object for the same file
                // still refreshes the toolbar.
                if ((getProjectComponent() != null) &&
                        (getProjectComponent().getXmlFileName()
                                .equals(((IPComponentDefinition) event.getObject())
                                .getXmlFileName()))) {
                    refreshToolbar();
                }

            }
            break;
        }
    }
}
