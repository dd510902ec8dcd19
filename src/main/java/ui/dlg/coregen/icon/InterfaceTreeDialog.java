/*
 * Shows the project's IP interfaces (abstraction definitions) in a single-selection tree table,
 * either nested under one group row per interface category or as one flat list sorted by name. The
 * constructor builds an empty model, fills it through refreshRows, then adds the toolbar, whose
 * group-by-type toggle flips groupByType and calls refreshRows and updateToolBar again.
 * refreshRows rebuilds every row from scratch each time and leaves out bus definitions that are
 * display-only, hidden or from a library prefixed "display_". findRowFor lets callers find an
 * interface's row by its VLNV key.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.JideButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusAbs;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.GroupCategory;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext2;
import ui.views.ViewType;

public class InterfaceTreeDialog
    extends SelectableTreeTableBase
{
  /**
   * Read by refreshRows to choose the grouped or flat layout and by updateToolBar to enable the
   * expand and collapse buttons; GroupByTypeAction sets it from the toggle.
   */
  boolean groupByType = true;

  /**
   * Key passed to the search button and the tool bar buttons.
   */
  private static final String SEARCH_KEY = "_interfaceDefinitionTree";

  protected ResourceButton collapseAllButton;
  protected ResourceButton expandAllButton;

  ToolBar m_toolBar;
  

  /**
   * Construct a table using the specified view context.
   *
   * @param context the declared view context
   */
  public InterfaceTreeDialog( ViewContext2 context )
  {
    super( context, true, PaResourceKeys.InterfaceDefinitionTreeTable_INTERFACES_TREE_TABLE );
    String key = "Interfaces Tree Table";
    // The model must exist before refreshRows, because every row is built against m_treeTableModel
    // and clearTable does nothing while it is null.
    createModel();

    refreshRows();
    createToolBar();

    getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

    m_treeTable.setShowsRootHandles( true );
    configureRenderer();
    sizeAllColumns();

    // When grouping, row 0 is the first remaining category, so after expanding it row 1 is that
    // category's first interface.
    m_treeTable.expandRow( 0 );
    m_treeTable.setSelectedRow(m_treeTable.getRowAt(1));


  }

  /**
   * Create the table in which selectables are displayed.
   *
   * @return SortableTable the table in which selectables are displayed
   */
  @Override
  protected SortableTable createTable()
  {
    // Kept in m_treeTable so tree-specific calls such as expandRow and getTreeTableModel need no
    // cast.
    m_treeTable = new HTreeTable(getResource());
    return m_treeTable;
  }

  private void createToolBar()
  {
    m_toolBar = new ToolBar( ViewType.IP_PACKAGER_VIEW, view, 1 );
    JideButton searchButton = (JideButton) createSearchButton( this, m_toolBar, this, SEARCH_KEY, false );
    searchButton.setVisible(true);

    // Each button gets its own ExpandCollapseAction, which picks expandAll or collapseAll by
    // comparing the action command with "expand_all".
    collapseAllButton = m_toolBar.addButton( "collapse_all",
                                             "Collapse All",
                                             PaResourceKeys.InterfaceDefinitionTreeTable_COLLAPSE_ALL,
                                             this,
                                             new ExpandCollapseAction( this ),
                                             SEARCH_KEY );
    expandAllButton = m_toolBar.addButton( "expand_all",
                                           "Expand All",
                                           PaResourceKeys.InterfaceDefinitionTreeTable_EXPAND_ALL,
                                           this,
                                           new ExpandCollapseAction( this ),
                                           SEARCH_KEY );
    // The toggle starts in the groupByType state; GroupByTypeAction finds it again through the
    // "groupbytype" key, so the two strings must stay equal.
    m_toolBar.createToggleButton( "groupbytype",
                         "Group by Interface Type",
                         PaResourceKeys.InterfaceDefinitionTreeTable_GROUP_BY_INTERFACE_TYPE,
                         groupByType,
                         this,
                         new GroupByTypeAction( this ),
                         SEARCH_KEY );
  }

  final void updateToolBar()
  {
    // Expand and collapse only act on group rows, so they are disabled while the flat list is
    // shown.
    collapseAllButton.setEnabled( groupByType );
    expandAllButton.setEnabled( groupByType );
    m_toolBar.refreshButtons();
  }

  public ToolBar getToolBar()
  {
    return m_toolBar;
  }

  /**
   * This table has no popup menu items.
   *
   * @param phantomPopupMenu the popup menu to initialize
   */
  @Override
  protected void initPopup( JPopupMenu phantomPopupMenu )
  {
  }

  /**
   * Clear the model and the object map.
   */
  @Override
  public void clearTable()
  {
    // The model and the object map are cleared together so the two stay in step.
    if( m_treeTableModel != null )
    {
      m_treeTableModel.clear();
      clearObjectMap();
    }
  }

  protected void createModel()
  {
    // No rows are supplied here; refreshRows adds them later through addRow.
    List list = new ArrayList();   // empty list

    // Now create the model using the empty list
    m_treeTableModel = new InterfaceTreeModel( list );

    setModel( m_treeTableModel );
  }

  final void refreshRows()
  {
    // Every refresh starts from an empty table, so repeated calls, as the toggle makes, do not
    // duplicate rows.
    clearTable();
    // create maps of group rows and interfaces keyed by group category
    Map groupMap = new HashMap(GroupCategory.values().length);
    Map abstractionMap = new HashMap(GroupCategory.values().length);
    List list = new ArrayList();

    // Create the group rows when grouping by type
    //
    if( groupByType )
    {
      // One group row per category except DISPLAY_ONLY and HIDDEN, added in enum order; because
      // the rows are placed now, the unordered HashMap iteration below does not change the order
      // of groups on screen.
      for( Iterator iterator = Arrays.asList( GroupCategory.values() ).iterator(); iterator.hasNext(); )
      {
        GroupCategory category = ( GroupCategory ) iterator.next();
        if( category != GroupCategory.DISPLAY_ONLY && category != GroupCategory.HIDDEN )
        {
          InterfaceTreeRow workGroupRow = new InterfaceTreeRow( view, m_treeTableModel,
                                                  new SelectableGroup( ObjectType.NONE,
                                                                       category.getDisplayName(),
                                                                       (HResource) null ), "" );
          addRow( null, workGroupRow );
          groupMap.put( category, workGroupRow );
          abstractionMap.put( category, new LinkedList() );
        }
      }
    }


    // First pass: put each interface into its category list, or into the flat list, filtering by
    // its bus definition.
    ArrayList repoBusAbsList = CoregenLookup.listIpInterfaces( view.getProject() );

    for( int i = 0; i < repoBusAbsList.size(); i++ )
    {
      RepoBusAbs rbas = ( RepoBusAbs ) repoBusAbsList.get( i );
      AbstractionDefinition absDef = rbas.getFileObject();
      if( absDef != null )
      {
        // An interface whose bus definition cannot be found skips the filter and goes to the flat
        // list, so with grouping on it is not shown at all.
        BusDefinition busDef = CoregenLookup.findInterfaceDef( view, absDef.getBusTypeVlnv());
        if (busDef != null)
        {
          GroupCategory busGroup =  busDef!=null?GroupCategory.fromString(busDef.getDisplayCategory()):null;
          // skip display-only and hidden bus definitions
          if ( busGroup != GroupCategory.DISPLAY_ONLY &&
                  busGroup != GroupCategory.HIDDEN &&
                  !busDef.getLibrary().startsWith("display_")  ) {
            if ( groupByType )
            {
              // The category comes from fromString on the bus definition's display category, and a
              // list exists only for categories that got a group row above.
              List groupedAbsDefList = (List) abstractionMap.get ( busGroup);
              groupedAbsDefList.add(absDef);
            }
            else
            {
              list.add( absDef );
            }

          }
        }
        else
        {
          list.add( absDef );
        }
      }
    }

    if ( groupByType )
    {
      // sort the individual lists of interfaces first
      for( Iterator itr=abstractionMap.entrySet().iterator(); itr.hasNext(); )
      {
        Map.Entry pair = (Map.Entry)itr.next();
        List groupAbstractionList = (List)pair.getValue();
        // Names are compared with String.compareTo, which is case-sensitive: "Zeta" sorts before
        // "alpha" because 'Z' (90) is less than 'a' (97).
        Collections.sort( groupAbstractionList, new GroupedInterfaceComparator( this ) );
        // This reads back the same list object that was just sorted, so the children are added in
        // name order.
        List unsortedList = (List)abstractionMap.get(pair.getKey());
        for (Iterator itr2=unsortedList.iterator(); itr2.hasNext();)
        {
          AbstractionDefinition absDef =(AbstractionDefinition)itr2.next();
          // The bus definition is looked up again to get the description; every interface in these
          // lists already passed the filter, so the skip below repeats the first pass's check.
          BusDefinition busDef = CoregenLookup.findInterfaceDef( view, absDef.getBusTypeVlnv());

          String description ="";
          if (busDef != null)
          {
            GroupCategory busGroup =  GroupCategory.fromString(busDef.getDisplayCategory());
            // skip display-only and hidden bus definitions
            if ( busGroup == GroupCategory.DISPLAY_ONLY ||
                 busGroup == GroupCategory.HIDDEN ||
                 busDef.getLibrary().startsWith("display_")  ){
              continue;
            }
            description = busDef.getDescription();
          }
          InterfaceTreeRow childRow = new InterfaceTreeRow( view, m_treeTableModel, absDef, description );
          addRow( (HTreeTableRow) groupMap.get( pair.getKey() ), childRow );

        }
        // remove the group row if there are no interfaces in it
        if (( ( List ) abstractionMap.get( pair.getKey() ) ).size() == 0)
        {
          // A category with no interfaces loses the group row added earlier, so only non-empty
          // categories remain.
          removeRow((HTreeTableRow)groupMap.get(pair.getKey()));
        }
      }
    }
    else
    {
      // Flat mode: one top-level row per interface in name order; an interface without a bus
      // definition gets an empty description.
      Collections.sort( list, new InterfaceNameComparator( this ) );
      // just build the list
      for( Iterator interatzor = list.iterator(); interatzor.hasNext(); )
      {
        AbstractionDefinition absDef = ( AbstractionDefinition ) interatzor.next();
        BusDefinition busDef = CoregenLookup.findInterfaceDef( view, absDef.getBusTypeVlnv());
        String description = "";
        if (busDef != null)
        {
          GroupCategory busGroup =  GroupCategory.fromString(busDef.getDisplayCategory());
          // skip display-only and hidden bus definitions
          if ( busGroup == GroupCategory.DISPLAY_ONLY ||
               busGroup == GroupCategory.HIDDEN ||
               busDef.getLibrary().startsWith("display_") ) {
            continue;
          }
          description = busDef.getDescription();
        }
        InterfaceTreeRow childRow = new InterfaceTreeRow( view, m_treeTableModel, absDef, description );
        addRow( null, childRow );
      }
    }
    updateUI();
  }

  /**
   * Column 0 holds the row object itself (see InterfaceTreeRow.getRowValueAt), which
   * InterfaceCellRenderer uses to choose the icon and text.
   */
  private void configureRenderer()
  {
    // Get the first column and set a new renderer capable of drawing the
    // icon/string combo.
    m_treeTable.getColumnModel().getColumn( 0 ).setCellRenderer( new InterfaceCellRenderer( this,
                                                                                    this ) );
  }

  /**
   * Returns the first interface row whose abstraction definition has the same VLNV key as
   * theAbsDef, or null when theAbsDef is null or nothing matches; group rows are skipped because
   * they hold a SelectableGroup.
   */
  public Row findRowFor( AbstractionDefinition theAbsDef )
  {
    Row matchingRow = null;

    if( theAbsDef != null )
    {
      List rows = m_treeTable.getTreeTableModel().getRows( true );
      for (Iterator itr=rows.iterator(); itr.hasNext(); )
      {
        Row aRow = (Row)itr.next();
        Selectable sel = (aRow instanceof InterfaceTreeRow) ? ((InterfaceTreeRow)aRow).getSelectable() : null;
        if (sel != null && (sel instanceof AbstractionDefinition))
        {
          AbstractionDefinition absDefRow = (AbstractionDefinition)sel;
          if (absDefRow.getVLNV().getKey().equals( theAbsDef.getVLNV().getKey() ) )
          {
            matchingRow = aRow;
            break;
          }
        }
      }
    }
    return matchingRow;
  }
}
