/*
 * Hosts the stack-frame panel as a view and rebuilds it on simulation events. attachSimulation
 * must run before the other methods. It works only on the first call, creating the FramePanel,
 * wrapping it in a searchable panel and showing the view when this project tab is active. It also
 * registers for the simulation's stack-frame and model events and schedules a title update. Events
 * rebuild the frame table through reset(), and cleanup() unregisters the listener.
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
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;

public class StackFramesPanel extends BaseView implements ActionListener, HTclEventListener {
	private SimulationView owner;
	FramePanel frameTable;
	private ExecutionContext simulation;
	
	public StackFramesPanel(SimulationView owner) {
		super(ViewType.SIMULATION_FRAMES, owner);
		this.owner = owner;
		initLayout();
	}
	
	private void initLayout() {
		this.setLayout(new BorderLayout());
	}
	
	@Override
	public ToolBar getToolbar() {
		// The toolbar is created on first request and reused afterwards.
		if (m_toolBar == null) {
			m_toolBar = new ToolBar(ViewType.SIMULATION_FRAMES, this, owner);
		}
		return m_toolBar;
	}

	public void attachSimulation(ExecutionContext simulation) {
		// Only the first simulation attaches; later calls return without changing anything.
		if (this.simulation != null) {
			return;
		}		
		this.simulation = simulation;
		
		// frameTable must exist before the searchable panel is built, because that constructor
		// adds it.
		frameTable = new FramePanel(this.owner, this.simulation);
		
		FramesSearchablePanel searchablePanel = new FramesSearchablePanel(this, ResourceStrings2.SimulationFramesView_SIMULATION_FRAME_TABLE);
		this.add(searchablePanel);
		// The view is shown only when this owner is the active project tab and the view manager
		// holds the frames view.
		if (owner.getPlanAheadTab().getActiveProjectTab() == owner
				&& owner.getPlanAheadTab().getViewManager().containsView(ViewType.SIMULATION_FRAMES)) {
			owner.getPlanAheadTab().getViewManager().showView(ViewType.SIMULATION_FRAMES, true);
		}

		registerListeners();
		// The title update is queued on the Swing event thread and runs after the current work.
		SwingUtilities.invokeLater(() -> {
			updateTitle();
		});
	}
	
	protected void registerListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// Each listener is tied to this simulation's pointer, so registration needs simulation to
		// be set.
		broker.addListener(RDITclEventType.SIMULATION_CURRENT_STACK_FRAME_CHANGED, simulation.getCPtr(), this);  
		broker.addListener(RDITclEventType.SIMULATION_UPDATE_STACK_FRAMES, simulation.getCPtr(), this);
        broker.addListener(RDITclEventType.SIMULATION_MODEL_ABOUT_TO_CLOSE, simulation.getCPtr(), this);
        broker.addListener(RDITclEventType.SIMULATION_MODEL_RELOADED, simulation.getCPtr(), this);
	}

	@Override
	public String getTitle() {
		if (simulation != null) {
			// The stack-frames message supplies the title when it has one; otherwise it is "Stack
			// Frames".
			return simulation.getStackFramesMessage().hasTitle() ? simulation.getStackFramesMessage().getTitle() : "Stack Frames";
		} else {
			return super.getTitle();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	@Override
	public void handleTclEvent(HTclEvent clientData) {
		// In waveform standalone mode every event is ignored.
		if (HSystem.isWaveformStandaloneMode()) {
			return;
		}
		RDITclEventType eventType = (RDITclEventType) clientData.getType();		
		// Model reload, current-frame change and stack-frame update all rebuild the table; any
		// other type, including the about-to-close event, does nothing.
		switch (eventType) {
		case SIMULATION_MODEL_RELOADED:
			reset();
			break;
		case SIMULATION_CURRENT_STACK_FRAME_CHANGED: {
			reset();
			break;
		}
		case SIMULATION_UPDATE_STACK_FRAMES: {
			reset();
			break;
		}
		default:
			break;
		}
	}

	// Rebuilds the frame table
	public void reset() {
		frameTable.reset();
	}
	
	public void saveColumnWidths() {
		frameTable.saveColumnWidths();
	}
	
	@Override
	public void cleanup() {
		// The listener is removed before the frame panel is cleaned up and the simulation
		// reference dropped.
		HTclEventBroker.sharedInstance().removeListener(this);

		if (frameTable != null) {
			frameTable.cleanup();
		}
	    simulation = null;
	    super.cleanup();
	}
	
}
