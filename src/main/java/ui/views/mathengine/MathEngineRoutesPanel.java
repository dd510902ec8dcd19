/*
 * Selectable panel listing routes read from a protobuf data file in a table. loadFile hands the
 * file to RoutesTableModel, whose rows list backs the table, getRoutes and getObject. createTable
 * and createTableView both build a RoutesTable and store it in the inherited table field. Column 0
 * gets a RouteCellRenderer.
 */
package ui.views.mathengine;

import com.jidesoft.grid.SortableTable;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectablePanel;
import ui.resource.RdiResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.BaseTab;

/*
 * Panel listing the Math Engine routes loaded from a file.
 */
public class MathEngineRoutesPanel extends SelectablePanel
{
	/**
	 * These indices drive RoutesTableModel's switch statements. The model reports four columns, so
	 * only indices 0 to 3 appear.
	 */
	public static final int NAME_COLUMN = 0;
	public static final int SOURCE_COLUMN = 1;
	public static final int DEST_COLUMN = 2;
	public static final int COUNT_COLUMN = 3;
	public static final int EXTRA_COLUMN = 4;

	// Control panes
	private RoutesTableModel routesModel = new RoutesTableModel(this);	// Model for selection list
	private BaseTab viewContext;			// Generic view context
	
	/**
	 * Public constructor responsible for setting up model and layout.
	 * 
	 * @param viewContext	Generic view context backing the panel
	 */
	public MathEngineRoutesPanel(BaseTab viewContext)
	{
		super(viewContext.getMainWindow(),RdiResource.MathEngineRoutesTable_MATH_ENGINE_ROUTES_TABLE);
		String tableName = "Math Engine Routes Table";
		
		this.viewContext = viewContext;
		setModel(routesModel);
		
		table.getColumnModel().getColumn(0).setCellRenderer(new RouteCellRenderer (this));

		// Selection and highlight come from the view context before initSelection runs.
		m_selection = viewContext.getSelection();
		m_highlight = viewContext.getHighlight();
		initSelection();
	}
     
	public Collection getRoutes()
	{
		// Returns the model's live list, not a copy, so callers see the rows replaced by a later
		// load.
		return routesModel.rows;
	}
	
	@Override
	protected ExtendedTable createTableView()
	{
		table = new RoutesTable (this,getResource());

		return table;
	}

	public void loadFile(String FileName)
	{
		routesModel.loadFile(FileName);
	}

	@Override
	public void removeObjects(Iterator iter)
	{
		routesModel.refreshFrom(iter);
	}

	public Selectable getObject (int x)
	{
		// x is a model row index. The rows hold MeRoute objects added by loadFile, returned here
		// as Selectable.
		return (Selectable)routesModel.rows.get (x);
	}

	protected void initPopup(JPopupMenu popup)
	{
	}

	public Icon getIconForObject(Selectable obj)
	{
		return null;
	}

	@Override
	protected SortableTable createTable()
	{
		return createTableView();
	}
}
