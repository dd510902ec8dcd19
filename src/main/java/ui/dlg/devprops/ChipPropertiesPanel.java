/*
 * Shows one Chip in a tabbed property panel with General, Statistics, Clock Regions and Tiles
 * tabs. applySelectable fills the General fields at once and hands the statistics work to a
 * FloorplanLoader and a ChipRefresher through scheduleInit. The tile and clock-region tables are
 * filled in a later pass on the Swing event thread. The loader writes floorplanTiles and the
 * refresher reads it; the refresher drops its result if the chip field has since changed.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.SlrStats;
import ui.data.common.XmlNode;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.Tile;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class ChipPropertiesPanel extends PropertyPanelBase {

    /**
     * Tab indexes. Index 1 is left to the base class, and TAB_COUNT is the fixed number of tabs
     * that getPanelCount reports.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_UNUSED = 1;
    /**
     * This index is private, so other classes reach it through getStatisticsIndex.
     */
    private static final int TAB_STATISTICS = 2;
    public static final int TAB_CLOCK_REGIONS = 3;
    public static final int TAB_TILES = 4;
    public static final int TAB_COUNT = 5;
    /**
     * The current chip. It is package-visible so ChipRefresher can compare it with the chip it was
     * created for.
     */
    Chip chip;
    private ResourceTextField nameField;
    private ResourceTextField topConnectionField;
    private ResourceTextField xLeftField;
    private ResourceTextField xRightField;
    private ResourceTextField yTopField;
    private ResourceTextField yBottomField;
    private ResourceTextField clockRegionCountField;
    private ResourceTextField tileCountField;
    private ResourceTextField modeField;

    private PropertyPanel generalPanel;
    /**
     * Package-visible so FloorplanLoader can reach the floorplan through it.
     */
    ViewContext viewContext;
    private TileTablePanel tilesPanel;
    private ClockRegionTablePanel clockRegionsPanel;
    /**
     * Holds the statistics result. FloorplanLoader writes it, and ChipRefresher passes it to
     * refreshStatistics.
     */
    XmlNode floorplanTiles;

    public static int getStatisticsIndex() {
        return TAB_STATISTICS;
    }


    public ChipPropertiesPanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
        this.viewContext = view;
    }

    @Override
    public void buildPanels() {
        createGeneralPanel();
        createClockRegionsPanel();
        createTilesPanel();
        createStatisticsPanel();
        initPanel(1);
    }

    @Override
    public void applySelectable(Selectable selectable) {
        chip = (Chip) selectable;
        createPanels();
        fillFields();
        initTableModel();
        SwingUtilities.invokeLater(() -> {
            fillTiles();
            fillClockRegions();
            showObject(chip);
        });
    }

    private void createTilesPanel() {
        tilesPanel = new TileTablePanel(viewContext);
        tilesPanel.setParentComponent(component);
    }

    private void createClockRegionsPanel() {
        clockRegionsPanel = new ClockRegionTablePanel(viewContext, true);
        clockRegionsPanel.setParentComponent(component);
    }

    @Override
    protected void createStatisticsPanel() {
        super.createStatisticsPanel();
    }

    /**
     * Builds a statistics query for the current chip and schedules both jobs: the loader computes
     * stats into floorplanTiles, and the refresher redraws the Statistics tab. The local copy of
     * chip fixes which chip the refresher belongs to. If the selection changes before it runs, it
     * does nothing.
     */
    protected void initTableModel() {
        SlrStats stats = new SlrStats(floorplan, chip);
        FloorplanLoader loader = new FloorplanLoader(this, stats);
        Chip chip = this.chip;
        ChipRefresher refresher = new ChipRefresher(this, chip);
        scheduleInit(statisticsPanel, stats, loader, refresher);
    }

    /**
     * Tiles are sorted only when there are fewer than 80000. A larger chip, such as one with
     * 120000 tiles, keeps the order from getTilesOrdered. The tile count is written here rather
     * than in fillFields.
     */
    private void fillTiles() {
        ArrayList<Tile> tiles = chip.getTilesOrdered();
        if (tiles.size() < 80000) Collections.sort(tiles);
        tileCountField.setFormattedInteger(tiles.size(), true);
        tilesPanel.setObjects(tiles.iterator());
    }

    /**
     * Clock regions are always sorted. The list is taken for the device model supplied by the base
     * class.
     */
    private void fillClockRegions() {
        ArrayList<ClockRegion> clockRegions = chip.getClockRegions(getDeviceModel());
        Collections.sort(clockRegions);
        clockRegionCountField.setFormattedInteger(clockRegions.size(), true);
        clockRegionsPanel.setObjects(clockRegions.iterator());
    }

    /**
     * Rows 0 to 8 hold one read-only field each. The last row does not advance row because nothing
     * follows it. The two count fields stay empty until fillTiles and fillClockRegions run.
     */
    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        int row = 0;
        nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.ChipPropPanels_NAME, false);
        topConnectionField = gridPanel.createPropertyField(0, row++, "Top data connection count: ", "", ResourceStrings.ChipPropPanels_TOP_DATA_CONNECTION_COUNT, false);
        xLeftField = gridPanel.createPropertyField(0, row++, "X left: ", "", ResourceStrings.ChipPropPanels_X_LEFT, false);
        yTopField = gridPanel.createPropertyField(0, row++, "Y top: ", "", ResourceStrings.ChipPropPanels_Y_TOP, false);
        xRightField = gridPanel.createPropertyField(0, row++, "X right: ", "", ResourceStrings.ChipPropPanels_X_RIGHT, false);
        yBottomField = gridPanel.createPropertyField(0, row++, "Y bottom: ", "", ResourceStrings.ChipPropPanels_Y_BOTTOM, false);
        modeField = gridPanel.createPropertyField(0, row++, "Mode: ", "", ResourceStrings.ChipPropPanels_MODE, false);
        tileCountField = gridPanel.createPropertyField(0, row++, "Number of tiles: ", "", ResourceStrings.ChipPropPanels_NUMBER_OF_TILES, false);
        clockRegionCountField = gridPanel.createPropertyField(0, row, "Number of clock regions: ", "", ResourceStrings.ChipPropPanels_NUMBER_OF_CLOCK_REGIONS, false);

    }

    /**
     * Fills every General field except the two counts. The connection count is shown with
     * thousands separators.
     */
    private void fillFields() {
        nameField.setText(chip.formatName(null));
        topConnectionField.setText(Strings.commafyNumber(chip.getTopDataConnectionCount()));
        xLeftField.setIntegerText(chip.getLeftX());
        xRightField.setIntegerText(chip.getRightX());
        yTopField.setIntegerText(chip.getTopY());
        yBottomField.setIntegerText(chip.getBottomY());
        String master = "Master";
        String slave = "Slave";
        // The chip is shown as Master if it can be placed on through the floorplan's place API,
        // and as Slave otherwise. Each text has a matching resource.
        boolean master1 = chip.canPlaceOn(floorplan.getPlaceApi());
        modeField.setText(master1 ? master : slave,
                master1 ? ResourceStrings.ChipPropPanels_MASTER : ResourceStrings.ChipPropPanels_SLAVE);
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int index) {
        switch (index) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_STATISTICS:
                return statisticsPanel;
            case TAB_CLOCK_REGIONS:
                return clockRegionsPanel;
            case TAB_TILES:
                return tilesPanel;
        }
        return super.getPanel(index);
    }

    @Override
    public String getPanelName(int index) {
        switch (index) {
            case TAB_GENERAL:
                return "General";
            case TAB_STATISTICS:
                return statisticsPanel.getName();
            case TAB_CLOCK_REGIONS:
                return "Clock Regions";
            case TAB_TILES:
                return "Tiles";
        }
        return super.getPanelName(index);
    }

    @Override
    public HResource getPanelResource(int index) {
        ResourceStrings resource = null;
        String panelName = null;
        switch (index) {
            case TAB_GENERAL:
                panelName = "General";
                resource = ResourceStrings.ChipPropPanels_GENERAL;
                break;
            case TAB_STATISTICS:
                panelName = "Statistics";
                resource = ResourceStrings.ChipPropPanels_STATISTICS;
                break;
            case TAB_CLOCK_REGIONS:
                panelName = "Clock Regions";
                resource = ResourceStrings.ChipPropPanels_CLOCK_REGIONS;
                break;
            case TAB_TILES:
                panelName = "Tiles";
                resource = ResourceStrings.ChipPropPanels_TILES;
                break;
        }
        return resource == null ? super.getPanelResource(index) : resource;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }
}
