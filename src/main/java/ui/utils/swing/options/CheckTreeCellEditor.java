/*
 * Works as a tree cell editor that never holds an editing session. JTree calls isCellEditable with
 * the triggering event. A mouse press inside the check-icon-wide strip at the left of a CheckTree
 * row then hands the event to the tree's runnable and starts a drag from that row. The editor
 * component is just the renderer's output. Values, stopping and listeners are no-ops.
 */
package ui.utils.swing.options;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.frmwork.str.HSTRUtils;
import ui.utils.TriState;

/** <b>CheckTreeCellEditor</b> toggles the state of a check tree row when
 * its check icon is clicked; it never keeps an editor open.<br>
 */
public class CheckTreeCellEditor implements TreeCellEditor 
	{ 
	/**
	 * Shared renderer used when no renderer, or null, is given.
	 */
	private static final TreeCellRenderer defaultRenderer = new BaseTreeCellRenderer();

	private TreeCellRenderer renderer;

	public CheckTreeCellEditor()
		{
		this(defaultRenderer);
		}

	public CheckTreeCellEditor(TreeCellRenderer _renderer)
		{
		if (_renderer == null) 
			_renderer = defaultRenderer;
		renderer = _renderer;
		}

	//==== interface TreeCellEditor
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value,
	    boolean isSelected, boolean expanded, boolean leaf, int row)
		{
		// hasFocus is passed as true, so the row is drawn focused while the tree treats it as
		// edited.
		return renderer.getTreeCellRendererComponent(tree, value, isSelected,
		    expanded, leaf, row, true);
		}

	@Override
	public Object getCellEditorValue()
		{
		return null;
		} 

	@Override
	public boolean isCellEditable(EventObject anEvent)
		{
		// Toggling is a side effect of this check, since nothing else in the editor receives the
		// event.
		boolean clickInCheckbox = isOnCheckIcon(anEvent);
		if (clickInCheckbox)
			toggleOnClick(anEvent);
		return clickInCheckbox;
		}

	@Override
	public boolean shouldSelectCell(EventObject anEvent)
		{
		return false;
		}

	@Override
	public boolean stopCellEditing()
		{
		return false;
		}

	@Override
	public void cancelCellEditing()
		{
		}

	@Override
	public void addCellEditorListener(CellEditorListener l)
		{
		}

	@Override
	public void removeCellEditorListener(CellEditorListener l)
		{
		}

	//==== helpers
	private void toggleOnClick(EventObject object) {
		if (	object instanceof MouseEvent
			 && object.getSource() instanceof CheckTree
			 ) {
			MouseEvent                 event     = (MouseEvent)object;
			CheckTree tree      = (CheckTree)object.getSource();
			// A row of -1 means the point is outside every row, and nothing happens.
			int            clickedRow              = tree.getRowForLocation(event.getX(), event.getY());
			if (clickedRow >= 0) {
				// The event is stored on the tree before the runnable runs, so the runnable can
				// read it.
				tree.m_lastStrMouseEvent = event;
				HSTRUtils.processSTREvent(tree.m_strRunnable, false);
				TriState srcState       = tree.getStateAtRow(clickedRow);
				// The first argument is true only when the row is neither True nor Partial. For
				// example, a Partial row gives false and a False row gives true.
				tree.beginDrag(srcState != TriState.True && srcState != TriState.Partial, clickedRow);
		}	}	}

	private boolean isOnCheckIcon(EventObject object)
		{ 
		if (object instanceof MouseEvent && (((MouseEvent)object).getSource() instanceof CheckTree)) {
			MouseEvent event     = (MouseEvent)object;
			CheckTree tree      = (CheckTree)object.getSource();
			TreePath   path              = tree.getPathForLocation(event.getX(), event.getY());
			Rectangle  pathBounds        = tree.getPathBounds(path);
			// Null bounds means the point hit no row, so the result is false.
			boolean    hitEvent          = pathBounds != null;
			if (hitEvent) {
				Icon       checkboxIcon      = IconUtils.getTriStateIcon(TriState.True, false, false, true);
				int        checkWidth        = checkboxIcon.getIconWidth();
				// The hit strip is the checked icon's width, clamped to the row width. With an
				// icon 16 wide and a row at x=20 and 100 wide, a click at x=30 hits and one at
				// x=40 misses.
				int        xLimit            = Math.min(checkWidth, pathBounds.width);
				Rectangle  virtualBounds     = new Rectangle(pathBounds.x, pathBounds.y, xLimit, pathBounds.height);
	
				return virtualBounds.contains(event.getX(), event.getY());
			}}
		return false;
		}
	}
