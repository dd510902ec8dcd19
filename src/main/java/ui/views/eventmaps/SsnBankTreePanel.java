/*
 * Builds a sortable, filterable tree table from an SsnResult, in which the header node tree
 * defines the columns and the result tree defines the rows. The constructor flattens the header
 * into columnPairs, which SsnTreeTableModel reads for column count and names. It then loads two
 * levels of rows, wires a natural-order comparator for column 0, and groups columns under nested
 * headers. Finally it expands all rows, sizes the columns and adds a vertical toolbar. Every
 * scroll request goes through isAutoScrollEnabled, so when auto-scroll is off the panel never
 * moves the view to a selection.
 */
package ui.views.eventmaps;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.FilterableTableHeaderCellDecorator;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnGroup;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.actions.CellController;
import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.ssn.SsnEntry;
import ui.data.ssn.SsnEntryType;
import ui.data.ssn.SsnNode;
import ui.data.ssn.SsnResult;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;
import ui.views.ViewType;

public class SsnBankTreePanel extends SelectableTreeTableBase implements ActionListener
{
    private static final String EXPORT = "export";
    /**
     * Shared with SsnTreeRow and SsnTreeTable, which look up header column nodes by column index
     * in this result.
     */
    SsnResult ssnRoot;
    /**
     * One Pair per table column, in model order: first is the group name or null for an ungrouped
     * column, second is the column's own text.
     */
    List columnPairs;

    /**
     * Keyed by a column's header value; an entry here replaces the measured width in
     * adjustColumnWidths.
     */
    private Map preferredWidths = new HashMap();

    private ToolBar m_toolBar;

    private ResourceCheckBox autoScrollToggle;

    public SsnBankTreePanel( ViewContext2 view, SsnResult ssnRoot )
    {
        super( view, true, ResourceStrings2.SSNBankTree_SSN_BANK_TREE_TABLE );
        String title = "SSN Bank tree table";

        this.ssnRoot = ssnRoot;

        this.columnPairs = new ArrayList();

        // Example: header children "Name" (visible leaf) and "Current" with children "Min" and
        // "Max" give pairs (null, Name), (Current, Min), (Current, Max), so there are three
        // columns.
        SsnNode columnRoot = ssnRoot.getHeader();
        int depth1 = columnRoot.getChildCount();
        for ( int colIndex = 0; colIndex < depth1; ++colIndex )
        {
            SsnNode node = columnRoot.getChild( colIndex );
            // A top-level node that is a visible leaf becomes an ungrouped column; any other
            // top-level node adds one column per child, grouped under its own text.
            if ( node.isLeaf() && node.isVisible() )
                columnPairs.add( new Pair( null, node.getText() ) );
            else
            {
                int depth2 = node.getChildCount();
                for ( int childIndex = 0; childIndex < depth2; ++childIndex )
                {
                    String col = node.getChild( childIndex ).getText();
                    columnPairs.add( new Pair( node.getText(), col ) );
                }
            }
        }

        // The model must exist before rows are added, and columnPairs must already be filled
        // because the model takes its column count from it.
        final SsnTreeTableModel treeModel = new SsnTreeTableModel( this );

        // Only two levels are loaded: each child of the result tree's root becomes a top row, and
        // its direct children become child rows under it.
        for ( SsnEntry ssnNode : (List<SsnEntry>)ssnRoot.getTree().getRoot().getChildren() )
        {
            SsnTreeRow ssnTreeNode = new SsnTreeRow( this, ssnNode );
            treeModel.addRow( ssnTreeNode );
            if ( !ssnNode.isLeaf() )
                for ( SsnEntry s : (List<SsnEntry>)ssnNode.getChildren() )
                {
                    treeModel.addRow( ssnTreeNode, new SsnTreeRow( this, s ) );
                }
        }

        // This must come before the comparator and header setup below, because both read from
        // m_treeTable, which createTable assigns.
        setModel( treeModel );

        // The natural comparator is registered under this named context only, so other tables'
        // sorting is unaffected; SsnComparatorProvider returns the context for column 0 alone.
        ComparatorContext cc = new ComparatorContext( "SSNBankTree" );
        ObjectComparatorManager.registerComparator( Object.class, Strings.getNaturalComparator(), cc );
        SsnComparatorProvider provider = new SsnComparatorProvider( this, cc );
        ( (SortableTableModel)TableModelWrapperUtils.getActualTableModel( m_treeTable.getModel(), SortableTableModel.class ) ).setColumnComparatorContextProvider( provider );


        // Nested headers must be on before the header is cast to NestedTableHeader further down.
        m_treeTable.setNestedTableHeader( true );

        assert m_treeTable.getTableHeader() instanceof AutoFilterTableHeader;

        AutoFilterTableHeader header = (AutoFilterTableHeader)m_treeTable.getTableHeader();
        header.setUseNativeHeaderRenderer( true );
        ( (FilterableTableHeaderCellDecorator)header.getFilterableTableHeaderCellDecorator() ).setShowVerticalLine( false );

        // Maps a group name to its TableColumnGroup, so that columns sharing a group name end up
        // under one group header.
        HashMap groups = new HashMap();

        NestedTableHeader tableHeader = (NestedTableHeader)m_treeTable.getTableHeader();
        int c = columnPairs.size();
        for ( int i = 0; i < c; ++i )
        {
            String group = (String)( (Pair)columnPairs.get( i ) ).getFirst();
            if ( group != null )
            {
                String column = (String)( (Pair)columnPairs.get( i ) ).getSecond();
                TableColumnGroup tableColumnGroup = (TableColumnGroup)groups.get( group );
                if ( tableColumnGroup == null )
                {
                    groups.put( group, tableColumnGroup = new TableColumnGroup( group ) );
                    tableHeader.addColumnGroup( tableColumnGroup );
                }
                // Columns that the helper cannot resolve come back null and are left out of the
                // group.
                TableColumn tableColumn = HTableUtils.getTableColumn( m_treeTable, i );
                if ( tableColumn != null )
                    tableColumnGroup.add( tableColumn );
            }
        }

        // The header UI and default renderer are refreshed only when at least one group was added.
        if ( !groups.isEmpty() )
        {
            tableHeader.updateUI();
            HTableUtils.setDefaultHeaderRenderer( m_treeTable );
        }
        // Expanding first makes child rows part of the row count, so the width pass below measures
        // them too.
        m_treeTable.expandAll();
        adjustColumnWidths();
        createToolbar();
    }

