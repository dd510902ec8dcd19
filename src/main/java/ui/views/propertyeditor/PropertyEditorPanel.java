/*
 * Property editor view showing a PropertyTable2 of the objects selected in the owning tab. Around
 * it are a row header, a filter bar, an options panel, a toolbar of fill, add, remove and
 * autoscroll actions, and a drop target. initTable builds these in dependency order, then installs
 * listeners and loads the current selection. Tcl events keep rows current: property sets queue a
 * deferred refresh, and deletions remove affected objects asynchronously. Selection events repaint
 * the view and recompute toolbar enablement, and cleanup removes what installListeners added.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.TableUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.dnd.DropTarget;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import ui.actions.MenuItem;
import ui.data.SelectionModel;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreVector;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.resource.RdiResource;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.options.DialogOwner2;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ViewType2;
import ui.views.objects.PropertyListProvider;

/**
 * Registers itself both with the Tcl event broker and with the tab's selection model; both
 * registrations are made in installListeners.
 */
public class PropertyEditorPanel extends BaseView implements HTclEventListener, FrameworkEventListener {
   /**
    * Same strings that handleEvent uses as toolbar button keys when enabling and disabling
    * actions.
    */
   private static final String UP_FILL = "pe.up_fill";
   private static final String DOWN_FILL = "pe.down_fill";
   private static final String ADD = "pe.add";
   private static final String REMOVE = "pe.remove";
   protected PropertyTable2 table;
   DialogOwner2 contentPane;
   RowHeaderTable rowHeader;
   AbstractSearchablePanel searchPanel;
   /**
    * Listener objects are kept in fields so that uninstallListeners and cleanup can remove the
    * same instances.
    */
   private EditorDropTargetListener dropHandler;
   private DropTarget m_dropTarget;
   private PropertyChangeListener rowHeaderListener;
   private TableModelListener tableModelListener;
   private ListSelectionListener selectionListener;
   boolean updating;

   public PropertyEditorPanel(BaseTab baseTab) {
      super(ViewType2.PROPERTY_EDITOR, baseTab);
      // The provider is built with null; rows come from the tab selection loaded at the end of
      // initTable.
      this.initTable(new PropertyListProvider(null));
   }

   protected void initTable(PropertyEditor editor) {
      this.setUpdateGuiOnTabChange(false);
      SelectionModel selection = this.getBaseTab().getSelection();
      // Captured first. When the tab has no selection model the list is empty, so addObjects loads
      // nothing.
      List objects = selection != null ? selection.getSelectionList() : Collections.emptyList();
      FilterTableModel tableModel = new FilterTableModel(editor);
      this.table = new PropertyTable2(tableModel);
      this.table.setInheritsPopupMenu(true);
      JScrollPane scrollPane = new JScrollPane(this.table);
      scrollPane.setBorder(SwingUtils.createEmptyBorder());
      scrollPane.setInheritsPopupMenu(true);
      String rowHeaderName = "Row Header";
      // Bound to the table, and made its selection handler below.
      this.rowHeader = new RowHeaderTable(this.table, this.getBaseTab());
      this.rowHeader.setInheritsPopupMenu(true);
      scrollPane.setRowHeaderView(this.rowHeader);
      this.table.setSelectionHandler(this.rowHeader);
      // The row header viewport starts 10 pixels wide; -1 leaves its height to the layout.
      scrollPane.getRowHeader().setPreferredSize(new Dimension(10, -1));
      scrollPane.getViewport().setBackground(this.table.getBackground());
      scrollPane.getRowHeader().setBackground(this.table.getBackground());
      JPanel panel = new JPanel(new BorderLayout());
      panel.setInheritsPopupMenu(true);
      panel.add(scrollPane);
      // Its getFilterable returns this.table, so it must be created after the table.
      this.searchPanel = new PropertyFilterPanel(this, ViewType2.PROPERTY_EDITOR.getResource());
      panel.add(this.searchPanel, "North");
      this.contentPane = new DialogOwner2(this.getBaseTab());
      this.contentPane.setInheritsPopupMenu(true);
      PropertyOptionsPanel optionsPanel = new PropertyOptionsPanel(this.contentPane, this.getBaseTab(), this.table);
      this.contentPane.addPanels(optionsPanel, panel);
      this.contentPane.setContinuousLayout(true);
      this.add(this.contentPane);
      // getToolbar builds the toolbar on first call, and that build reads table, searchPanel and
      // contentPane, so it must follow their creation. The Synthetica look and feel puts the
      // toolbar on top; others put it on the left.
      this.add(this.getToolbar(), HLookAndFeel.isSyntheticaLNF() ? "North" : "West");
      this.dropHandler = new EditorDropTargetListener(this);
      // Action 1 is DnDConstants.ACTION_COPY, and the final true makes the target active at once.
      this.m_dropTarget = new DropTarget(this, 1, this.dropHandler, true);
      // Listeners go in before addObjects, so the initial load already reaches the table-model and
      // selection listeners.
      this.installListeners();
      this.addObjects(objects);
   }

