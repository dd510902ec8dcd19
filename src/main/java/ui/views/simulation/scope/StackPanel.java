/*
 * Hosts the call-stack table of a simulation view. The table is built in setSimulation and wrapped
 * in a search panel. The panel then registers with the shared Tcl event broker for simulation
 * stack events, and the stack-changed, update and reload events each rebuild the table through
 * reset. getTitle uses the title carried in the simulation's call-stacks message when there is
 * one. Because table and simulation stay null until setSimulation runs, reset and saveColumnWidths
 * must not be called before it, though cleanup checks for null.
 */
package ui.views.simulation.scope;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;

/** Panel listing stack information. */
public class StackPanel extends BaseView implements ActionListener, HTclEventListener {

  private SimulationView view;
  SimulationStacksPanel table;
  private ExecutionContext simulation;

  public StackPanel(SimulationView parent) {
    super(ViewType.SIMULATION_STACKS, parent);
    view = parent;
    initLayout();
  }

  protected void initLayout() {
    setLayout(new BorderLayout());
  }

  @Override
  public ToolBar getToolbar() {
    if (m_toolBar == null) {
      m_toolBar = new ToolBar(ViewType.SIMULATION_STACKS, this, view);
    }
    return m_toolBar;
  }

  /** Set the simulation treated by this view */
  public void setSimulation(ExecutionContext df) {
    // Only the first call takes effect; later calls keep the original simulation, table and
    // listeners.
    if (simulation != null)
      return;

    simulation = df;

    table = new SimulationStacksPanel(view, simulation);

    String s = "Simulation stack table";

    StackSearchPanel search_panel = new StackSearchPanel(this, (HResource) null);
    add(search_panel);

    // The stacks view is shown only when this simulation view is the active project tab and its
    // view manager holds a stacks view.
    if (view.getPlanAheadTab().getActiveProjectTab() == view
        && view.getPlanAheadTab().getViewManager().containsView(ViewType.SIMULATION_STACKS))
      view.getPlanAheadTab().getViewManager().showView(ViewType.SIMULATION_STACKS, true);

    registerTclListeners();

    // Update the dockable frame title.
    SwingUtilities.invokeLater(() -> updateTitle());
  }

  protected void registerTclListeners() {

    HTclEventBroker b = HTclEventBroker.sharedInstance();
    // Each listener is registered against the simulation's getCPtr value, which ties these events
    // to this simulation.
    b.addListener(RDITclEventType.SIMULATION_CURRENT_STACK_CHANGED, simulation.getCPtr(), this);
    b.addListener(RDITclEventType.SIMULATION_UPDATE_STACKS, simulation.getCPtr(), this);
    b.addListener(RDITclEventType.SIMULATION_MODEL_ABOUT_TO_CLOSE, simulation.getCPtr(), this);
    b.addListener(RDITclEventType.SIMULATION_MODEL_RELOADED, simulation.getCPtr(), this);
  }

  public String getTitle() {
    if (simulation != null) {
      if (simulation.getCallStacksMessage().hasTitle()) {
        return simulation.getCallStacksMessage().getTitle();
      } else {
        return "Call Stacks";
      }
    } else {
      return super.getTitle();
    }
  }

  public void actionPerformed(ActionEvent ae) {}

  @Override
  public void handleTclEvent(HTclEvent e) {
    // The model-about-to-close event is registered but falls to the default branch, so it does
    // nothing in any mode.
    boolean standalone_mode = HSystem.isWaveformStandaloneMode();
    if (standalone_mode)
      return;

    RDITclEventType type = (RDITclEventType) e.getType();
    switch (type) {
      case SIMULATION_CURRENT_STACK_CHANGED:
        reset();
        break;

      case SIMULATION_MODEL_RELOADED:
        reset();
        break;

      case SIMULATION_UPDATE_STACKS:
        reset();
        break;

      default:
        break;
    }
  }

  /** Reset the panel */
  public void reset() {
    table.reset();
  }

  /** Save the width of the columns, if changed. */
  public void saveColumnWidths() {
    table.saveColumnWidths();
  }

  public void cleanup() {
    if (table != null) {
      table.cleanup();
    }

    super.cleanup();
  }
}