    /**
     * The command strings match the names given to the collapse and expand buttons in
     * createToolbar.
     */
    public void actionPerformed( ActionEvent eve )
    {
        final String AC = eve.getActionCommand();
        if ( "expand_all".equals( AC ) )
            m_treeTable.expandAll();
        else if ( "collapse_all".equals( AC ) )
            m_treeTable.collapseAll();
        else if ( EXPORT.equals( AC ) )
        {
            HSystem.yak( "hiya!" );
        }
    }

    public Integer getRowIndex( Selectable o )
    {
        // Signals are mapped to their port row by name; every other selectable is resolved by the
        // base class.
        return o instanceof Signal ? getTreeTable().getRowIndex( findRow( (Signal)o ) ) : super.getRowIndex( o );
    }

    public void removeRow( int row )
    {
        ( (SsnTreeRow)getTreeTable().getRowAt( row ) ).selectable = null;
    }

    /**
     * Linear scan over the table's current rows. The first PORT row whose text equals the signal's
     * name wins, and a null signal or name gives null.
     */
    private SsnTreeRow findRow( Signal port )
    {
        String portName = port != null ? port.getName() : null;
        if ( portName != null )
        {
            for ( int i = 0, count = m_treeTable.getRowCount(); i < count; ++i )
            {
                Row row = m_treeTable.getRowAt( i );
                SsnEntry s = row instanceof SsnTreeRow ? ( (SsnTreeRow)row ).ssnNode : null;
                if ( s != null && s.getKind() == SsnEntryType.PORT && portName.equals( s.toString() ) )
                {
                    return (SsnTreeRow)row;
                }
            }
        }
        return null;
    }

    public ToolBar getToolbar()
    {
        return m_toolBar;
    }

    public void updateToolbar()
    {
        // Applies only under the Synthetica look and feel, and only after createToolbar has built
        // the toolbar.
        if ( HLookAndFeel.isSyntheticaLNF() && null != m_toolBar )
        {
            m_toolBar.adjustForPanel();
            m_toolBar.getButton( "autoscroll_to_selection" ).setVisible( false );
        }
    }

    private void createToolbar()
    {
        m_toolBar = new ToolBar( ViewType.SSN_RESULTS, null, view );
        AbstractSearchablePanel.createSearchButton( this, m_toolBar, this, "_ssn_view" );
        m_toolBar.addButton( "collapse_all", "Collapse All", ResourceStrings2.SSNBankTree_COLLAPSE_ALL, this, this, "_ssn_view" );
        m_toolBar.addButton( "expand_all", "Expand All", ResourceStrings2.SSNBankTree_EXPAND_ALL, this, this, "_ssn_view" );
        m_toolBar.createAutoscrollButton( true, this, new SsnScrollToSelectionAction( this ), "_ssn_view" );
        m_toolBar.setOrientation( JToolBar.VERTICAL );
        add( m_toolBar, BorderLayout.WEST );
    }