   private void installListeners() {
      HTclEventBroker broker = HTclEventBroker.sharedInstance();
      // Registers for property sets and three kinds of deletion, all handled in handleTclEvent.
      broker.addListener(RDITclEventType.PROPERTY_SET, null, this);
      broker.addListener(RDITclEventType.DEBUG_CORE_DELETE, null, this);
      broker.addListener(RDITclEventType.DEBUG_PORT_DELETE, null, this);
      broker.addListener(RDITclEventType.HW_OBJECT_DELETE, null, this);
      this.rowHeader.addPropertyChangeListener(this.rowHeaderListener = new RowHeaderWidthListener(this));
      SelectionModel selection = this.getBaseTab().getSelection();
      // The selection model may be absent; then this view gets no selection events from it.
      if (selection != null) {
         selection.addEventListener(this);
      }
      this.table.getModel().addTableModelListener(this.tableModelListener = new TableModelChangeListener(this));
      this.table.getSelectionModel().addListSelectionListener(this.selectionListener = new SelectionStateListener(this));
   }

   private void uninstallListeners() {
      // The broker is given only the listener, not the four event types registered in
      // installListeners.
      HTclEventBroker.sharedInstance().removeListener(this);
      this.rowHeader.removePropertyChangeListener(this.rowHeaderListener);
      SelectionModel selection = this.getBaseTab().getSelection();
      if (selection != null) {
         selection.removeEventListener(this);
      }
      this.table.getModel().removeTableModelListener(this.tableModelListener);
      this.table.getSelectionModel().removeListSelectionListener(this.selectionListener);
   }

   /**
    * Builds the toolbar when the inherited getter returns null, and stores it in m_toolBar.
    */
   public ToolBar getToolbar() {
      ToolBar toolBar = super.getToolbar();
      if (toolBar == null) {
         toolBar = this.m_toolBar = this.createToolBar();
      }

      return toolBar;
   }

   private ToolBar createToolBar() {
      ToolBar toolBar = new ToolBar(ViewType2.PROPERTY_EDITOR, null, this.getBaseTab());
      toolBar.setOrientation(SwingConstants.VERTICAL);
      // With the name cleared, the button shows no text taken from the action.
      toolBar.addButton(this.clearActionName(new FillUpAction(this)), RdiResource.PropertyEditor_FILL_UP);
      toolBar.addButton(this.clearActionName(new FillDownAction(this)), RdiResource.PropertyEditor_FILL_DOWN);
      toolBar.addButton(this.clearActionName(new AddObjectsAction(this)), RdiResource.PropertyEditor_ADD);
      toolBar.addButton(this.clearActionName(new RemoveObjectsAction(this)), RdiResource.PropertyEditor_REMOVE);
      toolBar.createAutoscrollButton(true, this, new ScrollToSelectionAction(this), "_proped");
      // Turns table autoscroll on, matching the autoscroll button created just before with true.
      this.table.setAutoscroll(true);
      if (HLookAndFeel.isSyntheticaLNF()) {
         // Move the search panel into the horizontal toolbar
         toolBar.setOrientation(SwingConstants.HORIZONTAL);
         // The autoscroll button is hidden in this layout. addNotify runs before the filter label
         // is looked up, and the label is removed so only the field moves into the accessory
         // panel.
         toolBar.getButton("autoscroll_to_selection").setVisible(false);
         this.searchPanel.addNotify();
         JLabel filterLabel = (JLabel)this.searchPanel.getFilterField().getClientProperty("labeledBy");
         filterLabel.getParent().remove(filterLabel);
         this.searchPanel.getParent().remove(this.searchPanel);
         toolBar.getAccessoryPanel().add(this.searchPanel);
         JButton optionsButton = toolBar.createSettingsButton(this, "_proped");
         // The settings button's clicks go to OptionsToggleListener, and OptionsButtonSync updates
         // the button from property changes on contentPane.
         optionsButton.addActionListener(new OptionsToggleListener(this));
         this.contentPane.addPropertyChangeListener(new OptionsButtonSync(this, optionsButton));
      }

      return toolBar;
   }

