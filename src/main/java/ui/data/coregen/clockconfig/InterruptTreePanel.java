/*
 * Tree-table panel that lists interrupt ports. The constructor registers the panel as a model
 * listener, sets an empty model, reloads column preferences, sets minimum widths and installs
 * renderers. beforeReload rebuilds all rows: a root port row, then a PL-PS folder with five ports
 * and a PS-PL folder with 27 ports under it, each registered in objectMap by its lower-cased name.
 * When a model is added, every extra item is told whether the model's captured state is empty.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.HTableUtils;

public class InterruptTreePanel extends ParamTreeTablePanel implements ActionListener, ParamWidgetHost
{
	private final String PS_PL_GROUP_LABEL="PS-PL Interrupt Ports";
	private final String PL_PS_GROUP_LABEL="PL-PS Interrupt Ports";
	
	public InterruptTreePanel(HACGCJModel m, boolean includeSearchBox)
	{
		super(m, includeSearchBox, PAResourceEtoH.GICTreeTablePanel_GIC_TREE_TABLE);
		String name = "GIC Tree Table";
		m.addListener((ModelListener) this);
		initSelection();
		// The empty model is created before column preferences are reloaded and the columns are
		// sized.
		createModel();
		reloadWithColumnPreferences();
		ready=false;
		sizeAllColumns();
		// The renderers are placed by each enum's declaration-order index (PORT 0, ID 1, DESC 2),
		// not by header lookup as getTableColumn does.
		HTableUtils.getTableColumn(m_treeTable, InterruptColumn.PORT.getColumnIndex()).setCellRenderer(new ButtonCellRenderer(this,this));
		HTableUtils.getTableColumn(m_treeTable, InterruptColumn.ID.getColumnIndex()).setCellRenderer(new SelectedRowRenderer(this,this));
		HTableUtils.getTableColumn(m_treeTable, InterruptColumn.DESC.getColumnIndex()).setCellRenderer(new SelectedRowRenderer(this,this));
	}
		
	@Override
	protected SortableTable createTable()
	{
        // m_treeTable is assigned here as well as returned, so the field is set once the
        // superclass has called this.
        m_treeTable = new InterruptTreeTable(this, getResource());
        m_treeTable.setDragEnabled(true);
        return m_treeTable;
	}
	
	/**
	 * Creates an empty tree table model
	 */
	private void createModel()
	{
		// The model starts with no roots; the rows are added later by beforeReload.
		List<SelectionListener> roots = new ArrayList<SelectionListener>();
		m_treeTableModel = new InterruptTreeModel(roots);
		setModel(m_treeTableModel);
	}
	
	@Override
	public void sizeAllColumns()
	{
		// The minimum widths are 250 for port, 80 for ID and 400 for description.
		ensureMinColumnWidth(InterruptColumn.PORT.getColumnIndex(), 250);
		ensureMinColumnWidth(InterruptColumn.ID.getColumnIndex(), 80);
		ensureMinColumnWidth(InterruptColumn.DESC.getColumnIndex(), 400);
	}
	
	@Override
	protected TableColumn getTableColumn(int col)
	{
		// The enum is mapped to the model index of the column whose header matches its name in the
		// current column model, so this still works after columns are reordered; if no header
		// matches, -1 is passed on.
		InterruptColumn curCol=(InterruptColumn)InterruptColumn.getColumns().get(col);
		TableColumnModel colModel=m_treeTable.getColumnModel();
		return HTableUtils.getTableColumn(m_treeTable, curCol.findModelIndex(colModel));
	}

	@Override
	protected void beforeReload()
	{
		// While the table is sorted, the rebuild is skipped and objectMap and the rows stay as
		// they are.
		if (isSorted())
		{
			return;
		}
		// objectMap is cleared so names from the previous build do not survive; the root row is
		// then added with a null parent.
		objectMap.clear();
		InterruptRow root=addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_ROOT_PORT), null);
		// The PL-PS group is added before the PS-PL group.
		addPlPsPorts(root);
		addPsPlPorts(root);
	}
	
	private void addPsPlPorts(InterruptRow root)
	{
		MioFolderRow fr=new MioFolderRow(PS_PL_GROUP_LABEL);
		InterruptRow group=addFolderRow(fr,root);
		// These rows are built without an ID string, so their ID column is null.
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_1), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_2), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_3), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_4), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_5), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_6), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_7), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_8), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_9), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_10), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_11), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_12), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_13), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_14), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_15), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_16), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_17), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_18), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_19), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_20), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_21), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_22), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_23), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_24), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_25), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_26), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PS_PL_PORT_27), group);
	}
	
	public void addPlPsPorts(InterruptRow root)
	{
		MioFolderRow fr=new MioFolderRow(PL_PS_GROUP_LABEL);
		InterruptRow group=addFolderRow(fr, root);
		// The fourth argument is stored as the port ID and shown exactly as given in the ID
		// column.
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PL_PS_PORT_1, "[91:84], [68:61]"), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PL_PS_PORT_2, "28"), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PL_PS_PORT_3, "31"), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PL_PS_PORT_4, "28"), group);
		addPortRow(new PortParamRow(paramModel, paramMap, ClockParamIds.PL_PS_PORT_5, "31"), group);
	}
	
	/**
	 * Wraps the leaf, adds it under folder (null means the top level) and registers it under its
	 * lower-cased name, so lookups do not depend on case.
	 */
	private InterruptRow addPortRow(PortParamRow leaf, InterruptRow folder)
	{
		InterruptRow net=new InterruptRow(leaf, m_treeTableModel);
		addRow(folder,net);
		objectMap.put(leaf.getName().toLowerCase(), net);
		return net;
	}
	
	/**
	 * Folder keys come from the group labels, so "PS-PL Interrupt Ports" is stored as "ps-pl
	 * interrupt ports".
	 */
	private InterruptRow addFolderRow(MioFolderRow leaf, InterruptRow folder)
	{
		InterruptRow net=new InterruptRow(leaf, m_treeTableModel);
		addRow(folder,net);
		objectMap.put(leaf.getName().toLowerCase(), net);
		return net;
	}

	@Override
	public void onModelAdded(HACGCJModel model)
	{
        // flag is true only when the captured state is empty: size 0 gives true, and size 3 gives
        // false.
        boolean flag=true;
        if (model.captureState().size()>0)
        	flag=false;
        // Every element of extraItems must be a SelectionListener, or the cast below throws.
        ArrayList extras=extraItems;
        for (Iterator it=extras.iterator();it.hasNext();)
        {
            SelectionListener r=(SelectionListener)it.next();
            r.onSelectionChanged(flag);
        }
        updateUI();
	}

	@Override
	public void onModelRemoved(HACGCJModel model)
	{
	}

	@Override
	public void addTo(LayoutRow group, boolean dot, boolean edit, boolean ctypes, String delim, String lockedMf, String dummy1)
	{
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
	}

	@Override
	public String getDefaultText()
	{
		return null;
	}

	@Override
	protected JComponent createSearchControls()
	{
		// The search area is an empty horizontal box, so it adds no extra controls.
		Box controlsPanel = Box.createHorizontalBox();
		return controlsPanel;	
	}
	
}
