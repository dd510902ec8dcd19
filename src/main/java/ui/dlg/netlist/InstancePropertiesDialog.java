/*
 * Shows and edits the properties of one hierarchical netlist instance as a set of tabs: general
 * placement details, cell pins, children, nets, statistics, power, timing arcs, debug core options
 * and ports, and a LUT truth table or ROM value list. buildPanels creates the tab components once,
 * and applySelectable then takes an instance, renumbers the tabs for its kind and refills each
 * component from the floorplan, the netlist target and the design's attributes. The tab index
 * fields are the shared state that getPanel, getPanelName, getPanelResource and the apply, cancel,
 * select and modified hooks all match against, with -1 marking a tab that is not shown. Applying
 * the general tab writes the fixed placement flag, and applying the debug core tab sends changed
 * core parameters as a debug command.
 */
package ui.dlg.netlist;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cmd.DebugCommands;
import ui.cmd.PlaceCommands;
import ui.cmd.PropertyCommands;
import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.chipscope.DebugCore;
import ui.data.common.Attr;
import ui.data.common.OptGroup;
import ui.data.common.ProjectSettings;
import ui.data.common.SourceInfo;
import ui.data.common.XmlNode;
import ui.data.device.ClockRegion;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.Floorplan;
import ui.data.netlist.InstTerm;
import ui.data.netlist.collections.InstTermIter;
import ui.dlg.PropertyDialog;
import ui.dlg.clockdomain.DebugPortTablePanel;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.export2.PowerPropertiesPanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.NetTablePanel;
import ui.dlg.netview.TreeTablePanel;
import ui.dlg.selection.FloorplanSelectionPanel;
import ui.dlg.selection.ModuleSelectionPanel;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.PinPicker;
import ui.dlg.picker.SiteInfoPicker;
import ui.dlg.picker.TilePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.objects.PropertyListProvider;

/**
 * applySelectable reassigns each tab index field below, so the values set here are only defaults
 * until the first instance arrives. childrenTab and truthTableTab both start at 4, so until then
 * getPanel and getPanelName resolve index 4 by the order of their checks, which reaches children
 * first.
 */
public class InstancePropertiesDialog extends PropertyPanelBase {
    /**
     * Tab 0 is the general panel; the hooks below test it as the literal 0 rather than through
     * this constant.
     */
    private static final int GENERAL_TAB = 0;
    /**
     * No index field ever holds 1, since the defaults start at 2 and applySelectable numbers from
     * 2 upward, so every lookup for tab 1 falls through to the base class.
     */
    private static final int SECOND_TAB = 1;
    private int statisticsTab = 2;
    private int cellPinsTab = 3;
    private int childrenTab = 4;
    private int truthTableTab = 4;
    private int netsTab = 5;
    private int timingArcsTab = 6;
    /**
     * -1 never equals a real tab index, so a tab set to -1 matches no branch in any lookup and is
     * simply not shown.
     */
    private int powerTab = -1;
    private int debugCoreOptionsTab = -1;
    private int debugPortsTab = -1;
    private int basePageCount = 7;
    private int extendedPageCount = 8;
    /**
     * Used only before the first instance: with timing debug on, the extra timing arcs tab makes
     * eight pages instead of seven.
     */
    private int pageCount = debugTiming() ? extendedPageCount : basePageCount;
    HierInstance instance;
    XmlNode statistics; // Instance statistics to display
    private PropertyPanel generalPanel;
    private ResourceTextField nameField;
    private ResourceTextField referenceNameField;
    private JLabel parentLabel;
    private ModuleSelectionPanel parentField;
    private JLabel pblockLabel;
    private FloorplanSelectionPanel pblockField;
    private JLabel typeLabel;
    private ResourceTextField typeField;
    private JLabel debugCoreTypeLabel;
    private ResourceTextField debugCoreTypeField;
    private JLabel tileLabel;
    private TilePanel tileField;
    private JLabel clockRegionLabel;
    private ClockRegionSelector clockRegionField;
    private JLabel siteLabel;
    private SiteInfoPicker siteField;
    private JPanel sitePanel;
    private ResourceCheckBox siteFixedBox;
    private JLabel belLabel;
    private PinPicker belField;
    private JPanel belPanel;
    private ResourceCheckBox belFixedBox;
    private InstTermTablePanel attributesTable;
    private NetDialog childrenTable;
    private JPanel truthTablePanel;
    ExtendedTable lutTable;
    private ResourceButton2 editLutButton;
    private NetTablePanel netsTable;
    private ResourceTextField netCountField;
    private ResourceTextField cellPinCountField;
    private ResourceTextField reusedStatusField;
    private ResourceCheckBox boundaryOptBox;
    private ResourceTextField importTagField;
    /**
     * Attribute values captured by setupFieldsFor when an instance is loaded; the apply and
     * changed checks compare against them, so only real edits are written.
     */
    private boolean boundaryOpt;
    private String importTag;
    private PropertyDialog debugCoreOptionsPanel;
    private OptGroup debugCoreOption;
    private DebugPortTablePanel debugPortsPanel;
    private TreeTablePanel timingArcsPanel;
    private PowerPropertiesPanel powerPanel;
    XmlNode designSettings;

    public InstancePropertiesDialog(ViewContext2 viewContext2, Component component) {
        super(viewContext2, component);
    }

    /**
     * Creates each tab's component before any instance is set; the populate and refresh methods
     * later reuse them. The timing arcs panel is built only when timing debug is on and a route
     * API exists, and the power panel only for synthesized or implemented designs, so both can
     * stay null.
     */
    @Override
    public void buildPanels() {
        createGeneralPanel();
        createAttributesPanel();
        createChildrenPanel();
        createTruthTablePanel();
        createNetsPanel();
        createStatisticsPanel();
        initPanel(1);
        createDebugCoreOptionsPanel();
        createDebugPortsPanel();
        createPowerPanel();
        createTimingArcsPanel();
    }

