/*
 * Shows the properties of one selected I/O bank as a set of tabs: general pin counts, a port
 * summary, package pins, I/O ports, sites, tiles, resources and clock regions. buildPanels creates
 * each tab's component once, and applySelectable then stores the bank in selectedBank and fills
 * those components. The General tab is filled at once; the others are queued with
 * SwingUtilities.invokeLater and fill when the event thread reaches them. The port summary tallies
 * placed signals per I/O standard and per direction in hash maps, then copies each map into a
 * two-column table model. Tabs are looked up by the index constants through getPanel, getPanelName
 * and getPanelResource, and any index those switches do not handle goes to the base class.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.data.device.Chip;
import ui.data.device.IoBank;
import ui.data.device.IoBankInfo;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.device.collections.ClockRegionIter;
import ui.data.device.collections.IOStandardIter;
import ui.data.device.collections.PackagePinIterator;
import ui.data.device.collections.SiteIterator;
import ui.data.device.collections.SiteVector;
import ui.data.signal.Signal;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalResolver;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.dlg.devicetables.SiteTablePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.dlg.picker.SlrPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.fed.util.ViewConstants;
import ui.views.packagetable.PackageTablePanel;
import ui.views.signaltree.SignalTablePanel;

/**
 * IOBank properties panel
 */
public class IoBankPropertiesPanel extends PropertyPanelBase
{
    // tabs for this panel:
    public final static int GENERAL_TAB = 0;
    /**
     * No case in getPanel, getPanelName or getPanelResource handles this index, so each lookup for
     * it falls through to the base class.
     */
    public final static int INTERMEDIATE_TAB = 1;
    public final static int PORT_SUMMARY_TAB = 2;
    public final static int PACKAGE_PINS_TAB = 3;
    public final static int IO_PORTS_TAB = 4;
    public final static int SITES_TAB = 5;
    public final static int TILES_TAB = 6;
    public final static int RESOURCES_TAB = 7;
    public final static int CLOCK_REGIONS_TAB = 8;
    /**
     * One past the highest tab index (8); getPanelCount reports it, so the base-class tab at
     * INTERMEDIATE_TAB is counted too.
     */
    public final static int TAB_COUNT = 9;

    /** Index of the Properties tab, which the Properties view opens first for an I/O bank. */
    public static int getOptionsPageIndex() {
        return INTERMEDIATE_TAB;
    }


    private ResourceTextField nameField;
    private PropertyPanel generalPanel;
    private PropertyPanel portSummaryPanel;
    private ViewContext viewContext;
    private PackageTablePanel packagePinsPanel;
    private SignalTablePanel ioPortsPanel;
    /**
     * Set only by applySelectable; every populate method reads it, so they must not run before a
     * bank has been applied.
     */
    private IoBank selectedBank;
    private ResourceTextField availableUserPinsField;
    private ResourceTextField usedUserPinsField;
    private ResourceTextField prohibitedUserPinsField;
    private ResourceTextField totalUserPinsField;
    private ResourceTextField totalPinsField;
    private JLabel ioStandardsLabel;
    private ResourceTextField ioStandardsField;
    private JLabel vrefLabel;
    private ResourceTextField vrefField;
    private JLabel vccoLabel;
    private ResourceTextField vccoField;
    private ResourceTextField summaryAvailablePinsField;
    private ResourceTextField unplacedSignalCountField;
    private ResourceTextField placedSignalCountField;
    private TileTablePanel tilesPanel;
    private SiteTablePanel sitesPanel;
    private SiteTablePanel resourcesPanel;
    private ClockRegionTablePanel clockRegionsPanel;
    private JScrollPane ioStandardScroll;
    private ExtendedTable ioStandardTable;
    private JLabel ioStandardLabel;
    private JScrollPane directionScroll;
    private ExtendedTable directionTable;
    private JLabel directionLabel;
    private ResourceTextField sitesCountField;
    private ResourceTextField tilesCountField;
    private ResourceTextField clockRegionsCountField;
    /**
     * Created only when the device model reports multiple SLRs; it stays null otherwise, which is
     * why populateGeneralPanel checks it before use.
     */
    private SlrPanel slrPanel;

