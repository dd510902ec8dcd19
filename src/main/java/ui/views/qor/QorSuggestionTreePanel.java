/*
 * Shows the rows of one suggestion entry as a tree table, builds a design object for each row, and
 * ties selection, popup menus and toolbar actions to the design view. The constructor fills the
 * table through rebuildRows and the recursive addRows, where each row's object type decides
 * whether it becomes a congestion region, timing path, instance, suggestion item or empty group.
 * The type of the last row built stays in viewType and later picks the popup menu and the
 * double-click behaviour. Flagged entries add a check-box column at index 1, read back by
 * getCheckedRows and set in bulk by applyCheckedState.
 */
package ui.views.qor;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.common.XmlNode;
import ui.data.device.CongestionRegion;
import ui.data.device.Tile;
import ui.data.suggestion.IdentifiedItem;
import ui.data.reports.rda.RqsCongestionCharacteristics;
import ui.data.reports.rda.RqsInstanceData;
import ui.data.reports.rda.RqsRowInfoEntry;
import ui.data.reports.rda.RqsObjectType;
import ui.data.reports.rda.RqsPathWrapper;
import ui.data.reports.rda.RqsUtilization;
import ui.data.timing.TimingPath;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.timing.PathSelectionHandler;

public class QorSuggestionTreePanel extends SelectableTreeTableBase
{

  protected ViewContext designView;
  QorSuggestionsView reportProvider;
  QorSuggestionsModel suggestionModel;
  /**
   * Key into suggestionModel for the entry shown; the link editor looks up nested tables by
   * appending " -> " and a cell's text to it.
   */
  String suggestionKey;
  /**
   * Overwritten for every row built, nested ones included, so it holds the object type of the last
   * row processed.
   */
  private RqsObjectType viewType;
  /**
   * Set from suggestionModel.hasTable during rebuildRows and written to every row's column 1 by
   * applyCheckedState.
   */
  private boolean allChecked = false;

  protected QorSuggestionTreePanel ( ViewContext designView, QorSuggestionsView reportProvider, QorSuggestionsModel suggestionModel, String suggestionKey, HResource resource )
  {
    super ( designView, true, resource );

    this.designView = designView;
    this.reportProvider = reportProvider;
    this.suggestionKey = suggestionKey;
    this.suggestionModel = suggestionModel;
    // The model starts with no rows; rebuildRows fills it after the check-box column is
    // configured.
    m_treeTableModel = new QorSuggestionsTableModel(new ArrayList<Selectable>(), suggestionKey, suggestionModel);

    setModel(m_treeTableModel);

    // The check-box column is put at index 1 because addRows inserts the check value at that index
    // for flagged entries.
    if ( suggestionModel.isFlagged(this.suggestionKey) ) {
      m_treeTable.setCheckBoxColumnIndex(1);
      m_treeTable.setCheckBoxColumnEnabled( true );
    }
    rebuildRows();

    // Expansion and column sizing run after the rows exist so they cover the full tree.
    expandAll();
    sizeAllColumns();
    RolloverTableUtils.install( m_treeTable );
  }



  protected SortableTable createTable()
  {
    // The table is kept in m_treeTable as well as returned, since the listeners and editors in
    // this package reach it through that field.
    m_treeTable = new QorSuggestionTable( this, getResource() );
    return m_treeTable;
  }

  protected void doubleClick()
  {
    super.doubleClick();
    // Only timing views also push the selected path to the path selection handler, labelled with
    // the selected object's name and the report name.
    if ( RqsObjectType.TIMING.equals( viewType ))
    {
      String selectionLabel = getSelectedObject().getName() + " - " + reportProvider.getReportName();
      PathSelectionHandler.selectPathWithText(view, m_selection, selectionLabel);
    }
  }

  @Override
  protected void onSingleClick()
  {
    super.onSingleClick();
    // Collects the linked objects of every selected row, such as the cells of a congestion window,
    // and selects them in the design view; an empty result leaves the design selection alone.
    int[] rowSelection = m_treeTable.getSelectedRows();
    ArrayList< Selectable > selectionVec = new ArrayList<>();
    for ( int row = 0; row < rowSelection.length; row++ )
    {
      SelectionRow tr = (SelectionRow) m_treeTableModel.getRowAt( rowSelection[row] );
      if ( tr.getLinkedObjects() != null )
        selectionVec.addAll( tr.getLinkedObjects() );
    }
    if ( selectionVec.size() > 0 )
      view.getDesignView().getSelection().select ( selectionVec.iterator(), this );
  }