    /**
     * Loads a new instance, which must be a HierInstance for the cast to succeed. The tab indices
     * are recomputed first, because the populate calls that follow and every later tab lookup
     * depend on them.
     */
    @Override
    public void applySelectable(Selectable object) {
        this.instance = (HierInstance)object;
        this.updateNetlistTarget(this.instance);
        this.createPanels();
        this.updatePowerObject();
        boolean canShowPower = this.powerPanel != null && this.powerPanel.isApplicable(object);
        // Numbering starts after tab 1, and each shown tab takes the next index through a
        // pre-increment. For a primitive LUT with a power panel and timing debug off this gives
        // power 2, nets 3, cell pins 4 and truth table 5.
        int currentTab = 1;
        boolean canShowTruthTable = this.isTruthTable() || this.isRomInstance();
        // Tab indices depend on the kind of instance; tabs that are not shown get -1
        if (this.instance.isPrimitive()) {
            this.statisticsTab = -1;
            this.childrenTab = -1;
            this.powerTab = canShowPower ? ++currentTab : -1;
            this.netsTab = ++currentTab;
            this.timingArcsTab = debugTiming() ? ++currentTab : -1;
            this.cellPinsTab = ++currentTab;
            this.debugCoreOptionsTab = -1;
            this.debugPortsTab = -1;
            this.truthTableTab = canShowTruthTable ? ++currentTab : -1;
        } else {
            // A hierarchical instance with a debug core gets its two debug tabs first. With a
            // core, power, timing debug and no truth table this gives debug options 2, debug ports
            // 3, statistics 4, power 5, nets 6, timing arcs 7, cell pins 8 and children 9.
            if (this.getDebugCore() != null) {
                this.debugCoreOptionsTab = ++currentTab;
                this.debugPortsTab = ++currentTab;
            } else {
                this.debugCoreOptionsTab = -1;
                this.debugPortsTab = -1;
            }
            this.statisticsTab = ++currentTab;
            this.powerTab = canShowPower ? ++currentTab : -1;
            this.netsTab = ++currentTab;
            this.timingArcsTab = debugTiming() ? ++currentTab : -1;
            this.cellPinsTab = ++currentTab;
            this.childrenTab = ++currentTab;
            this.truthTableTab = canShowTruthTable ? ++currentTab : -1;
        }
        // The last increment makes pageCount one past the highest used index: 6 for the primitive
        // example above, 10 for the hierarchical one.
        ++currentTab;
        this.pageCount = currentTab;
        // Fields are refilled only after the indices are set. populateRomTable runs after
        // populateTruthTable, so when the ROM list has entries it replaces whatever model the
        // shared table held.
        this.refreshValues();
        this.populateAttributes();
        this.refreshChildren();
        this.populateTruthTable();
        this.populateRomTable();
        this.populateNets();
        this.setupRefresh();
        // Captures the partition attribute values that later apply steps compare against.
        this.setupFieldsFor(this.instance);
        this.populateDebugCoreOptions();
        this.populateDebugPorts();
        this.updateTimingArcs();
        // The edit button is shown only for LUT instances; a ROM table stays read only.
        this.editLutButton.setVisible(this.isLutEditable());
    }

    /**
     * Lays out the general tab as a two column grid, advancing row after each placed line.
     * Everything after the parent row except the reference name, including placement, counts and
     * reuse status, is created only when a floorplan is present, and the methods that use those
     * fields depend on it.
     */
    private void createGeneralPanel() {
        this.generalPanel = new PropertyPanel();
        GridPanel gridPanel = this.generalPanel.getGridPanel();
        int row = 0;
        this.nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", PaResourceKeys.InstancePropPanels_NAME, false);
        this.parentLabel = gridPanel.createLabel(0, row, "Parent: ", PaResourceKeys.InstancePropPanels_PARENT);
        this.parentField = new ModuleSelectionPanel(this.view, this.component);
        gridPanel.addComponent(1, row++, this.parentField, false);
        this.parentLabel.setLabelFor(this.parentField);
        // The pblock row exists only with a floorplan, which is why refreshValues checks
        // pblockField for null before using it.
        if (this.floorplan != null) {
            this.pblockLabel = gridPanel.createLabel(0, row, "Pblock: ", PaResourceKeys.InstancePropPanels_PBLOCK);
            this.pblockField = new FloorplanSelectionPanel(this.view, this.component);
            gridPanel.addComponent(1, row++, this.pblockField, false);
            this.pblockLabel.setLabelFor(this.pblockField);
        }
        this.referenceNameField = gridPanel.createPropertyField(0, row++, "Reference name: ", "", PaResourceKeys.InstancePropPanels_REFERENCE_NAME, false);
        if (this.floorplan != null) {
            this.typeLabel = gridPanel.createLabel(0, row, "Type: ", PaResourceKeys.InstancePropPanels_TYPE);
            this.typeField = gridPanel.createPropertyField(1, row++, null, "", PaResourceKeys.InstancePropPanels_TYPE, false);
            this.typeLabel.setLabelFor(this.typeField);
            this.debugCoreTypeLabel = gridPanel.createLabel(0, row, "Debug core type: ", PaResourceKeys.InstancePropPanels_TYPE);
            this.debugCoreTypeField = gridPanel.createPropertyField(1, row++, null, "", PaResourceKeys.InstancePropPanels_DEBUG_CORE_TYPE, false);
            this.debugCoreTypeLabel.setLabelFor(this.debugCoreTypeField);
            // This one listener instance is attached to both Fixed boxes further down.
            RefreshActionListener refreshActionListener = new RefreshActionListener(this);
            this.belLabel = gridPanel.createLabel(0, row, "BEL: ", PaResourceKeys.InstancePropPanels_BEL);
            this.belField = new PinPicker(this.view, this.component);
            // The BEL picker and its Fixed box share a gapless flow panel with a 5 pixel strut
            // between them, so the pair fills one grid cell; the site row below repeats this
            // layout.
            this.belPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            this.belFixedBox = new ResourceCheckBox("Fixed", false, PaResourceKeys.InstancePropPanels_FIXED);
            this.belPanel.add(this.belField);
            this.belPanel.add(Box.createHorizontalStrut(5));
            this.belPanel.add(this.belFixedBox);
            gridPanel.addComponent(1, row++, this.belPanel, false);
            this.belLabel.setLabelFor(this.belField);
            this.siteLabel = gridPanel.createLabel(0, row, "Site: ", PaResourceKeys.InstancePropPanels_SITE);
            this.siteField = new SiteInfoPicker(this.view, this.component);
            this.sitePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            this.siteFixedBox = new ResourceCheckBox("Fixed", false, PaResourceKeys.InstancePropPanels_FIXED);
            this.siteFixedBox.setFocusable(false);
            this.sitePanel.add(this.siteField);
            this.sitePanel.add(Box.createHorizontalStrut(5));
            this.sitePanel.add(this.siteFixedBox);
            gridPanel.addComponent(1, row++, this.sitePanel, false);
            this.siteLabel.setLabelFor(this.siteField);
            this.tileLabel = gridPanel.createLabel(0, row, "Tile: ", PaResourceKeys.InstancePropPanels_TILE);
            this.tileField = new TilePanel(this.view, this.component);
            gridPanel.addComponent(1, row++, this.tileField, false);
            this.tileLabel.setLabelFor(this.tileField);
            this.clockRegionLabel = gridPanel.createLabel(0, row, "Clock region: ", PaResourceKeys.InstancePropPanels_CLOCK_REGION);
            this.clockRegionField = new ClockRegionSelector(this.view, this.component);
            gridPanel.addComponent(1, row++, this.clockRegionField, false);
            this.clockRegionLabel.setLabelFor(this.clockRegionField);
            this.belFixedBox.addActionListener(refreshActionListener);
            this.siteFixedBox.addActionListener(refreshActionListener);
            this.cellPinCountField = gridPanel.createPropertyField(0, row++, "Number of cell pins: ", "", PaResourceKeys.InstancePropPanels_NUMBER_OF_CELL_PINS, false);
            this.netCountField = gridPanel.createPropertyField(0, row++, "Number of nets: ", "", PaResourceKeys.InstancePropPanels_NUMBER_OF_NETS, false);
            // The reuse row is the last one, so row is not advanced; refreshValues hides it when
            // the floorplan has no pin reuse.
            this.reusedStatusField = gridPanel.createPropertyField(0, row, "Reused Status: ", "", PaResourceKeys.InstancePropPanels_REUSED_STATUS, false);
        }
    }

