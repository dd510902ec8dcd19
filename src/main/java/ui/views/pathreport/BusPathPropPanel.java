/*
 * Shows a bus-like selection group as two property tabs: a General page with the group's name and
 * node count, and a Scalar Paths table listing each node. buildPanels creates the widgets once.
 * setSelectable then stores the group, calls createPanels, fills the two text fields and loads the
 * table from an iterator over the group's nodes. The tab methods map index 0 and 1 to those pages
 * and pass any other index to the superclass.
 */
package ui.views.pathreport;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.schematic.SelectionGroup;

public class BusPathPropPanel extends PropertyPanelBase
{
 /**
  * Tab indices used by getPanel, getPanelName and getPanelResource; TAB_THIRD also serves as the
  * tab count.
  */
 public static final int TAB_GENERAL = 0;
 public static final int TAB_SCALAR_PATHS = 1;
 public static final int TAB_THIRD = 2;
 private SelectionGroup selection;
 private GridPanel gridPanel;
 private ResourceTextField nameField;
 private ResourceTextField pathCountField;
 private PathReportTable scalarTable;
 private PropertyPanel generalPage;


 public BusPathPropPanel(ViewContext2 vctx2, Component parent)
 {
  super(vctx2, parent);
 }


 @Override
 public void buildPanels()
 {
  createGeneralPanel();
  createScalarTable();
 }

 @Override
 public void setSelectable(Selectable srcSelectable)
 {
  // The selection must be a SelectionGroup or the cast throws. The widgets used below are built in
  // buildPanels, so that must have run first.
  selection = (SelectionGroup) srcSelectable;
  createPanels();
  refreshFields();
  loadScalarTable();
 }

 private void createGeneralPanel()
 {
  int currentRow = 0;

  generalPage = new PropertyPanel();
  gridPanel = generalPage.getGridPanel();

  // Name:
  HResource tipText = ResourceStrings.BusPathPropPanels_BUS_CLOCK_PAIR_NAMES;
  nameField = gridPanel.createPropertyField(0, currentRow++, "Name: ", "", tipText, false);

  // Number of bits in the bus:
  tipText = ResourceStrings.BusPathPropPanels_NUMBER_OF_BITS_IN_BUS;
  // currentRow is not incremented here because this is the last row of the grid.
  pathCountField = gridPanel.createPropertyField(0, currentRow, "Number of paths: ", "", tipText, false);
 }


 private void refreshFields()
 {
  String name = selection.getName();
  nameField.setText(name);

  // Each node in the group counts as one path, so a group of 8 nodes shows 8 here.
  int numBits = selection.getNodes().size();
  pathCountField.setFormattedInteger(Integer.valueOf(numBits), true);
 }

 private void createScalarTable()
 {
  scalarTable = new PathReportTable(view, true);
  scalarTable.setParentComponent(component);
 }


 private void loadScalarTable()
 {
  // Passes the panel's inherited netlist target and a fresh iterator over the group's nodes, so
  // the table gets one row per node, in the order the node collection iterates.
  scalarTable.setHierarchy(netlistTarget, null, pathIterator());
 }


 @Override
 public void clear()
 {
  // scalarTable is only built in buildPanels, so clear may run before it exists.
  if (scalarTable != null) scalarTable.clearTable();
  super.clear();
 }


 private Iterator pathIterator()
 {
  return selection.getNodes().iterator();
 }

 @Override
 public int getPanelCount()
 {
  // TAB_THIRD is 2, so two tabs are reported: General and Scalar Paths.
  return TAB_THIRD;
 }


 @Override
 public JPanel getPanel(int i)
 {
  // Index 1 returns the path table itself, so PathReportTable must be a JPanel for this to
  // compile.
  switch (i) {
   case TAB_GENERAL:
    return generalPage;
   case TAB_SCALAR_PATHS:
    return scalarTable;
   default: return super.getPanel(i);
   }
 }


 @Override
 public String getPanelName(int i)
 {
  switch (i)
   {
   case TAB_GENERAL:
    return "General";
   case TAB_SCALAR_PATHS:
    return "Scalar Paths";
   default: return super.getPanelName(i);
   }
 }

 @Override
 public HResource getPanelResource(int i)
 {
  String resourceID = "";

  HResource resource;
  switch (i) {
    case TAB_GENERAL:
     resourceID = "General";
     resource = ResourceStrings.BusPathPropPanels_GENERAL;
     break;
    case TAB_SCALAR_PATHS:
     resourceID = "Scalar Paths";
     resource = ResourceStrings.BusPathPropPanels_SCALAR_PATHS;
     break;
    default:
     resource = super.getPanelResource(i);
    }
  return resource == null ? null : resource;
 }


 @Override
 public void cleanup()
 {
  // Unlike clear, this does not check scalarTable for null, so buildPanels must have run before
  // cleanup.
  scalarTable.cleanup();
  super.cleanup();
 }


 @Override
 protected boolean supportsEditing()
 {
  return true;
 }

}
