/*
 * Hosts a two-tab pane, Builds first and Runs second, each tab a RunOutputPanel, and reloads the
 * trees of both panels when the shared application instance raises event type 500 or 501. Callers
 * push content into the Runs tab with showOutput, which also brings that tab to the front, and
 * clear it with clearOutput. The view registers itself as an event listener in its constructor,
 * and cleanup must run to unregister it.
 */
package ui.run.view;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;

import ui.PlanAhead;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

/**
 * Output View class
 *
 */
public class OutputView extends RunBaseView implements FrameworkEventListener {

	private final PlanAheadTab view;
	private final TabbedPane tabs;

	/**
	 * Constructs the output view with build and run tabs
	 *
     * @param view View
	 */
	public OutputView(PlanAheadTab view) {
		super(ViewType.FRANK_OUTPUT, view);
		this.view = view;
		tabs = new TabbedPane((HResource) null);
		tabs.setName("OutputView");
		tabs.addChangeListener(new OutputChangeHandler(this));
		addTabs(view);
		setLayout(new BorderLayout());
		add(tabs);
		PlanAhead.sharedInstance().addEventListener(this);

	}

	private void addTabs(PlanAheadTab view) {
		tabs.addTab(RunMode.BUILDS.getName(), new RunOutputPanel(view, RunMode.BUILDS));
		tabs.addTab(RunMode.RUNS.getName(), new RunOutputPanel(view, RunMode.RUNS));
		tabs.setSelectedIndex(0);
	}
	
	protected void showOutput(JComponent content) {
		// Index 1 is the Runs tab because addTabs adds Builds first; the instanceof check skips
		// the call if another kind of component sits at that index.
		Component component = tabs.getTabPanel(1);
		if (component instanceof RunOutputPanel) {
			((RunOutputPanel)component).setContent(content);
			tabs.setSelectedIndex(1);
		}
	}
	
	protected void clearOutput() {
		Component component = tabs.getTabPanel(1);
		if (component instanceof RunOutputPanel) {
			((RunOutputPanel)component).clearSelectedContent();
		}
	}
	
	@Override
	public void handleEvent(FrameworkEvent event) {
		int eventId = event.getType();
		if(eventId == 501 || eventId == 500) {
			int count = tabs.getTabCount();
			// Each panel rebuilds its own model, so both tabs pick up the new project state.
			for (int i = 0; i < count; i++) {
				Component component = tabs.getTabPanel(i);
				if (component instanceof RunOutputPanel) {
					((RunOutputPanel)component).reload();
				}
			}
		}
	}
	
	@Override
	public void cleanup() {
		PlanAhead.sharedInstance().removeEventListener(this);
		super.cleanup();
	}
}
