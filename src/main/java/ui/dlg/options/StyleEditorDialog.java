/*
 * Builds the Colors options page, where the user edits rendering colours and object styles on a
 * private working copy of the shared Preferences and then either commits or discards it.
 * initComponents assembles a colour tree plus, outside Labtools standalone mode, tabs of style
 * tables, with a theme panel and restore button above them. The tables, the tree and the theme
 * panel all read and write the one working copy held in settings. applyPage validates the
 * bundle-net rows, copies the working copy into the shared instance, refreshes the main window and
 * stores it; onCancel and reloadModel copy the shared state back into the working copy.
 * initComponents must run before refreshTables, applyPage or reloadModel use the tables and tree.
 */
package ui.dlg.options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import ui.PlanAhead;
import ui.data.timing.ClockInteractionPairInfo;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.resource.ResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Options page whose edits all land in the working copy held in settings until applyPage commits
 * them to the shared Preferences instance.
 */
public class StyleEditorDialog extends OptionsPage {

    //////////////////////////////
    // tab panel index constants
    //////////////////////////////
    private static final int TAB_FLOORPLAN = 0;
    /**
     * The TAB_ constants are slots in the tables and scrollPanes arrays, not the positions of
     * visible tabs; only TAB_BUNDLE_NETS (3) also matches its tab position, because the tabs are
     * added in the order General, Device, Package, Bundle Nets.
     */
    private static final int TAB_XGD_FLOORPLAN = 1;
    private static final int TAB_IO_TYPES = 2;
    private static final int TAB_BUNDLE_NETS = 3;
    private static final int TAB_SPARE = 4;
    /**
     * Sizes both slot arrays; slots whose tab is not built (standalone mode, TAB_SPARE) stay null,
     * so every loop over them checks for null.
     */
    private static final int TAB_COUNT = 5;

    //////////////////////////////
    // fields
    //////////////////////////////
    transient Preferences settings;
    /**
     * Holds the tabs in the order they are added; applyPage selects a tab by index, so adding or
     * reordering tabs shifts that index.
     */
    TabbedPane tabbedPane;
    /**
     * Indexed by the TAB_ constants; filled during initComponents and read by refreshTables,
     * applyPage and reloadModel.
     */
    private JTable[] tables;
    /**
     * Filled by createTablePanel under the same slot index as the table, so setColors can later
     * repaint each table viewport.
     */
    private JScrollPane[] scrollPanes;
    /**
     * Created lazily by ensureBottomPanel so listeners can be bound before or after initComponents
     * and still reach the same panel.
     */
    private ThemePanel bottomPanel;
    private ColorTreePanel colorTree;
    private HComboBox tabSelector;
    private static final String TITLE = "Colors";

    //////////////////////////////
    // constructor
    //////////////////////////////

    public StyleEditorDialog() {
        // The page title and icon go to OptionsPage.
        super(TITLE, HIcon.PROJECT_SETTINGS.getIcon());
        // Edits go to a copy so the shared instance stays unchanged until applyPage copies the
        // working state back into it.
        settings = Preferences.getInstance().copy();
    }

    //////////////////////////////
    // public methods
    //////////////////////////////

    public Preferences getSettings() {
        // Returns the live working copy, so callers that change it change what applyPage will
        // commit.
        return settings;
    }

    /**
     * Creates the theme panel first if needed, so a listener bound before initComponents is kept
     * on the same panel that createBottomPanel later places in the layout.
     */
    public void bindData(ThemeChangeListener listener) {
        ensureBottomPanel();
        bottomPanel.addThemeListener(listener);
    }

    /**
     * Gives every built table viewport the working copy's window background; null slots belong to
     * tabs that were not created and are skipped.
     */
    private void setColors() {
        JScrollPane pane;
        for (int i = 0; i < TAB_COUNT; ++i) {
            pane = scrollPanes[i];
            if (pane != null) {
                pane.getViewport().setBackground(settings.getColor(RenderElement.WINDOW_BACKGROUND));
            }
        }
    }

    //////////////////////////////
    // inherits
    //////////////////////////////