    /**
     * Copies the instance's name, parent, reference name, pblock, type, debug core type and
     * placement into the general tab and decides which rows are visible. Its first line already
     * dereferences the floorplan, so a floorplan must be present.
     */
    private void refreshValues() {
        PropertyListProvider propertyListProvider = new PropertyListProvider(this.floorplan.getDesign());
        this.nameField.setText(this.netlistTarget.getHierName(this.instance));
        Object reusedValue = propertyListProvider.getValue(this.instance, "IS_REUSED");
        // Cleared first so that a value from the previously shown instance does not remain when
        // IS_REUSED has no value.
        this.reusedStatusField.setText("");
        if (reusedValue != null) {
            // A non-null IS_REUSED value is cast to Boolean: true shows Reused and false shows
            // Non-Reused.
            this.reusedStatusField.setText((Boolean)reusedValue != false ? "Reused" : "Non-Reused");
        }
        this.reusedStatusField.setVisible(this.floorplan.hasPinReuse());
        HierInstance parent = (HierInstance)this.netlistTarget.getParentInstance(this.instance);
        this.parentField.setHierarchyModule(this.netlistTarget, parent);
        // A top level instance has no parent, so its parent row is hidden.
        this.parentField.setVisible(parent != null);
        this.parentLabel.setVisible(parent != null);
        // Hidden instances show a placeholder in place of their master name.
        if (this.netlistTarget.isHidden(this.instance)) {
            this.referenceNameField.setText("<hidden>");
        } else {
            this.referenceNameField.setText(this.netlistTarget.getMasterName(this.instance));
        }
        if (this.pblockField != null) {
            PhyBlock phyBlock = this.floorplan.findBlock(this.instance);
            this.pblockField.setFloorplanObject(phyBlock);
            this.pblockField.setVisible(phyBlock != null);
            this.pblockLabel.setVisible(phyBlock != null);
        }
        if (this.floorplan != null) {
            this.typeField.setText(this.floorplan.getCellTypeName(this.instance));
            String typeText = this.typeField.getText();
            // The type row appears only when the floorplan returns a valid cell type name.
            this.typeField.setVisible(Strings.isValid(typeText));
            this.typeLabel.setVisible(Strings.isValid(typeText));
            DebugCore debugCore = this.getDebugCore();
            if (debugCore != null) {
                this.debugCoreTypeField.setText(debugCore.getCoreSpec().getName());
            }
            this.debugCoreTypeLabel.setVisible(debugCore != null);
            this.debugCoreTypeField.setVisible(debugCore != null);
            Floorplan floorplan = this.floorplan;
            // Starts from the instance's own location. If that has no site, the first element of
            // the resolved location pair is taken as an owning instance and its location is used
            // instead, so the dialog can show the site reached through that owner.
            Bel2 bel = floorplan.getPlaceApi().getInstLoc(this.instance);
            HierInstance currentInstance = this.instance;
            if (bel.getSite() == null) {
                Pair pair = floorplan.getFloorplanApi().findResolvedLoc(this.instance);
                if (pair != null) {
                    HierInstance owner = (HierInstance) pair.getObj1();
                    bel = floorplan.getPlaceApi().getInstLoc(owner);
                }
            }
            // Placement means a site was found after that fallback, but the Fixed state is still
            // read for the instance itself.
            boolean placed = bel.getSite() != null;
            boolean locked = this.instance.isLocked();
            this.siteFixedBox.setSelected(floorplan.getFloorplanApi().isLocFixedPlaced(this.instance));
            this.belFixedBox.setSelected(floorplan.getFloorplanApi().isLocFixedPlaced(this.instance));
            // The boxes can be toggled only when the instance is not locked and the dialog is
            // editable.
            this.siteFixedBox.setEnabled(!locked && this.isEditable());
            this.belFixedBox.setEnabled(!locked && this.isEditable());
            boolean hasClockRegion = false;
            if (placed) {
                Site site = bel.getSite();
                // The site and the tile are swapped for the floorplan's cached objects before they
                // are shown.
                site = (Site)this.floorplan.getCachedSelectable(site);
                this.siteField.setSiteInfo(site);
                Tile tile = site.getTile();
                tile = (Tile)this.floorplan.getCachedSelectable(tile);
                this.tileField.setTile(tile);
                ViewContext cx = this.getFloorplanView();
                // The clock region lookup gets the device model plus a coordinate holder from the
                // floorplan view when there is one, or null otherwise; a null region leaves the
                // row hidden.
                ClockRegion clockRegion = site.getClockRegion(this.view.getDeviceModel(), cx != null ? cx.getCoordHolderFor(site) : null);
                if (clockRegion != null) {
                    this.clockRegionField.setModule(clockRegion);
                    hasClockRegion = true;
                }
            }
            this.belField.setPin(bel);
            this.clockRegionLabel.setVisible(hasClockRegion);
            this.clockRegionField.setVisible(hasClockRegion);
            this.tileField.setVisible(placed);
            this.tileLabel.setVisible(placed);
            this.siteField.setVisible(placed);
            this.siteLabel.setVisible(placed);
            // Exactly one Fixed box ends up with its own visible flag set: the site box when
            // unplaced and the BEL box when placed. isFixed relies on this to pick which box to
            // read.
            this.siteFixedBox.setVisible(!placed);
            this.sitePanel.setVisible(placed);
            this.belField.setVisible(placed);
            this.belLabel.setVisible(placed);
            this.belFixedBox.setVisible(placed);
            this.belPanel.setVisible(placed);
        }
    }

