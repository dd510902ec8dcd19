/*
 * Lists instance-terminal pins for a selected route or pin in a sortable table whose visible
 * columns are fixed once, in configure, from the constructor flags and the design mode. Callers
 * pass the rows through setRouteSelection or setPinSelection, which also decide which of the two
 * bottom buttons are shown; the button panel is visible only while at least one button is. Route
 * events from the shared Tcl broker start a deferred routing refresh, or a poll timer while a long
 * task runs. cleanup must be called to drop the broker listener and stop that timer.
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHNet;
import ui.data.ahier.Netlist;
import ui.dlg.common.ApiTableDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext2;
import ui.views.fed.util.FedUtils;

public class InstTermTablePanel extends ApiTableDialog
{
    /**
     * Floorplan of the view; it must be set before configure, which reads its device builder.
     */
    transient Floorplan f_ref;
    protected SelectableTableModel pinModel;
    transient Netlist hierNode;

    ArrayList cachedRows;
    /**
     * Nulled by setRouteSelection; while it is null, refreshFromRoute does nothing.
     */
    transient ArrayList cachedSignals;
    
    ArrayList cachedItems;
    ArrayList pinItems;

    JPanel buttonPanel;
    ResourceButton2 loadDelaysButton;
    ResourceButton2 reassignButton;

    private boolean loadDelaysEnabled;
    boolean routeTaskEnabled;
    boolean showPinDetails;

    /**
     * selectedRoute and selectedPin are never both set: each selection setter assigns one and
     * nulls the other.
     */
    transient AHNet selectedRoute;
    transient HierInstance selectedPin;

    /**
     * Poll timer made by onRouteChanged when a route event arrives during a long task; while it is
     * non-null no second timer is made, and only cleanup stops and nulls it.
     */
    HTimer pendingTimer;
    
  
  public InstTermTablePanel(ViewContext2 view, boolean showSite, boolean showLoadDelays, 
                            boolean isRoute, boolean showRouteTask, boolean showPinDetails)
  {
      super(view, true, PaResourceKeys.InstTermTablePanel_INSTTERM_PINS_TABLE);
      String title = "InstTerm Pins Table";
      // Assigned before configure runs, because configure reads the device builder from it.
      f_ref = view.getFloorplan();
      pinItems = new ArrayList();
      
      configure(showSite, showLoadDelays, isRoute, showRouteTask, showPinDetails);
  }

  public InstTermTablePanel(ViewContext2 view, boolean showSite, boolean showLoadDelays, 
                            boolean isRoute, boolean showRouteTask)
  {
      this(view, showSite, showLoadDelays, isRoute, showRouteTask, false);
  }

  private void configure(boolean showSite, 
                         boolean showLoadDelays, 
                         boolean isRoute, 
                         boolean showRouteTask,
                         boolean showPinDetails)
  {
    this.loadDelaysEnabled = showLoadDelays;
    this.routeTaskEnabled = showRouteTask;
    this.showPinDetails = showPinDetails;

    boolean isProject = !view.getProject().isNonProjectMode();    
    boolean showExtraStuff = f_ref.getDeviceBuilder().hasPartPins();

    // Extract the set of columns to show.
    int colCount = 9;
    // Each decrement below matches one skip in the loop, so colCount equals the number of ids
    // written; changing one condition without the other leaves zeroed trailing ids or overruns the
    // array. In project mode the load-delay and route-task columns are dropped whatever the flags
    // say.
    if (!showLoadDelays || isProject)
      --colCount;
    if (!showSite)
      --colCount;
    if (!isRoute)
      --colCount;
    if (!showExtraStuff)
      --colCount;
    if (!showRouteTask || isProject)
      --colCount;
    if (!this.showPinDetails)
      --colCount;
    
    int col;
    int[] columnIds = new int[colCount];
    // Ids 0 to 2 are always kept. Example: site shown, extra pin data present and every other
    // option off gives colCount 9 - 4 = 5 and columnIds {0, 1, 2, 4, 7}.
    for (int i = col = 0; i < 9; i++)
    {      
      if (i == 3 && !isRoute)
        continue;
      if (i == 4 && !showSite)
        continue;
      if (i == 5 && (!showLoadDelays || isProject))
        continue;
      if (i == 7 && !showExtraStuff)
        continue;
      if (i == 6 && (!showRouteTask || isProject))
        continue;
      if (i == 8 && !this.showPinDetails)
        continue;
          
      columnIds[col++] = i;
    }

    // The model maps view columns to these ids, and InstTermTable reads them back to pick
    // renderers.
    pinModel = new SelectableTableModel(this, columnIds);
    setModel(pinModel);
    
    buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
    // The load-delays button exists only under the same condition as its column; otherwise it
    // stays null, so every later use checks for null.
    if (showLoadDelays && !isProject) {
        loadDelaysButton = new ResourceButton2("Load Net Delays", PaResourceKeys.InstTermTablePanel_LOAD_NET_DELAYS);
        loadDelaysButton.addActionListener(new ReloadDelaysListener(this));
        buttonPanel.add(loadDelaysButton);

        if (HLookAndFeel.isSyntheticaLNF() == true) {
            buttonPanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());    
            buttonPanel.setOpaque(false);
        }
    }
      
    // Stays hidden until setPinSelection finds a pin whose LUT inputs can be reassigned.
    reassignButton = new ResourceButton2("Reassign Pins...", PaResourceKeys.InstTermTablePanel_REASSIGN_PINS);
    reassignButton.setVisible(false);

    reassignButton.addActionListener(new ReassignPinsListener(this));

    buttonPanel.add(reassignButton);

    add(buttonPanel, BorderLayout.SOUTH);

    // Make the table able to be the source of DnD.
    setDragEnabled(true);
    
    // Starts listening for route events; cleanup removes the listener again.
    registerListeners();  
  }

  public void registerListeners()
  {
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    // Only these two event types are registered, and handleTclEvent acts on just these two.
    broker.addListener(RDITclEventType.ROUTE_NET, null, this);
    broker.addListener(RDITclEventType.ROUTE_DESIGN, null, this);
  }

  @Override
  public void cleanup()
  {
      HTclEventBroker.sharedInstance().removeListener(this);
      if (pendingTimer != null) {
          pendingTimer.stop();
          // Nulling the timer lets a later route event create a fresh one.
          pendingTimer = null;
      }
      
      super.cleanup();
  }

  @Override
  public void handleTclEvent(HTclEvent event)
  {
      final TclEventIdentifier type = event.getType();
      if (type == RDITclEventType.ROUTE_DESIGN || type == RDITclEventType.ROUTE_NET) {
          onRouteChanged();
      }
  }

  @Override
  protected ExtendedTable createTableView()
  {    
    // The transfer handler exports the selected pins when a drag starts; dragging is switched on
    // in configure.
    table = new InstTermTable(this, getResource());
    table.setTransferHandler(new PinTransferHandler(this));

    return table;
  }

  @Override
  protected void fillTable(Iterator pins)
  {
    pinModel.populate(pins);
  }
  
  public void setRouteSelection(Netlist hierNet, Iterator selItems, AHNet routeNet)
  {
    hierNode = hierNet;
    selectedRoute = routeNet;
    selectedPin = null;

    // Dropping the caches makes refreshFromRoute a no-op until cachedSignals is filled again.
    cachedRows = null;
    cachedSignals = null;
    
    cachedItems = null;

    // Load delays are offered only for a fully routed selected net and only when a route API
    // exists; with delays disabled, the API is not queried.
    boolean showLoadRC = loadDelaysEnabled && f_ref.getRouteApi() != null 
       && selectedRoute != null && f_ref.getRouteApi().isFullyRoutedNet(selectedRoute);
    setObjects(selItems);
    if (loadDelaysButton != null)
      loadDelaysButton.setVisible(showLoadRC);
    reassignButton.setVisible(false);
    // The bottom panel shows only while one of its buttons is visible; setPinSelection and
    // ReloadDelaysListener apply the same rule.
    buttonPanel.setVisible((loadDelaysButton != null && loadDelaysButton.isVisible())
        || reassignButton.isVisible());
  }

  public void setPinSelection(Netlist hierNet, Iterator selItems, HierInstance selectedPin)
  {
    hierNode = hierNet;
    // Only cachedRows is cleared here; cachedSignals and cachedItems keep their values.
    cachedRows = null;
    selectedRoute = null;
    this.selectedPin = selectedPin;

    // hasNext is read before setObjects gets the iterator, so the button shows whether any pin was
    // passed.
    if (loadDelaysButton != null)
      loadDelaysButton.setVisible(loadDelaysEnabled && selItems.hasNext());
    setObjects(selItems);
    // Shown only for a non-null pin whose LUT inputs the view's command set allows to be
    // reassigned.
    reassignButton
    .setVisible(selectedPin != null 
        && view.getFedCmds().canReassignLUTInputs(selectedPin));
    buttonPanel.setVisible((loadDelaysButton != null && loadDelaysButton.isVisible())
        || reassignButton.isVisible());
  }

  // Context menu
  @Override
  protected void initPopup(JPopupMenu popup)
  {
    SelectionMenu menu = new SelectionMenu(view, 
                                        getSelectedModelObjects());
    
    popup.add(menu.createPropertiesItem()); 
    popup.addSeparator();
    
    popup.add(menu.createSchematicItem());
    popup.addSeparator();
    
    menu.addSelectMenus(popup);
    
    if (f_ref != null)
    {
        popup.addSeparator();
        popup.add(menu.createShowInDeviceItem());
    }
    
    popup.add(menu.createHighlightItem());
    popup.add(menu.createUnhighlightItem());
    popup.add(menu.createMarkItem());
    popup.add(menu.createUnmarkItem());
    popup.add(menu.createZoomItem());
    popup.add(menu.createExportItem());
  }

  @Override
  public void clearTable()
  {
    super.clearTable();
    // Empties the model list directly and fires a change, so the table shows zero rows.
    pinModel.items.clear();
    pinModel.fireTableDataChanged();
  }

  @Override
  protected String getDisplayName(Selectable obj)
  {
    // Every shown object must be an AHInstTerm; any other type throws ClassCastException.
    return ((AHInstTerm) obj).getDescription2(true);
  }

  @Override
  public Selectable getObject(int row)
  {
    // Reads pinModel.items by position, so row must be in model order.
    return (Selectable) pinModel.items.get(row);
  }

  @Override
  public String getName()
  {
    return "Cell Pins";
  }

  // Called from the load delays button; runs the load as a long task.
  final void runLoadNetDelays()
  {    
    // Runs inside a TaskDialog on the top-level frame; ReloadDelaysListener hides the button
    // before calling this.
    InstTermNetDelayTask task = new InstTermNetDelayTask(this);
    new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
    
  }

  // Got an event. If no task, no problem. Otherwise, need to track it.
  private void onRouteChanged()
  {
      // With route tasks disabled, route events are ignored.
      if (routeTaskEnabled)
      {
          // While a long task runs, a 1000 ms poll timer is created, but only if none is pending.
          // With no long task running, the refresh happens now.
          if (HSystem.isLongTaskRunning())
          {
              if (pendingTimer == null)
                  pendingTimer = new LongTaskPollTimer(this, 1000, 
                                 true, true, "InstTermTablePanel Pending Long Task Running Timer");
          }
          else
              refreshFromRoute();
      }
  }

  final void refreshFromRoute()
  {
      // Does nothing unless signals are cached and the view is a composite tab. The work is posted
      // to the Swing event thread, and routing is updated there first so loadRoutedStates reads
      // the new state before the table is told its data changed.
      if (cachedSignals != null && view.asCompositeTab() != null)
      {
          SwingUtilities.invokeLater(new Runnable() {
              public void run()
              {                  
                  FedUtils.updateRouting(view.asCompositeTab());
                  pinModel.loadRoutedStates();
                  pinModel.fireTableDataChanged();
              }
          });
          
      }
  }

  protected String getTableColumnPreferenceKey()
  {
     // Returned to InstTermTable as its column preference key.
     return "INST_TERM_TABLE_COLUMNS";
  }

  @Override
  protected SortableTable createTable()
  {
      // Delegates to createTableView, so the table is an InstTermTable with the pin transfer
      // handler.
      return createTableView();
  }
}