    @Override
    public void initComponents() {
        // The base page setup runs before any component is built, and the slot arrays are
        // allocated before initTree and createFloorplanPanel write into them.
        super.initComponents();

        // allocate tabbed pane
        final String tabbedPaneTitle = "Tabbed Pane";
        tabbedPane = new TabbedPane(
                1,
                1, true,
                ResourceKeys.ToolOptionsColorPage_TABBED_PANE);
        tabbedPane.setTabShape(0);
        // Each slot starts null and is filled only when its tab is built.
        tables = new ExtendedTable[TAB_COUNT];
        scrollPanes = new HScrollPane[TAB_COUNT];

        // init tabs
        final int visibleItems = Preferences.countVisibleItems();
        // Sizes the table viewport at 20 pixels per visible item, capped at 200; for example 7
        // visible items give 140, while 15 give 300, which is capped to 200, so the viewport is
        // 400 by 200.
        final int tableHeight = Math.min(20 * visibleItems, 200);
        final Dimension scrollPaneSize = new Dimension(400, tableHeight);
        // create tree view component
        initTree();
        // add tree view component
        tabbedPane.addResourceTab("General", colorTree, ResourceKeys.ToolOptionsColorPage_GENERAL);

        // In Labtools standalone mode only the General tree tab is built, so every table slot
        // stays null, refreshTables skips them and applyPage skips the bundle-net validation.
        if (!HSystem.isLabtoolsStandaloneMode()) {

            tabbedPane.addResourceTab("Device", createFloorplanPanel(scrollPaneSize),
                    ResourceKeys.ToolOptionsColorPage_DEVICE);

            // create table model
            final ObjectStyleTableModel ioTypesModel = new ObjectStyleTableModel(
                    this, Preferences.getIoTypeItems());

            // create table
            final String ioTypesTableTitle = "IO Types Table";
            final ExtendedTable ioTypesTable = new ExtendedTable(ioTypesModel, ResourceKeys.ToolOptionsColorPage_IO_TYPES_TABLE);
            ioTypesTable.sizeAllColumns();
            // remove the second column
            ioTypesTable.getColumnModel().removeColumn(ioTypesTable.getColumnModel().getColumn(1));
            // Sized again so the remaining columns take up the space of the hidden one.
            ioTypesTable.sizeAllColumns();

            final JPanel ioTypesPanel = createTablePanel(scrollPaneSize, ioTypesTable, TAB_IO_TYPES);
            // add tab
            tabbedPane.addResourceTab("Package", ioTypesPanel, ResourceKeys.ToolOptionsColorPage_PACKAGE);
            tables[TAB_IO_TYPES] = ioTypesTable;
            // The spare slot is left empty, and setColors and refreshTables skip it.
            tables[TAB_SPARE] = null;

            // create table model
            final LineStyleTableModel bundleNetsModel = new LineStyleTableModel(this);

            // create table
            final String bundleNetsTableTitle = "Bundle Nets Table";
            final ExtendedTable bundleNetsTable = new ExtendedTable(bundleNetsModel, ResourceKeys.ToolOptionsColorPage_BUNDLE_NETS_TABLE);
            bundleNetsTable.sizeAllColumns();

            final JPanel bundleNetsPanel = createTablePanel(scrollPaneSize, bundleNetsTable, TAB_BUNDLE_NETS);
            // add tab
            tabbedPane.addResourceTab("Bundle Nets", bundleNetsPanel, ResourceKeys.ToolOptionsColorPage_BUNDLE_NETS);
            // applyPage reads this slot to stop an open cell edit and to select the offending row,
            // so it must hold the bundle-net table whenever that tab exists.
            tables[TAB_BUNDLE_NETS] = bundleNetsTable;
        }

        // layout
        final JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(tabbedPane);
        tablePanel.add(createBottomPanel(), BorderLayout.NORTH);

        // add main component
        addMainComponent(tablePanel);
    }

    /**
     * Initialize the tree.
     */
    private void initTree() {
        // The tree receives the same working copy, so colour choices made in it are committed or
        // discarded together with the tables; its size is scaled for the display.
        colorTree = new ColorTreePanel(this, settings,
                SwingUtils.scaleSize(400.0F), SwingUtils.scaleSize(200.0F));
        // Groups are added only after the tree panel exists, since each group calls into
        // colorTree.
        initColorGroups();
    }

    /**
     * Create the floorplan panel.
     *
     * @param scrollPaneSize The dimension of the scroll pane.
     */
    private GridPanel createFloorplanPanel(Dimension scrollPaneSize) {
        // create grid panel
        final GridPanel floorplanPanel = new GridPanel(false, new Insets(0, 0, 0, 0));

        // create table model (object styles)
        final ObjectStyleTableModel floorplanModel = new ObjectStyleTableModel(
                this, Preferences.getVisibleItems());

        // create table (object styles)
        final String floorplanTableTitle = "Floorplan Type Table";
        final ExtendedTable floorplanTable = new ExtendedTable(
                floorplanModel, ResourceKeys.ToolOptionsColorPage_FLOORPLAN_TYPE_TABLE);
        floorplanTable.sizeAllColumns();
        // Registers this table's scroll pane under TAB_FLOORPLAN as a side effect of building its
        // panel.
        createTablePanel(scrollPaneSize, floorplanTable, TAB_FLOORPLAN);
        tables[TAB_FLOORPLAN] = floorplanTable;

        // create table model (object styles)
        final ArrayList itemKeys = new ArrayList(
                Preferences.getItemsMatching(null));
        // Inserted at index 0 so the clock-distribution entry is the first row, ahead of the
        // matched items.
        itemKeys.add(0, RenderElement.CLOCK_DISTRIBUTION);
        // Passes the keys to place first, which the model uses when ordering its rows.
        final ObjectStyleTableModel xgdFloorplanModel = new ObjectStyleTableModel(
                this, itemKeys, Preferences.getSortedKeysFirst());

        // create table (object styles)
        final String xgdFloorplanTableTitle = "Xgd Floorplan Type Table";
        final ExtendedTable xgdFloorplanTable = new ExtendedTable(
                xgdFloorplanModel, ResourceKeys.ToolOptionsColorPage_XGD_FLOORPLAN_TYPE_TABLE);
        // remove the second column
        xgdFloorplanTable.getColumnModel().removeColumn(
                xgdFloorplanTable.getColumnModel().getColumn(1));
        xgdFloorplanTable.sizeAllColumns();

        final JPanel xgdFloorplanPanel = createTablePanel(scrollPaneSize, xgdFloorplanTable, TAB_XGD_FLOORPLAN);
        tables[TAB_XGD_FLOORPLAN] = xgdFloorplanTable;

        // layout
        floorplanPanel.addToCenter(xgdFloorplanPanel);

        return floorplanPanel;
    }