    /**
     * Returns a core only when an instance is set, the design is synthesized, and the instance is
     * neither primitive nor a hierarchical black box; in every other case it returns null. Callers
     * use null to hide the debug rows and tabs.
     */
    private DebugCore getDebugCore() {
        if (this.instance != null && this.view.getDesign().isSynthesized() && !this.instance.isPrimitive() && !this.instance.isHierBlackBox()) {
            return this.m_project.getDebugCoreMgr(this.view.getNetlist()).getCoreForInstance(this.instance);
        }
        return null;
    }

    /**
     * Builds the cell pins table; its last flag follows whether the floorplan has pin reuse, so a
     * floorplan must exist at this point.
     */
    private void createAttributesPanel() {
        this.attributesTable = new InstTermTablePanel(this.view, true, true, false, true, this.floorplan.hasPinReuse());
        this.attributesTable.setParentComponent(this.component);
    }

    /**
     * Chooses the pin iterator by size: below 5000 pins it uses getTermIterator, and at 5000 or
     * more getInstTermIter, and both go to the same table. The pin count is also written to the
     * general tab.
     */
    private void populateAttributes() {
        Iterator<?> iterator;
        if (this.instance.getInstTermCount() < 5000) {
            iterator = this.instance.getTermIterator();
        } else {
            iterator = this.instance.getInstTermIter();
        }
        this.attributesTable.setPinSelection(this.netlistTarget, iterator, this.instance);
        this.cellPinCountField.setFormattedInteger(this.instance.getInstTermCount(), true);
    }

    /**
     * The children table is filled here and again by refreshChildren for each new instance; a
     * primitive yields an empty iterator.
     */
    private void createChildrenPanel() {
        this.childrenTable = new NetDialog(this.view, true, false, false, true);
        this.childrenTable.setName("Children");
        this.childrenTable.setData(this.netlistTarget, null, this.getChildrenIterator());
        this.childrenTable.setParentComponent(this.component);
    }

    private void refreshChildren() {
        this.childrenTable.setData(this.netlistTarget, null, this.getChildrenIterator());
    }

    /**
     * Builds the shared table used for both LUT truth tables and ROM values, with a context menu
     * on the header, table export on mouse events, and the Edit LUT Equation button below it. The
     * name is fixed from isTruthTable at build time, while getPanelName recomputes it for each
     * instance.
     */
    private void createTruthTablePanel() {
        this.truthTablePanel = new JPanel(new BorderLayout());
        String tableTitle = "LUT Or ROM Table";
        this.lutTable = new ExtendedTable(PaResourceKeys.InstancePropPanels_LUT_OR_ROM_TABLE);
        this.lutTable.getTableHeader().addMouseListener(new ContextMenuMouseListener(this));
        HScrollPane hScrollPane = new HScrollPane(this.lutTable);
        this.truthTablePanel.add(hScrollPane, "Center");
        TableExportMouseListener tableExportMouseListener = new TableExportMouseListener(this);
        this.lutTable.addMouseListener(tableExportMouseListener);
        this.editLutButton = new ResourceButton2("Edit LUT Equation...", PaResourceKeys.InstancePropPanels_EDIT_LUT_EQUATION);
        this.editLutButton.addActionListener(new UpdateActionListener(this));
        this.editLutButton.setMnemonic('U');
        JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(this.editLutButton);
        this.truthTablePanel.add(buttonPanel, "South");
        this.truthTablePanel.setName(this.isTruthTable() ? "Truth Table" : "ROM values");
    }

