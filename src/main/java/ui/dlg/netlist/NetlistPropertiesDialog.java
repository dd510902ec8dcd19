/*
 * Property panel for a netlist with three tabs: statistics, a base tab at index 1 handled by the
 * superclass, and the I/O nets of the top cell. Panels are built once by buildPanels, then filled
 * each time applySelectable receives a netlist. Statistics are computed and shown through a pair
 * of runnables that share the selected and statistics fields, so a refresh for a netlist that is
 * no longer selected is dropped.
 */
package ui.dlg.netlist;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.common.XmlNode;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class NetlistPropertiesDialog extends PropertyPanelBase {

    //~ Static fields/initializers ---------------------------------------------

    public static final int TAB_STATISTICS = 0;
    /**
     * Indices follow tab order; TAB_COUNT equals the number of indices, 3, and is what
     * getPanelCount reports.
     */
    private static final int TAB_SECOND = 1;
    private static final int TAB_IO_NETS = 2;
    public static final int TAB_COUNT = 3;


    //~ Instance fields
    // --------------------------------------------------------

    Netlist selected;
    // tabs that need to be refreshed when the selection changes
    private NetTablePanel ioNetsPanel;

    /**
     * Written by UpdateStatisticsRunnable and read by RefreshStatisticsRunnable, so it holds the
     * result of the latest computation.
     */
    XmlNode statistics; // Netlist statistics to display

    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a new NetlistPropertiesDialog object.
     *
     */

    public NetlistPropertiesDialog(
            ViewContext2 owner, Component parentComponent) {
        super(owner, parentComponent);
        m_project = owner.getProject();
    }

    //~ Methods ----------------------------------------------------------------

    @Override
    public void buildPanels() {
        createBaseTabs();

        // Index 1 is set up by the superclass; the I/O nets panel is created here but left empty
        // until a netlist is applied.
        initPanel(TAB_SECOND);
        createIoPanel();
    }

    @Override
    public void applySelectable(Selectable obj) {
        // Any Selectable that is not a Netlist makes this cast throw ClassCastException.
        selected = (Netlist) obj;
        createPanels();
        createStatisticsPanel();
        showObject(m_project.getActiveDesign());
        // The I/O table is filled last, after the new selection is stored, because populateIoPanel
        // reads selected.
        populateIoPanel();
    }

    private void createIoPanel() {
        ioNetsPanel = new NetTablePanel(view, false, false, false, true);
        ioNetsPanel.setParentComponent(component);
    }

    private void populateIoPanel() {
        // The I/O nets are the nets on the top cell's terminals.
        java.util.ArrayList terms = new java.util.ArrayList();
        // Example: a top view with two terminals passes a two-element list to floorplan.getNets,
        // whose nets are then handed to the table.
        for (ui.data.ahier.TerminalIter it = selected.getTopView().createTerminalIterator(); it.hasNext();) {
            terms.add(it.next());
        }
        ioNetsPanel.setData(selected, null, floorplan.getNets(terms).iterator());
    }

    protected void createStatisticsPanel() {

        // The statistics are computed by one task and shown by a second one,
        // which only updates the panel if the netlist is still selected.
        UpdateStatisticsRunnable statisticsTask =
                new UpdateStatisticsRunnable(
                        this);              // create the computation task

        Netlist probe = selected;            // the netlist the refresh is meant for
        RefreshStatisticsRunnable statisticsRefresher =
                new RefreshStatisticsRunnable(
                        this, probe); // create the refresh task

        scheduleInit(statisticsPanel, null, statisticsTask, statisticsRefresher);
    }

    /**
     * Property panels are always editable.
     */
    @Override
    protected boolean supportsEditing() {
        return true;
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public void onPanelSelected(int index) {
        switch (index) {
            case TAB_STATISTICS:
                // Selecting the statistics tab schedules a fresh computation every time, before
                // the superclass handles the selection.
                createStatisticsPanel();
                break;
            default:
                break;
        }

        super.onPanelSelected(index);
    }

    @Override
    public JPanel getPanel(int panelIndex) {
        switch (panelIndex) {
            case TAB_STATISTICS:
                return statisticsPanel;
            case TAB_IO_NETS:
                return ioNetsPanel;
            default:
                // Index 1 and any out-of-range index fall through to the superclass.
                return super.getPanel(panelIndex);
        }
    }

    @Override
    public String getPanelName(int index) {
        String name = null;
        switch (index) {
            case TAB_STATISTICS:
                name = "Statistics";
                break;
            case TAB_IO_NETS:
                name = "I/O Nets";
                break;
        }
        // Example: index 1 leaves name null, so the superclass supplies the name.
        return (name == null) ? super.getPanelName(index) : name;
    }

    @Override
    public HResource getPanelResource(int index) {
        PaResourceKeys resource = null;
        String name = "";
        switch (index) {
            case TAB_STATISTICS:
                name = "Statistics";
                resource = PaResourceKeys.NetlistPropPanels_STATISTICS;
                break;
            case TAB_IO_NETS:
                name = "I/O Nets";
                resource = PaResourceKeys.NetlistPropPanels_IO_NETS;
                break;
        }
        // Only the statistics and I/O tabs have their own resource keys; the others come from the
        // superclass.
        return (resource == null) ? super.getPanelResource(index) : resource;
    }

    @Override
    public void clear() {
        // ioNetsPanel is null until buildPanels runs, hence the check in both clear and cleanup.
        if (ioNetsPanel != null) {
            ioNetsPanel.clearTable();
        }

        super.clear();
    }

    @Override
    public void cleanup() {
        if (ioNetsPanel != null) {
            ioNetsPanel.cleanup();
        }

        super.cleanup();
    }
}
