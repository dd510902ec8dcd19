/*
 * Abstract base for a tree-table view whose rows, selection, expansion and scroll position are all
 * held by the controller (ExecutionContext) and keyed by the subclass's getSourceKind. The
 * controller sends only a window of rows, so the table's own scroll bar is hidden and replaced by
 * one whose changes go back to the controller as scroll requests. load fetches a message, has the
 * subclass rebuild the rows with loadMessage, restores the column layout, then the scroll bar and
 * selection. The resize, dock, wheel, expansion and column listeners call back into
 * updateTableSize, onScrollAdjusted and refreshAfterLoad.
 */
package ui.views.simobjects;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import ui.data.Selectable;
import ui.data.simulation.ScopeInstance;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.actions.ContextMenu;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.simulation2.TreeViewType;
import ui.views.scope.ExecutionContext;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;
import ui.views.waveform.executive.protobuf.WVTree;

public abstract class ObjectTreeView extends SelectableTreeTableBase 
{
   public ObjectsViewBase panel;
   protected JScrollBar scrollBar;
   protected int firstColumnWidth = 120;
   protected int secondColumnWidth = 80;
   protected int thirdColumnWidth = 60;
   /**
    * Scroll value last taken from the controller in updateScrollBar. onScrollAdjusted measures
    * each move against it and does not change it.
    */
   protected int lastScrollValue;
   /**
    * Index of the row the mouse went down on, or -1. ObjectTransferHandler reads it to select that
    * row before a drag.
    */
   public int pressedRow;

   /**
    * Stays false until the header reports a real height; until then each load calls
    * updateTableSize again after layout.
    */
   protected boolean headerMeasured = false;
   /**
    * Inverse of the SIMULATION_CLEAN_DIR preference, which defaults to true, so this is false
    * unless that preference is turned off.
    */
   protected boolean dirtyDirectory = false; 
   
   /**
    * Set while load rebuilds the rows and from the start of cleanup.
    */
   protected boolean refreshing = false;
   protected DockableFrameAdapter dockFrameListener;

   private static final String COLUMN_PREFERENCE_KEY = "SIM_OBJECTS_TREE_TABLE_COL";

   /**
    * Chooses which of the controller's trees this view shows; every controller call passes it.
    */
   protected abstract TreeViewType getSourceKind();
   
   public ObjectTreeView(ObjectsViewBase panel, HResource c)
   {
	   super(panel.project, true, true, false, c);

	   String description ="Simulation objects tree table" ;
      
      // panel must be set before initLayout, because addListeners registers on
      // panel.getDockableFrame().
      this.panel = panel;
      
      dirtyDirectory = !HSystem.getPreference("SIMULATION_CLEAN_DIR", true);
      
      initLayout();

   }

   protected void initLayout()
   {
      // the table's own vertical scroll bar is replaced by one driven by the controller
      getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      scrollBar = new JScrollBar(JScrollBar.VERTICAL);
      scrollBar.setVisible(false);
      // The replacement bar starts hidden; updateScrollBar shows it only when the controller
      // reports a maximum above zero.
      add(scrollBar, BorderLayout.EAST);
      setSpreadSheetExportMenuItemDisplayed(false);
      // Comes after scrollBar is created, since addListeners attaches a ScrollListener to it.
      addListeners();
      m_treeTable.getColumnModel().addColumnModelListener(new ColumnChangeListener(this));
   }
   
   /**
    * Tells the controller the row height and the pixel height left for rows, so it can work out
    * how many rows fit. For example, a view 400 high with a 16-pixel horizontal scroll bar and a
    * 24-pixel header gives 400 - 16 - 24 - 1 = 359.
    */
   protected void updateTableSize()
   {
      ExecutionContext controller = getController();
      TreeViewType treeType = getSourceKind();

      controller.setTreeWindowRowHeight(treeType, m_treeTable.getRowHeight());
      
      JTableHeader header = m_treeTable.getTableHeader();
      int headerHeight = header.getHeight();

      // Before layout the header height is 0, so the flag is only set once a real measurement was
      // sent.
      if (headerHeight > 0)
         headerMeasured = true;

      controller.setTreeWindowTreeHeight(treeType, (int) getSize().getHeight() - 
            getScrollPane().getHorizontalScrollBar().getHeight() - headerHeight - 1);
      
   }
   
