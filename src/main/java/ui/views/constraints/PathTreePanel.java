/*
 * Tree table panel that shows each bus skew path pair as a parent row with one child row. The
 * constructor installs an empty PathTreeModel and then adds rows from the pair list. PathTreeTable
 * reads the package-visible model and timing fields to pick cell renderers. The context menu acts
 * on the selected TimingPaths that have rows here, and its View Path Report item forwards to the
 * listener set by BusSkewPathDialog.
 */
package ui.views.constraints;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SubMenu;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.collection.couples.Pair;
import ui.views.ViewContext;
import ui.views.timing.PathSelectionHandler;

public class PathTreePanel extends SelectableTreeTableBase
{

	private List pairs;

	/**
	 * Read by PathTreeTable to map column indexes to ids.
	 */
	PathTreeModel model;

	/**
	 * Receives the 'open_timing_report' command; while it is null, the View Path Report item stays
	 * disabled.
	 */
	private ActionListener actionListener;

	/**
	 * Supplies the significant-digit setting used by PathTreeTable's numeric renderers.
	 */
	TimingReport timing;

	protected PathTreePanel(ViewContext view, TimingReport timing, List pairs,HResource resource)
	{
		super(view, true,resource);

		this.timing = timing;
		this.pairs = pairs;

		// The model starts empty and is set first, so populateRows adds its rows to this model.
		model = new PathTreeModel(new ArrayList());
		setModel(model);

		populateRows();
	}

	@Override
	protected SortableTable createTable()
	{
		m_treeTable = new PathTreeTable(this,getResource());
		return m_treeTable;
	}

	private void populateRows()
	{
		// Each Pair adds its first path as a top-level row and its second as that row's child.
		// Example: two pairs give four rows, two parents each with one child.
		for (Iterator i = pairs.iterator(); i.hasNext();)
		{
			Pair pair = (Pair) i.next();

			TimingPath refPathTimingCopy = (TimingPath) pair.getFirst();
			TimingPath actualPathTimingCopy = (TimingPath) pair.getSecond();

			PathTreeRow refPathRow = new PathTreeRow(model, refPathTimingCopy);
			PathTreeRow actualPathRow = new PathTreeRow(model, actualPathTimingCopy);

			addRow(null, refPathRow, true);
			addRow(refPathRow, actualPathRow, true);
		}
	}

	public void setActionListener(ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.common.SelectableTreeTableBase#initPopup(javax.swing.JPopupMenu)
     */
	@Override
	protected void initPopup(JPopupMenu menu)
	{
		ArrayList selectables = new ArrayList();

		// Only TimingPaths that have a row in this tree are passed to the path menu builder.
		for (Selectable s : getSelection().getSelectables())
		{
			if (s instanceof TimingPath && getRow(s) != null)
			{
				selectables.add((TimingPath) s);
			}
		}

		Floorplan floorplan = view.getFloorplan();
		PathMenuBuilder pathMenuBuilder = new PathMenuBuilder(floorplan, view, selectables);
		NetlistMenuItems netMenuBuilder = new NetlistMenuItems(view, floorplan.getNetlist(), m_selection
				.findObjects(ObjectType.INSTANCE));

		MenuItem pathPropertiesItem = pathMenuBuilder.createPropertiesItem();

		menu.add(pathPropertiesItem);

		menu.addSeparator();
		MenuItem copy = pathMenuBuilder.createCopyItem();

		menu.add(copy);

		menu.add(pathMenuBuilder.getFixCellsItem());
		menu.add(pathMenuBuilder.getUnfixCellsItem());

		menu.addSeparator();

		SubMenu sub = new SubMenu("Floorplanning", ResourceStrings.BusSkewPathTreeTablePanel_FLOORPLANNING,
				pathMenuBuilder.getAssignToPblockItem(), pathMenuBuilder.isFloorplanEnabled(),
				pathMenuBuilder.isFloorplanVisible());

		menu.add(sub);

		menu.addSeparator();

		menu.add(pathMenuBuilder.getSelectLeafCellsItem());
		menu.add(netMenuBuilder.getSelectLeafCellParentsItem());

		menu.addSeparator();

		pathMenuBuilder.addSelectMenus(menu);

		pathMenuBuilder.populateMenu(menu);
		
		menu.addSeparator();

		MenuItem item = pathMenuBuilder.createTimingItem();

		menu.add(item);
		
		// The View Path Report item is only added when at least one path is selected.
		if(selectables.size() > 0)
		{
		   addViewReportItem(menu);
		}
		
		menu.addSeparator();

		// The flag passed to these menus is true when more than one path is selected.
		menu.add(pathMenuBuilder.falsePathMenu(selectables.size() > 1));
		menu.add(pathMenuBuilder.multicycleMenu(selectables.size() > 1));
		menu.add(pathMenuBuilder.maxDelayMenu(selectables.size() > 1));
	}

	private void addViewReportItem(JPopupMenu menu)
	{
		MenuItem item = new MenuItem("View Path Report", ResourceStrings.BusSkewPathTreeTablePanel_VIEW_PATH_REPORT);

		if (actionListener != null)
		{
			item.addActionListener(actionListener);
		}

		item.setActionCommand("open_timing_report");
		// Enabled only when a model object is selected and a listener exists to handle the
		// command.
		item.setEnabled(getSelectedModelObjects().size() > 0 && actionListener != null);

		menu.add(item);
	}

	@Override
	protected void doubleClick()
	{
		// After the base handling, the current selection is passed to PathSelectionHandler.
		super.doubleClick();
		// handle selection
		PathSelectionHandler.selectPath(view, m_selection);
	}
	
}
