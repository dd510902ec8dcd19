package ui.dlg.signalprops;

import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.netlist.collections.TerminalVector;
import ui.data.place.AutoTermPlace;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.dlg.common.TaskDialog;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * This wizard displays autoplace ports wizard.
 */
public class AutoplacePortsWizard extends TimingWizardDialog {

    private static final String TITLE = "Autoplace I/O Ports";
    Floorplan design;

    List ports; // Selected ports
    List placedPorts; // Selected ports already placed
    AutoplacePortsPage selectionPage;
    PlacedPortsPage optionsPage;
    PlacePortsSummaryPage summaryPage;


    /**
     * Constructor
     */
    public AutoplacePortsWizard(Component parent, Floorplan design) {
        super(parent, TITLE);
        this.design = design;

        setName("place_ports_wizard");

        initSelection();
        buildPageList();
    }

    /**
     * Retrieve the selected ports and build the list of candidates.
     * Remove the ports that are already placed.
     */
    private void initSelection() {

        // Port selection - only ports can be auto-placed
        SelectionModel selection = design.getSelection();
        // Only PORT objects of the current selection are candidates. The list is a new ArrayList,
        // so removing entries below leaves the selection unchanged.
        ports = new ArrayList(selection.findObjects(ObjectType.PORT));

        // Remove the already placed ports from the list
        SignalResolver resolver = design.getNetlist().getSigTree();
        placedPorts = new ArrayList();
        for(Iterator i = ports.iterator(); i.hasNext(); ) {
            Signal port = (Signal)i.next();
            // Ports the resolver reports as MIG signals move to placedPorts. Removal goes through
            // the iterator to avoid a ConcurrentModificationException.
            if(resolver.isMigSignal(port)) {
                i.remove(); // Remove the port from the list
                placedPorts.add(port); // Add the port to the list of placed ports to unplace
            }
        }
    }

    /**
     * Returns 0 for null or empty input without calling AutoTermPlace.
     */
    final int placePorts(Collection p) {

        int value = 0; // size
        if(p != null && !p.isEmpty()) {
            TerminalVector vec = new TerminalVector(p);
            value = AutoTermPlace.getProbSize(design, vec);
        }
        return value;
    }

    /**
     * Lets a page's content panel show the wizard page background and lines it up on the left.
     */
    static void initPanel(JPanel panel) {
        panel.setOpaque(false);
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    /**
     * Lets a choice button on a page show the wizard page background and lines it up on the left.
     */
    static void initButton(AbstractButton button) {
        button.setOpaque(false);
        button.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    @Override
    protected void initPages(PageList list) {
        selectionPage = new AutoplacePortsPage(this);
        optionsPage = new PlacedPortsPage(this);
        summaryPage = new PlacePortsSummaryPage(this);
        list.append(selectionPage);
        list.append(optionsPage);
        list.append(summaryPage);
    }

    @Override
    public void close() {

        // Finishing disposes the wizard and then runs placement as a background task. The task
        // later closes through closeWithoutPlacing, which bypasses this override.
        dispose();
        PlacePortsTask c = new PlacePortsTask(this);
        new TaskDialog(this, c).startLongTask();
    }

    // Closes the dialog through the base implementation, without starting the placement task
    void closeWithoutPlacing() {
        super.close();
    }

}