   /**
    * Reads through panel, which cleanup sets to null.
    */
   public ExecutionContext getController()
   {
      return panel.simModel;
   }
   
   protected void addListeners()
   {
      dockFrameListener = new DockFrameMoveListener(this);
      // Kept in a field so cleanup can remove this same listener from the dockable frame.
      panel.getDockableFrame().addDockableFrameListener(dockFrameListener);
      addComponentListener(new ResizeListener(this));
      scrollBar.addAdjustmentListener(new ScrollListener(this));
      m_treeTable.addTreeExpansionListener(new ExpansionListener(this));
      MouseWheelListener mouseWheel = new WheelScrollListener(this);
      // Registered on both the table and the scroll pane so the wheel scrolls wherever the pointer
      // is over the view.
      m_treeTable.addMouseWheelListener(mouseWheel); 
      m_scrollPane.addMouseWheelListener(mouseWheel);
   }
   
   protected abstract void refreshAfterLoad();
   protected abstract boolean shouldSkipLoad();

   public void load()
   {
      ExecutionContext controller = getController();
      TreeViewType treeType = getSourceKind();
      // The second argument tells the controller whether the table is currently empty. A null
      // result leaves the table exactly as it is.
      WVTree$WVTreeMessage msg = controller.getTreeWindowMessage(treeType, m_treeTable.isEmpty());

      if (msg == null) // can't load
         return;
      
      refreshing = true;
      
      // The subclass may decline the rebuild even after a message was obtained.
      if (shouldSkipLoad())
         return;
         
      // keep the column layout across the reload
      String pref = TableUtils.getTablePreferenceByName(m_treeTable);
      clearTreeTable();      
      loadMessage(msg);
      TableUtils.setTablePreferenceByName(m_treeTable, pref);
      
      // Runs after the column layout is restored and before the scroll bar and selection are set.
      onMessageApplied();
      
      updateScrollBar();
      // The selection is restored after the rows are built, since restoreSelection scans the rows
      // now in the table.
      restoreSelection();

      // Keeps column 0 fixed, matching ObjectTreeModel, which does not let column 0 be dragged.
      final int[] fixedCols = new int[] {0}; // keep the first column in place
      setFixedColumns(fixedCols);

      // Deferred until pending events have run, so the title and header height reflect the new
      // layout; cleanup may have cleared panel by then.
      SwingUtilities.invokeLater(() ->
         {
            if (panel == null)
               return;
   
            panel.setTitle(getTitle());
   
            if (!headerMeasured)
            {
               updateTableSize();
            }
         });
      
      refreshing = false;

      refreshAfterLoad();

   }

   /**
    * With filter text and a count of 1 the label reads "(1 match) ", with 3 it reads "(3 matches)
    * ", and with no filter text it is empty.
    */
   public void updateRowCountLabel()
   {
      StringBuilder label = new StringBuilder();

      if (Strings.isValid(panel.filterField.getText()))
      {
         label.append("(");

         int matchCount = getMatchCount();

         label.append(matchCount);

         label.append(" match");

         if (matchCount != 1)
            label.append("es");

         label.append(") ");
      }

      m_rowCountLabel.setText(label.toString());
   }
   
   public int getMatchCount()
   {
      // The count comes from the controller, not from the table's rows, because the table holds
      // only the window of rows it was sent.
      int count = getController().getTreeObjectCount(getSourceKind());
      
      return count;
   }

   // do not create the table proactively
   protected SortableTable createTable()
   {
      return null;
   }

   public void clearTable()
   {
      clearTreeTable();
   }   
   
   /**
    * Turns on dragging and installs ObjectTransferHandler, which supplies what a drag carries.
    */
   protected void enableDragging()
   {
       m_treeTable.setDragEnabled(true);
       m_treeTable.setTransferHandler(new ObjectTransferHandler(this));
   }
   