  private void rebuildRows()
  {
    List<String> colNames = suggestionModel.getColumnNames(suggestionKey);
    
    List<RqsRowInfoEntry> reports = suggestionModel.getRows(suggestionKey);
    // allChecked records whether the model has a table for this key; applyCheckedState later
    // copies it into column 1.
    allChecked = suggestionModel.hasTable(suggestionKey);
    
    // A null parent makes these rows roots of the tree.
    addRows( colNames, null, reports );
    
  }

  /**
   * Adds one tree row per report entry under parent, then recurses into that entry's nested rows,
   * so the tree's depth follows the report nesting.
   */
  private void addRows( List<String> colNames, SelectionRow parent, List<RqsRowInfoEntry> reports )
  {
    List rowValues;
    for ( int i =0; i < reports.size(); i++ )
    {
      

      rowValues = new ArrayList();
      RqsRowInfoEntry rpt = reports.get(i);
      
      for ( int j = 0; j < colNames.size(); j++ )
      {
        String colName = colNames.get(j);
        
        // Values are looked up by column name in the entry's property list, so rowValues keeps the
        // order of colNames.
        Object val = suggestionModel.findValue(colName, rpt.getPropValDataListList() );
        
        rowValues.add(val == null ? null : val);
      }


    // Inserting at index 1 shifts later values right; for example values [a, b, c] become [a,
    // true, b, c], so every flagged row starts checked.
    if ( suggestionModel.isFlagged(suggestionKey) )
      rowValues.add(1, true);

    Selectable asset = null;
    List<HierInstance> linkedObjects = new ArrayList<>();
    
    viewType = rpt.getObjectType();

    if ( viewType.equals( RqsObjectType.CONG ))
    {
      // Only the first congestion record of the entry is used.
      RqsCongestionCharacteristics congData = rpt.getCongList().get(0);
      CongestionRegion congAsset = new CongestionRegion( congData.getWindowName() );
      
      List<Long> placeUids = congData.getTilePtrsList();
      // corners collects each tile's row index and corners2 its column index, one slot per tile
      // pointer.
      int[] corners = new int[placeUids.size() ];
      int[] corners2 = new int[placeUids.size()]; 
      for ( int j = 0; j < placeUids.size(); j++ )
      {
        Tile tile = new Tile (placeUids.get(j)  );

        corners[j] = tile.getRowIndex();
        corners2[j] = tile.getColumnIndex();

        // The first two tiles become the region's endpoints; any further tiles only fill the index
        // arrays.
        if ( j == 0)
        {
          congAsset.setFirstEndpoint(tile);
        }
        if ( j == 1 )
        {
          congAsset.setSecondEndpoint(tile);
        }

      }

      // Add every tile inside the rectangle spanned by the two corner tiles
      if (corners.length == 2)
        {

          // Sorting each axis on its own turns two corners into low and high bounds whatever their
          // order; corners at (5,2) and (3,7) give rows 3 to 5 and columns 2 to 7, 18 tiles.
          Arrays.sort(corners);
          Arrays.sort(corners2);
          for (int j = corners[0]; j <= corners[1]; j++) {
            for (int k = corners2[0]; k <= corners2[1]; k++) {
              // getTileAt takes the row first, then the column.
              Tile connectTile = designView.getDeviceModel().getTileAt(j, k);
              // The contains check keeps a tile from being added twice to the region's
              // connections.
              if (!(congAsset.getConnections().contains(connectTile))) {
                congAsset.addConnection(connectTile);
              }
            }
          }
        }
    
      if ( congData.hasWindowHxmelement() )
      {
        long parentUid = congData.getWindowHxmelement();
        // A zero window element means there is no parent, so the parent node is set only for a
        // non-zero value.
        if ( parentUid != 0L )
        {
          XmlNode parentNode = new XmlNode(parentUid, congAsset);
          congAsset.setParent(parentNode);
        }
        
      }
      if ( congData.getInstanceDataList() != null )
      {
        // Each listed cell becomes a linked object that onSingleClick selects when the row is
        // clicked.
        for ( RqsInstanceData congCell : congData.getInstanceDataList() )
        {
          HierInstance inst = new HierInstance( congCell.getInstPtr() );
          linkedObjects.add( inst );
        }
      }
      
      asset = congAsset;

    }
    else if ( viewType.equals( RqsObjectType.TIMING ) )
    {
      List<RqsPathWrapper> timingData = rpt.getTimingList();
      // Only the first timing record is used, and a zero path pointer leaves the row's object
      // null.
      if ( timingData.get(0).getPathPtr() != 0L )
        asset = new TimingPath( timingData.get(0).getPathPtr(), i, designView.getFloorplan());
    }
    else if ( viewType.equals( RqsObjectType.UTIL ) )
    {
      List <RqsUtilization> utilData = rpt.getUtilList();
      // The first instance pointer of the first utilization record becomes the row's object; zero
      // leaves it null.
      if ( utilData.get(0).getInstPtrs(0) != 0L )
        asset = new HierInstance( utilData.get(0).getInstPtrs(0) );


    } else if ( viewType.equals( RqsObjectType.SUGGESTION ) )
    {
      // Suggestion rows without a pointer, like rows of any other type, get an empty group of type
      // NONE as their object.
      if ( rpt.getSuggPtr() != 0L )
        asset = new IdentifiedItem( rpt.getSuggPtr() );
      else
        asset = new SelectableGroup( ObjectType.NONE );

    }
    else
    {
      asset = new SelectableGroup( ObjectType.NONE );
    }

    // The entry's property list is registered with the model under the entry's row id before the
    // row is added.
    suggestionModel.setReport(rpt.getRowId(),  rpt.getPropValDataListList() );
    
    SelectionRow tr = new SelectionRow( m_treeTableModel, asset, rowValues);
    tr.setLinkedObjects(linkedObjects );
    
    addRow ( parent, tr, true );
    
    // Nested entries are added under the row just created.
    if ( rpt.getRowsInfoList().size() > 0 )
      addRows( colNames, tr, rpt.getRowsInfoList() );
    }
  }
  
