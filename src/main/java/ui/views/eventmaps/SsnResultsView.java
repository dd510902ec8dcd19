package ui.views.eventmaps;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import ui.cmd.SsnCommands;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalBusIterator;
import ui.data.signal.SignalBusList;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.data.ssn.SsnItem;
import ui.data.ssn.SsnResult;
import ui.data.ssn.SsnSupport;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Displays the SSN results of the floorplan, one tab per result.
 */
public class SsnResultsView extends BaseView implements ActionListener, HTclEventListener,
		FrameworkEventListener, TabbedFrameListener
{
	//~ Instance fields ----------------------------------------------------------------------------

	private String title = "Noise";
	private TabbedFrameBase tabbedPane;
	private transient ViewContext planView;
	private transient Floorplan floorplan;

	private JideButton searchButton;

	//~ Constructors -------------------------------------------------------------------------------

	public SsnResultsView(ViewContext planView) {
		super(ViewType.SSN_RESULTS, planView);
		this.planView = planView;
		String id = "SSN Results View TabbedPane";
		tabbedPane = createTabbedPane();
		floorplan = this.planView.getFloorplan();
		initTabbedPane(tabbedPane, this.planView.getPlanAheadTab().getWorkspace().getDockingManager());
		setTitle(title);
		planView.getFloorplan().addEventListener(this);
		planView.getProject().addEventListener(this);
		planView.getSelection().addEventListener(this);
		planView.getHighlight().addEventListener(this);
		createToolbar();
		add(tabbedPane, BorderLayout.CENTER);

		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// These listeners are removed in cleanup(). Results and deletions are reported through Tcl
		// events, not framework events.
		broker.addListener(RDITclEventType.SSN_RESULTS_ADDED, floorplan, this);
		broker.addListener(RDITclEventType.SSN_RESULTS_REMOVED, floorplan, this);
		broker.addListener(RDITclEventType.SIGNAL_DELETE, this.planView.getDesign(), this);
		broker.addListener(RDITclEventType.SIGNAL_BUS_DELETE, this.planView.getDesign(), this);
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public void updateDockableFrame(DockableFrame dockableFrame) {
		dockableFrame.setTabTitle(title);
		super.updateDockableFrame(dockableFrame);

		// The close action is installed only once the view has its own dockable frame.
		if (getDockableFrame() != null)
			dockableFrame.setCloseAction(new SsnViewCloseAction(this, dockableFrame));
	}

	/**
	 * Updates the view title from the tabbed pane.
	 */
	public void updateTitle() {
		updateTitle(tabbedPane);
	}

	/**
	 * Returns the customized tab frame base panel
	 * 
	 * @return the custom tab panel
	 */
	private TabbedFrameBase createTabbedPane() {
		return new SsnTabbedPanel(this, m_baseTab, this, m_view.getResource());
	}

	private void createToolbar() {
		m_toolBar = new ToolBar(ViewType.SSN_RESULTS, this, m_baseTab);

		searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_ssn_view");
		m_toolBar.addButton("collapse_all", "Collapse All",
			ResourceStrings2.SSNResultsView_COLLAPSE_ALL, this, this, "_ssn_view");
		m_toolBar.addButton("expand_all", "Expand All",
			ResourceStrings2.SSNResultsView_EXPAND_ALL, this, this, "_ssn_view");

		String pos = BorderLayout.WEST;

		// The NORTH position is used only under Synthetica. The orientation is then always set to
		// vertical by the next line, whatever the look-and-feel.
		if (HLookAndFeel.isSyntheticaLNF()) {
			pos = BorderLayout.NORTH;
			m_toolBar.setOrientation(JToolBar.HORIZONTAL);
		}

		m_toolBar.setOrientation(JToolBar.VERTICAL);

		// The toolbar is added only when SSN is supported for the device.
		if (SsnSupport.getGlobal().supportsPart(planView.getDeviceInfo()))
			add(m_toolBar, pos);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		JComponent component = tabbedPane.getSelectedTab();

		// Every tab is assumed to be an SsnTreeView; otherwise the cast below throws.
		assert component instanceof SsnTreeView;

		final SsnTreeView ssnTree = (SsnTreeView) component;

		if (cmd.equals("collapse_all")) {
			ssnTree.collapseAll();
		}
		// "expand_all" case
		else if (cmd.equals("expand_all")) {
			ssnTree.expandAll();
		}
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.event.FrameworkEventListener#handleEvent(ui.frmwork.event.FrameworkEvent)
	 */
	@Override
	public void handleEvent(FrameworkEvent event) {
		switch (event.getType()) {
			case 7:
				for (SsnTreeView tree : (Collection<SsnTreeView>) getTabs()) {
					// The tab that raised the event is skipped, so a selection is not sent back to
					// the view it came from.
					if (!tree.equals(event.getSource()) && (event.getObject() instanceof Selectable))
						tree.addSelectable((Selectable) event.getObject());
				}
			break;

			case 80:
				for (SsnTreeView tree : (Collection<SsnTreeView>) getTabs()) {
					if (!tree.equals(event.getSource())) {
						// For event type 80, the event object is a collection of Selectables. Each
						// item is scrolled to and then cleared from the active selection.
						for (Selectable item : (Collection<Selectable>) event.getObject()) {
							tree.addSelectable(item);
							tree.removeSelectable(item);
						}
					}
				}
			break;
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType tclType = (RDITclEventType) event.getType();

		switch (tclType) {
			case SSN_RESULTS_ADDED:

				// An unsupported device throws an error instead of opening a tab, and the view
				// refresh is skipped.
				if (SsnSupport.getGlobal().supportsPart(floorplan.getDeviceInfo()))
					addSsnTab(new SsnResult(event.getDataCPtr()));
				else
					throw new IllegalStateException("SSN for V6 is no longer supported");

				planView.refreshViews();
			break;

			case SSN_RESULTS_REMOVED:

				// The tab is removed before the result goes away, while the new SsnResult can
				// still be matched to a tab by equals.
				if (event.isBefore()) {
					if (SsnSupport.getGlobal().supportsPart(floorplan.getDeviceInfo())) {
						// remove SSN tree tab containing this SSN result object
						// if the object is not found, the lookup returns null, and
						// the removal is not attempted
						JComponent tab = findTab(new SsnResult(event.getDataCPtr()));

						if (tab != null)
							tabbedPane.removeTab(tab);
					} else
						throw new IllegalStateException("SSN for V6 is no longer supported");
				}

			break;

			case SIGNAL_DELETE:

				// The tab list is built once per event and reused for every deleted signal.
				Collection ssnPanels = getTabs();

				SignalIterator it = new SignalList(event.getDataCPtr()).createIter();
				Signal port;

				while (it.hasNext()) {
					port = it.nextSignal();

					// ask all panels to delete this port
					for (Iterator iter = ssnPanels.iterator(); iter.hasNext();)
						((SsnTreeView) iter.next()).showPort(port);
				}

			break;

			case SIGNAL_BUS_DELETE:

				Collection ssnPanels2 = getTabs();

				SignalBusIterator busIt = new SignalBusList(event.getDataCPtr()).createIter();
				SignalBus bus;

				while (busIt.hasNext()) {
					bus = busIt.nextBus();

					// ask all panels to delete this bus
					for (Iterator iter = ssnPanels2.iterator(); iter.hasNext();)
						((SsnTreeView) iter.next()).showItem(bus);
				}

			break;
		}
	}

	/**
	 * Opens the new {@link SsnResult} in a new tab.
	 * 
	 * @param item -- the SSN to add
	 */
	public void addSsnTab(SsnItem item) {
		if (item instanceof SsnResult) {
			SsnDetailPanel panel = new SsnDetailPanel(planView, (SsnResult) item);
			String title = item.getCaption();

			tabbedPane.addDocumentSimple(panel, title, null);
			// A new result becomes the selected tab.
			tabbedPane.setSelectedComponent(panel);
		} else
			throw new IllegalStateException("SSN for V6 is no longer supported");
	}

	/**
	 * <P>Returns the tab showing the given SSN result.</P>
	 * 
	 * @param item
	 * @return <code>null</code> if this item is not found among tab results
	 */
	private JComponent findTab(SsnItem item) {
		assert item != null;

		// find the tree container that holds the SSN results referenced by the
		// reference SSN result object
		for (SsnTreeView treeContainer : (Collection<SsnTreeView>) getTabs()) {
			// Tabs are matched by result equality, not identity; the first match wins.
			if (item.equals(treeContainer.getSsnTree()) && (treeContainer instanceof JComponent))
				return (JComponent) treeContainer;
		}

		return null;
	}

	/**
	 * @return the last tab, or <code>null</code> if there is none
	 */
	public SsnTreeView getLastTab() {
		int count = tabbedPane.getTabCount();
		JComponent component = ((count > 0) ? (tabbedPane.getTabAt(count - 1)) : null);

		return (component instanceof SsnTreeView) ? (SsnTreeView) component : null;
	}

	/**
	 * @return all tabs showing an SSN result
	 */
	private Collection getTabs() {
		// A new list is built each time, so callers can go through it while tabs are being
		// removed.
		Collection result = new ArrayList();
		int tabCount = tabbedPane.getTabCount();

		for (int i = 0; i < tabCount; i++) {
			JComponent tab = tabbedPane.getTabAt(i);

			if (tab instanceof SsnTreeView)
				result.add((SsnTreeView) tab);
		}

		return result;
	}

	@Override
	public boolean isEmpty() {
		return tabbedPane.getTabCount() == 0;
	}

	/**
	 * Clears the SSN result shown by the given tab.
	 * 
	 * @param tree
	 */
	public void clearSsnResult(SsnTreeView tree) {
		SsnCommands.clearSsnWithoutEcho(floorplan, tree.getSsnTree());
	}

	@Override
	public void cleanup() {
		// Every listener added in the constructor is removed here before the references are
		// dropped.
		HTclEventBroker.sharedInstance().removeListener(this);
		planView.getFloorplan().removeEventListener(this);
		planView.getProject().removeEventListener(this);
		planView.getSelection().removeEventListener(this);
		planView.getHighlight().removeEventListener(this);
		planView = null;
		floorplan = null;
		searchButton = null;
		super.cleanup();
	}

	/**
	 * Clears the SSN result of a removed tab.
	 * 
	 * @see ui.utils.swing.tabs.TabbedFrameListener#closeRequested(javax.swing.JComponent)
	 */
	@Override
	public void closeRequested(JComponent tab) {
		// Results are not cleared while a background progress task is running.
		if ((tab instanceof SsnTreeView) && !m_baseTab.checkBackgroundProgressBar())
			clearSsnResult((SsnTreeView) tab);
	}

	/**
	 * Clears the results of all remaining tabs.
	 */
	public void viewClosed() {
		// Each remaining tab is handed to closeRequested once, whether or not its clear is skipped.
		for (Object tab : getTabs())
			closeRequested((JComponent) tab);
	}
}
