/*
 * Builds the page that ends new-IP creation, with one of two layouts chosen each time the page is
 * shown. In AXI4 creation mode it shows a scrollable peripheral summary with next-step radio
 * buttons; otherwise it shows a bullet list of what will be gathered and where component.xml goes.
 * The constructor builds three description panels and their "more info" links once;
 * createSummaryPanel places the links, and the info listeners show the matching panel in a popup
 * anchored to summaryPanel. Choices are read from the other wizard pages through the wizard
 * reference, and the chosen next step is kept in selectedOption across showings.
 */
package ui.dlg.ipwizard;

import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.wizard.WizardStyle;

import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.BaseWizardPage;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.ptgen.PeripheralApi;

class NewIpPage extends BaseWizardPage {
    /**
     * Layout the content pane had before the first AXI4-mode showing replaced it with a MigLayout;
     * it stays null until then and is restored in the other mode only when set.
     */
    private LayoutManager savedLayout;
    /**
     * Recreated on every summary build, grouping the four next-step radio buttons so that at most
     * one is selected.
     */
    public ButtonGroup radioGroup;
    public ResourceRadioButton addToRepositoryButton;
    public ResourceRadioButton editIpButton;
    public ResourceRadioButton verifyAxiVipButton;
    public ResourceRadioButton verifyJtagButton;
    /**
     * Next-step mode as an AddIpMode value, kept across showings; it starts at 1, and 0 means
     * there is nothing to restore when the summary is rebuilt.
     */
    private int selectedOption;
    JPanel contentPane;
    private static final String TITLE = "New IP Creation";
    /**
     * Built once in the constructor and reused on every showing; each holds one description label
     * and is what the matching info source hands to its popup.
     */
    public final HPanel driverPanel;
    public final HPanel axiVipPanel;
    public final HPanel debugHwPanel;
    /**
     * Link buttons created once and re-added to each new summary panel; their listeners are
     * attached only in the constructor, so rebuilding the summary adds no duplicate listeners.
     */
    public HyperlinkButton axiVipInfoButton;
    public HyperlinkButton driversInfoButton;
    public HyperlinkButton debugHwInfoButton;
    /**
     * Assigned by createSummaryPanel, so it is null until the AXI4 summary is first built; the
     * info listeners anchor their popups to it.
     */
    HPanel summaryPanel;
    final CreatePackageIpWizard wizard;