  /**
   * Writes allChecked into column 1 of each row getAllRows returns; a row that has both a parent
   * and children is not in that list and keeps its value.
   */
  public void applyCheckedState()
  {
    for ( SelectionRow row : (List<SelectionRow>) getAllRows() )
      row.setValueAt(allChecked, 1);
  }
  
  /**
   * Walks each row the model lists and gathers the checked leaves beneath it through
   * collectCheckedRows.
   */
  public List getCheckedRows()
  {
    List<SelectionRow> checkedRows = new ArrayList<>();
    for ( int i=0; i < m_treeTableModel.getRowCount(); i++ )
    {
      checkedRows.addAll(collectCheckedRows( (SelectionRow) m_treeTableModel.getRowAt(i)) );
    }
    
    return checkedRows;
  }
  
  /**
   * Recurses down to the leaves and keeps those whose column 1 is true; a row with children is
   * never returned itself.
   */
  public List collectCheckedRows( SelectionRow row )
  {
    List<SelectionRow> checkedRows = new ArrayList<>(); 
    if ( row.hasChildren() )
      for ( int i=0; i<row.getChildrenCount(); i++ )
      {
        checkedRows.addAll(collectCheckedRows( ( SelectionRow)row.getChildAt(i)));
        
      }
    else
      if ( (Boolean)row.getRowValueAt(1) )
        checkedRows.add(row);
    
    return checkedRows;
  }
  
  /**
   * Returns each listed row followed by its leaf descendants; a row without children is its own
   * leaf and so appears twice.
   */
  private List getAllRows()
  {
    List checkedRows = new ArrayList<>();
    for ( int i=0; i < m_treeTableModel.getRowCount(); i++ )
    {
      checkedRows.add((SelectionRow)m_treeTableModel.getRowAt(i));
      checkedRows.addAll(collectLeafRows( (SelectionRow) m_treeTableModel.getRowAt(i)) );
    }
    
    return checkedRows;
  }
  
  /**
   * Returns the leaves beneath row, or row itself when it has no children.
   */
  public List collectLeafRows( SelectionRow row )
  {
    List checkedRows = new ArrayList<>(); 
    if ( row.hasChildren() )
      for ( int i=0; i<row.getChildrenCount(); i++ )
      {
        checkedRows.addAll(collectLeafRows( ( SelectionRow)row.getChildAt(i)));
        
      }
    else
        checkedRows.add(row);
    
    return checkedRows;
  }
  
  protected ToolBar createToolBar()
  {
    ToolBar toolBar = new ToolBar( ViewType.QOR_SUGGESTIONS_RESULTS, view );

    createSearchButton( this, toolBar, this, "_qor_suggestion_table" );
    
    // Collapse and expand buttons appear only for flagged entries, the same condition that turns
    // on the check-box column.
    if ( suggestionModel.isFlagged(suggestionKey) )
    {

      ResourceButton collapseAll = toolBar.addButton( "collapse_all", ToolBar.getIcon ( "collapse_all" ), "Collapse all", (HResource) null);
      ToolBar.addAction( new CollapseAllListener(this), collapseAll );

      ResourceButton expandAll = toolBar.addButton( "expand_all", ToolBar.getIcon ( "expand_all" ), "Expand all", (HResource) null);
      ToolBar.addAction( new ExpandAllListener(this), expandAll );
      
    }
    return toolBar;
  }