    /**
     * Builds the LUT truth table from the INIT value, with one row per input combination, the
     * inputs as bits and the output bit taken from INIT, and shows a derived equation in the
     * output column header. Returns at once for instances that are not LUTs.
     */
    private void populateTruthTable() {
        if (!this.isTruthTable()) {
            return;
        }
        long initValue = this.getInitValue();
        // one column per input pin plus one for the output
        int columnCount = this.instance.getInstTermCount();
        // The term count minus the outputs gives the input count, and the increment after the loop
        // adds the single output column back. A LUT with 3 inputs and 1 output gives 4 - 1 + 1 = 4
        // columns.
        for (InstTerm instTerm : (ArrayList<InstTerm>) this.instance.getInstTerms()) {
            if (!instTerm.isOutput()) continue;
            --columnCount;
        }
        ++columnCount;
        // The row count is 2 to the power of the input count: 1 << 3 = 8 for that example.
        int rowCount = 1 << columnCount - 1;
        Integer[][] rows = new Integer[rowCount][columnCount];
        ArrayList<Byte> onTerms = new ArrayList<Byte>();
        ArrayList<Byte> offTerms = new ArrayList<Byte>();
        for (int i = 0; i < rowCount; ++i) {
            int term = 0;
            // Column 0 holds the most significant bit of the row index. For row 5, binary 101,
            // with 3 inputs the input cells read 1, 0, 1 and term ends up equal to 5.
            for (int j = 0; j < columnCount - 1; ++j) {
                long mask = 1 << columnCount - 2 - j;
                if ((mask & (long)i) == mask) {
                    rows[i][j] = 1;
                    term |= 1 << columnCount - 2 - j;
                    continue;
                }
                rows[i][j] = 0;
            }
            // The output of row i is bit i of INIT, so INIT 0x80 sets only row 7 to 1. Each row's
            // term is stored as a byte in either the on list or the off list to match its output.
            if ((initValue >>> i & 1L) > 0L) {
                rows[i][columnCount - 1] = 1;
                onTerms.add(Integer.valueOf(term).byteValue());
                continue;
            }
            rows[i][columnCount - 1] = 0;
            offTerms.add(Integer.valueOf(term).byteValue());
        }
        LutEquations lutEquations = new LutEquations();
        String defaultEquation = "";
        // When exactly one row is 1, or exactly one is 0, the equation is a single cube from
        // formatCube, whose second argument is true when that lone term is an off term; if both
        // lists hold one entry, the on term is used. Otherwise the on terms go to
        // minimizeEquation. With INIT 0x80 and 3 inputs, onTerms is [7] and formatCube receives 7,
        // false and 3.
        String equation = onTerms.size() == 1 || offTerms.size() == 1 ? lutEquations.formatCube(onTerms.size() == 1 ? onTerms.get(0) : offTerms.get(0), onTerms.size() != 1, columnCount - 1) : lutEquations.minimizeEquation(onTerms, columnCount - 1);
        LutEquations.verifyEquation(equation, columnCount - 1, initValue);
        String[] columnNames = new String[columnCount];
        InstTermIter instTermIter = this.instance.getInstTermIter();
        int inputIndex = 0;
        // Inputs are named from the column just before the output backwards, so the first input
        // the iterator yields labels the least significant bit. With inputs I0, I1 and I2 in that
        // order the headers read I2, I1, I0, then O= followed by the equation.
        while (instTermIter.hasNext()) {
            InstTerm instTerm = instTermIter.nextInstTerm();
            if (instTerm.isOutput()) {
                columnNames[columnCount - 1] = "O=" + equation;
                continue;
            }
            columnNames[columnCount - 2 - inputIndex++] = instTerm.getName();
        }
        ReadOnlyTableModel readOnlyTableModel = new ReadOnlyTableModel(this, rows, columnNames);
        this.lutTable.setModel(readOnlyTableModel);
        this.lutTable.sizeAllColumns();
        // After sizing, the input columns are narrowed to 25 pixels while the output column keeps
        // its computed width.
        for (int i = 0; i < columnCount - 1; ++i) {
            this.lutTable.getTableColumn(i).setPreferredWidth(25);
        }
    }

    /**
     * Replaces the shared table's model with INIT and Value pairs parsed from the INIT_VAL
     * attribute. With no ROM init string, or no usable entries, it returns and the table keeps the
     * model it already had.
     */
    private void populateRomTable() {
        if (!this.isRomInstance()) {
            return;
        }
        ArrayList<Pair> entries = this.collectRomEntries();
        if (entries.size() == 0) {
            return;
        }
        String[][] cells = new String[entries.size()][2];
        int row = 0;
        for (Pair pair : entries) {
            cells[row][0] = (String)pair.getObj1();
            cells[row++][1] = (String)pair.getObj2();
        }
        String[] columnNames = new String[]{"INIT", "Value"};
        ReadOnlyIoTableModel readOnlyIoTableModel = new ReadOnlyIoTableModel(this, cells, columnNames);
        this.lutTable.setModel(readOnlyIoTableModel);
        this.lutTable.getTableColumn(0).setPreferredWidth(100);
        this.lutTable.getTableColumn(1).setPreferredWidth(300);
    }

    /**
     * True when an instance is set and the place API reports a LUT init string for it; this drives
     * the truth table, the edit button and the tab's title.
     */
    final boolean isTruthTable() {
        return this.instance != null && this.floorplan.getPlaceApi().hasLUTInitString(this.instance);
    }

    final boolean isLutEditable() {
        return this.isTruthTable();
    }

    /** Whether the LUT or ROM table has a column whose name the header's Copy item can copy. */
    final boolean canCopy() {
        return this.lutTable != null && this.lutTable.getColumnCount() > 0;
    }

    private boolean isRomInstance() {
        return this.instance != null && this.floorplan.getPlaceApi().hasROMInitString(this.instance);
    }

    /**
     * Reads the LUT's INIT as a long, whose bits populateTruthTable indexes by row number.
     */
    private long getInitValue() {
        return this.floorplan.getPlaceApi().getLUTValue(this.instance);
    }

    /**
     * Splits INIT_VAL on commas and then each piece on colons, keeping only pieces with exactly
     * two parts: "A:1,B:2,C" yields (A,1) and (B,2), and "A:1:2" is dropped. A missing attribute
     * gives an empty list.
     */
    private ArrayList collectRomEntries() {
        ArrayList<Pair> entries = new ArrayList<>();
        Attr attr = PropertyCommands.getAttrs(this.view.getDesign(), this.instance).getAttr("INIT_VAL");
        if (attr != null) {
            String[] values = attr.getStringVal().split(",");
            for (String value : values) {
                String[] parts = value.split(":");
                if (parts.length != 2) continue;
                entries.add(new Pair(parts[0], parts[1]));
            }
        }
        return entries;
    }

    private void createNetsPanel() {
        this.netsTable = new NetTablePanel(this.view, true, false, true, true);
        this.netsTable.setName("Nets");
        this.netsTable.setParentComponent(this.component);
    }

    /**
     * collectNets receives an empty list; the list it returns supplies both the table rows and the
     * count shown on the general tab, and the argument list is passed on as the table's second
     * argument.
     */
    private void populateNets() {
        ArrayList netList = new ArrayList<>();
        ArrayList<?> nets = this.instance.collectNets(netList);
        this.netsTable.setData(this.netlistTarget, netList, nets.iterator());
        this.netCountField.setFormattedInteger(nets.size(), true);
    }

    @Override
    protected void createStatisticsPanel() {
        super.createStatisticsPanel();
    }

    /**
     * Schedules the statistics panel's reload through the base class, pairing a netlist reload
     * task with a table refresh task built for the instance that is current at this call. Runs for
     * each new instance and again whenever the statistics tab is selected.
     */
    protected void setupRefresh() {
        ReloadNetlistRunnable reloadNetlistRunnable = new ReloadNetlistRunnable(this);
        HierInstance currentInstance = this.instance;
        RefreshTableRunnable refreshTableRunnable = new RefreshTableRunnable(this, currentInstance);
        this.scheduleInit(this.statisticsPanel, null, reloadNetlistRunnable, refreshTableRunnable);
    }

