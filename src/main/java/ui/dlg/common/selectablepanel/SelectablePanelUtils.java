/*
 * Provides an abstract panel that shows selectable objects in a filterable list inside a scroll
 * pane and joins that list to a shared SelectionModel. Subclasses supply the list, the mapping
 * from rows to objects, icons, popup items and drag-and-drop rules. A subclass must set
 * m_selection before calling initSelection, which installs PanelSelectionModel so list selection
 * reads and writes the shared model. One mouse listener drives the context menu. As drop-target
 * listener, the panel swaps in DragHoverSelectionModel during a drag to show the hovered target.
 * Framework events collect newly selected objects and later scroll the first of them into view.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.list.ListModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

import ui.data.HighlightManager;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.list.FilterableResourceList;
import ui.utils.swing.tabs.TabCollection;
import ui.views.ParentComponentProvider;

public abstract class SelectablePanelUtils extends AbstractSearchablePanel
          implements DropTargetListener, HTclEventListener, FrameworkEventListener, STRComponent, TabCollection,
            ParentComponentProvider {
   /**
    * Objects from the most recent selection events, held until the event that consumes them.
    * handleEvent caps the buffer at 50 entries.
    */
   private ArrayList pendingObjects = new ArrayList();
   private Component parentComponent;
   /**
    * -1 means no row is waiting to be scrolled to.
    */
   private int pendingScrollRow = -1;
   private boolean autoScrollEnabled = true;
   /**
    * The last point seen by dragOver, kept so a repeated event at the same point does no work. It
    * is null between drags.
    */
   private Point m_prevLocation;
   /**
    * Set by the subclass. initSelection and cleanup read it through getSelection.
    */
   protected SelectionModel m_selection;
   protected HighlightManager m_highlight;
   public FilterableResourceList list;
   protected Preferences m_prefs;
   protected JScrollPane m_scrollPane;
   /**
    * StrListener
    */
   Runnable strListener;

   /**
    * createList is called from this constructor, so it runs before the subclass's own field
    * initializers. The renderer, scroll pane and mouse listeners depend on the list, which is why
    * they come after it.
    */
   protected SelectablePanelUtils(HResource resource) {
      super(resource);
      this.setLayout(new BorderLayout());
      this.m_prefs = Preferences.getInstance();
      this.list = this.createList();
      this.list.setCellRenderer(new SelectableCellRenderer(this));
      this.list.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
      this.m_scrollPane = new HScrollPane(this.list);
      this.m_scrollPane.setAutoscrolls(true);
      this.m_scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      this.add(this.m_scrollPane, "Center");
      this._listenToMice();
      HSTRUtils.registerComponent(this);
   }

   protected abstract FilterableResourceList createList();

   public abstract void reloadContents();

   protected abstract void makeVisible(Selectable selectable);

   public void removeRows(int[] selectedRows) {
   }

   public abstract Selectable getObject(int index);

   public abstract ArrayList getSelectedModelObjects();

   protected abstract void initPopup(JPopupMenu menu);

   protected void addExportMenuItems(JPopupMenu popup) {
   }

   public abstract Icon getIconForObject(Selectable selectable);

   public abstract Integer getRowIndex(Selectable selectable);

   public abstract boolean contains(Selectable selectable);

   public FilterableResourceList getList() {
      return this.list;
   }

   public void setParentComponent(Component parent) {
      this.parentComponent = parent;
   }

   public JScrollPane getScrollPane() {
      return this.m_scrollPane;
   }

   public int getObjectCount() {
      ListModel m = this.getList().getModel();
      return m != null ? m.getSize() : 0;
   }

   /**
    * Subclasses may return another ListSelectionModel. initSelection installs whatever this
    * returns.
    */
   protected ListSelectionModel createSelectionModel() {
      return new PanelSelectionModel(this, this.list);
   }

   protected Border getBorder(int count) {
      return null;
   }

   /**
    * The border and the backgrounds are computed again on every paint, from the current object
    * count and the preference colour, so changes show on the next repaint.
    */
   public void paint(Graphics g) {
      this.setBorder(this.getBorder(this.getObjectCount()));
      Color bgColor = this.m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);
      this.m_scrollPane.getViewport().setBackground(bgColor);
      this.setBackground(bgColor);
      super.paint(g);
   }

   public Selectable getSelectableAt(int index) {
      ListModel m = this.getList().getModel();
      return this.getObjectAt(m, index);
   }

   /**
    * Uses the lead index, the row last clicked or set, rather than the first selected row. Returns
    * null when nothing has been selected yet (lead -1) or the lead lies past the end.
    */
   public Selectable getSelectedObject() {
      ListSelectionModel m = this.list.getSelectionModel();
      int index = m.getLeadSelectionIndex();
      int count = this.getObjectCount();
      return index >= 0 && index < count ? this.getObjectFromInnerModel(index) : null;
   }

   /**
    * Rows whose object cannot be resolved are skipped, so the result may be shorter than the
    * list's selected indices.
    */
   protected ArrayList getSelectedObjects() {
      ArrayList selectedObjects = new ArrayList();
      int[] indices = this.list.getSelectedIndices();
      int[] indexArray = indices;
      int length = indices.length;

      for(int pos = 0; pos < length; ++pos) {
         int i = indexArray[pos];
         Selectable obj = this.getObjectFromInnerModel(i);
         if (obj != null) {
            selectedObjects.add(obj);
         }
      }

      return selectedObjects;
   }

   /**
    * Kinds are compared by identity (==), not with equals.
    */
   public ArrayList getSelectedObjectsOfType(ResourceItem type) {
      ArrayList selectedObjects = new ArrayList();
      int[] indices = this.list.getSelectedIndices();
      int[] indexArray = indices;
      int length = indices.length;

      for(int pos = 0; pos < length; ++pos) {
         int i = indexArray[pos];
         Selectable obj = this.getObjectFromInnerModel(i);
         if (obj != null && obj.getKind() == type) {
            selectedObjects.add(obj);
         }
      }

      return selectedObjects;
   }

   /**
    * Needs m_selection to be non-null. The panel registers for selection events before the list
    * starts using the object-keyed model.
    */
   protected void initSelection() {
      this.getSelection().addEventListener(this);
      this.list.setSelectionModel(this.createSelectionModel());
   }

   /**
    * Maps a row of the possibly filtered or sorted view back to the row of the underlying model
    * before asking getObject. For example, view row 0 may be underlying row 5. A row that
    * getObject rejects with IndexOutOfBoundsException yields null.
    */
   Selectable getObjectAt(ListModel model, int index) {
      int actualRow = ListModelWrapperUtils.getActualIndexAt(model, index);

      Selectable obj;
      try {
         obj = this.getObject(actualRow);
      } catch (IndexOutOfBoundsException e) {
         obj = null;
      }

      return obj;
   }

   public Selectable getObjectFromInnerModel(int index) {
      return this.getObjectAt(this.list.getModel(), index);
   }

   /**
    * The same listener object is attached to the list, the scroll pane and the panel. The cast
    * requires createMouseListener to return something that also implements MouseMotionListener, as
    * MouseAdapter does.
    */
   private void _listenToMice() {
      MouseListener listener = this.createMouseListener();
      this.list.addMouseListener(listener);
      this.list.addMouseMotionListener((MouseMotionListener)listener);
      this.m_scrollPane.addMouseListener(listener);
      this.addMouseListener(listener);
   }

   protected MouseListener createMouseListener() {
      return new PanelMouseListener(this);
   }

   protected boolean hasPopup() {
      return true;
   }

   /**
    * Shows the hovered drop target as selected for the rest of the drag. dragExit and finishDrop
    * put a fresh PanelSelectionModel back.
    */
   public void dragEnter(DropTargetDragEvent e) {
      this.list.setSelectionModel(new DragHoverSelectionModel(this, this.list));
      this.repaint();
   }

   public void dropActionChanged(DropTargetDragEvent dtde) {
   }

   /**
    * Resolves the row under a point in list coordinates. The drag-and-drop code and
    * adjustActiveSelection both use it.
    */
   protected Selectable getDropTarget(Point location) {
      int index = this.getList().locationToIndex(location);
      return this.getObjectFromInnerModel(index);
   }

   /**
    * The new model starts with anchor and lead at -1, because they are not copied from the model
    * it replaces.
    */
   public void dragExit(DropTargetEvent dte) {
      this.list.setSelectionModel(new PanelSelectionModel(this, this.list));
      this.repaint();
   }

   private void acceptDrag(DropTargetDragEvent e, Selectable dropTarget) {
      // Accepts with the copy action (DnDConstants.ACTION_COPY), the same action installDropTarget
      // registers. dragTarget is what DragHoverSelectionModel compares against.
      e.acceptDrag(1);
      this.dragTarget = dropTarget;
      this.repaint();
   }

   private void rejectDrag(DropTargetDragEvent dtde) {
      dtde.rejectDrag();
      this.dragTarget = null;
      this.repaint();
   }

   private void finishDropAccepted(DropTargetDropEvent e) {
      e.acceptDrop(1);
      this.finishDrop(e, true);
   }

   private void finishDropRejected(DropTargetDropEvent e) {
      e.rejectDrop();
      this.finishDrop(e, false);
   }

   /**
    * Clearing m_prevLocation makes the next drag evaluate its first point again, even if that
    * point equals the last point of this drag.
    */
   private void finishDrop(DropTargetDropEvent e, boolean disposition) {
      this.list.setSelectionModel(new PanelSelectionModel(this, this.list));
      this.dragTarget = null;
      this.m_prevLocation = null;
      e.dropComplete(disposition);
      this.repaint();
   }

   /**
    * A drop is accepted only when the subclass reports at least one droppable item for the object
    * under the point. With the default getDroppableItems, which returns null, every drop is
    * rejected.
    */
   public void drop(DropTargetDropEvent e) {
      Point location = e.getLocation();
      Selectable dropTarget = this.getDropTarget(location);
      Collection droppableItems = dropTarget == null ? null : this.getDroppableItems(dropTarget);
      if (droppableItems != null && droppableItems.size() != 0) {
         this.drop(dropTarget, droppableItems);
         this.finishDropAccepted(e);
      } else {
         this.finishDropRejected(e);
      }
   }

   /**
    * A second event at the same point returns without accepting or rejecting again, so the earlier
    * answer stands.
    */
   public void dragOver(DropTargetDragEvent e) {
      Point location = e.getLocation();
      if (this.m_prevLocation == null || !location.equals(this.m_prevLocation)) {
         this.m_prevLocation = location;
         Selectable dropTarget = this.getDropTarget(location);
         Collection droppableItems = dropTarget == null ? null : this.getDroppableItems(dropTarget);
         if (droppableItems != null && droppableItems.size() != 0) {
            this.acceptDrag(e, dropTarget);
         } else {
            this.rejectDrag(e);
         }

      }
   }

   /**
    * Does nothing by default. It is called only after getDroppableItems returned a non-empty
    * collection for target.
    */
   protected void drop(Selectable target, Collection droppableInds) {
   }

   protected Collection getDroppableItems(Selectable target) {
      return null;
   }

   public boolean isEmpty() {
      return this.getObjectCount() == 0;
   }

   /**
    * Detaches the panel from shortcuts, the shared selection and the event broker before
    * reloadContents and the superclass cleanup run.
    */
   public void cleanup() {
      HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
      if (this.getSelection() != null) {
         this.getSelection().removeEventListener(this);
      }

      HTclEventBroker.sharedInstance().removeListener(this);
      this.reloadContents();
      super.cleanup();
   }

   public Component getParentComponent() {
      return this.parentComponent;
   }

   /**
    * Types 7 and 85 always repaint, even for the panel's own events. After that, events whose
    * source is this panel or its list are ignored. Type 1 buffers selected objects and type 7
    * consumes them, scrolling to the first contained object that has a row. Example: pending
    * objects at rows 12, 4 and 9 scroll to row 12.
    */
   public void handleEvent(FrameworkEvent e) {
      short maxObjectsForSet = 50;
      int type = e.getType();
      if (type == 7 || type == 85) {
         this.repaint();
      }

      if (e.getSource() == this || e.getSource() == this.getList()) {
         return;
      }

      if (type == 1) {
         Collection selectedItems = (Collection)e.getObject();
         Iterator itemIterator = selectedItems.iterator();

         while(itemIterator.hasNext()) {
            Selectable selectable = (Selectable)itemIterator.next();
            // Once 50 objects are buffered, the rest of this event is dropped.
            if (this.pendingObjects.size() < maxObjectsForSet) {
               this.pendingObjects.add(selectable);
            } else {
               return;
            }
         }
      } else {
         Integer rowIndex;
         if (type == 7) {
            // A full buffer of 50 skips this block, so a selection of 60 objects scrolls nothing.
            // The buffer is still cleared below.
            if (this.pendingObjects.size() < maxObjectsForSet) {
               Iterator pendingIterator = this.pendingObjects.iterator();

               while(pendingIterator.hasNext()) {
                  Selectable selectable = (Selectable)pendingIterator.next();
                  if (this.contains(selectable)) {
                     if (this.autoScrollEnabled) {
                        this.makeVisible(selectable);
                     }

                     rowIndex = this.getRowIndex(selectable);
                     if (rowIndex != null && rowIndex >= 0 && this.pendingScrollRow < 0) {
                        this.pendingScrollRow = rowIndex;
                     }
                  }
               }
            }

            this.pendingObjects.clear();

            if (this.pendingScrollRow >= 0 && this.autoScrollEnabled) {
               this.scrollToRow(this.pendingScrollRow);
            }

            // Reset so the next batch starts fresh, whether or not scrolling ran.
            this.pendingScrollRow = -1;
         } else if (type == 85) {
            this.list.repaint();
         }
      }

   }

   protected void scrollToRow(int newRow) {
      FilterableResourceList.scrollCellIntoView(this.list, newRow, this.m_scrollPane.getViewport());
   }

   public void handleTclEvent(HTclEvent event) {
   }

   /**
    * A popup click on an unselected item replaces the selection with that item. A click on an
    * already selected item, or on no item, leaves the selection unchanged.
    */
   protected void adjustActiveSelection(MouseEvent e) {
      SelectionModel selModel = this.getSelection();
      if (selModel != null) {
         Selectable selectable = this.getDropTarget(e.getPoint());
         if (!selModel.getSelectables().contains(selectable) && selectable != null) {
            selModel.beginSelection();
            selModel.clearSelected(this);
            selModel.add(selectable, this);
            selModel.endSelection(this);
         }

      }
   }

   public static boolean isWithinSelectablePanel(Component comp) {
      return ComponentFinder.hasAncestorOfClass(comp, SelectablePanelUtils.class);
   }

   public void initSTRComponentListener(Runnable listener) {
      this.strListener = listener;
   }

   MouseEvent m_lastStrMouseEvent;

   /**
    * m_lastStrMouseEvent is non-null only while the popup's deferred callback runs, and is null at
    * any other time.
    */
   public String getRobotCommand() {
      return HRobotUtils.generateSelectListCommand(this.getList(), m_lastStrMouseEvent, null);
   }

   /**
    * Holds whichever model blockSelectionHandling last swapped out, so a later call can put it
    * back.
    */
   private ListSelectionModel savedSelectionModel = HTableUtils.IMMUTABLE_SELECTION_MODEL;

   /**
    * Returns whether selection was blocked before the call. Example: when not blocked, block(true)
    * installs the immutable model, saves the current one and returns false. A following
    * block(false) restores the saved model and returns true. A call that asks for the current
    * state swaps nothing and returns block.
    */
   public boolean blockSelectionHandling(boolean block) {
      if (block == (this.getList().getSelectionModel() == HTableUtils.IMMUTABLE_SELECTION_MODEL)) {
         return block;
      } else {
         ListSelectionModel replacement = block ? HTableUtils.IMMUTABLE_SELECTION_MODEL : this.savedSelectionModel;
         this.savedSelectionModel = this.getList().getSelectionModel();
         this.getList().setSelectionModel(replacement);
         return !block;
      }
   }

   public SelectionModel getSelection() {
      return this.m_selection;
   }

   public HighlightManager getHighlight() {
      return this.m_highlight;
   }

   public IFilterableTableModel getFilterableTableModel() {
      return null;
   }

   /**
    * Goes through the list's selection model, so with PanelSelectionModel the stored modifier bits
    * still decide how the range combines. Example: 5 objects select rows 0 to 4. An empty list
    * does nothing.
    */
   public void selectAll() {
      ListSelectionModel sltModel = this.list.getSelectionModel();
      if (sltModel != null) {
         int _objectCount = this.getObjectCount();
         if (_objectCount > 0) {
            sltModel.setSelectionInterval(0, _objectCount - 1);
         }

      }
   }

   /**
    * Acts on the shared SelectionModel directly, with null as the source, instead of through the
    * list's selection model.
    */
   public void clearAll() {
      this.getSelection().clearSelected((Object)null);
   }

   protected void enableDrag() {
      this.list.setDragEnabled(true);
   }

   /**
    * Uses the copy action and this panel as listener. AutoscrollDropTarget2 stops any leftover
    * autoscroll when a drag begins.
    */
   protected void installDropTarget() {
      (new AutoscrollDropTarget2(this, this.list, 1, this)).setActive(true);
   }

   /**
    * The object under the pointer during an accepted drag, read by DragHoverSelectionModel. It is
    * null after a rejected drag or a finished drop.
    */
   Selectable dragTarget;
}
