/*
 * Runs a multi-page wizard that collects a GTR transceiver configuration for the active lab device
 * and then runs it as a background task. initPages creates every page with a reference to this
 * wizard and sets default selections. The pages and the lane listener write the user's choices
 * into the package-visible string fields and protocolIndex. On close, GtrConfigTask reads those
 * fields, so they hold the final selections once the wizard ends.
 */
package ui.dlg.ibert;

import com.jidesoft.dialog.PageList;

import java.awt.Insets;

import javax.swing.JComponent;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

public class IbertWizard extends TimingWizardDialog implements HTclEventListener {

    private static final String DIALOG_TITLE = "Set up IBERT GTR Configuration";

    /**
     * These indices match the cases used by the lane listener (1 SATA, 2 USB, 3 DP, 4 GEM) and
     * index its per-protocol lane combos.
     */
    private final int PROTOCOL_PCIE_INDEX = 0;
    private final int PROTOCOL_SATA_INDEX = 1;
    private final int PROTOCOL_USB_INDEX = 2;
    private final int PROTOCOL_DISPLAY_PORT_INDEX = 3;
    private final int PROTOCOL_GEM_INDEX = 4;

    private static final String PCIE_LABEL = "PCIe";
    private static final String SATA_LABEL = "SATA";
    private static final String USB = "USB";
    private static final String DISPLAY_PORT_LABEL= "DisplayPort";
    private static final String DP_LABEL = "DP";
    private static final String GEM_LABEL = "GEM";

    static final String[] X_LANE_OPTIONS = { "x1 (Lane 0)", "x2 (Lane 0, Lane 1)",
            "x4 (Lane 0, Lane 1, Lane 2, Lane 3)" };
    static final String[] LANES_0_2 = { "Lane 0", "Lane 2" };
    static final String[] LANES_1_3 = { "Lane 1", "Lane 3" };
    static final String[] LANES_0_TO_2 = { "Lane 0", "Lane 1", "Lane 2" };
    static final String[] REFCLK_OPTIONS = { "Refclk0", "Refclk1", "Refclk2", "Refclk3" };
    static final String[] FREQ_125_150_MHZ = { "125 MHz", "150 MHz" };
    static final String[] FREQ_26_52_100_MHZ = { "26 MHz", "52 MHz", "100 MHz" };
    static final String[] FREQ_27_108_135_MHZ = { "27 MHz", "108 MHz", "135 MHz" };
    static final String[] DEVICE_ROLES = { "Endpoint Device", "Root Port" };
    static final String[] RATE_OPTIONS = { "2.5 Gb/s", "5.0 Gb/s" };

    /**
     * The device chosen when the wizard opened; refreshConfiguration reads it again.
     */
    LabDevice ibertConfig;
    /** The view context whose selected device is configured */
    private final ViewContext2 context;
    private GtrConfigIntroPage generalPage;
    ProtocolSelectionPage lanePage;
    LaneSelectionPage protocolPage;
    RefclkSelectionPage refclk0Page;
    RefclkSelectionPage refclkUsbPage;
    PcieOptionsPage ratePage;

    SummaryPage2 resultPage;

    /**
     * Decides which lane rules apply in isLaneSelectionEnabled and isBothUsbLanesSelected.
     */
    int protocolIndex = PROTOCOL_PCIE_INDEX;

    // values the user has selected on the pages
    String protocol;
    /**
     * Written by the lane listener; an empty string means the lane check box is cleared.
     */
    String primaryLanes;
    String secondaryLanes;
    String refclkSelection;
    String secondaryRefclk;
    String auxSelection;
    String clockFrequency;

    /**
     * Creates the IBERT GTR configuration wizard.
     *
     * @param context
     *            the view context.
     */
    public IbertWizard(ViewContext2 context) {
        // The context and device are assigned before buildPageList so they are in place before the
        // pages are built.
        super(context.getTopLevelFrame(), DIALOG_TITLE);
        this.context = context;
        ibertConfig = LabTools.getActiveDevice(context);
        buildPageList();

    }

    /**
     * compose the set of pages for the dynamic wizard.
     *
     * @param pageList
     *            the page list for the wizard.
     */
    @Override
    protected void initPages(PageList pageList) {
        // Pages are shown in append order: intro, protocol, lanes, Refclk, USB Refclk, PCIe
        // options, summary. The defaults are PCIe, x1, Lane 1, Refclk0, 26 MHz and no aux
        // selection.
        generalPage = new GtrConfigIntroPage(this);

        lanePage = new ProtocolSelectionPage(this);
        protocolPage = new LaneSelectionPage(this);
        refclk0Page = new RefclkSelectionPage(this);
        refclkUsbPage = new RefclkSelectionPage(this,"Refclk Selection - USB 1");
        ratePage = new PcieOptionsPage(this);
        resultPage = new SummaryPage2(this);

        //fill in the default values for our data variables
        protocol = PCIE_LABEL;
        protocolIndex = PROTOCOL_PCIE_INDEX;
        primaryLanes = X_LANE_OPTIONS[0];
        secondaryLanes = LANES_1_3[0];
        refclkSelection = REFCLK_OPTIONS[0];
        secondaryRefclk = REFCLK_OPTIONS[0];
        auxSelection = "";
        clockFrequency = FREQ_26_52_100_MHZ[0];

        pageList.append(generalPage);
        pageList.append(lanePage);
        pageList.append(protocolPage);
        pageList.append(refclk0Page);
        pageList.append(refclkUsbPage);
        pageList.append(ratePage);
        pageList.append(resultPage);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
    }

    /**
     * Reads the selected hardware device again, so the configuration targets the device selected now.
     */
    final void refreshConfiguration() {
        ibertConfig = LabTools.getActiveDevice(context);
    }

    final JComponent createComboPanel(HComboBox box) {
        // The combo sits alone in a grid panel with a 3-pixel left inset.
        GridPanel panel = new GridPanel(true, new Insets(0, 3, 0, 0));
        panel.addComponent(0, 0, box, false);
        return panel;
    }

    final boolean isBothUsbLanesSelected() {
        // True only for USB when both USB lane check boxes are checked.
        if (protocolIndex == PROTOCOL_USB_INDEX) {
            return protocolPage.usb0Check.isSelected() && protocolPage.usb1Check.isSelected();
        }
        return false;
    }

    final boolean isLaneSelectionEnabled() {
        // PCIe and GEM never enable lane selection; USB needs its first lane checked; SATA and DP
        // always enable it.
        if (protocolIndex == PROTOCOL_PCIE_INDEX || protocolIndex == PROTOCOL_GEM_INDEX) {
            return false;
        }
        if (protocolIndex == PROTOCOL_USB_INDEX) {
            return protocolPage.usb0Check.isSelected();
        }
        return true;
    }

    @Override
    public void close() {
        // The wizard closes first, then the task runs with the values collected from the pages.
        super.close();

        // run the configuration with the values collected from the pages
        GtrConfigTask task = new GtrConfigTask(this);

        TaskDialog dialog = new TaskDialog(this, task);
        // startLongTask runs the task while the task dialog shows its progress.
        dialog.startLongTask();
    }
}
