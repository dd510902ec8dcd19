/*
 * Shows the properties of one ClockRegion in eight fixed tab slots: a general grid of bounds and
 * counts, statistics, and tables of special sites, cells, sites, tiles and I/O banks.
 * applySelectable fills the name and bounds at once, schedules the statistics, and fills the
 * tables and counts in a later Swing event. That event must run populateSites before
 * populateCells, which filters tiles from siteList, and populateCells before populateTiles, which
 * sorts and shows tileList. Statistics are computed by a ClockRegionLoader and shown by a
 * ClockRegionRefresher, which share clockRegion and clockRegionStatistics with this dialog.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.ClockRegionStats;
import ui.data.Selectable;
import ui.data.common.XmlNode;
import ui.data.device.ClockRegion;
import ui.data.device.IoBankInfo;
import ui.data.device.collections.SiteVector;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.SlrPanel;
import ui.dlg.devicetables.IoBankTable;
import ui.dlg.devicetables.SiteTablePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.dlg.netview.NetDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class ClockRegionDialog extends PropertyPanelBase {
  public static final int TAB_GENERAL = 0;
  /**
   * Slot 1 has no panel, name or resource case here, so those calls fall to the base class for it.
   */
  public static final int TAB_SPARE = 1;
  public static final int TAB_STATISTICS = 2;
  public static final int TAB_RESOURCES = 3;
  public static final int TAB_CELLS = 4;
  public static final int TAB_SITES = 5;
  public static final int TAB_TILES = 6;
  public static final int TAB_IO_BANKS = 7;
  public static final int TAB_COUNT = 8;

  /**
   * Package-private so that ClockRegionLoader and ClockRegionRefresher can read it. The refresher
   * compares it with the region it captured.
   */
  ClockRegion clockRegion;

  private PropertyPanel generalPanel;
  private ViewContext ownerView;
  private ResourceTextField nameField;
  private ResourceTextField xLeftField;
  private ResourceTextField xRightField;
  private ResourceTextField yTopField;
  private ResourceTextField yBottomField;
  private ResourceTextField ioBanksCountField;
  private ResourceTextField tilesCountField;
  private ResourceTextField sitesCountField;
  private ResourceTextField cellsCountField;
  private NetDialog cellsPanel;
  private SiteTablePanel resourcesPanel;
  private IoBankTable ioBanksPanel;
  private TileTablePanel tilesPanel;
  private SiteTablePanel sitesPanel;
  private SlrPanel slrPanel;


  /**
   * Written by ClockRegionLoader.run and read by ClockRegionRefresher.run.
   */
  XmlNode clockRegionStatistics;

  private ArrayList tileList;
  private ArrayList siteList;

  public ClockRegionDialog(ViewContext view, Component parentComponent) {
    super(view, parentComponent);
    ownerView = view;
  }

  @Override
  public void buildPanels() {
    buildGeneralPanel();
    // Calls the base-class version, not this class's own createStatisticsPanel, which builds its
    // request from clockRegion.
    super.createStatisticsPanel();
    createCellsPanel();
    createResourcesPanel();
    createIoBanksPanel();
    createTilesPanel();
    createSitesPanel();

    initPanel(1);
  }

  @Override
  public void applySelectable(Selectable object) {
    clockRegion = (ClockRegion) object;

    createPanels();
    updateFields();
    // Scheduled after the fields are filled. Selecting the Statistics tab schedules it again.
    createStatisticsPanel();
    
    // Order matters here: populateSites sets siteList for populateCells, and populateCells sets
    // tileList for populateTiles.
    SwingUtilities.invokeLater(() -> {      
      populateResources();
      populateSites();
      populateIoBanks();
      populateCells();
      populateTiles();
      showObject(clockRegion);
    });
  }

  @Override
  public void onPanelSelected(int tab) {
    switch (tab) {
      case TAB_STATISTICS:
        // Each time the tab is selected a new request is scheduled, so the numbers shown come from
        // a fresh computation.
        createStatisticsPanel();
        break;

      default:
        break;
    }
  }

  private void createResourcesPanel() {
    resourcesPanel = new SiteTablePanel(ownerView);
    resourcesPanel.setParentComponent(component);
  }

  private void createCellsPanel() {
    cellsPanel = new NetDialog(view, true, false, false, true);
    cellsPanel.setParentComponent(component);
  }

  private void createIoBanksPanel() {
    ioBanksPanel = new IoBankTable(ownerView, true);
    ioBanksPanel.setParentComponent(component);
  }

  private void createTilesPanel() {
    tilesPanel = new TileTablePanel(ownerView);
    tilesPanel.setParentComponent(component);
  }

  private void createSitesPanel() {
    sitesPanel = new SiteTablePanel(ownerView);
    sitesPanel.setParentComponent(component);
  }

  private void populateResources() {
    // The Resources tab lists the special sites that IoBankInfo finds for this region on the
    // floorplan.
    SiteVector sites = new IoBankInfo(floorplan).getSpecialSites(clockRegion);
    resourcesPanel.setObjects(sites.iterator());
  }

  private void populateIoBanks() {
    ArrayList ioBanks = clockRegion.getAvailableItems(ownerView.getDeviceInfo());
    // The list is sorted in place by natural order; the count field then shows its size.
    Collections.sort(ioBanks);

    ioBanksCountField.setFormattedInteger(ioBanks.size(), true);
    ioBanksPanel.setObjects(ioBanks.iterator());
  }

  private void populateCells() {
    // Depends on siteList from populateSites. The filtered tiles also feed populateTiles.
    tileList = clockRegion.filterTiles(siteList, getDeviceModel());
    ArrayList sites = floorplan.getPlaceApi().getSitesForTiles(tileList);
    // The cell count is the number of sites returned for the tiles, not the number of tiles.
    cellsCountField.setFormattedInteger(sites.size(), true);
    cellsPanel.setObjects(sites.iterator());
  }

  private void populateTiles() {
    // Don't bother sorting if the tile list is huge
    if ((tileList.size() < 20000)) {
      Collections.sort(tileList);
    }
    tilesCountField.setFormattedInteger(tileList.size(), true);
    tilesPanel.setObjects(tileList.iterator());
  }

  private void populateSites() {
    siteList = clockRegion.getPlacementTargets(getDeviceModel(), true);

    // Don't bother sorting if the site list is huge
    if ((siteList.size() < 25000)) {
      Collections.sort(siteList);
    }

    // The count comes from the region itself, not from the size of siteList.
    sitesCountField.setFormattedInteger(clockRegion.getSiteCount(), true);
    sitesPanel.setObjects(siteList.iterator());
  }

  private void buildGeneralPanel() {
    generalPanel = new PropertyPanel();
    GridPanel panel = generalPanel.getGridPanel();
    int i = 0;
    nameField = panel.createPropertyField(0, i++, "Name: ", "", ResourceStrings.ClockRegionPropPanels_NAME, false);
    xLeftField = panel.createPropertyField(0, i++, "X left: ", "", ResourceStrings.ClockRegionPropPanels_X_LEFT, false);
    yTopField = panel.createPropertyField(0, i++, "Y top: ", "", ResourceStrings.ClockRegionPropPanels_Y_TOP, false);
    xRightField = panel.createPropertyField(0, i++, "X right: ", "", ResourceStrings.ClockRegionPropPanels_X_RIGHT, false);
    yBottomField = panel.createPropertyField(0, i++, "Y bottom: ", "", ResourceStrings.ClockRegionPropPanels_Y_BOTTOM, false);
    cellsCountField = panel.createPropertyField(0, i++, "Number of cells: ", "", ResourceStrings.ClockRegionPropPanels_NUMBER_OF_CELLS, false);
    sitesCountField = panel.createPropertyField(0, i++, "Number of sites: ", "", ResourceStrings.ClockRegionPropPanels_NUMBER_OF_SITES, false);
    tilesCountField = panel.createPropertyField(0, i++, "Number of tiles: ", "", ResourceStrings.ClockRegionPropPanels_NUMBER_OF_TILES, false);
    ioBanksCountField = panel.createPropertyField(0, i++, "Number of I/O banks: ", "", ResourceStrings.ClockRegionPropPanels_NUMBER_OF_IO_BANKS, false);

    // Add SLR panel (only when the device has SLRs)
    if (getDeviceModel().hasMultipleSlrs()) {
      // The label and panel share the last row, so i is not advanced.
      panel.createLabel(0, i, "SLR: ", ResourceStrings.ClockRegionPropPanels_SLR);

      slrPanel = new SlrPanel(ownerView, component);
      panel.addComponent(1, i, slrPanel, false);
    }
  }

  private void updateFields() {
    nameField.setText(clockRegion.formatName((Object) null));
    // The top edge is shown from the minimum Y and the bottom edge from the maximum Y.
    xLeftField.setText(Short.toString(clockRegion.getMinX()));
    xRightField.setText(Short.toString(clockRegion.getMaxX()));
    yTopField.setText(Short.toString(clockRegion.getMinY()));
    yBottomField.setText(Short.toString(clockRegion.getMaxY()));

    if (slrPanel != null) {
      slrPanel.setChip(clockRegion.getChip());
    }
  }

  protected void createStatisticsPanel() {
    ClockRegionStats request = new ClockRegionStats(floorplan, this.clockRegion);
    ClockRegionLoader loader = new ClockRegionLoader(this, request);
    // The region is captured now so that the refresher can check later whether the dialog still
    // shows it.
    ClockRegion clockRegion = this.clockRegion;
    ClockRegionRefresher refresher = new ClockRegionRefresher(this, clockRegion);
    // The loader stores its result in clockRegionStatistics, and the refresher puts that result
    // into statisticsPanel.
    scheduleInit(statisticsPanel, request, loader, refresher);
  }

  @Override
  public int getPanelCount() {
    // Always eight, including slot 1, whatever the region holds.
    return TAB_COUNT;
  }

  @Override
  public JPanel getPanel(int i) {
    switch (i) {
      case TAB_GENERAL:
        return generalPanel;
      case TAB_STATISTICS:
        return statisticsPanel;
      case TAB_RESOURCES:
        return resourcesPanel;
      case TAB_CELLS:
        return cellsPanel;
      case TAB_SITES:
        return sitesPanel;
      case TAB_TILES:
        return tilesPanel;
      case TAB_IO_BANKS:
        return ioBanksPanel;
      default:
        return super.getPanel(i);
    }
  }

  @Override
  public String getPanelName(int i) {
    switch (i) {
      case TAB_GENERAL:
        return "General";
      case TAB_STATISTICS:
        return "Statistics";
      case TAB_RESOURCES:
        return "Resources";
      case TAB_CELLS:
        return "Cells";
      case TAB_SITES:
        return "Sites";
      case TAB_TILES:
        return "Tiles";
      case TAB_IO_BANKS:
        return "I/O Banks";
      default:
        return super.getPanelName(i);
    }
  }

  @Override
  public HResource getPanelResource(int index) {
    ResourceStrings resStr = null;
    String name = "";
    switch (index) {
      case TAB_GENERAL:
        name = "General";
        resStr = ResourceStrings.ClockRegionPropPanels_GENERAL;
        break;

      case TAB_STATISTICS:
        name = "Statistics";
        resStr = ResourceStrings.ClockRegionPropPanels_STATISTICS;
        break;

      case TAB_RESOURCES:
        name = "Resources";
        resStr = ResourceStrings.ClockRegionPropPanels_RESOURCES;
        break;

      case TAB_CELLS:
        name = "Cells";
        resStr = ResourceStrings.ClockRegionPropPanels_CELLS;
        break;

      case TAB_SITES:
        name = "Sites";
        resStr = ResourceStrings.ClockRegionPropPanels_SITES;
        break;

      case TAB_TILES:
        name = "Tiles";
        resStr = ResourceStrings.ClockRegionPropPanels_TILES;
        break;

      case TAB_IO_BANKS:
        name = "I/O Banks";
        resStr = ResourceStrings.ClockRegionPropPanels_IO_BANKS;
        break;

      default:
        break;
    }

    // Indexes without a resource go to the base class.
    return resStr == null ? super.getPanelResource(index) : resStr;
  }

  @Override
  protected boolean supportsEditing() {
    return true;
  }
}