   public void handleEvent(FrameworkEvent event) {
      // Event type 7 repaints both tables, turns a pending table update into a deferred refresh,
      // and recomputes toolbar enablement.
      if (event.getType() == 7) {
         this.table.repaint();
         this.rowHeader.repaint();
         if (this.table.hasPendingUpdate()) {
            this.table.queueDeferredRefresh();
         }

         ToolBar toolBar = this.getToolbar();
         // Add needs a tab selection, and remove needs a selected row in the display table. Both
         // fills need more than one selected row, so with one row selected, fill up and fill down
         // are disabled.
         boolean enabled = this.hasSelection();
         toolBar.getButton("pe.add").getAction().setEnabled(enabled);
         enabled = this.table.getDisplayTable().getSelectedRow() != -1;
         toolBar.getButton("pe.remove").getAction().setEnabled(enabled);
         enabled = this.table.getSelectedRowCount() > 1;
         toolBar.getButton("pe.up_fill").getAction().setEnabled(enabled);
         toolBar.getButton("pe.down_fill").getAction().setEnabled(enabled);
      } else if (event.getType() == 1 && event.isAfter()) {
         this.table.updateSelectionState();
      }

   }

   protected void refreshTable() {
      this.table.queueDeferredRefresh();
   }

   public void handleTclEvent(HTclEvent event) {
      TclEventIdentifier type = event.getType();
      if (event.getType() == RDITclEventType.PROPERTY_SET) {
         this.refreshTable();
      } else {
         // A set, so an object reached through several cores or ports is passed on once.
         HashSet deletedObjects = new HashSet();
         Object element;
         AnyVectorIterator iterator;
         DebugCoreIter coreIter;
         DebugPortIter portIter;
         // For hardware deletion, the event's own objects are removed.
         if (type == RDITclEventType.HW_OBJECT_DELETE) {
            iterator = (new SelectionVector(event.getDataCPtr())).createIterator();

            while(iterator.hasNext()) {
               element = iterator.nextElement();
               deletedObjects.add(element);
            }
         } else if (type == RDITclEventType.DEBUG_CORE_DELETE) {
            // For core deletion, every object related to each deleted core is removed.
            coreIter = (new DebugCoreVector(event.getDataCPtr())).createIter();

            while(coreIter.hasNext()) {
               deletedObjects.addAll(coreIter.nextCore().getRelatedObjects());
            }
         } else if (type == RDITclEventType.DEBUG_PORT_DELETE && event.isBefore()) {
            portIter = (new DebugPortVector(event.getDataCPtr())).createIter();

            while(portIter.hasNext()) {
               deletedObjects.addAll(portIter.nextPort().getConnectedObjects());
            }
         }

         // A deletion that reaches no objects causes no table work.
         if (deletedObjects.size() > 0) {
            this.updateObjects(deletedObjects);
         }
      }

   }

   public void cleanup() {
      // The table is disposed and listeners removed before the display table's cleanup and the
      // drop-listener removal; the base view cleans up last.
      this.table.dispose();
      this.uninstallListeners();
      this.table.getDisplayTable().cleanup();
      this.m_dropTarget.removeDropTargetListener(this.dropHandler);
      super.cleanup();
   }

   public JPopupMenu getComponentPopupMenu() {
      super.getComponentPopupMenu();
      // A new menu with new action instances is built on every call.
      JPopupMenu menu = new JPopupMenu();
      menu.add(new MenuItem(WorkspaceCommand.PROPERTIES, this.getBaseTab()));
      menu.addSeparator();
      menu.add(new MenuItem(new FillUpAction(this), RdiResource.PropertyEditor_FILL_UP));
      menu.add(new MenuItem(new FillDownAction(this), RdiResource.PropertyEditor_FILL_DOWN));
      menu.add(new MenuItem(new AddObjectsAction(this), RdiResource.PropertyEditor_ADD));
      menu.add(new MenuItem(new RemoveObjectsAction(this), RdiResource.PropertyEditor_REMOVE));
      menu.addSeparator();
      menu.add(new MenuItem(new ExportSpreadsheetAction(this), RdiResource.PropertyEditor_EXPORT_TO_SPREADSHEET));
      return menu;
   }

   private Action clearActionName(Action action) {
      // "Name" is the Action.NAME key.
      action.putValue("Name", null);
      return action;
   }

   final void addObjects(List objects) {
      this.table.addObjects(objects);
   }

   /**
    * Hands the set to the table's asynchronous removal; handleTclEvent calls it with deleted
    * objects.
    */
   protected void updateObjects(Set objects) {
      this.table.removeObjectsAsync(objects);
   }

   final void showColumnsDialog(boolean flag) {
      // The table selection is saved before the long task starts, and FillTask receives it
      // together with the flag.
      int[] savedSelection = TableUtils.saveSelection(this.table);
      FillTask task = new FillTask(this, flag, savedSelection);
      TaskDialog dialog = new TaskDialog(this, task, true, false, false, 0, true);
      dialog.startLongTask();
   }

   final boolean hasSelection() {
      // False when there is no tab, no selection model, or an empty selection.
      return this.m_baseTab != null && this.m_baseTab.getSelection() != null && this.m_baseTab.getSelection().hasSelection();
   }
}