    /**
     * Sets selectedOption to 1 and builds the three description panels with their link buttons,
     * which createSummaryPanel places on screen later. Each listener receives this page so its
     * popup can reach both the panel and summaryPanel.
     */
    NewIpPage(CreatePackageIpWizard sWizard) {
        super("New IP Creation");
        selectedOption = 1;
        wizard = sWizard;

        // The HTML indents each line with non-breaking spaces and breaks lines explicitly; line
        // wrap and a tooltip are turned on for each of the three labels.
        HStyledLabel driverInfoLabel = new HStyledLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Create software driver files which contain address offset of software addressable registers in the generated<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;peripheral, as well as some common masks and simple register access macros or utility functions. The software<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;driver self test example file contains self test example code to test various hardware features of your peripheral.</html>", PaResourceKeys.NewIpWizard_CREATE_SOFTWARE_DRIVER_FILES_WHICH_CONTAIN);
        driverInfoLabel.setLineWrap(true);
        driverInfoLabel.setShowTooltip(true);
        driverPanel = new HPanel(new MigLayout("fill"));
        driverPanel.setOpaque(false);
        driverPanel.add(driverInfoLabel);
        driversInfoButton = new HyperlinkButton("more info", PaResourceKeys.NewIpWizard_MORE_INFO);
        // A zero icon gap and a null margin and border let the link sit flush after the item label
        // it follows in the summary.
        driversInfoButton.setIconTextGap(0);
        driversInfoButton.setMargin(null);
        driversInfoButton.setBorder(null);
        driversInfoButton.addActionListener(new DriversInfoListener(this, sWizard));
        HStyledLabel axiVipInfoLabel = new HStyledLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Create Tcl script to generate IP Integrator based IP Integrator demonstration design and VIP testbench to exercise the read and<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;write transactions of the IP.<br><br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Note: The AXI4 VIP requires the availability of an AXI4 VIP license feature. Simulation will error out if the license<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;is not available. Ensure that you have this feature available when you select this setting. If you do not have<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;access to the license feature contact your nearest Acme sales office on purchasing this feature.</html>", PaResourceKeys.NewIpWizard_CREATE_TCL_SCRIPT_TO_GENERATE_IP_INTEGRATOR);
        axiVipInfoLabel.setLineWrap(true);
        axiVipInfoLabel.setShowTooltip(true);
        axiVipPanel = new HPanel(new MigLayout("fill"));
        axiVipPanel.setOpaque(false);
        axiVipPanel.add(axiVipInfoLabel);
        axiVipInfoButton = new HyperlinkButton("more info", PaResourceKeys.NewIpWizard_MORE_INFO);
        axiVipInfoButton.setIconTextGap(0);
        axiVipInfoButton.setMargin(null);
        axiVipInfoButton.setBorder(null);
        axiVipInfoButton.addActionListener(new AxiVipInfoListener(this, sWizard));
        HStyledLabel debugHwInfoLabel = new HStyledLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Create Tcl script to generate IP Integrator based Debug Hardware IP Integrator demonstration design and Hardware Tcl to exercise<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;read/write transaction of the IP</html>", PaResourceKeys.NewIpWizard_CREATE_TCL_SCRIPT_TO_GENERATE_IP_INTEGRATOR);
        debugHwInfoLabel.setLineWrap(true);
        debugHwInfoLabel.setShowTooltip(true);
        debugHwPanel = new HPanel(new MigLayout("fill"));
        debugHwPanel.setOpaque(false);
        debugHwPanel.add(debugHwInfoLabel);
        debugHwInfoButton = new HyperlinkButton("more info", PaResourceKeys.NewIpWizard_MORE_INFO);
        debugHwInfoButton.setIconTextGap(0);
        debugHwInfoButton.setMargin(null);
        debugHwInfoButton.setBorder(null);
        debugHwInfoButton.addActionListener(new DebugHwInfoListener(this, sWizard));
    }

    @Override
    protected void onPageShow() {
        // The page is rebuilt on every showing so it reflects the current choices on the other
        // pages; clearing first keeps repeated showings from stacking components.
        clearContent();
        contentPane = getContentPanel();
        // AXI4 peripheral creation gets the scrollable summary; any other mode gets the
        // requirements list.
        if(wizard.existingPackagePage.isCreateAxi4Selected()) {
            // Remember the default layout so it can be restored for the other mode
            if(savedLayout == null)
                savedLayout = contentPane.getLayout();
            // A new MigLayout is installed on every AXI4 showing, while the original layout is
            // captured only once, before the first replacement.
            contentPane.setLayout(new MigLayout("fill"));
            Font titleFont = WizardStyle.getFont("Wizard.titleFont");
            MultilineLabel titleLabel = new ResourceMultilineLabel("Create Peripheral", PaResourceKeys.NewIpWizard_CREATE_PERIPHERAL);
            // Without a wizard title font, the label keeps its default font.
            if(titleFont != null)
                titleLabel.setFont(titleFont);
            setTitle("Create Peripheral");
            contentPane.add(titleLabel, "growx,wrap");
            // An empty label serves as a spacer row between the title and the summary.
            HLabel blank = new HLabel("", (HResource) null);
            blank.setFont(null);
            contentPane.add(blank, "wrap");
            JScrollPane scroller = new JScrollPane(createSummaryPanel(), 20, 30);
            scroller.setBorder(SwingUtils.createEmptyBorder());
            // grow with pushy gives the scroller all the spare vertical space, keeping the finish
            // message at the bottom.
            contentPane.add(scroller, "grow,pushy,wrap");
            HLabel finishMessage = new HLabel("Click Finish to continue", PaResourceKeys.NewIpWizard_CLICK_FINISH_TO_CONTINUE);
            contentPane.add(finishMessage, "growx,wrap");
        } else {
            setTitle("New IP Creation");
            // Restores the layout only if an earlier AXI4 showing swapped it; otherwise the pane
            // still has its original one.
            if(savedLayout != null)
                contentPane.setLayout(savedLayout);
            String title = "New IP Creation";
            addTitleLabel("New IP Creation", PaResourceKeys.NewIpWizard_NEW_IP_CREATION);
            addLabel("", null);
            addLabel("The following pieces of information will be gathered:", PaResourceKeys.NewIpWizard_FOLLOWING_PIECES_OF_INFORMATION);
            addContent(createRequirementsPanel());
            addSpace();
            addLabel("Click Finish to continue", PaResourceKeys.NewIpWizard_CLICK_FINISH_TO_CONTINUE);
        }
    }