    /**
     * Tab 0 counts as modified when the Fixed choice differs from the stored fixed state, the
     * debug options tab when its property panel reports changes, and the power tab when that panel
     * says so. Every other tab defers to the base class.
     */
    @Override
    public boolean isPanelModified(int n) {
        if (n == 0) {
            return this.isGeneralChanged();
        }
        if (n == this.debugCoreOptionsTab) {
            return this.isDebugCoreOptionsChanged();
        }
        if (n == this.powerTab && this.powerPanel != null) {
            return this.powerPanel.isModified();
        }
        return super.isPanelModified(n);
    }

    /**
     * Empties the nets and timing arcs tables, when they exist, before the base class clears the
     * rest.
     */
    @Override
    public void clear() {
        if (this.netsTable != null) {
            this.netsTable.clearTable();
        }
        if (this.timingArcsPanel != null) {
            this.timingArcsPanel.clearTable();
        }
        super.clear();
    }

    private boolean isGeneralChanged() {
        return this.floorplan.getFloorplanApi().isLocFixedPlaced(this.instance) != this.isFixed();
    }

    /**
     * Reads whichever Fixed box has its own visible flag set, as arranged by refreshValues. If
     * neither does, it returns the stored state, so the general tab then reports no change.
     */
    private boolean isFixed() {
        if (this.siteFixedBox.isVisible()) {
            return this.siteFixedBox.isSelected();
        }
        if (this.belFixedBox.isVisible()) {
            return this.belFixedBox.isSelected();
        }
        return this.floorplan.getFloorplanApi().isLocFixedPlaced(this.instance);
    }

    /**
     * This check and isImportTagChanged are true only when their widget exists and its current
     * value differs from what setupFieldsFor captured.
     */
    private boolean isBoundaryOptChanged() {
        return this.boundaryOptBox != null && this.boundaryOpt != this.boundaryOptBox.isSelected();
    }

    /**
     * The panel is asked only about the single parameter group that populateDebugCoreOptions
     * loaded.
     */
    private boolean isDebugCoreOptionsChanged() {
        Iterator iterator = Collections.singletonList(this.debugCoreOption).iterator();
        return this.debugCoreOptionsPanel.hasChangesFor(iterator);
    }

    private boolean isImportTagChanged() {
        return this.importTagField != null && !this.importTag.equals(this.importTagField.getText());
    }

    /**
     * Creates the property table for debug core parameters; it is filled for each instance and
     * reports edits through the refresh listener.
     */
    private void createDebugCoreOptionsPanel() {
        RefreshPropertyListener refreshPropertyListener = new RefreshPropertyListener(this);
        String tableTitle = "Options Table";
        this.debugCoreOptionsPanel = new PropertyDialog(refreshPropertyListener, null, PaResourceKeys.InstancePropPanels_OPTIONS_TABLE);
        this.debugCoreOptionsPanel.setName("Debug Core Options");
    }

    /**
     * Loads the core's parameter set when the instance has a core with parameters. Editing is
     * allowed only when the project is writable and the core did not come from HDL.
     */
    private void populateDebugCoreOptions() {
        DebugCore debugCore = this.getDebugCore();
        if (debugCore != null) {
            this.debugCoreOption = debugCore.getParamSet();
            if (this.debugCoreOption != null) {
                Iterator iterator = Collections.singletonList(this.debugCoreOption).iterator();
                this.debugCoreOptionsPanel.reloadProperties(iterator, !this.m_project.isReadOnly() && !debugCore.isFromHdl());
            }
        }
    }

    private void createDebugPortsPanel() {
        this.debugPortsPanel = new DebugPortTablePanel(this.view);
        this.debugPortsPanel.setParentComponent(this.component);
    }

    /**
     * Passes the core's ports to the debug port panel when the instance has a core; without one
     * the panel is left unchanged.
     */
    private void populateDebugPorts() {
        DebugCore debugCore = this.getDebugCore();
        if (debugCore != null) {
            this.debugPortsPanel.removeObjects(debugCore.getPorts().iterator());
        }
    }

    /**
     * When this panel stays null, applySelectable sets powerTab to -1, so getPanelName and the tab
     * hooks never reach it.
     */
    private void createPowerPanel() {
        if (this.view.getDesign().isSynthesized() || this.view.getDesign().isImplemented()) {
            this.powerPanel = new PowerPropertiesPanel(this.view, this.settings, true);
        }
    }

    private void updatePowerObject() {
        if (this.powerPanel != null) {
            this.powerPanel.setObject(this.instance);
        }
    }

    private void createTimingArcsPanel() {
        if (debugTiming() && this.floorplan.hasRouteApi()) {
            String tableTitle = "Timing Arcs Table";
            this.timingArcsPanel = new TreeTablePanel(this.view, PaResourceKeys.InstancePropPanels_TIMING_ARCS_TABLE);
            this.timingArcsPanel.setParentComponent(this.component);
        }
    }

    /**
     * Cleans up and drops the timing arcs panel so that updateTimingArcs can build a new one
     * later.
     */
    private void disposeTimingArcsPanel() {
        if (this.timingArcsPanel != null) {
            this.timingArcsPanel.cleanup();
            this.timingArcsPanel = null;
        }
    }

    /**
     * With timing debug on and a route API present, asks for the cell's timing arc model. A null
     * model disposes the panel; otherwise the panel is created if needed and loaded. Without
     * timing debug or a route API the panel is disposed.
     */
    private void updateTimingArcs() {
        if (debugTiming() && this.floorplan.hasRouteApi()) {
            RouteTableModel routeTableModel = this.floorplan.getRouteApi().getTimingArcDataForCell(this.instance);
            if (routeTableModel == null) {
                this.disposeTimingArcsPanel();
            } else {
                if (this.timingArcsPanel == null) {
                    this.createTimingArcsPanel();
                }
                this.timingArcsPanel.initTable(routeTableModel);
            }
        } else {
            this.disposeTimingArcsPanel();
        }
    }

    /**
     * Tab 0 writes the Fixed choice, the debug options tab validates and sends parameter changes,
     * and the power tab applies its own edits. The base class then handles the same tab as well.
     */
    @Override
    public void onPanelApply(int n) {
        if (n == 0) {
            this.applyGeneral();
            this.updateGeneralTab();
        } else if (n == this.debugCoreOptionsTab) {
            this.configureDebugCore();
        } else if (n == this.powerTab && this.powerPanel != null) {
            this.powerPanel.onApply();
        }
        super.onPanelApply(n);
    }