  protected void initPopup( JPopupMenu popupMenu )
  {
    // The menu is chosen from viewType, the last row type built; any other type leaves the menu
    // untouched here.
    if (RqsObjectType.TIMING.equals(viewType))
      buildTimingMenu(popupMenu);

    if (RqsObjectType.CONG.equals(viewType))
      buildCongestionMenu( popupMenu );

    if (RqsObjectType.UTIL.equals(viewType))
      buildUtilMenu( popupMenu );
  }

  private void buildTimingMenu( JPopupMenu popupMenu )
  {
    ArrayList< TimingPath> pathsList = new ArrayList< TimingPath>();

    // Only selected timing paths that have a row in this table go into pathsList; paths selected
    // elsewhere are skipped.
    Collection<Selectable> paths = (Collection<Selectable>) getSelection().getSelectedObjects();
    for ( Selectable selectable : paths )
    {
      if ( ! (selectable instanceof TimingPath ))
        continue;

      SelectionRow row = (SelectionRow) getRow ( selectable );

      if ( row == null )
        continue;

      pathsList.add( (TimingPath) selectable );
    }
    PathMenuBuilder pathMenu = new PathMenuBuilder( view.getFloorplan(), view, pathsList);
    // The netlist items act on the instances in this panel's own selection, not on pathsList.
    NetlistMenuItems netlistItems = new NetlistMenuItems( view, view.getFloorplan().getNetlist(), m_selection.findObjects ( ObjectType.INSTANCE) );

    popupMenu.add( pathMenu.getSelectItem() );
    popupMenu.addSeparator();
    popupMenu.add( pathMenu.createSchematicItem() );
    popupMenu.add( pathMenu.getSelectLeafCellsItem() );
    popupMenu.add( pathMenu.createShowNetsItem() );
    popupMenu.addSeparator();
    popupMenu.add( new SubMenu( "Floorplanning", ResourceStrings2.ReportQorSuggestionTreeTablePanel_FLOORPLANNING, pathMenu.getAssignToPblockItem(), pathMenu.getPlaceItem(), pathMenu.getRouteItem()) );
    popupMenu.addSeparator();

    popupMenu.add( pathMenu.createTimingItem() );
    popupMenu.add( netlistItems.createNetlistItem() );

    popupMenu.addSeparator();

    pathMenu.addCommonItems( popupMenu );
    popupMenu.addSeparator();

    popupMenu.add( pathMenu.createExportItem() );

    // View Path and Report Timing items are added only when at least one path from this table is
    // selected.
    if ( pathsList.size() > 0 )
    addViewPathItem( popupMenu );

    if ( pathsList.size() > 0)
    popupMenu.add( createReportTimingItem(pathMenu,suggestionModel.getTimingType() ));

    popupMenu.addSeparator();

    // Each constraint menu is told whether more than one path is selected.
    popupMenu.add( pathMenu.falsePathMenu(pathsList.size() > 1) );
    popupMenu.add( pathMenu.multicycleMenu( pathsList.size() > 1) );
    popupMenu.add( pathMenu.maxDelayMenu( pathsList.size() > 1) );

  }
  
  private void buildUtilMenu( JPopupMenu popupMenu )
  {
    ArrayList< HierInstance> instList = new ArrayList< HierInstance>();

    // Only selected instances that have a row in this table are passed on to the netlist menu
    // items.
    Collection<Selectable> insts = (Collection<Selectable>) getSelection().getSelectedObjects();
    for ( Selectable selectable : insts )
    {
      if ( ! (selectable instanceof HierInstance ))
        continue;

      SelectionRow row = (SelectionRow) getRow ( selectable );

      if ( row == null )
        continue;

      instList.add( (HierInstance) selectable );
    }
   NetlistMenuItems netlistItems = new NetlistMenuItems( view, view.getNetlist(), instList );



    popupMenu.add( netlistItems.getSelectItem() );
    popupMenu.addSeparator();

    netlistItems.addCommonItems( popupMenu );

    popupMenu.addSeparator();

    popupMenu.add( netlistItems.createExportItem() );

    popupMenu.addSeparator();
    popupMenu.add( netlistItems.createPropertiesItem() );
  }
    
    