    /**
     * adds a check box
     */
    public void addAutoScrollToggle()
    {
        // The toolbar's autoscroll button is hidden here under Synthetica, because the check box
        // added below takes over its role.
        updateToolbar();
        ArrayList checkBoxTools = new ArrayList();
        autoScrollToggle = new ResourceCheckBox( new SsnScrollToSelectionAction( this ), (HResource)null );
        // Selected by default, so auto-scroll stays on until the user clears it.
        autoScrollToggle.setSelected( true );
        checkBoxTools.add( autoScrollToggle );
        m_toolBar.addComponents( checkBoxTools );
    }

    final boolean isAutoScrollEnabled()
    {
        // Once addAutoScrollToggle has run, the check box decides; before that, the toolbar's
        // autoscroll button does.
        return autoScrollToggle != null ? autoScrollToggle.isSelected() : m_toolBar.getButton( "autoscroll_to_selection" ).isSelected();
    }

    public void scrollToRow( int row )
    {
        if ( isAutoScrollEnabled() )
            super.scrollToRow( row );
    }

    public boolean scrollTo( Selectable o )
    {
        // Returns false without scrolling when auto-scroll is off.
        return isAutoScrollEnabled() ? super.scrollTo( o ) : false;
    }

    public void clearTable()
    {
    }

    protected void initPopup( JPopupMenu popupMenu )
    {
        // The menu items act on the Signal items in the view's current selection, read afresh each
        // time the menu is built.
        Collection selectedStructureItems = getView().getSelection().getOfClass( Signal.class );
        CellController controller = new CellController( view, selectedStructureItems );
        popupMenu.add( controller.createSchematicItem() );
        popupMenu.add( controller.getSelectItem() );
        popupMenu.add( controller.createHighlightItem() );
        popupMenu.addSeparator();
        popupMenu.add( controller.createPropertiesItem() );
        popupMenu.addSeparator();
        popupMenu.add( controller.createCopyItem() );
        popupMenu.add( controller.createCopyNameAction() );
        popupMenu.add( controller.createCopyValueAction() );
        popupMenu.addSeparator();
        controller.addCommonItems( popupMenu );
    }

    protected SortableTable createTable()
    {
        // Sets m_treeTable as well as returning it, because the constructor and the other helpers
        // use that field directly.
        m_treeTable = new SsnTreeTable( this, getResource() );
        m_treeTable.setDragEnabled( true );
        return m_treeTable;
    }

    private void adjustColumnWidths()
    {
        long t1 = TimeUtils.getWallClockTime();

        TableColumnModel columnModel0 = m_treeTable.getColumnModel();
        Dimension interCellSpacing = m_treeTable.getIntercellSpacing();
        int padding = interCellSpacing.width;

        Enumeration columns = columnModel0.getColumns();
        while ( columns.hasMoreElements() )
        {
            TableColumn tableColumn = (TableColumn)columns.nextElement();
            Integer preferredWidth = (Integer)preferredWidths.get( tableColumn.getHeaderValue() );
            // A stored width wins and gets the intercell spacing added; otherwise the column is
            // measured.
            if ( preferredWidth != null )
            {
                tableColumn.setPreferredWidth( preferredWidth.intValue() + padding );
            }
            else
            {
                /*
                 * widen the column to fit its header and the widest of its cells
                 */
                int modelIndex = tableColumn.getModelIndex();
                String columnName = m_treeTable.getModel().getColumnName( modelIndex );
                TableCellRenderer renderer = m_treeTable.getTableHeader().getDefaultRenderer();
                Component headerComponent = renderer.getTableCellRendererComponent( m_treeTable, columnName, false, false, 0, modelIndex );
                int preferredSize = headerComponent.getPreferredSize().width;

                int c = m_treeTable.getRowCount();
                for ( int row = 0; row < c; row++ )
                {
                    TableCellRenderer renderer1 = m_treeTable.getCellRenderer( row, modelIndex );
                    Component comp = m_treeTable.prepareRenderer( renderer1, row, modelIndex );
                    // Each row's rendered cell is measured, so the cost grows with the number of
                    // rows multiplied by the number of columns.
                    preferredSize = Math.max( comp.getPreferredSize().width, preferredSize );
                }
                // Columns are only widened, never narrowed. Example: header 40, widest cell 85,
                // padding 1 gives 86; a current width of 75 becomes 85 + 1 + 3 = 89, while a
                // current width of 90 is kept.
                if ( tableColumn.getPreferredWidth() < preferredSize + padding )
                {
                    tableColumn.setPreferredWidth( preferredSize + padding + 3 );
                }
            }

        }
        long t2 = TimeUtils.getWallClockTime();
        // Logs how long the sizing pass took, as the difference between the two wall-clock
        // readings.
        HSystem.yak( "loadOrAutoAdjustColumnWidths: " + ( t2 - t1 ) );
    }
}