    /**
     * Initialize the color groups.
     */
    private void initColorGroups() {
        // basic colors
        if (!HSystem.isLabtoolsStandaloneMode()) {
            addGraphicalEditorColors();
        }
        addHighlightColors();
        addMarkColors();
        addConsoleColors();
        // Must stay last, because addWindowColors finishes by building the tree model from every
        // node added so far.
        addWindowColors();
    }

    /**
     * Add graphical editor colors.
     */
    private void addGraphicalEditorColors() {
        // add node
        HResourceUtils.ms_tipUseCaption = "Colors for the Floorplan Editor, Schematic Viewer, Package Pins Window, and World View";
        // addRootNode returns the row that the child entries and the sub-groups below hang from.
        final ColorRow geRow = colorTree.addRootNode("Graphical Editors", ResourceKeys.ToolOptionsColorPage_GRAPHICAL_EDITORS);
        // add childs
        colorTree.addChildActionDefault(geRow, "Background", RenderElement.GE_BACKGROUND);
        colorTree.addChildActionDefault(geRow, "Foreground", RenderElement.GE_FOREGROUND);
        HResourceUtils.ms_tipUseCaption = "Color for selected objects";
        colorTree.addChildAction(geRow, "Selection", RenderElement.GE_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION);
        // add childs
        addHierarchyColors(geRow);
        addSchematicColors(geRow);
        addDeviceColors(geRow);
        addPackageColors(geRow);
        addWaveformColors(geRow);
        addHistogramColors(geRow);
        addClockInteractionColors(geRow);
    }

    /**
     * Add hierarchy colors.
     */
    private void addHierarchyColors(ColorRow geRow) {
        HResourceUtils.ms_tipUseCaption = "Cell Hierarchy View Colors";
        final ColorRow hierRow = colorTree.addChildNode(geRow, "Hierarchy View", ResourceKeys.ToolOptionsColorPage_HIERARCHY_VIEW);
        colorTree.addChildActionDefault(hierRow, "Background", RenderElement.INST_HIER_BACKGROUND);
        colorTree.addChildActionDefault(hierRow, "Foreground", RenderElement.INST_HIER_FOREGROUND);
        colorTree.addChildAction(hierRow, "Selection", RenderElement.INST_HIER_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION);
        colorTree.addChildActionDefault(hierRow, "Markers", RenderElement.INST_HIER_MARKERS);
        HResourceUtils.ms_tipUseCaption = "Fill color for leaf cells";
        colorTree.addChildAction(hierRow, "Leaf Cell Fill", RenderElement.INST_HIER_LEAF_CELL_FILL, ResourceKeys.ToolOptionsColorPage_LEAF_CELL_FILL);
        HResourceUtils.ms_tipUseCaption = "Fill color for hierarchical cells";
        colorTree.addChildAction(hierRow, "Hierarchy Cell Fill", RenderElement.INST_HIER_FILL, ResourceKeys.ToolOptionsColorPage_HIERARCHY_CELL_FILL);
        HResourceUtils.ms_tipUseCaption = "Outline color for cells";
        colorTree.addChildAction(hierRow, "Line Color", RenderElement.INST_HIER_LINE, ResourceKeys.ToolOptionsColorPage_LINE_COLOR);
        HResourceUtils.ms_tipUseCaption = "Text color for cell names";
        colorTree.addChildAction(hierRow, "Cell text", RenderElement.INST_HIER_TEXT, ResourceKeys.ToolOptionsColorPage_CELL_TEXT);
    }