    /**
     * Canceling the general or debug options tab reloads the whole instance through
     * applySelectable, which resets every field and renumbers the tabs; canceling the power tab is
     * left to its panel.
     */
    @Override
    public void onPanelCancel(int n) {
        if (n == 0 || n == this.debugCoreOptionsTab) {
            this.applySelectable(this.instance);
        } else if (n == this.powerTab && this.powerPanel != null) {
            this.powerPanel.onCancel();
        }
        super.onPanelCancel(n);
    }

    /**
     * Selecting the statistics tab schedules its refresh again, and selecting the power tab
     * updates the power toolbar.
     */
    @Override
    public void onPanelSelected(int n) {
        if (n == 0) {
            this.updateGeneralTab();
        } else if (n == this.statisticsTab) {
            this.setupRefresh();
        } else if (n == this.powerTab) {
            this.updatePowerToolbar();
        }
        super.onPanelSelected(n);
    }

    private void updateGeneralTab() {
    }

    private void placeholderUpdate() {
    }

    private void updatePowerToolbar() {
        if (this.powerPanel != null) {
            this.powerPanel.updateToolbar();
        }
    }

    /**
     * Primitives have no children, so they get an empty iterator in place of getChildIter.
     */
    private Iterator getChildrenIterator() {
        if (this.instance.isPrimitive()) {
            return new ArrayList<>().iterator();
        }
        return this.instance.getChildIter();
    }

    /**
     * The count comes from applySelectable as one past the highest assigned index, or from the
     * default before any instance is set.
     */
    @Override
    public int getPanelCount() {
        return this.pageCount;
    }

    /**
     * Maps an index to its tab component by comparing it with the index fields in a fixed order. A
     * hidden tab's -1 never matches, and unmatched indices, tab 1 among them, go to the base
     * class.
     */
    @Override
    public JPanel getPanel(int n) {
        if (n == 0) {
            return this.generalPanel;
        }
        if (n == this.cellPinsTab) {
            return this.attributesTable;
        }
        if (n == this.childrenTab) {
            return this.childrenTable;
        }
        if (n == this.truthTableTab) {
            return this.truthTablePanel;
        }
        if (n == this.statisticsTab) {
            return this.statisticsPanel;
        }
        if (n == this.netsTab) {
            return this.netsTable;
        }
        if (n == this.debugCoreOptionsTab) {
            return this.debugCoreOptionsPanel;
        }
        if (n == this.debugPortsTab) {
            return this.debugPortsPanel;
        }
        if (n == this.powerTab) {
            return this.powerPanel;
        }
        if (n == this.timingArcsTab) {
            return this.timingArcsPanel;
        }
        return super.getPanel(n);
    }

    /**
     * Returns the resource key for the tab's title; the local title strings are not part of the
     * result. The truth table tab's key switches to ROM values when the instance has no LUT init
     * string.
     */
    @Override
    public HResource getPanelResource(int n) {
        PaResourceKeys resourceKey = null;
        String title = "";
        if (n == 0) {
            title = "General";
            resourceKey = PaResourceKeys.InstancePropPanels_GENERAL;
        } else if (n == this.cellPinsTab) {
            title = "Cell Pins";
            resourceKey = PaResourceKeys.InstancePropPanels_CELL_PINS;
        } else if (n == this.childrenTab) {
            title = "Children";
            resourceKey = PaResourceKeys.InstancePropPanels_CHILDREN;
        } else if (n == this.truthTableTab) {
            title = "Truth Table";
            String romTitle = "ROM values";
            resourceKey = this.isTruthTable() ? PaResourceKeys.InstancePropPanels_TRUTH_TABLE : PaResourceKeys.InstancePropPanels_ROM_VALUES;
        } else if (n == this.statisticsTab) {
            title = "Statistics";
            resourceKey = PaResourceKeys.InstancePropPanels_STATISTICS;
        } else if (n == this.netsTab) {
            title = "Nets";
            resourceKey = PaResourceKeys.InstancePropPanels_NETS;
        } else if (n == this.timingArcsTab) {
            title = "Timing Arcs";
            resourceKey = PaResourceKeys.InstancePropPanels_TIMING_ARCS;
        } else if (n == this.debugCoreOptionsTab) {
            title = "Debug Core Options";
            resourceKey = PaResourceKeys.InstancePropPanels_DEBUG_CORE_OPTIONS;
        } else if (n == this.debugPortsTab) {
            title = "Debug Ports";
            resourceKey = PaResourceKeys.InstancePropPanels_DEBUG_PORTS;
        } else if (n == this.powerTab) {
            title = "Power";
            resourceKey = PaResourceKeys.InstancePropPanels_POWER;
        }
        return resourceKey == null ? super.getPanelResource(n) : resourceKey;
    }

    /**
     * Names come from each component's getName, except the truth table tab, whose name is
     * recomputed for the current instance, and the timing arcs tab, which has a fixed name.
     */
    @Override
    public String getPanelName(int n) {
        if (n == 0) {
            return this.generalPanel.getName();
        }
        if (n == this.cellPinsTab) {
            return this.attributesTable.getName();
        }
        if (n == this.childrenTab) {
            return this.childrenTable.getName();
        }
        if (n == this.truthTableTab) {
            return this.isTruthTable() ? "Truth Table" : "ROM values";
        }
        if (n == this.statisticsTab) {
            return this.statisticsPanel.getName();
        }
        if (n == this.netsTab) {
            return this.netsTable.getName();
        }
        if (n == this.debugCoreOptionsTab) {
            return this.debugCoreOptionsPanel.getName();
        }
        if (n == this.debugPortsTab) {
            return this.debugPortsPanel.getName();
        }
        if (n == this.powerTab) {
            return this.powerPanel.getName();
        }
        if (n == this.timingArcsTab) {
            return "Timing Arcs";
        }
        return super.getPanelName(n);
    }

    /**
     * Sends this single instance to fixInstances with the Fixed choice that isFixed reads.
     */
    private void applyGeneral() {
        PlaceCommands placeCommands = new PlaceCommands();
        boolean fixed = this.isFixed();
        placeCommands.fixInstances(this.floorplan, null, Collections.singletonList(this.instance), null, fixed);
    }