 /**
   * Constructs a property panel.
   *
   * @param gui main window context associated with this panel
   * @param parent parent component
   */
    public IoBankPropertiesPanel(ViewContext gui, Component parent) {
        super(gui,parent);
        // Kept apart from the base class so it can be handed to each table panel built in the
        // create methods.
        viewContext = gui;
    }

    @Override
    public void buildPanels() {
        createGeneralPanel();
        createPortSummaryPanel();
        createPackagePinsPanel();
        createIoPortsPanel();
        createResourcesPanel();
        createTilesPanel();
        createSitesPanel();
        createClockRegionsPanel();
        initPanel(1);
    }

    @Override
    public void applySelectable(Selectable select) {
        selectedBank = (IoBank)select;
        // Only the General tab is filled before this method returns; the other tabs are queued to
        // run after the current event finishes.
        createPanels();
        populateGeneralPanel();
        // The lambda reads the selectedBank field when it runs, not when it is queued, so if a
        // second bank is applied first, both queued runs fill the tabs from the second bank.
        SwingUtilities.invokeLater( () -> {
            populatePortSummary();
            populateIoPorts();
            populatePackagePins();
            populateResources();
            populateSites();
            populateTiles();
            populateClockRegions();
            showObject(selectedBank);
        });
    }

    private void createGeneralPanel()
    {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();

        // Each property row post-increments row, so rows are numbered in creation order; with the
        // optional SLR row, every field after it moves down one (available user pins goes from row
        // 1 to row 2).
        int row = 0;

        nameField = grid.createPropertyField(0, row++, "Name: ", "", PaResourceKeys.IOBankPropPanels_NAME , false);
        // The SLR label and picker are added only for multi-SLR devices, so slrPanel is null on
        // single-SLR devices.
        if (getDeviceModel().hasMultipleSlrs()) {
	        grid.createLabel(0, row, "SLR: ", PaResourceKeys.IOBankPropPanels_SLR);
	        slrPanel = new SlrPanel(view, component);
	        grid.addComponent(1, row++, slrPanel, false);
        }
        availableUserPinsField = grid.createPropertyField(0, row++, "Available user I/O pins: ", "",  PaResourceKeys.IOBankPropPanels_AVAILABLE_USER_IO_PINS, false);
        usedUserPinsField = grid.createPropertyField(0, row++, "Used user I/O pins: ", "", PaResourceKeys.IOBankPropPanels_USED_USER_IO_PINS, false);
        prohibitedUserPinsField = grid.createPropertyField(0, row++, "Prohibited user I/O pins: ", "", PaResourceKeys.IOBankPropPanels_PROHIBITED_USER_IO_PINS, false);
        totalUserPinsField = grid.createPropertyField(0, row++, "Total user I/O pins: ", "", PaResourceKeys.IOBankPropPanels_TOTAL_USER_IO_PINS, false);
        totalPinsField = grid.createPropertyField(0, row++, "Total I/O pins: ", "", PaResourceKeys.IOBankPropPanels_TOTAL_IO_PINS, false);
        
        // Label and field are built separately, in columns 0 and 1, with no label text on the
        // field, so populateGeneralPanel can hide both together; setLabelFor ties the label to its
        // field.
        ioStandardsLabel = 
        	grid.createLabel(0, row, "I/O standards used: ", PaResourceKeys.IOBankPropPanels_IO_STANDARDS_USED);
        ioStandardsField = grid.createPropertyField(1, row++, null, "", PaResourceKeys.IOBankPropPanels_IO_STANDARDS_USED, false);
        ioStandardsLabel.setLabelFor(ioStandardsField);
        
        vrefLabel = grid.createLabel(0, row, "Vref used: ", PaResourceKeys.IOBankPropPanels_VREF_USED, false);
        vrefField = grid.createPropertyField(1, row++, null, "", PaResourceKeys.IOBankPropPanels_VREF_USED, false);
        vrefLabel.setLabelFor(vrefField);
        
        vccoLabel = grid.createLabel(0, row, "Vcco used: ", PaResourceKeys.IOBankPropPanels_VCCO_USED, false);
        vccoField = grid.createPropertyField(1, row++, null, "", PaResourceKeys.IOBankPropPanels_VCCO_USED, false);
        vccoLabel.setLabelFor(vccoField);

        sitesCountField      = grid.createPropertyField(0, row++, "Number of sites: ", "", PaResourceKeys.IOBankPropPanels_NUMBER_OF_SITES, false);
        tilesCountField      = grid.createPropertyField(0, row++, "Number of tiles: ", "", PaResourceKeys.IOBankPropPanels_NUMBER_OF_TILES, false);
        // The final row uses row without incrementing because nothing is placed after it.
        clockRegionsCountField   = grid.createPropertyField(0, row  , "Number of clock regions: ", "", PaResourceKeys.IOBankPropPanels_NUMBER_OF_CLOCK_REGIONS, false);
    }