    /**
     * Add schematic colors.
     */
    private void addSchematicColors(ColorRow geRow) {
        HResourceUtils.ms_tipUseCaption = "Schematic View colors";
        final ColorRow schemSubrow = colorTree.addChildNode(geRow, "Schematic", ResourceKeys.ToolOptionsColorPage_SCHEMATIC);
        colorTree.addChildActionDefault(schemSubrow, "Background", RenderElement.SCHEM_BACKGROUND);
        colorTree.addChildActionDefault(schemSubrow, "Foreground", RenderElement.SCHEM_FOREGROUND);
        colorTree.addChildAction(schemSubrow, "Selection", RenderElement.SCHEM_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION);
        colorTree.addChildActionDefault(schemSubrow, "Reference text", RenderElement.SCHEM_CELL_TEXT);
        colorTree.addChildActionDefault(schemSubrow, "Cell text", RenderElement.SCHEM_INSTANCE_TEXT);
        colorTree.addChildActionDefault(schemSubrow, "Pin text", RenderElement.SCHEM_PIN_TEXT);
        colorTree.addChildActionDefault(schemSubrow, "Port text", RenderElement.SCHEM_PORT_TEXT);
        colorTree.addChildActionDefault(schemSubrow, "Nets", RenderElement.SCHEM_NET);
        colorTree.addChildActionDefault(schemSubrow, "Buses", RenderElement.SCHEM_BUS);
        colorTree.addChildActionDefault(schemSubrow, "Ports", RenderElement.SCHEM_PORT);
        colorTree.addChildActionDefault(schemSubrow, "Bus ripper", RenderElement.SCHEM_BUS_RIPPER);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_ATTRIBUTE.getName(), RenderElement.SCHEM_ATTRIBUTE);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_NEG_SLACK.getName(), RenderElement.SCHEM_NEG_SLACK);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_INST_0.getName(), RenderElement.SCHEM_INST_0);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_INST_1.getName(), RenderElement.SCHEM_INST_1);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_FILL_0.getName(), RenderElement.SCHEM_FILL_0);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_FILL_1.getName(), RenderElement.SCHEM_FILL_1);
        colorTree.addChildActionDefault(schemSubrow, RenderElement.SCHEM_EXPANDED_HIER_FILL.getName(), RenderElement.SCHEM_EXPANDED_HIER_FILL);
    }

    /**
     * Add device colors.
     */
    private void addDeviceColors(ColorRow geRow) {
        HResourceUtils.ms_tipUseCaption = "Device colors";
        final ColorRow deviceSubrow = colorTree.addChildNode(geRow, "Device", ResourceKeys.ToolOptionsColorPage_DEVICE);
        colorTree.addChildActionDefault(deviceSubrow, "Background", RenderElement.DEVICE_BACKGROUND);
        colorTree.addChildActionDefault(deviceSubrow, "Foreground", RenderElement.DEVICE_FOREGROUND);
        colorTree.addChildAction(deviceSubrow, "Selection", RenderElement.DEVICE_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION);
        colorTree.addChildActionDefault(deviceSubrow, "Markers", RenderElement.DEVICE_MARKERS);
    }

    /**
     * Add package colors.
     */
    private void addPackageColors(ColorRow geRow) {
        HResourceUtils.ms_tipUseCaption = "Package colors";
        final ColorRow packageSubrow = colorTree.addChildNode(geRow, "Package", ResourceKeys.ToolOptionsColorPage_PACKAGE);
        colorTree.addChildActionDefault(packageSubrow, "Background", RenderElement.PACKAGE_BACKGROUND);
        colorTree.addChildActionDefault(packageSubrow, "Foreground", RenderElement.PACKAGE_FOREGROUND);
        colorTree.addChildAction(packageSubrow, "Selection", RenderElement.PACKAGE_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION);
        colorTree.addChildActionDefault(packageSubrow, "Markers", RenderElement.PACKAGE_MARKERS);
    }

    /**
     * Add waveform colors.
     */
    private void addWaveformColors(ColorRow geRow) {
        // The Waveform group appears only when HSystem reports a debug license; otherwise no
        // Waveform node is added.
        if (HSystem.isDebugLicensed()) {
            HResourceUtils.ms_tipUseCaption = "Waveform colors";
            ColorRow waveformRow = colorTree.addChildNode(geRow, "Waveform", ResourceKeys.ToolOptionsColorPage_WAVEFORM);
            colorTree.addChildActionDefault(waveformRow, "Background", RenderElement.WAVEFORM_BACKGROUND);
        }
    }

    /**
     * Add Histogram colors.
     */
    private void addHistogramColors(ColorRow geRow) {
        HResourceUtils.ms_tipUseCaption = "Colors for Histogram Chart";
        final ColorRow histogramRow = colorTree.addChildNode(geRow, "Histogram Chart", ResourceKeys.ToolOptionsColorPage_HISTOGRAM_CHART);
        colorTree.addChildActionDefault(histogramRow, "Background", RenderElement.HISTOGRAM_BACKGROUND);
        HResourceUtils.ms_tipUseCaption = "Grid color";
        colorTree.addChildAction(histogramRow, "Grid", RenderElement.HISTOGRAM_GRID, ResourceKeys.ToolOptionsColorPage_GRID);
        HResourceUtils.ms_tipUseCaption = "Axis color";
        colorTree.addChildAction(histogramRow, "Axis", RenderElement.HISTOGRAM_AXIS, ResourceKeys.ToolOptionsColorPage_AXIS);
        HResourceUtils.ms_tipUseCaption = "Axis tick color";
        colorTree.addChildAction(histogramRow, "Tick", RenderElement.HISTOGRAM_TICK, ResourceKeys.ToolOptionsColorPage_TICK);
        // Annotation and bar colours each get their own Fail/Pass pair, one for bars with negative
        // slack and one for bars with non-negative slack.
        final ColorRow annotationsRow = colorTree.addChildNode(histogramRow, "Annotation Colors", ResourceKeys.ToolOptionsColorPage_ANNOTATION_COLORS);
        HResourceUtils.ms_tipUseCaption = "Annotation color for bars with negative slacks";
        colorTree.addChildAction(annotationsRow, "Fail", RenderElement.HISTOGRAM_ANNOTATION_FAIL, ResourceKeys.ToolOptionsColorPage_FAIL);
        HResourceUtils.ms_tipUseCaption = "Annotation color for bars with non-negative slacks";
        colorTree.addChildAction(annotationsRow, "Pass", RenderElement.HISTOGRAM_ANNOTATION_PASS, ResourceKeys.ToolOptionsColorPage_PASS);
        final ColorRow barsRow = colorTree.addChildNode(histogramRow, "Bar Colors", ResourceKeys.ToolOptionsColorPage_BAR_COLORS);
        HResourceUtils.ms_tipUseCaption = "Color for bars with negative slacks";
        colorTree.addChildAction(barsRow, "Fail", RenderElement.HISTOGRAM_FAIL, ResourceKeys.ToolOptionsColorPage_FAIL);
        HResourceUtils.ms_tipUseCaption = "Color for bars with non-negative slacks";
        colorTree.addChildAction(barsRow, "Pass", RenderElement.HISTOGRAM_PASS, ResourceKeys.ToolOptionsColorPage_PASS);
        HResourceUtils.ms_tipUseCaption = "Selection overlay color on bars";
        colorTree.addChildAction(barsRow, "Selection", RenderElement.HISTOGRAM_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION);
    }

    /**
     * Add Clock Interaction  colors.
     */
    private void addClockInteractionColors(ColorRow geRow) {
        HResourceUtils.ms_tipUseCaption = "Colors for Clock Interaction Chart";
        final ColorRow clockInteractionRow = colorTree.addChildNode(geRow, "Clock Interaction Chart", ResourceKeys.ToolOptionsColorPage_CLOCK_INTERACTION_CHART);
        final String gridTitle = "Grid color";
        colorTree.addChildAction(clockInteractionRow, RenderElement.CLOCK_INTERACTION_GRID.getName(), RenderElement.CLOCK_INTERACTION_GRID, ResourceKeys.ToolOptionsColorPage_GRID_COLOR);
        final String axisTitle = "Axis color";
        colorTree.addChildAction(clockInteractionRow, RenderElement.CLOCK_INTERACTION_AXIS.getName(), RenderElement.CLOCK_INTERACTION_AXIS, ResourceKeys.ToolOptionsColorPage_AXIS_COLOR);
        final String tickTitle = "Axis tick color";
        colorTree.addChildAction(clockInteractionRow, RenderElement.CLOCK_INTERACTION_TICK.getName(), RenderElement.CLOCK_INTERACTION_TICK, ResourceKeys.ToolOptionsColorPage_AXIS_TICK_COLOR);
        final ColorRow barsRow = colorTree.addChildNode(clockInteractionRow, "Clock Pair Colors", ResourceKeys.ToolOptionsColorPage_CLOCK_PAIR_COLORS);
        final String noPathTitle = "Color when there are no logical paths from source clock to destination clock";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_NO_PATH.getName(), RenderElement.CLOCK_INTERACTION_NO_PATH, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_THERE_NO_LOGICAL_PATHS);
        final String ignoredPathsTitle = "Color when all paths from source clock to destination clock are ignored";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_USER_IGNORED_PATHS.getName(), RenderElement.CLOCK_INTERACTION_USER_IGNORED_PATHS, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_ALL_PATHS_FROM_SOURCE_CLOCK);
        final String partialSafeTitle = "Color when source/destination clocks have synchronous relationship and are safely timed together but some paths are ignored";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH.getName(), RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS);
        final String partialUnsafeTitle = "Color when source/destination clocks have asynchronous relationship and some paths are ignored";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE.getName(), RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE);
        final String timedTitle = "Color when source/destination clocks have synchronous relationship and are safely timed together";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_TIMED.getName(), RenderElement.CLOCK_INTERACTION_TIMED, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE);
        final String timedUnsafeTitle = "Color when source/destination clocks have asynchronous relationship";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_TIMED_UNSAFE.getName(), RenderElement.CLOCK_INTERACTION_TIMED_UNSAFE, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE_ASYNCHRONOUS);
        final String datapathTitle = "Color when source/destination clocks are covered by Max Delay Datapath Only and optionally False Path constraints";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY.getName(), RenderElement.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY, ResourceKeys.ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_ARE);
        final String selectionTitle = "Selection overlay color on interacting clock pairs";
        colorTree.addChildAction(barsRow, RenderElement.CLOCK_INTERACTION_SELECTION.getName(), RenderElement.CLOCK_INTERACTION_SELECTION, ResourceKeys.ToolOptionsColorPage_SELECTION_OVERLAY_COLOR_ON_INTERACTING);
    }

    /**
     * Add highlight colors.
     */
    private void addHighlightColors() {
        // add root node
        HResourceUtils.ms_tipUseCaption = "Highlight colors";
        final ColorRow highlightRow = colorTree.addRootNode("Highlight", ResourceKeys.ToolOptionsColorPage_HIGHLIGHT);
        // add childs
        String highlightText;
        int count = 0;
        // HIGHLIGHT_DEFAULT is labelled "Default" and the others are numbered from 1; count only
        // advances for non-default items, so items [A, DEFAULT, B] become "Color 1", "Default",
        // "Color 2" with no gap in the numbering.
        for (final RenderElement re : Preferences.getHighlightItems()) {
            if (re.equals(RenderElement.HIGHLIGHT_DEFAULT)) {
                highlightText = "Default";
            } else {
                highlightText = "Color " + (count + 1);
                count++;
            }
            colorTree.addChildActionDefault(highlightRow, highlightText, re);
        }
        // The group starts collapsed.
        highlightRow.setExpanded(false);
    }

    /**
     * Add mark colors.
     */
    private void addMarkColors() {
        // add root node
        HResourceUtils.ms_tipUseCaption = "Mark colors";
        final ColorRow markRow = colorTree.addRootNode("Mark", ResourceKeys.ToolOptionsColorPage_MARK);
        // add childs
        String markText;
        int count = 0;
        // MARK_DEFAULT is labelled "Default" and the other items are numbered from 1 in list
        // order, skipping the default.
        for (final RenderElement re : Preferences.getMarkItems()) {
            if (re.equals(RenderElement.MARK_DEFAULT)) {
                markText = "Default";
            } else {
                markText = "Color " + (count + 1);
                count++;
            }
            colorTree.addChildActionDefault(markRow, markText, re);
        }
        markRow.setExpanded(false);
    }

    /**
     * Add console colors.
     */
    private void addConsoleColors() {
        HResourceUtils.ms_tipUseCaption = "Colors for the command console";
        // The Console group's caption is in effect for the background and foreground rows; find,
        // selection and message colours get their own captions below.
        final ColorRow consoleRow = colorTree.addRootNode("Console", ResourceKeys.ToolOptionsColorPage_CONSOLE);
        // add childs
        colorTree.addChildAction(consoleRow, "Background", RenderElement.CONSOLE_BACKGROUND, ResourceKeys.ToolOptionsColorPage_BACKGROUND);
        colorTree.addChildAction(consoleRow, "Foreground", RenderElement.CONSOLE_FOREGROUND, ResourceKeys.ToolOptionsColorPage_FOREGROUND);
        HResourceUtils.ms_tipUseCaption = "Color for Find highlighting";
        colorTree.addChildAction(consoleRow, "Find Highlight Background", RenderElement.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, ResourceKeys.ToolOptionsColorPage_FIND_HIGHLIGHT_BACKGROUND);
        colorTree.addChildAction(consoleRow, "Selection Color", RenderElement.CONSOLE_SELECTION_BACKGROUND, ResourceKeys.ToolOptionsColorPage_SELECTION_COLOR);
        HResourceUtils.ms_tipUseCaption = "Color for Tcl commands";
        colorTree.addChildAction(consoleRow, "Command text", RenderElement.CONSOLE_COMMAND_TEXT, ResourceKeys.ToolOptionsColorPage_COMMAND_TEXT);
        HResourceUtils.ms_tipUseCaption = "Color for error messages";
        colorTree.addChildAction(consoleRow, "Error text", RenderElement.CONSOLE_ERROR_TEXT, ResourceKeys.ToolOptionsColorPage_ERROR_TEXT);
        HResourceUtils.ms_tipUseCaption = "Color for warning messages";
        colorTree.addChildAction(consoleRow, "Warning text", RenderElement.CONSOLE_WARNING_TEXT, ResourceKeys.ToolOptionsColorPage_WARNING_TEXT);
    }

    /**
     * Add text editor colors.
     */
    private void addTextEditorColors() {
        final String textEditorTitle = "Colors for all text editors";
        HResourceUtils.ms_tipUseCaption = textEditorTitle;
        final ColorRow textEditorRow = colorTree.addRootNodeText("Text Editor", textEditorTitle);
        colorTree.addChildActionDefault(textEditorRow, "Background", RenderElement.CODE_EDITOR_BACKGROUND);
        HResourceUtils.ms_tipUseCaption = "Only for files without text styles";
        colorTree.addChildAction(textEditorRow, "Foreground", RenderElement.CODE_EDITOR_FOREGROUND, ResourceKeys.ToolOptionsColorPage_FOREGROUND);
        HResourceUtils.ms_tipUseCaption = "Color for Find highlighting";
        colorTree.addChildAction(textEditorRow, "Find Highlight Background", RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, ResourceKeys.ToolOptionsColorPage_FIND_HIGHLIGHT_BACKGROUND);
        colorTree.addChildAction(textEditorRow, "Selection Color", RenderElement.CODE_EDITOR_SELECTION_BACKGROUND, ResourceKeys.ToolOptionsColorPage_SELECTION_COLOR);
        colorTree.addChildAction(textEditorRow, "Line Highlight Background", RenderElement.CODE_EDITOR_LINE_HIGHLIGHT, ResourceKeys.ToolOptionsColorPage_LINE_HIGHLIGHT_BACKGROUND);
        colorTree.addChildAction(textEditorRow, "Matching Word Background", RenderElement.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, ResourceKeys.ToolOptionsColorPage_MATCHING_WORD_BACKGROUND);
    }

    /**
     * Add window colors.
     */
    private void addWindowColors() {
        HResourceUtils.ms_tipUseCaption = "Colors for all other windows";
        final ColorRow windowRow = colorTree.addRootNode("Windows", ResourceKeys.ToolOptionsColorPage_WINDOWS);
        colorTree.addChildActionDefault(windowRow, "Background", RenderElement.WINDOW_BACKGROUND);
        colorTree.addChildActionDefault(windowRow, "Foreground", RenderElement.WINDOW_FOREGROUND);
        // Builds the tree model from every node added so far, so all groups must be added before
        // this call.
        colorTree.createModel();
    }

    /**
     * Create bottom panel.
     *
     * @return bottom panel.
     */
    private java.awt.Component createBottomPanel() {
        // Stacks the theme panel above a left-aligned row holding the restore button.
        final JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));
        ensureBottomPanel();
        containerPanel.add(bottomPanel);
        // The page itself listens for theme changes; listeners bound through bindData are
        // registered on the same panel.
        bottomPanel.addThemeListener(new ThemeChangeAdapter(this));
        final JPanel buttonContainerPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        buttonContainerPanel.add(new RestoreDefaultsButton(this));
        containerPanel.add(buttonContainerPanel);
        return containerPanel;
    }

    /**
     * Find table in tab.
     *
     * @param component component to search, including its children
     * @return table in tab.
     */
    final JTable findTable(final java.awt.Component component) {
        if (component instanceof JTable) {
            return ((JTable) component);
        } else if (component instanceof Container) {
            for (int i = 0; i < ((Container) component).getComponentCount(); ++i) {
                final JTable table = findTable(((Container) component).getComponent(i));
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    /**
     * Ensure the bottom panel is initialized.
     */
    private void ensureBottomPanel() {
        // Later calls reuse the first panel, so every listener lands on the one shown in the
        // layout.
        if (bottomPanel == null) {
            bottomPanel = new ThemePanel(settings);
        }
    }

    /**
     * Create table panel.
     *
     * @param scrollPaneSize scroll pane size.
     * @param table          table.
     * @param component      index of the scroll pane slot.
     * @return JPanel
     */
    private JPanel createTablePanel(final Dimension scrollPaneSize,
                                    final JTable table,
                                    final int component) {
        // A 1x1 GridLayout makes the scroll pane fill the whole panel.
        final JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new GridLayout(1, 1, 0, 0));
        // Table and scroll pane share one size, so the viewport height follows the per-item height
        // computed in initComponents.
        table.setPreferredScrollableViewportSize(scrollPaneSize);
        final JScrollPane scrollPane = new HScrollPane(table);
        // Under the Synthetica look and feel the scroll pane gets an empty border.
        if (HLookAndFeel.isSyntheticaLNF()) {
            scrollPane.setBorder(SwingUtils.createEmptyBorder());
        }
        // The viewport starts with the table's own background; setColors later replaces it with
        // the chosen window background.
        scrollPane.getViewport().setBackground(table.getBackground());
        scrollPane.setPreferredSize(scrollPaneSize);
        tablePanel.add(scrollPane);
        // Records the scroll pane under the caller's slot index, so slot numbers passed here must
        // match those used for tables.
        scrollPanes[component] = scrollPane;
        // Row and column selection are both single, so exactly one cell can be selected; applyPage
        // relies on this to point at one cell.
        table.setCellSelectionEnabled(true);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        final TableColumnModel columnModel = table.getColumnModel();
        columnModel.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Integer cells start editing on a single click when their editor is a DefaultCellEditor;
        // other editors are left as they are.
        final TableCellEditor editor = table.getDefaultEditor(Integer.class);
        if (editor != null) {
            if (editor instanceof DefaultCellEditor) {
                ((DefaultCellEditor) editor).setClickCountToStart(1);
            }
        }
        return tablePanel;
    }

    /**
     * Method called when cancelling the dialog.
     */
    @Override
    protected void onCancel() {
        // Copies the shared state into the existing working object rather than replacing it, so
        // the tree and theme panel that were handed settings keep referring to current data;
        // unapplied edits are lost.
        final Preferences persistentSettings = Preferences.getInstance();
        settings.copyFrom(persistentSettings);
        refreshTables();
    }

    /**
     * Refresh the tables.
     */
    public void refreshTables() {
        // Returns early when called before initComponents has allocated the tables.
        if (tables == null) {
            return;
        }
        for (int i = 0; i < TAB_COUNT; ++i) {
            final JTable table = tables[i];
            if (table != null) {
                ((AbstractTableModel) table.getModel()).fireTableDataChanged();
            }
        }
        // The tree and theme panel are repainted as well so they show the restored or reloaded
        // colours.
        colorTree.repaint();
        bottomPanel.repaint();
    }

    /**
     * Save the properties and apply to the GUI.
     */
    @Override
    protected boolean applyPage() {
        // Validation only runs when the bundle-net tab exists; in standalone mode the page goes
        // straight to committing.
        if (!HSystem.isLabtoolsStandaloneMode()) {
            final JTable table = tables[TAB_BUNDLE_NETS];
            // An open edit is stopped first so the value being typed reaches the model and is part
            // of what is validated.
            if (table.isEditing()) {
                // forces edits to take effect before validation happens
                final TableCellEditor editor = table.getCellEditor();
                if (editor instanceof DefaultCellEditor) {
                    ((DefaultCellEditor) editor).stopCellEditing();
                }
            }
            // Rows must form a contiguous run starting at 1: each from must equal the previous
            // row's to plus one, from must not exceed to, and width must be 1 to 60.
            int last = 0;
            for (int i = 0; i < Preferences.getSecondaryGroupSize(); i++) {
                final int bin1 = settings.getBundleNetFrom(i);
                final int bin2 = settings.getBundleNetTo(i);
                final int weight = settings.getBundleNetWidth(i);
                // Example: rows (1,4) and (5,9) pass; rows (1,4) and (6,9) fail at row 2 because 4
                // + 1 is not 6; a first row starting at 2 fails because last starts at 0.
                if (((last + 1) != bin1) || (bin1 > bin2) || (weight > 60) || (weight < 1)) {
                    // Switches to the Bundle Nets tab, which is tab position 3, and selects the
                    // offending row.
                    tabbedPane.setSelectedIndex(TAB_BUNDLE_NETS);
                    table.getSelectionModel().setSelectionInterval(i, i);
                    // Selects column 1 when from exceeds to, and column 0 for the other failures.
                    final int col = ((bin1 > bin2) ? 1 : 0);
                    table.getColumnModel().getSelectionModel().setSelectionInterval(col, col);
                    // Only a width above 60 gets the width message; a width below 1, a gap or an
                    // inverted range all get the range message.
                    if (weight > 60) {
                        MessageDialogs.showTypedMessage(this,
                                "Please specify a valid width [1 to 60] for Bundle Net row " + (i + 1),
                                HSystem.getAppName(),
                                JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    MessageDialogs.showTypedMessage(this,
                            "Please specify a valid range for Bundle Net row " + (i + 1),
                            HSystem.getAppName(),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // The next row must start right after this row's end.
                last = bin2;
            }
        }
        // store/load persistent settings
        final Preferences persistentSettings = Preferences.getInstance();
        // The working values reach the shared instance before the clock-interaction colours and
        // the main window refresh, which read preferences.
        persistentSettings.copyFrom(settings);
        ClockInteractionPairInfo.applyColorPreferences();
        final PlanAhead planAhead = PlanAhead.sharedInstance();
        planAhead.updateGUI();
        planAhead.updateMenu();
        planAhead.repaint();
        // Recolours the table viewports with the now-committed window background.
        setColors();
        repaint();
        // Persisting comes last, after the GUI has taken up the new settings; returning true
        // reports that the page applied.
        persistentSettings.store();
        return true;
    }

    /**
     * Resets only the enabled flag of each visible item to the value held by the shared instance,
     * then refreshes the tables; colours in the working copy are left as they are.
     */
    public void restoreDefaults() {
        final Preferences persistedSettings = Preferences.getInstance();
        for (final RenderElement item : Preferences.getVisibleItems()) {
            final boolean persistedEnabled = persistedSettings.isEnabled(item);
            settings.setEnabled(item, persistedEnabled, true);
        }
        refreshTables();
    }

    //
    // reloadModel
    // rebuilds the XGD floorplan table model and reloads the working settings copy
    //
    public void reloadModel() {
        // Rebuilds the XGD floorplan table (slot 1) from the flagged items instead of the list
        // built in createFloorplanPanel; this requires initComponents to have filled the slot.
        final ObjectStyleTableModel xgdFloorplanModel = new ObjectStyleTableModel(this, Preferences.getFlaggedItems(), Preferences.getSortedKeysFirst());
        ((ExtendedTable) tables[1]).setModel(xgdFloorplanModel);
        // Reloads the working settings in place from the shared instance, so any unapplied edits are dropped.
        settings.copyFrom(Preferences.getInstance());
        // tabSelector is only touched when it is non-null.
        if (tabSelector != null) {
            tabSelector.setSelectedIndex(1);
        }
    }

    /**
     * Delegates directly to OptionsPage.
     */
    @Override
    public void fireApplyAndCancel() {
        super.fireApplyAndCancel();
    }
}