    /**
     * Builds a fresh summaryPanel on every call. It holds a numbered list of what will be
     * generated, a link that pops up the interface list, the catalog categories, and the next-step
     * radio buttons with the previous choice restored. Every condition reads the interfaces, files
     * and output pages at call time.
     */
    private JComponent createSummaryPanel() {
        summaryPanel = new HPanel(new MigLayout("nogrid"));
        String title = "IP Identification";
        HLabel topLabel = new HLabel("Peripheral Generation Summary", PaResourceKeys.NewIpWizard_PERIPHERAL_GENERATION_SUMMARY);
        summaryPanel.add(topLabel, "wrap");
        // ifaceNo numbers the listed items, while ipCountNo counts the IP plus each drivers, VIP
        // or debug hardware box checked while memory-mapped interfaces exist. For example, with
        // such interfaces and the drivers and VIP boxes checked, ipCountNo is 3 and the IP line is
        // numbered 1; with none checked it stays 1 and the line is unnumbered.
        int ifaceNo = 1;
        int ipCountNo = 1;
        if(!wizard.interfacesPage.hasNoMemoryMappedInterfaces() && wizard.filesPage.generateDriversBox.isSelected()) {
            ipCountNo++;
        }
        if(!wizard.interfacesPage.hasNoMemoryMappedInterfaces() && wizard.filesPage.axi4VipBox.isSelected()) {
            ipCountNo++;
        }
        if(!wizard.interfacesPage.hasNoMemoryMappedInterfaces() && wizard.filesPage.debugHwBox.isSelected()) {
            ipCountNo++;
        }
        String subtitle1 = "IP created";
        // One line per AXI interface of the component, numbered from 1. Each line shows type, mode
        // and data width; slave lite interfaces add the register count and slave full interfaces
        // the memory size, e.g. ", Mem Size: 4096 bytes".
        BusInterfaceVector axiBusIfaceVector = PeripheralApi.getAllAxiPeripheralInterfaces(wizard.component);
        HPanel interfaces = new HPanel(new VerticalFlowLayout());
        interfaces.setOpaque(false);
        int i = 0;
        for (BusInterface busIface : (Iterable<BusInterface>)axiBusIfaceVector) {
            String msg = " " + (i + 1) + ". ";
            msg = msg + busIface.getAxiType() + " ";
            msg = msg + busIface.getInterfaceMode() + " ";
            msg = msg + "Interface (Data Width: ";
            msg = msg + busIface.getBusParameter("WIZ_DATA_WIDTH").getValue();
            if(busIface.getInterfaceMode() == BusInterface.INTERFACE_MODE_SLAVE) {
                if(busIface.getAxiType().equals("lite")) {
                    msg = msg + ", Number of registers: ";
                    msg = msg + busIface.getBusParameter("WIZ_NUM_REG").getValue();
                } else if(busIface.getAxiType().equals("full")) {
                    msg = msg + ", Mem Size: ";
                    msg = msg + busIface.getBusParameter("WIZ_MEMORY_SIZE").getValue();
                    msg = msg + " bytes";
                }
            }
            msg = msg + ")";
            interfaces.add(new HLabel(msg, PaResourceKeys.NewIpWizard_NUMBER_OF_REGISTERS));
            i++;
        }
        // The interface list is not added to the summary; it is handed to InterfacesPopupListener
        // and shown when the interface-count link is clicked.
        HPanel iface = new HPanel(new MigLayout("fill"));
        iface.setOpaque(false);
        iface.add(interfaces);
        final String ipGenMsg = "Generating IP with specified number of interfaces";
        // The IP line is numbered only when other items are counted; the unnumbered form indents
        // with four spaces instead of three.
        if(ipCountNo > 1) {
            topLabel = new HLabel("   " + Integer.toString(ifaceNo) + ". " + "IP" + " ("
                    + wizard.outputPage.getVendor() + ":" + wizard.outputPage.getIpRootPath() + ":"
                    + wizard.outputPage.getIpName() + ":" + wizard.outputPage.getVersion() + ") with", PaResourceKeys.NewIpWizard_GENERATING_IP_WITH_SPECIFIED_NUMBER);
        } else {
            topLabel = new HLabel("    " + "IP" + " (" + wizard.outputPage.getVendor() + ":"
                    + wizard.outputPage.getIpRootPath() + ":" + wizard.outputPage.getIpName() + ":"
                    + wizard.outputPage.getVersion() + ") with", PaResourceKeys.NewIpWizard_GENERATING_IP_WITH_SPECIFIED_NUMBER);
        }
        summaryPanel.add(topLabel);
        final String interfaceStr = "interface(s)";
        // The link text is the interface count, e.g. "2 interface(s)" for two AXI interfaces.
        HyperlinkButton ifaceButton = new HyperlinkButton(String.valueOf(axiBusIfaceVector.size() + " " + "interface(s)"), PaResourceKeys.NewIpWizard_INTERFACE);
        ifaceButton.setIconTextGap(0);
        ifaceButton.setMargin(null);
        ifaceButton.setBorder(null);
        summaryPanel.add(ifaceButton, "wrap");
        ifaceButton.addActionListener(new InterfacesPopupListener(this, iface));
        ++ifaceNo;
        // Each optional item takes the current number and advances it only when shown, so
        // numbering stays consecutive; with no driver line, for example, the VIP item becomes 2.
        // The driver item appears when the interfaces page allows no further interface and
        // memory-mapped interfaces exist.
        if(!wizard.interfacesPage.canAddInterface() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces()) {
            final String subtitle2 = "Drivers";
            topLabel = new HLabel("   " + Integer.toString(ifaceNo) + ". " + "Driver(v1_00_a) and testapp", PaResourceKeys.NewIpWizard_DRIVERS);
            summaryPanel.add(topLabel);
            summaryPanel.add(driversInfoButton, "wrap");
            ++ifaceNo;
        }
        if(wizard.filesPage.axi4VipBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces()) {
            final String subtitle3 = "AXI VIP Example Design";
            topLabel = new HLabel("   " + Integer.toString(ifaceNo) + ". "
                    + "AXI4 VIP Simulation demonstration design", PaResourceKeys.NewIpWizard_AXI_VIP_EXAMPLE_DESIGN);
            summaryPanel.add(topLabel);
            summaryPanel.add(axiVipInfoButton, "wrap");
            ++ifaceNo;
        }
        if(wizard.filesPage.debugHwBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces()) {
            final String subtitle4 = "AXI Debug Hardware Example Design";
            topLabel = new HLabel("   " + Integer.toString(ifaceNo) + ". "
                    + "AXI4 Debug Hardware Simulation demonstration design", PaResourceKeys.NewIpWizard_AXI_DEBUG_HARDWARE_EXAMPLE_DESIGN);
            summaryPanel.add(topLabel);
            summaryPanel.add(debugHwInfoButton, "wrap");
            ++ifaceNo;
        }
        topLabel = new HLabel(" ", (HResource) null);
        summaryPanel.add(topLabel, "wrap");
        topLabel = new HLabel("Peripheral created will be available in the catalog :", PaResourceKeys.NewIpWizard_PERIPHERAL_CREATED_WILL_BE_AVAILABLE);
        summaryPanel.add(topLabel, "wrap");
        // Categories are indented by eight spaces under their heading.
        final String catagories = new StringBuilder().append("        ").append(wizard.outputPage.getCategories()).toString();
        topLabel = new HLabel(catagories, (HResource) null);
        summaryPanel.add(topLabel, "wrap");
        topLabel = new HLabel(" ", (HResource) null);
        summaryPanel.add(topLabel, "wrap");
        topLabel = new HLabel("Next Steps: ", PaResourceKeys.NewIpWizard_NEXT_STEPS);
        summaryPanel.add(topLabel, "wrap");
        radioGroup = new ButtonGroup();
        GridPanel radioPanel = new GridPanel(SwingUtils.createEmptyBorder());
        int row = 0;
        // The remembered option is copied before the buttons are created, because the
        // setSelectedOption calls made during creation overwrite the field and leave it at the
        // edit-IP value; reading it afterwards would lose the earlier choice.
        int selectedOption = getSelectedOption();
        addToRepositoryButton = radioPanel.createRadioButton(0, row++, "Add IP to the repository", PaResourceKeys.NewIpWizard_ADD_IP_TO_REPOSITORY, radioGroup, true, true, true);
        setSelectedOption(AddIpMode.ONLY_ADD_IP.getValue());
        addToRepositoryButton.addActionListener(new OnlyAddIpListener(this));
        editIpButton = radioPanel.createRadioButton(0, row++, "Edit IP", PaResourceKeys.NewIpWizard_EDIT_IP, radioGroup, true, false, true);
        setSelectedOption(AddIpMode.ADD_IP_AND_EDIT_IP.getValue());
        editIpButton.addActionListener(new AddIpAndEditListener(this));
        verifyAxiVipButton = radioPanel.createRadioButton(0, row++, "Verify Peripheral IP using AXI4 VIP", PaResourceKeys.NewIpWizard_VERIFY_PERIPHERAL_IP_USING_AXI4_VIP, radioGroup, true, false, true);
        // The VIP and JTAG choices are enabled under the same conditions as their summary items,
        // so each can be picked only when its demonstration design is listed.
        if(wizard.filesPage.axi4VipBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces())
            verifyAxiVipButton.setEnabled(true);
        else verifyAxiVipButton.setEnabled(false);
        verifyAxiVipButton.addActionListener(new AddIpAndOpenDesignListener(this));
        verifyJtagButton = radioPanel.createRadioButton(0, row, "Verify peripheral IP using JTAG interface", PaResourceKeys.NewIpWizard_VERIFY_PERIPHERAL_IP_USING_JTAG_INTERFACE, radioGroup, true, false, true);
        if(wizard.filesPage.debugHwBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces())
            verifyJtagButton.setEnabled(true);
        else verifyJtagButton.setEnabled(false);
        verifyJtagButton.addActionListener(new AddIpAndOpenDebugHwDesignListener(this));
        // Restore the previously chosen next step, falling back to adding the IP only
        if(selectedOption != 0) {
            if(selectedOption == AddIpMode.ONLY_ADD_IP.getValue()) {
                addToRepositoryButton.setSelected(true);
                setSelectedOption(AddIpMode.ONLY_ADD_IP.getValue());
            } else if(selectedOption == AddIpMode.ADD_IP_AND_EDIT_IP.getValue()) {
                editIpButton.setSelected(true);
                setSelectedOption(AddIpMode.ADD_IP_AND_EDIT_IP.getValue());
            } else if(selectedOption == AddIpMode.ADD_IP_AND_OPEN_DESIGN.getValue() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces() && wizard.filesPage.axi4VipBox.isSelected()) {
                verifyAxiVipButton.setSelected(true);
                setSelectedOption(AddIpMode.ADD_IP_AND_OPEN_DESIGN.getValue());
            } else if(selectedOption == AddIpMode.ADD_IP_AND_OPEN_DEBUG_HW_DESIGN.getValue() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces()
                    && wizard.filesPage.debugHwBox.isSelected()) {
                verifyJtagButton.setSelected(true);
                setSelectedOption(AddIpMode.ADD_IP_AND_OPEN_DEBUG_HW_DESIGN.getValue());
            } else {
                addToRepositoryButton.setSelected(true);
                setSelectedOption(AddIpMode.ONLY_ADD_IP.getValue());
            }
        }
        summaryPanel.add(radioPanel, null);
        return summaryPanel;
    }

