/*
 * JIDE tree table that draws the simulation objects tree and sends user actions to the owning
 * panel's controller instead of changing its own selection. Sort changes become controller
 * sortTree calls for each object property. Mouse presses, releases and drags share the owner's
 * pressedRow field, and their controller calls are queued with invokeLater. Navigation keys move
 * the controller's selection and then scroll to it. The name column gets a full-name tooltip
 * placed past the tree indent.
 */
package ui.views.simobjects.tree;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import ui.data.simulation.ScopeInstance;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.simobjects.ObjectNameRenderer;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.scope.ObjectProperty;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.SortOrder;

class SimObjectsTreeTableView extends HTreeTable
{
	/**
	 * The panel whose controller and source kind are used in every forwarded call. Its pressedRow
	 * field is shared between the mouse and drag handlers.
	 */
	final SimObjectsTreeTable owner;

	SimObjectsTreeTableView(SimObjectsTreeTable panel, HResource HResource)
	{
		super(HResource);
		this.owner = panel;
	}

	@Override
	public String getTableColumnPreferenceKey()
	{
		return "SIM_OBJECTS_TREE_TABLE_COL";
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column)
	{
		if(column == 0)
		{
			// Only column 0 renders object names. Every other column uses the icon renderer.
			return new ObjectNameRenderer(owner, owner);
		}
		else
		{
			return new IconCellRenderer(owner);
		}
	}

	@Override
	public void sortChanged(SortEvent event)
	{
		super.sortChanged(event);
		// The base class has already updated its sort state. An empty table forwards nothing.
		if(getRowCount() == 0)
		{
			return;
		}
		List sortingColumns = getSortableTableModel().getSortingColumns();
		for (final Object sortingColumn : sortingColumns)
		{
			ISortableTableModel.SortItem sortItem = (ISortableTableModel.SortItem) sortingColumn;
			SortOrder sortState = SimulationUtils.getSortState(getSortableTableModel(), sortItem.getColumn());
			// View column 0 maps to objectName, 1 to objectValue and 2 to objectData. Other
			// indices are ignored.
			switch(sortItem.getColumn())
			{
				case 0:
				{
					owner.getController().sortTree(owner.getSourceKind(), ObjectProperty.objectName, sortState);
					break;
				}
				case 1:
				{
					owner.getController().sortTree(owner.getSourceKind(), ObjectProperty.objectValue, sortState);
					break;
				}
				case 2:
				{
					owner.getController().sortTree(owner.getSourceKind(), ObjectProperty.objectData, sortState);
					break;
				}
			}
		}
		// An empty sorting list means sorting was cleared, so all three properties are reset to
		// Unsorted.
		if(sortingColumns.isEmpty())
		{
			owner.getController().sortTree(owner.getSourceKind(), ObjectProperty.objectName, SortOrder.Unsorted);
			owner.getController().sortTree(owner.getSourceKind(), ObjectProperty.objectValue, SortOrder.Unsorted);
			owner.getController().sortTree(owner.getSourceKind(), ObjectProperty.objectData, SortOrder.Unsorted);
		}
	}

	@Override
	public void sortChanging(SortEvent event)
	{
		super.sortChanging(event);
	}

	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		// Only left-button presses and releases over a row go further. A press just records the
		// row for a drag that may follow.
		if((e.getID() != MouseEvent.MOUSE_RELEASED) && (e.getID() != MouseEvent.MOUSE_PRESSED))
		{
			return;
		}
		if(!SwingUtilities.isLeftMouseButton(e))
		{
			return;
		}
		final int row = owner.m_treeTable.rowAtPoint(e.getPoint());
		if(row == -1)
		{
			return;
		}
		if(e.getID() == MouseEvent.MOUSE_PRESSED)
		{
			owner.pressedRow = row;
			return;
		}
		// A release ends any pending drag selection. The controller then gets the node ID and the
		// event after the current event has been fully dispatched.
		owner.pressedRow = -1;

