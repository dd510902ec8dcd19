/*
 * Table panel that shows the analysis's SLR net crossing report, one row per report item and one
 * column per report parameter. createModel builds the rows first, which also infers each column's
 * class, then builds column definitions from those classes and installs the model. The table picks
 * renderers from the same column classes, so buildRows must run before buildColumnInfos, the table
 * and installCellRenderers. The context menu offers debug, netlist, selection and floorplan items
 * chosen by the type of the current cursor selection.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import ui.actions.DebugNetMenu;
import ui.actions.NetlistMenuItems;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.reports.rda.SlrCharacteristics;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.ActionCommand;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

public class DesignAnalysisTablePanel extends AbstractDesignAnalysisPanel
{
	private ActionListener actionListener;
	private ColumnModel columnInfos;
	/**
	 * Inferred class per model column, Float or String, filled by buildRows and read by column
	 * building and rendering.
	 */
	Class[] columnClasses;

	public DesignAnalysisTablePanel(ViewContext owner, DesignAnalysisContext analysis,
	                                String key)
	{
	    super(owner, analysis, key);
	}

	@Override
	protected void createModel()
	{
		// buildRows runs first because buildColumnInfos reads the column classes it fills.
		this.tableModel = new TileTableModel(buildRows());
		buildColumnInfos();
		tableModel.setColumnModel(columnInfos);
		setModel(tableModel);
	}

	@Override
	protected ExtendedTable createTableView() {
	    table = new DesignAnalysisJideTable(this, tableModel, getResource());
	    table.setSortable(true);
	    // String columns default to the plain icon renderer.
	    table.setDefaultRenderer(String.class, new IconCellRenderer(this));
	    setTransferHandler(createTransferHandler());
	    return table;
	}

	/**
	 * Build rows for the table. One row is created for each report row and
	 * one column for each parameter of the report. The class of a column is
	 * Float when all its non-empty values parse as floats, else String.
	 *
	 * @return list of DesignAnalysisRow
	 */
	protected ArrayList buildRows()
	{
		Selectable selectable;
		ArrayList rows = new ArrayList();
		List params = analysis.getSlrNetCrossingColumns();
		List rptRows;
		// Reset on each build, so classes are inferred again from the current report.
		columnClasses = new Class[params.size()];

		rptRows = analysis.getSlrNetCrossingItems();

		// process each report row to a DesignAnalysisRow
		for(int i=0;i<rptRows.size();i++)
		{
			List list = new ArrayList();
			SlrCharacteristics r = (SlrCharacteristics) rptRows.get(i);
			String name = "";

			// for each parameter retrieve the row's value
			for(int j = 0; j < params.size(); j++)
			{
				String s = (String) params.get(j);

				// Each cell is the report value for this parameter, taken from the row's property
				// values.
				String aValue = analysis.getPropertyValue(s, r.getPropertyValuesMapList());

				// values are kept as strings; numeric columns are marked Float
			    if (!aValue.isEmpty() && columnClasses[j] != String.class) {
                    try {
                        Float.parseFloat(aValue);
                        columnClasses[j] = Float.class;
                    } catch (NumberFormatException e) {
                        columnClasses[j] = String.class;
                    }
                }
                list.add(aValue);
			}

			// A nonzero instance pointer wraps a HierInstance; zero makes the whole netlist the
			// row's object.
			if(r.getInstPtr() != 0L)
			{
				selectable = new HierInstance(r.getInstPtr());
			}
			else
			{
				selectable = owner.getNetlist();
			}

			DesignAnalysisRow row = new DesignAnalysisRow(this.tableModel,
				selectable, this.analysis, list);

			// add this row
			rows.add(row);
		}
		// Columns whose values were all empty become String, but only if there was at least one
		// row; with no rows every class stays null.
		for(int j = 0; j < columnClasses.length; j++)
			if(columnClasses[j] == null && !rptRows.isEmpty())
				columnClasses[j] = String.class;
		return rows;
	}

	@Override
	protected void addToolbarButtons(ToolBar toolbar)
	{
		toolbar.addButton(ActionCommand.SCHEMATIC, this,"");

		toolbar.addSeparator();

	}

	/**
	 * Relies on columnClasses from buildRows; each definition keeps the model index, class and
	 * parameter name in report order.
	 */
	protected void buildColumnInfos()
	{
		columnInfos = new ColumnModel();
		List params = analysis.getSlrNetCrossingColumns();
		int numberOfColumns = params.size();

		for(int i = 0; i< numberOfColumns; i++)
		{
			String s = (String) params.get(i);
			columnInfos.addColumn(new ColumnDefinition(i,columnClasses[i],s));
		}
	}

	/**
	 * Uses view column i to index columnClasses, which matches the model only while columns keep
	 * their model order. Column 0 always gets the row-object renderer, and String columns keep the
	 * default renderer.
	 */
	protected void installCellRenderers()
	{
        TableColumnModel tc = table.getColumnModel();
        final int n = table.getColumnCount();

        tc.getColumn(0).setCellRenderer(new SelectableIconRenderer(this, this));
        for(int i = 1; i < n; i++)
        {
            if(columnClasses[ i ] != String.class)
            {
                TableCellRenderer tcr = new NumericCellRenderer(this, this);
                tc.getColumn(i).setCellRenderer(tcr);

            }
        }

	}

	@Override
	protected void removeObjects(Iterator rows)
	{
	}

	@Override
	public void cleanup()
	{
		actionListener = null;
		super.cleanup();
	}

    /**
     * Context menu items are built from selected instances, primitives and netlists, while the
     * cursor type adds items specific to instances or nets.
     */
    @Override
    protected void initPopup(JPopupMenu pop) {
        SelectionModel selection = getSelection();

        ArrayList cursorSelections = selection.findObjectsOfTypes(new ResourceItem[]
            {
                ObjectType.INSTANCE, ObjectType.PRIMITIVES, ObjectType.NETLIST
            });

        ResourceItem cursorSelectionType = selection.getCursorType();
        boolean instanceSelected = cursorSelectionType == ObjectType.INSTANCE;
        boolean netListSelected = cursorSelectionType == ObjectType.NETLIST;

        // DEBUG ITEMS (ANY TYPE)
        DebugNetMenu dnetmenu = new DebugNetMenu(view,cursorSelections);

        pop.add(dnetmenu.createDebugMenu());

        // The floorplan item is added here only for an instance in a non-RTL netlist when a
        // floorplan exists.
        if (instanceSelected && !view.getNetlist().isRtl() && getFloorplan()!=null)
            pop.add(dnetmenu.createFloorplanItem());

        // Net-specific debug items and the select-driver item appear only when the cursor is on a
        // net or a bus net.
        if (cursorSelectionType == ObjectType.NET ||
            cursorSelectionType == ObjectType.BUS_NET) {
            DebugNetMenu.addDebugNetItems(view.getNetlist(), dnetmenu, pop);
            pop.add(dnetmenu.getSelectDriverItem());
        }

        pop.addSeparator();

        NetlistMenuItems fanlistmenu;
        if (instanceSelected) {
            fanlistmenu = new NetlistMenuItems(view, view.getNetlist(), cursorSelections);
            fanlistmenu.buildSimpleMenu(pop);
            pop.addSeparator();
        }

        pop.addSeparator();
        pop.add(dnetmenu.getSelectItem());
        if (getFloorplan() != null)
         pop.add(dnetmenu.createFloorplanItem());

        pop.add(dnetmenu.createPropertiesItem());

        dnetmenu.addSelectMenus(pop);

        pop.addSeparator();

        dnetmenu.addUnselectItems(pop);


    }

	@Override
	protected List createRows() {
	    // Rebuilds rows from the analysis, and as a side effect infers the column classes again.
	    return buildRows();
	}

	@Override
	protected SortableTable createTable()
	{
		return createTableView();
	}
}