    private void createPortSummaryPanel() {
        portSummaryPanel = new PropertyPanel();

        GridPanel grid = portSummaryPanel.getGridPanel();

        int row = 0;

        summaryAvailablePinsField =
	        	grid.createPropertyField(0, row++, "Available user I/O pins: ", "", PaResourceKeys.IOBankPropPanels_AVAILABLE_USER_IO_PINS, false);
        unplacedSignalCountField =
        	grid.createPropertyField(0, row++, "Unplaced I/O signal count: ", "", PaResourceKeys.IOBankPropPanels_UNPLACED_IO_SIGNAL_COUNT, false);
        placedSignalCountField =
        	grid.createPropertyField(0, row++, "I/O signal count placed in this bank: ", "", PaResourceKeys.IOBankPropPanels_IO_SIGNAL_COUNT_PLACED_IN_THIS_BANK, false);
        
        ioStandardLabel =
	         	grid.createLabel(0, row++, "Placed I/O signal count by I/O standard: ", PaResourceKeys.IOBankPropPanels_PLACED_IO_SIGNAL_COUNT_BY_IO_STANDARD);

        // The table is created and assigned to ioStandardTable inside the scroll pane constructor
        // call, so both fields are set by this one statement.
        ioStandardScroll =new HScrollPane(ioStandardTable=new ExtendedTable(PaResourceKeys.IOBankPropPanels_PLACED_IO_SIGNAL_COUNT_BY_IO_STANDARD));
        ioStandardTable.setTableStyleProvider(null);
        ioStandardTable.enableFiltering();
        grid.addComponent(0, row++, ioStandardScroll,false);
        
        directionLabel =
        	grid.createLabel(0, row++, "Placed I/O signal count by signal direction: ", PaResourceKeys.IOBankPropPanels_PLACED_IO_SIGNAL_COUNT_BY_SIGNAL_DIRECTION);

        directionScroll =new HScrollPane(directionTable=new ExtendedTable(PaResourceKeys.IOBankPropPanels_PLACED_IO_SIGNAL_COUNT_BY_SIGNAL_DIRECTION));
        directionTable.setTableStyleProvider(null);
        directionTable.isSortable();
        // The last component uses row without incrementing, as nothing follows it.
        grid.addComponent(0, row, directionScroll,false);
    }