   /**
    * Builds the context menu for the single clicked object and clicks its "Go To Source Code"
    * item. If there is no object, no menu or no such item, the method returns without doing
    * anything.
    */
   @Override
   protected void doubleClick()
   {
      if (getSelectedObject() == null)
         return;

      ScopeInstance obj = (ScopeInstance) super.getSelectedObject();
      
      if (obj == null)
         return;

      long nodeId = obj.getID();
      WVMenu$WVMenuMessage msg = getController().getTreeWindowMenuMessage(getSourceKind(), Arrays.asList(nodeId));
      ContextMenu popup = getController().treeSupport.build(msg, Arrays.asList(nodeId));
      if (popup == null)
         return;

      JMenuItem sourceCodeItem = popup.findItemByText("Go To Source Code");
      if (sourceCodeItem == null)
         return;

      sourceCodeItem.doClick();
   }
   
   public void showContextMenu(MouseEvent e)
   {
      // make sure clicked-on object is selected
      int row = m_treeTable.rowAtPoint(e.getPoint());
      if (row != -1)
      {
         ObjectTreeRow dtrow = (ObjectTreeRow) m_treeTable.getRowAt(row);
         if (!getController().isTreeWindowSelected(getSourceKind(), dtrow.treeNode.getNode().getID()))
         {
            // clicked on an object not currently selected, select it
            getController().mouseSelectTreeWindow(getSourceKind(), dtrow.treeNode.getNode().getID(), e);
         }
      }

      // Nothing selected, for example after a click on empty space with no earlier selection,
      // means no menu.
      if (!getController().hasTreeWindowSelection(getSourceKind()))
         return;

      ArrayList selected = getController().getTreeWindowSelection(getSourceKind());
      WVMenu$WVMenuMessage msg = getController().getTreeWindowMenuMessage(getSourceKind(), selected);
      ContextMenu popup = getController().treeSupport.build(msg, selected);
      
      // The popup opens offset 10 pixels right and 20 down from the click.
      if (popup != null)
         SwingUtils.showPopup(popup, this, e, 10, 20);
   }
   
	public Selectable getSelectedObject()
	{  
      return (ScopeInstance) super.getSelectedObject();
	}

	
	/**
	 * Looks the row up in the model by index. Returns null when the table has no rows or the index
	 * has no row.
	 */
	public Selectable getObject(int index)
	{
      if (m_treeTable.getRowCount() == 0)
         return null;
      
      HTreeTableRow row = m_treeTableModel.getRowAt(index);
      
      if ( row == null)
         return null;
      
		return row.getSelectable();
	}


	/**
	 * Walks the visible rows and keeps each ObjectTreeRow whose node ID is in the controller's
	 * selection, skipping placeholder rows. Returns null when the table is empty; otherwise the
	 * list may be empty.
	 */
	protected ArrayList getSelectedItems()
	{
		if (m_treeTable.getRowCount() == 0)
			return null;
		
		ArrayList selected = getController().getTreeWindowSelection(getSourceKind());
		ArrayList selectedObjects = new ArrayList(selected.size());

		int rowCount = m_treeTable.getRowCount();
		for(int i = 0; i < rowCount; ++i)
		{
			if (!(m_treeTable.getRowAt(i) instanceof ObjectTreeRow))
				continue;
			ObjectTreeRow wvRow = (ObjectTreeRow) m_treeTable.getRowAt(i);
			if (selected.contains(wvRow.treeNode.getNode().getID()))
			{
            // Looks the object up by the node's own row number, not by the loop index i.
            Selectable item = getObject(wvRow.treeNode.getRowNumber());
				if (item != null)
					selectedObjects.add(item);
			}
		}

		return selectedObjects;
	}

	/**
	 * Pairs the table row under the mouse with its object, or returns null when the point is below
	 * the last row.
	 */
	public Pair getRowPairAt(MouseEvent e)
	{
		int row = m_treeTable.rowAtPoint(e.getPoint());

		if (row != -1)
			return new Pair(row, (ScopeInstance) getObject(row));
		else 
			return null;

	}   
	
	/**
	 * Clears the selection before the rows, then empties the object map, the model and the table's
	 * child components.
	 */
	public void clearTreeTable()
	{
	   
	   m_treeTable.clearSelection();

	   m_objectMap.clear();
	   
	   if (m_treeTableModel != null)
	      m_treeTableModel.clear();
	   
	   m_treeTable.removeAll();

	}
	