		SwingUtilities.invokeLater(() -> {
			// The view may have been torn down before the queued task runs.
			if(owner.m_treeTable == null || owner.panel == null)
			{
				return;
			}
			ObjectTreeRow JNodeTreeTableRow = null;
			if(owner.m_treeTable.getRowAt(row) instanceof ObjectTreeRow)
			{
				JNodeTreeTableRow = (ObjectTreeRow) owner.m_treeTable.getRowAt(row);
			}
			if((JNodeTreeTableRow != null) && (JNodeTreeTableRow.treeNode != null))
			{
				owner.getController().mouseSelectTreeWindow(owner.getSourceKind(), JNodeTreeTableRow.treeNode.getNode().getID(), e);
			}
		});
	}

	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		super.processMouseMotionEvent(e);
		if(e.getID() == MouseEvent.MOUSE_DRAGGED)
		{
			// Each drag event queues a task, but the first task to run clears pressedRow. Later
			// tasks then return at once, so one press causes at most one drag selection.
			if(owner.pressedRow == -1)
			{
				return;
			}
			// Dragging a row that is not selected selects it first
			SwingUtilities.invokeLater(() -> {
				if(owner.pressedRow == -1)
				{
					return;
				}
				ObjectTreeRow JNodeTreeTableRow = (ObjectTreeRow) owner.m_treeTable.getRowAt(owner.pressedRow);
				long id = JNodeTreeTableRow.treeNode.getNode().getID();
				boolean ok = owner.getController().isTreeWindowSelected(owner.getSourceKind(), id);
				if(!ok)
				{
					owner.getController().mouseSelectTreeWindow(owner.getSourceKind(), JNodeTreeTableRow.treeNode.getNode().getID(), null);
				}
				owner.pressedRow = -1;
			});
		}
		else
		{
			if(owner.m_treeTable.rowAtPoint(e.getPoint()) == -1)
			{
				return;
			}

		}
	}

	@Override
	protected void processRightMouseEvent(MouseEvent e)
	{
		super.processRightMouseEvent(e);
		// The context menu is shown after the base class has handled the right-click.
		SwingUtilities.invokeLater(() -> {
			owner.showContextMenu(e);
		});
	}

	@Override
	protected void processKeyEvent(KeyEvent e)
	{
		// Releases are ignored so that each key acts once, on its press.
		if(e.getID() == KeyEvent.KEY_RELEASED)
		{
			return;
		}
		switch(e.getKeyCode())
		{
			// Navigation keys never reach the base table. The controller moves the selection and
			// scrollToSelection3 brings it into view.
			case KeyEvent.VK_PAGE_UP:
			{
				owner.getController().moveTreeWindowPageUp(owner.getSourceKind(), e);
				owner.scrollToSelection3();
				e.consume();
				break;
			}
			case KeyEvent.VK_PAGE_DOWN:
			{
				owner.getController().moveTreeWindowPageDown(owner.getSourceKind(), e);
				owner.scrollToSelection3();
				e.consume();
				break;
			}
			case KeyEvent.VK_END:
			{
				owner.getController().moveTreeWindowBottom(owner.getSourceKind(), e);
				owner.scrollToSelection3();
				e.consume();
				break;
			}
			case KeyEvent.VK_HOME:
			{
				owner.getController().moveTreeWindowTop(owner.getSourceKind(), e);
				owner.scrollToSelection3();
				e.consume();
				break;
			}
			case KeyEvent.VK_UP:
			case KeyEvent.VK_KP_UP:
			{
				owner.getController().moveTreeWindowUp(owner.getSourceKind(), e);
				owner.scrollToSelection3();
				e.consume();
				break;
			}
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_KP_DOWN:
			{
				owner.getController().moveTreeWindowDown(owner.getSourceKind(), e);
				owner.scrollToSelection3();
				e.consume();
				break;
			}
			case KeyEvent.VK_A:
			{
				// Ctrl+A selects everything through the controller. A plain A goes to the base
				// table.
				if(e.isControlDown())
				{
					owner.getController().selectAllTreeWindow(owner.getSourceKind());
					e.consume();
				}
				else
				{
					super.processKeyEvent(e);
				}
				break;
			}
			default:
			{
				super.processKeyEvent(e);
			}
		}
	}

	@Override
	public void selectAll()
	{
		// Select-all and clear-selection both go to the controller, which holds the selection
		// state.
		owner.getController().selectAllTreeWindow(owner.getSourceKind());
	}

	@Override
	public void clearSelectionMenu()
	{
		owner.getController().clearTreeWindowSelection(owner.getSourceKind());
	}

	@Override
	public String getToolTipText(MouseEvent e)
	{
		String fuul_name = super.getToolTipText(e);
		Point point = HTableUtils.getCellAt(this, e.getPoint());
		// The cell point is (column, row). Only column 0 replaces the default tooltip with the
		// ScopeInstance's full name.
		if((point != null) && (point.getX() == 0D))
		{
			HTreeTableRow JHTreeTableRow = (HTreeTableRow) owner.m_treeTable.getRowAt(point.y);
			if(JHTreeTableRow.getSelectable() instanceof ScopeInstance)
			{
				fuul_name = ((ScopeInstance) JHTreeTableRow.getSelectable()).getFullName();
			}
		}
		return fuul_name;
	}

	@Override
	public Point getToolTipLocation(MouseEvent event)
	{
		Point cell = HTableUtils.getCellAt(this, event.getPoint());
		if((cell == null) || (cell.getX() != 0D))
		{
			return super.getToolTipLocation(event);
		}
		// Name-column tooltips start 16 pixels into the cell, are kept inside the visible
		// viewport, and are then shifted past the tree indent. For example, a cell at x 0 with
		// level 2 and indent 10 gives 16 + 3 × 10 = 46.
		Rectangle cellRect = getCellRect((int) cell.getY(), (int) cell.getX(), true);
		if(cellRect == null)
		{
			return super.getToolTipLocation(event);
		}
		Point location = cellRect.getLocation();
		location.x += 16;
		JViewport viewport = SwingUtils.getViewportAncestor(this);
		if(viewport == null)
		{
			// A null location lets Swing use its default tooltip placement.
			return null;
		}
		location.x = Math.max(location.x, viewport.getViewRect().x);
		HTreeTableModel model =
				(HTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), com.jidesoft.grid.TreeTableModel.class);
		HTreeTableRow row = model.getRowAt((int) cell.getY());
		return new Point((location.x + (row.getLevel() + 1) * getIndent()), location.y);
	}
}