    private void populateGeneralPanel() {
        // One IoBankInfo built on the current floorplan supplies all the per-bank counts below.
        IoBankInfo bankInfo = new IoBankInfo(floorplan);
        nameField.setText(getBankName(selectedBank));

        Integer tmp = Integer.valueOf(bankInfo.getAvailableUserPinCount(selectedBank));
        availableUserPinsField.setText(tmp.toString());

        tmp = Integer.valueOf(bankInfo.getAssignedUserPinCount(selectedBank));
        usedUserPinsField.setText(tmp.toString());

        tmp = Integer.valueOf(bankInfo.getProhibitedUserPinCount(selectedBank));
        prohibitedUserPinsField.setText(tmp.toString());

        tmp = Integer.valueOf(bankInfo.getTotalUserPinCount(selectedBank));
        totalUserPinsField.setText(tmp.toString());

        tmp = selectedBank.getPinCount();
        totalPinsField.setText(tmp.toString());

        IOStandardIter standardIter = bankInfo.getIoStdsUsed(selectedBank).createIter();
        StringBuilder temp = new StringBuilder();
        // The first flag puts ", " only between names, so two standards give "A, B" with no
        // leading or trailing separator.
        boolean first = true;
        while (standardIter.hasNext()){
            if (!first) temp.append(", "); else first = false;
            temp.append(standardIter.nextItem().getName());
        }
        ioStandardsField.setText(temp.toString());
        // The field and its label are shown only when Strings.isValid accepts the joined text.
        ioStandardsField.setVisible(Strings.isValid(temp.toString()));
        ioStandardsLabel.setVisible(Strings.isValid(temp.toString()));

        // Unlike Vcco below, the Vref text is the FloatVector's own toString rather than a
        // hand-joined list, so its format depends on that class.
        FloatVector vrefVec = bankInfo.getVrefUsed(selectedBank);
        vrefField.setText(vrefVec.toString());
        vrefField.setVisible(Strings.isValid(vrefVec.toString()));
        vrefLabel.setVisible(Strings.isValid(vrefVec.toString()));

        FloatIterator voltageIter = bankInfo.getVccoUsed(selectedBank).createIter();
        // The builder is reused from the standards list, so it is cleared and first is reset to
        // keep the previous text and a leading comma out of the Vcco string.
        temp.setLength(0);
        first = true;
        while (voltageIter.hasNext()){
            if (!first) temp.append(", "); else first = false;
            temp.append(voltageIter.next().toString());
        }
        vccoField.setText(temp.toString());
        vccoField.setVisible(Strings.isValid(temp.toString()));
        vccoLabel.setVisible(Strings.isValid(temp.toString()));
        
        if (slrPanel != null) {
        	// The SLR picker is hidden when getSingleSlr returns null and shown with that chip
        	// otherwise.
        	Chip chip = selectedBank.getSingleSlr();
        	slrPanel.setChip(chip);
        	slrPanel.setVisible(chip != null);
        }
    }

    private String getBankName(IoBank bank) {
        return bank.getName();
    }