  private MenuItem createReportTimingItem(PathMenuBuilder pathMenu, String selectionLabel )
  {
    // The item stays disabled while the path builder holds no data; its listener passes the
    // model's timing type on as the label.
    MenuItem item = new MenuItem("Report Timing on Source to Destination...", ResourceStrings2.ReportQorSuggestionTreeTablePanel_REPORT_TIMING_ON_SOURCE_TO_DESTINATION );
    item.addActionListener(new ReportTimingListener(this, pathMenu, selectionLabel) );

    Collection entities = pathMenu.getData();
    item.setEnabled( entities != null && entities.size() > 0 );

    return item;
  }

  /**
   * Does nothing when the view has no report-timing command or it is not a ReportTimingAction.
   */
  final void reportTiming(PathMenuBuilder pathMenu, String selectionLabel) {
    CommandHandler reportTiming = view.findCommand(ActionCommand.REPORT_TIMING);

    if (reportTiming == null || !(reportTiming instanceof ui.views.reports.handlers.ReportTimingAction))
      return;
    String[] startEndpoints = pathMenu.selectionArgs();
    ui.views.reports.handlers.ReportTimingAction reportTimingAction = null;
      reportTimingAction = (ui.views.reports.handlers.ReportTimingAction)reportTiming;
    

    // Elements 0 and 1 of the builder's selection arguments are passed as the start and end
    // points.
    reportTimingAction.runWithStart(false, startEndpoints[0], startEndpoints[1], selectionLabel);
  }
  
  private void addViewPathItem( JPopupMenu popupMenu )
  {
    MenuItem item = new MenuItem( "View Path Report", ResourceStrings2.ReportQorSuggestionTreeTablePanel_VIEW_PATH_REPORT );
    
    // Enabled only while the table has selected model objects when the menu is built.
    item.setEnabled( getSelectedModelObjects().size() > 0 );
    item.addActionListener( new ViewPathListener( this ) );
    popupMenu.add( item );
  }
  
private void buildCongestionMenu( JPopupMenu popupMenu )
{
      // The congestion regions are captured when the menu is built, so Select Tiles acts on the
      // selection as it was then.
      ArrayList<Selectable> selectedList = getSelection().findObjectsOfTypes( new ResourceItem[] { ObjectType.CONGESTION_REGION } );
      SelectionMenu selectionMenu = new SelectionMenu( designView );
      
      popupMenu.add( selectionMenu.getSelectItem() );
      popupMenu.addSeparator();
      
      MenuItem selectTilesItem = new MenuItem( "Select Tiles", ResourceStrings2.ReportQorSuggestionTreeTablePanel_SELECT_TILES );
      selectTilesItem.setAutoEnabled( false );
      selectTilesItem.addActionListener( new SelectTilesListener( this, selectedList ) );
      popupMenu.add( selectTilesItem );
      
      popupMenu.addSeparator();
      selectionMenu.addCommonItems( popupMenu );
    
}

  /**
   * Selects in the design view every tile connected to the given congestion regions; if there are
   * none, the selection is left unchanged.
   */
  protected void selectTilesFor (  ArrayList<Selectable> selection )
  {
    ArrayList< Selectable > tileList = extractTiles( selection );
    if ( tileList.isEmpty() )
      return;
    
    designView.getSelection().select ( tileList.iterator(), this );
    
  }
  
  /**
   * Entries that are not congestion regions are ignored; a tile shared by several regions is added
   * once for each region.
   */
  private ArrayList< Selectable > extractTiles( ArrayList<Selectable> selection)
  {
    ArrayList< Selectable > tiles = new ArrayList< Selectable>();

    for ( Selectable s : selection )
    {
      if ( s instanceof CongestionRegion)
        tiles.addAll( (( CongestionRegion)s ).getConnections() );
        
    }
    return tiles;
  
  }
  
  /**
   * Enables the item if at least one object in selection has a second highlight color in the view;
   * the loop stops at the first match.
   */
  protected void updateItemEnabled(MenuItem item, ArrayList<Selectable> selection) {
		ui.data.ColorHighlight colorHighlight = view.getHighlight();
		boolean enabled = false;
		for (Iterator iterator = selection.iterator(); iterator.hasNext() && !enabled;) {
			Selectable selectable = (Selectable) iterator.next();
			if (colorHighlight.getColor2(selectable) != null)
				enabled = true;
		}

		item.setEnabled(enabled);
	}


  private static void declareMenuLabels() {
    String applyActions = "Apply RQS GUI";
    String exportToTcl = "Export to TCL/XDC";
  }
  
}