    /**
     * Lists, each with a bullet icon, what the wizard will infer. A library core, as reported by
     * finalPage, gets three bullets and a note about the files it creates; otherwise seven bullets
     * are shown, followed by the component.xml path under finalPage's selected location.
     */
    private JComponent createRequirementsPanel() {
        GridPanel grid = new GridPanel();
        grid.setOpaque(false);
        int row = 0;
        ImageIcon bulletIcon = HIcon.REFERENCED_SOURCE_MINI.get10Icon();
        grid.createLabel(0, row++, "Identification information based on top module name", PaResourceKeys.NewIpWizard_IDENTIFICATION_INFORMATION_BASED_ON, bulletIcon, true);
        grid.createLabel(0, row++, "Family compatibility based on part in the project", PaResourceKeys.NewIpWizard_FAMILY_COMPATIBILITY_BASED_ON_PART_IN, bulletIcon, true);
        grid.createLabel(0, row++, "File(s) from Synthesis and Simulation file sets", PaResourceKeys.NewIpWizard_FILE, bulletIcon, true);
        if (wizard.finalPage.isLibraryCore()) {
            // Two gap rows separate the bullets from the note below them.
            grid.addGap(0, row++);
            grid.addGap(0, row++);
            grid.createMultiLinePanel(0, row, "Note:",
                    "A library core is being created, which can not be generated on its own, but may be incorporated to deliver its files in a sub-core reference in other IP. Files will be found in the indicated directory, and for any vhdl files, the directory name will be used as the library. The following file will be created on disk in the specified directory: component.xml.",
                    PaResourceKeys.NewIpWizard_LIBRARY_CORE_BEING_CREATED, true);
        } else {
            grid.createLabel(0, row++, "Ports from the file containing the top module", PaResourceKeys.NewIpWizard_PORTS_FROM_FILE_CONTAINING_TOP, bulletIcon, true);
            grid.createLabel(0, row++, "Parameters from the file containing the top module", PaResourceKeys.NewIpWizard_PARAMETERS_FROM_FILE_CONTAINING, bulletIcon, true);
            grid.createLabel(0, row++, "Bus Interfaces based on port names", PaResourceKeys.NewIpWizard_BUS_INTERFACES_BASED_ON_PORT_NAMES, bulletIcon, true);
            grid.createLabel(0, row++, "Address Spaces and Memory Maps based on inferred bus interfaces",
                    PaResourceKeys.NewIpWizard_ADDRESS_SPACES_AND_MEMORY_MAPS_BASED, bulletIcon, true);
            grid.addGap(0, row++);
            grid.addGap(0, row++);
            String path = wizard.finalPage.getSelectedLocation();
            String sub = "Following file will be created on disk along with corresponding customization files: <br>";
            // Location and file name are joined with a slash, e.g. a location of /ip/my_ip gives
            // /ip/my_ip/component.xml.
            grid.createMultiLinePanel(0, row, "", sub + path + "/" + "component.xml",
                    PaResourceKeys.NewIpWizard_FOLLOWING_FILE_WILL_BE_CREATED_ON, true);
        }
        return grid;
    }

    /**
     * Package-private and final; createSummaryPanel calls it while creating the radio buttons and
     * when restoring the choice, and the radio listeners are constructed with this page.
     */
    final void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    final int getSelectedOption() {
        return selectedOption;
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        fireButtonEvent(3301, "FINISH");
    }
}