    private void populatePortSummary() {
        // The available-pin count is recomputed with a fresh IoBankInfo, since this runs later on
        // the event thread and does not reuse the General tab's object.
        Integer tmp = Integer.valueOf(new IoBankInfo(floorplan).getAvailableUserPinCount(selectedBank));
        summaryAvailablePinsField.setText(tmp.toString());

        int totalPlacedSignals = 0;
        int totalUnplacedSignals = 0;

        // Raw maps: ioStandardMap holds IoStandard to Integer count and directionMap holds
        // TerminalType to Integer count, each filled by the count helpers below.
        HashMap ioStandardMap = new HashMap();
        HashMap directionMap = new HashMap();
        // Get placed and unplaced signal counts.
        SignalResolver resolver = getNetlist().getSigTree();
        // Each signal in the netlist is checked once: no package pin counts as unplaced, a pin in
        // this bank counts as placed and is tallied, and a pin in another bank is ignored. With 10
        // signals, 3 without pins, 4 in this bank and 3 elsewhere, the fields read 3 unplaced and
        // 4 placed.
        for (Signal signal : (ArrayList<Signal>) resolver.getAllSignals()) {
            PackagePin pin = resolver.getPackagePinOf(floorplan, signal);
            // The unplaced count covers the whole netlist, not just this bank, because any signal
            // without a pin is counted here.
            if (pin == null)
               ++totalUnplacedSignals;
            else if (selectedBank.equals(pin.getBank())) {
                ++totalPlacedSignals;

                IoStandard ioStandard = resolver.getIoStandard(floorplan, signal);
                // countIoStandard drops a null standard, so the I/O standard table's counts can
                // add up to less than the placed count, while countDirection keeps a null
                // direction as its own key.
                countIoStandard(ioStandardMap, ioStandard);

                countDirection(directionMap, signal.getTermType());
            }
        }
        unplacedSignalCountField.setFormattedInteger(Integer.valueOf(totalUnplacedSignals),true);
        placedSignalCountField.setFormattedInteger(Integer.valueOf(totalPlacedSignals),true);


        // Populate IO Standard table
        if (!ioStandardMap.isEmpty()) {
            ioStandardScroll.setVisible(true);
            ioStandardLabel.setVisible(true);
            // The model gets one row per map entry, and rows are filled in HashMap iteration
            // order, which is not defined, so row order can differ between runs.
            TableModel model = new IoStandardTableModel(this,
                ioStandardMap.size(), 2);
            int i=0;
            for (Iterator it = ioStandardMap.entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry entry = (Map.Entry)it.next();
                model.setValueAt(((IoStandard)entry.getKey()).toString(), i, 0);
                model.setValueAt(entry.getValue(), i, 1);
            }
            ioStandardTable.setModel(model);
            HTableUtils.sizeAllColumns(ioStandardTable,false);

            // Width is the table's preferred width plus 5 pixels, and height is 100 run through
            // SwingUtils.scaleSize.
            ioStandardScroll.setPreferredSize(
                new Dimension((int)ioStandardTable.getPreferredSize().getWidth()+5, SwingUtils.scaleSize(100f)));
        }
        else {
            ioStandardScroll.setVisible(false);
            ioStandardLabel.setVisible(false);
        }


        // Populate direction table
        if (!directionMap.isEmpty()) {
            directionScroll.setVisible(true);
            directionLabel.setVisible(true);
            TableModel model = new DirectionTableModel(this, directionMap.size(), 2);
            int i=0;
            for (Iterator it = directionMap.entrySet().iterator(); it.hasNext(); i++) {
                Map.Entry entry = (Map.Entry)it.next();
                // Direction keys become display text through Terminal.directionToName before they
                // go into column 0.
                model.setValueAt(Terminal.directionToName(
                    (TerminalType)entry.getKey()), i, 0);
                model.setValueAt(entry.getValue(), i, 1);
            }
            directionTable.setModel(model);
            HTableUtils.sizeAllColumns(directionTable, false);

            directionScroll.setPreferredSize(
                new Dimension((int)directionTable.getPreferredSize().getWidth()+5, SwingUtils.scaleSize(100f)));
        }
        else {
            directionScroll.setVisible(false);
            directionLabel.setVisible(false);
        }
    }

    /**
     * Adds one to the count stored for ioStandard, first storing 0 if the key is new: the first
     * sighting stores 0 then 1, the second stores 2. A null standard is skipped and nothing is
     * stored.
     */
    private static void countIoStandard(HashMap ioStandardMap, IoStandard ioStandard) {
        assert ioStandardMap != null;
        if (ioStandard == null) return;

        Integer count = (Integer)ioStandardMap.get(ioStandard);
        if (count == null) {
            ioStandardMap.put(ioStandard, count = Integer.valueOf(0));
        }
        ioStandardMap.put(ioStandard, count = Integer.valueOf(count.intValue()+1));
    }

