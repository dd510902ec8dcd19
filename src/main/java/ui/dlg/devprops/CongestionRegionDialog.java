/*
 * Shows the properties of one CongestionRegion: a general grid with its name, a fixed type and its
 * two corner tiles, a table of its tiles, and statistics taken from its parent. applySelectable
 * fills the general fields at once. In a later Swing event it fills the tile table and, when the
 * region has a parent, the statistics. A region without a parent gets no statistics panel built,
 * and the Statistics tab is counted only when the project setting allows it.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.device.CongestionRegion;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class CongestionRegionDialog extends PropertyPanelBase {
    
    public static final int TAB_GENERAL = 0;
    public static final int TAB_TILES = 1;
    public static final int TAB_STATISTICS = 2;
    /**
     * Statistics is the last slot, so dropping one from the count removes exactly that tab.
     */
    public static final int TAB_COUNT = 3;

    private CongestionRegion congestionRegion;

    private PropertyPanel generalPanel;
    private ViewContext ownerView;
    private ResourceTextField nameField;
    private ResourceTextField typeField;
    private HLabel lowerLeftLabel;
    private HLabel upperRightLabel;
    private TilePanel lowerLeftPanel;
    private TilePanel upperRightPanel;

    private TileTablePanel tilesPanel;
    
    private ArrayList tileList;

    public CongestionRegionDialog(ViewContext view, Component parentComponent) {        
        super(view, parentComponent);
        ownerView = view;
    }

    @Override
    public void buildPanels() {
        buildGeneralPanel();
        createTilesPanel();

        // Reads congestionRegion, so the region must be set before this runs. The base statistics
        // panel is built only when the region has a parent.
        if (congestionRegion.getParent() != null) {
          super.createStatisticsPanel();
        }
    }
    
    @Override
    public void applySelectable(Selectable object) {
        congestionRegion = (CongestionRegion) object;
        createPanels();
        updateFields();        
        
        // Tile sorting and statistics run in a later event, after the general fields are shown.
        SwingUtilities.invokeLater(() -> {
          populateTiles();
          
          if (congestionRegion.getParent() != null) {
            createStatisticsPanel();
          }         
        });        
    }

    @Override
    public void onPanelSelected(int tab) {
        // Selecting the Statistics tab reloads the statistics from the parent.
        switch (tab) {
            case TAB_STATISTICS:
                createStatisticsPanel();
                break;

            default:
                break;
        }
    }

    private void createTilesPanel() {
        tilesPanel = new TileTablePanel(ownerView);
        tilesPanel.setParentComponent(component);
    }

    private void populateTiles() {
        // Copy the list so that sorting does not change the region's own list.
        tileList = new ArrayList(congestionRegion.getConnections().size());
        tileList.addAll(congestionRegion.getConnections());

        // Lists of 20000 tiles or more stay in the order getConnections returned.
        if (tileList.size() < 20000)
          Collections.sort(tileList);
        
        tilesPanel.setObjects(tileList.iterator());
    }
    
    protected void createStatisticsPanel() {
        // A region with no parent shows no statistics.
        if (congestionRegion.getParent() != null)
            refreshStatistics(congestionRegion.getParent());
    }

    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel panel = generalPanel.getGridPanel();

        int i = 0;
        nameField = panel.createPropertyField(0, i++, "Name: ", "", ResourceStrings.CongestionRegionPropPanels_NAME, false);
        typeField = panel.createPropertyField(0, i++, "Type: ", "", ResourceStrings.CongestionRegionPropPanels_TYPE, false);
        lowerLeftLabel = panel.createLabel(0, i, "Lower left Tile: ", ResourceStrings.CongestionRegionPropPanels_LOWER_LEFT_TILE);
        lowerLeftPanel = new TilePanel(ownerView, component);
        panel.addComponent(1, i++, lowerLeftPanel, false);
        upperRightLabel = panel.createLabel(0, i, "Upper right Tile: ", ResourceStrings.CongestionRegionPropPanels_UPPER_RIGHT_TILE);
        upperRightPanel = new TilePanel(ownerView, component);
        panel.addComponent(1, i++, upperRightPanel, false);
    }

    private void updateFields() {
        nameField.setText(congestionRegion.formatName(null));
        // The type text is the same for every region this dialog shows.
        typeField.setText("Congestion Window");

        // The corner rows are shown only when both endpoints exist. If either is missing, all four
        // widgets are hidden.
        if (congestionRegion.getFirstEndpoint() != null && congestionRegion.getSecondEndpoint() != null) {
            lowerLeftLabel.setVisible(true);
            upperRightLabel.setVisible(true);
            lowerLeftPanel.setVisible(true);
            upperRightPanel.setVisible(true);

            lowerLeftPanel.setTile(congestionRegion.getFirstEndpoint());
            upperRightPanel.setTile(congestionRegion.getSecondEndpoint());
        } else {
            lowerLeftLabel.setVisible(false);
            upperRightLabel.setVisible(false);
            lowerLeftPanel.setVisible(false);
            upperRightPanel.setVisible(false);
        }
    }

    @Override
    public int getPanelCount() {
        // With the setting off the count is 2, so only General and Tiles are shown.
        return ProjectSettings.isRdaCongWindowStatsView() ? TAB_COUNT : TAB_COUNT - 1;
    }

    @Override
    public JPanel getPanel(int i) {
        switch (i) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_TILES:
                return tilesPanel;
            case TAB_STATISTICS:
                return statisticsPanel;
            default:
                // Indexes not listed go to the base class.
                return super.getPanel(i);
        }
    }

    @Override
    public String getPanelName(int i) {
        switch (i) {
            case TAB_GENERAL:
                return "General";
            case TAB_TILES:
                return "Tiles";
            case TAB_STATISTICS:
                return "Statistics";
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
                resStr = ResourceStrings.CongestionRegionPropPanels_GENERAL;
                break;

            case TAB_TILES:
                name = "Tiles";
                resStr = ResourceStrings.CongestionRegionPropPanels_TILES;
                break;

            case TAB_STATISTICS:
                name = "Statistics";
                resStr = ResourceStrings.CongestionRegionPropPanels_STATISTICS;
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