	public ObjectTreeModel getTreeModel()
	{
	   return (ObjectTreeModel) m_treeTableModel;
	}
	
	public String getTitle()
	{

	   return getTreeModel().getTitle();

	}

	protected void initPopup(JPopupMenu popup)
	{
	}
	
	protected abstract void onMessageApplied();
   protected abstract void loadMessage(WVTree$WVTreeMessage msg);


   /**
    * Classifies each move by its size. A move equal to the unit increment scrolls one row, one
    * equal to the block increment scrolls one page, and any other move is taken as a drag of the
    * knob and sent as an absolute position. For example, with lastScrollValue 10, unit 1 and block
    * 20: a value of 11 scrolls down one row, 30 pages down, and 40 scrolls to 40. If the unit and
    * block increments are equal, the one-row case wins.
    */
   protected void onScrollAdjusted(AdjustmentEvent e)
   {
      int scrollValue = scrollBar.getValue();
      if (lastScrollValue != scrollValue)
      {
         int delta = Math.abs(scrollValue - lastScrollValue);
         if (scrollValue > lastScrollValue) // moved down
         {
            if (delta == scrollBar.getUnitIncrement()) // moved one row
            {
               getController().scrollTreeWindowDown(getSourceKind(), 1);
            }
            else if(delta == scrollBar.getBlockIncrement())
            {
               getController().scrollTreeWindowPageDown(getSourceKind());
            } 
            else
            { // dragged the knob
               getController().scrollTreeWindowTo(getSourceKind(), scrollValue);
            }
         }
         else 
         { // if it moved up
            if (delta ==  scrollBar.getUnitIncrement()) // moved one row
            {
               getController().scrollTreeWindowUp(getSourceKind(), 1);
            }
            else if(delta == scrollBar.getBlockIncrement())
            {
               getController().scrollTreeWindowPageUp(getSourceKind());
            }
            else
            {
               getController().scrollTreeWindowTo(getSourceKind(), scrollValue);
            }
         }
      }
   }

   public void scrollToSelection3() 
   {
      // JTable.getSelectedRow gives the first selected row, or -1 when nothing is selected.
      int row = m_treeTable.getSelectedRow();

      m_treeTable.scrollRowToVisible(row);
   }

   protected void updateScrollBar()
   {
      scrollBar.setMaximum(getController().getTreeWindowVSBMaximum(getSourceKind()));
      scrollBar.setVisibleAmount(getController().getTreeWindowVSBExtent(getSourceKind()));
      // lastScrollValue is set before setValue, so the adjustment event that setValue fires finds
      // no difference and sends nothing back to the controller.
      lastScrollValue = getController().getTreeWindowVSBValue(getSourceKind());
      scrollBar.setVisible(getController().getTreeWindowVSBMaximum(getSourceKind()) > 0);
      scrollBar.setValue(lastScrollValue);
   }


   /**
    * Rebuilds the table selection from the isSelected flags in the loaded nodes. If no node is
    * flagged, the table selection is left as it is.
    */
   protected void restoreSelection() 
   {
      int rowCount = m_treeTable.getRowCount();
      ArrayList selected = new ArrayList();
      ObjectTreeRow[] selectedArray;

      for (int i = 0; i < rowCount; i++)
      {
         if (m_treeTable.getRowAt(i) instanceof ObjectTreeRow)
         {
            ObjectTreeRow row = (ObjectTreeRow) m_treeTable.getRowAt(i);
            if (row.treeNode.getNode().getIsSelected())
            {
               // Inserting at the front puts the rows into the array in reverse table order.
               selected.add(0, row);
            }
         }
      }

      if (! selected.isEmpty())
      {
         selectedArray = new ObjectTreeRow[selected.size()];
         selected.toArray(selectedArray);
         m_treeTable.setSelectedRows(selectedArray);
      }
   }
   
   public void cleanup()
   {
      // Set first so that work checking the flag sees the view as busy while it is torn down.
      refreshing = true;
      
      // Removed while panel is still set, since panel is nulled a few lines later.
      panel.getDockableFrame().removeDockableFrameListener(dockFrameListener);
      super.cleanup();
      
      panel = null;
      scrollBar = null;
      
   }
   
}