    /**
     * Same tally as countIoStandard but with no null check, so a null direction is counted under
     * its own null key, which HashMap permits.
     */
    private static void countDirection(HashMap directionMap, TerminalType direction) {
        assert directionMap != null;
        Integer count = (Integer)directionMap.get(direction);
        if (count == null) {
            directionMap.put(direction, count = Integer.valueOf(0));
        }
        directionMap.put(direction, count = Integer.valueOf(count.intValue()+1));
    }

    private void createPackagePinsPanel() {
        packagePinsPanel = new PackageTablePanel(viewContext);
        packagePinsPanel.setParentComponent(component);
    }

    /**
     * The package pins tab gets the bank's pins straight from the bank's own pin iterator.
     */
    private void populatePackagePins() {
        PackagePinIterator pinIter = selectedBank.getPinIter();
        packagePinsPanel.setObjects(pinIter);
    }

    private void createIoPortsPanel() {
        ioPortsPanel = new SignalTablePanel(viewContext);
        ioPortsPanel.setParentComponent(component);
    }

    /**
     * Collects every signal on every pin of the bank, pin by pin; nothing removes duplicates, so a
     * signal returned for more than one pin is listed once per pin.
     */
    private void populateIoPorts() {
        // Generate list of signals of bank.
        ArrayList signals = new ArrayList();
        PackagePinIterator pinIter = selectedBank.getPinIter();
        while (pinIter.hasNext()) {
            PackagePin pin = pinIter.nextPin();
            SignalIterator signalIter = getNetlist().getSigTree().getSignalsOfPin(floorplan, pin).createIter();
            while (signalIter.hasNext())
                signals.add(signalIter.nextSignal());
        }
        // Populate I/O ports table
        ioPortsPanel.setObjects(signals.iterator());
    }

    private void createTilesPanel() {
        tilesPanel = new TileTablePanel(viewContext);
        tilesPanel.setParentComponent(component);
    }
    
    private void createSitesPanel() {
        sitesPanel = new SiteTablePanel(viewContext);
        sitesPanel.setParentComponent(component);
    }

    private void createClockRegionsPanel() {
        clockRegionsPanel = new ClockRegionTablePanel(viewContext, true);
        clockRegionsPanel.setParentComponent(component);
    }

    private void createResourcesPanel() {
        resourcesPanel = new SiteTablePanel(viewContext);
        resourcesPanel.setParentComponent(component);
    }

    private void populateTiles() {
        
    	// With a floorplan, the list comes from getFilteredSites on the device model; without one,
    	// from the bank's getTiles.
    	ArrayList tiles;
    	if (floorplan != null) {
    		tiles = selectedBank.getFilteredSites(getDeviceModel());   			
    	} else {
    		tiles = selectedBank.getTiles(); 
    	}
        
        // Sorts in place by natural order, so the elements must be mutually Comparable or
        // Collections.sort throws ClassCastException; the count field uses the same list's size.
        Collections.sort(tiles);
        
        // Populate tiles table
        tilesCountField.setFormattedInteger(Integer.valueOf(tiles.size()), true);
        tilesPanel.setObjects(tiles.iterator());
    }
    
    private void populateSites() {
        
        // Generate sorted list of the bank's sites.
    	final ArrayList sites = selectedBank.getSites(ViewConstants.getRouteHidden());
        // Sorted in place before display, so the sites tab lists sites in their natural order.
        Collections.sort(sites);
        

        // Populate sites table
        sitesCountField.setFormattedInteger(Integer.valueOf(sites.size()), true);
        sitesPanel.setObjects(sites.iterator());
    }

    /**
     * Clock regions come from the bank's getPlacedCells on the floorplan's device info.
     */
    private void populateClockRegions() {
        clockRegionsPanel.setObjects(selectedBank.getPlacedCells(floorplan.getDeviceInfo()).iterator());
        // The count is read back from the panel after setObjects, so this line must stay after it.
        clockRegionsCountField.setIntegerText(clockRegionsPanel.getNumItems());
    }