    /**
     * Reads the boundary box and the tag field, defaulting to off and an empty tag when they are
     * absent, then lets each apply method write only a changed value.
     */
    private void applyPendingFlags() {
        boolean boundaryOptSelected = this.boundaryOptBox != null && this.boundaryOptBox.isSelected();
        String tag = this.importTagField != null ? this.importTagField.getText() : "";
        this.applyBoundaryOpt(boundaryOptSelected);
        this.applyImportTag(tag);
    }

    /**
     * Reached only from the debug options tab, which exists only when getDebugCore returned a
     * core. Ranges are checked against a new group built from the core spec's parameter spec; if
     * they pass, changes against the core's parameter set are collected and sent to DebugCommands
     * only when there is at least one.
     */
    private void configureDebugCore() {
        DebugCore debugCore = this.getDebugCore();
        Iterator iterator = Collections.singletonList(new OptGroup(debugCore.getCoreSpec().getParamSpec())).iterator();
        if (this.debugCoreOptionsPanel.validateRanges(iterator)) {
            Iterator paramIterator = Collections.singletonList(debugCore.getParamSet()).iterator();
            ArrayList changes = this.debugCoreOptionsPanel.collectChanges(paramIterator);
            if (changes.size() > 0) {
                new DebugCommands().configDebugCore(this.view.getProject(), this.view.getDesign(), debugCore, changes);
            }
        }
    }

    /**
     * Captures the instance's partition attributes, HD_BOUNDARY_OPT and HD_IMPORT_TAG, so that
     * applying writes only what the user changed, and shows them in their fields when those
     * exist. A missing boundary option reads as off and a missing tag as empty.
     */
    private void setupFieldsFor(HierInstance inst) {
        Attr boundaryAttr = PropertyCommands.getAttrs(this.view.getDesign(), inst).getAttr("HD_BOUNDARY_OPT");
        // Only the enum value ALL counts as on; any other value reads as off.
        this.boundaryOpt = boundaryAttr != null && "ALL".equals(boundaryAttr.getEnumVal());
        Attr tagAttr = PropertyCommands.getAttrs(this.view.getDesign(), inst).getAttr("HD_IMPORT_TAG");
        this.importTag = (tagAttr != null && tagAttr.getStringVal() != null) ? tagAttr.getStringVal() : "";
        if (this.boundaryOptBox != null) {
            this.boundaryOptBox.setSelected(this.boundaryOpt);
        }
        if (this.importTagField != null) {
            this.importTagField.setText(this.importTag);
        }
    }

    /**
     * Writes HD_BOUNDARY_OPT as ALL or NONE when the box exists and its state differs from the
     * captured one. An existing attribute's source info is kept, and a new attribute is marked as
     * input. A failure is shown in an error dialog titled Boundary Optimization and is not
     * rethrown.
     */
    private void applyBoundaryOpt(boolean selected) {
        if (this.boundaryOptBox != null && selected != this.boundaryOpt) {
            Attr attr = PropertyCommands.getAttrs(this.view.getDesign(), this.instance).getAttr("HD_BOUNDARY_OPT");
            SourceInfo sourceInfo = new SourceInfo(SourceInfo.INPUT);
            if (attr != null) {
                sourceInfo = attr.getSrcInfo();
            }
            try {
                PropertyCommands.setEnumAttr(this.view.getDesign(), this.instance, "HD_BOUNDARY_OPT", this.boundaryOptBox.isSelected() ? "ALL" : "NONE", sourceInfo);
            }
            catch (Exception exception) {
                MessageDialogs.showExceptionMessage(this.view.getTopLevelFrame(), exception, "Boundary Optimization", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Follows the same pattern for HD_IMPORT_TAG: the tag is written only when it differs from the
     * captured one, reusing any existing source info, and errors appear in an Import Tag dialog.
     */
    private void applyImportTag(String tag) {
        if (this.importTagField != null && !tag.equals(this.importTag)) {
            Attr attr = PropertyCommands.getAttrs(this.view.getDesign(), this.instance).getAttr("HD_IMPORT_TAG");
            SourceInfo sourceInfo = new SourceInfo(SourceInfo.INPUT);
            if (attr != null) {
                sourceInfo = attr.getSrcInfo();
            }
            try {
                PropertyCommands.setStrAttr(this.view.getDesign(), this.instance, "HD_IMPORT_TAG", tag, sourceInfo);
            }
            catch (Exception exception) {
                MessageDialogs.showExceptionMessage(this.view.getTopLevelFrame(), exception, "Import Tag", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    protected boolean isHierarchical() {
        return !this.instance.isPrimitive();
    }

    /**
     * Releases the tables and the optional panels, drops the partition widgets, then lets the base
     * class finish.
     */
    @Override
    public void cleanup() {
        this.attributesTable.cleanup();
        this.childrenTable.cleanup();
        this.netsTable.cleanup();
        this.boundaryOptBox = null;
        this.importTagField = null;
        if (this.powerPanel != null) {
            this.powerPanel.cleanup();
        }
        if (this.timingArcsPanel != null) {
            this.timingArcsPanel.cleanup();
        }
        super.cleanup();
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    /**
     * Rebuilds the truth table from the current INIT; for an instance that is not a LUT it does
     * nothing.
     */
    public void refreshTruthTable() {
        this.populateTruthTable();
    }

    /** Told by the LUT equation dialog after it wrote a new INIT; the truth table shows it. */
    public void equationChanged() {
        refreshTruthTable();
    }

    /**
     * Passes the output column's header, which in truth table mode reads O= followed by the
     * current equation, to the equation dialog together with this panel, so the dialog can call
     * equationChanged.
     */
    final void showEditLutDialog() {
        int lastColumn = this.lutTable.getColumnCount() - 1;
        String columnName = this.lutTable.getColumnName(lastColumn);
        LutEquationDialog lutEquationDialog = new LutEquationDialog(this.view, this.instance, columnName, this);
        lutEquationDialog.showDialog();
    }

    /**
     * Reads the project-wide timing debug switch, which is checked once for the default page count
     * and again each time the tabs are renumbered.
     */
    private static boolean debugTiming() {
        return ProjectSettings.isDebugTiming();
    }
}