    /**
     * Builds the Resources tab from the special sites of every clock region the bank spans; the
     * HashSet collapses a site reported by more than one region to a single entry.
     */
    private void populateResources() {
        HashSet allSites = new HashSet();
        IoBankInfo bankInfo = new IoBankInfo(floorplan);
        for(ClockRegionIter cri = floorplan.getDeviceInfo().getClockRegion(selectedBank).iterator(); cri.hasNext();) {
            SiteIterator it = bankInfo.getSpecialSites(cri.nextClockRegion()).iterator();
            while(it.hasNext()) {

                allSites.add(it.nextSite());
            }
        }
        // The vector is built from the set, so its order follows HashSet iteration and is
        // unsorted, unlike the sites and tiles tabs.
        SiteVector allSitesVec = new SiteVector(allSites);

        // Populate Resources table
        resourcesPanel.setObjects(allSitesVec.iterator());
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int index) {
        // Each tab constant maps to the component its create method built; INTERMEDIATE_TAB and
        // any other index go to the base class.
        switch(index) {
            case GENERAL_TAB: return generalPanel;
            case PORT_SUMMARY_TAB: return portSummaryPanel;
            case PACKAGE_PINS_TAB: return packagePinsPanel;
            case IO_PORTS_TAB: return ioPortsPanel;
            case RESOURCES_TAB: return resourcesPanel;
            case SITES_TAB: return sitesPanel;
            case TILES_TAB: return tilesPanel;
            case CLOCK_REGIONS_TAB: return clockRegionsPanel;
            default: return super.getPanel(index);
        }
    }

    @Override
    public String getPanelName(int index) {
        // The sites, tiles and clock regions tabs take their titles from their panels' getName, so
        // those panels must already exist when this is called.
        switch(index) {
            case GENERAL_TAB: return "General";
            case PORT_SUMMARY_TAB: return "Port Summary";
            case PACKAGE_PINS_TAB: return "Package Pins";
            case IO_PORTS_TAB: return "I/O Ports";
            case SITES_TAB: return sitesPanel.getName();
            case TILES_TAB: return tilesPanel.getName();
            case RESOURCES_TAB: return "Resources";
            case CLOCK_REGIONS_TAB: return clockRegionsPanel.getName();
        }
        return super.getPanelName(index);
    }

    @Override
    public HResource getPanelResource(int index) {
        String title = null;
        PaResourceKeys rk = null;
        // Each handled tab picks its resource key; an unhandled index leaves rk null.
        switch (index) {
            case GENERAL_TAB: title = "General"; rk = PaResourceKeys.IOBankPropPanels_GENERAL; break;
            case PORT_SUMMARY_TAB: title = "Port Summary"; rk = PaResourceKeys.IOBankPropPanels_PORT_SUMMARY; break;
            case PACKAGE_PINS_TAB: title = "Package Pins"; rk = PaResourceKeys.IOBankPropPanels_PACKAGE_PINS; break;
            case IO_PORTS_TAB: title = "I/O Ports"; rk = PaResourceKeys.IOBankPropPanels_IO_PORTS; break;
            case RESOURCES_TAB: title = "Resources"; rk = PaResourceKeys.IOBankPropPanels_RESOURCES; break;
            case SITES_TAB: title = "Sites"; rk = PaResourceKeys.IOBankPropPanels_SITES; break;
            case TILES_TAB: title = "Tiles"; rk = PaResourceKeys.IOBankPropPanels_TILES; break;
            case CLOCK_REGIONS_TAB: title = "Clock Regions"; rk = PaResourceKeys.IOBankPropPanels_CLOCK_REGIONS; break;
        }

        // A chosen key is returned directly as the HResource; a null key defers to the base class.
        return rk == null ? super.getPanelResource(index) : rk;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }
    
    /**
     * Returns PACKAGE_PINS_TAB (3), boxed to Integer.
     */
    public static Integer getPackagePinsTabIndex() {
    	return PACKAGE_PINS_TAB;
    }
}
