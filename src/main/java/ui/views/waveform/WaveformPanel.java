/*
 * Builds the waveform view's main panel: a name/value panel and a scrolling editor side by side in
 * a split pane, with a search bar above. The editor's scroll pane loses its own bars, and two
 * separate bars take their place; their adjustments and the container's resizes go to the view's
 * event manager. updateWaveform pulls fresh graphics, scroll ranges and name/values. After the
 * first layout, the split divider is restored once from preferences or stored column widths.
 */
package ui.views.waveform;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.swingx.JXPanel;

import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.swing.SwingUtils;
import ui.views.waveform.editor.WaveformEditor;
import ui.views.waveform.findbar.SearchPanel;
import ui.views.waveform.helpers.WaveformHelper;
import ui.views.waveform.namevalue.WaveformNameValuePanel;

public class WaveformPanel extends JPanel {
	// Parent View
	WaveformView view;

	// Waveform Editor
	public WaveformEditor editor;

	// Scroller
	public JScrollPane m_scrollPane;

	public JScrollBar horizontalScrollBar;
	public JScrollBar verticalScrollBar;

	// Horizontal and vertical scroll bar current position
	public int horizontalScrollPosition;
	/**
	 * Both positions hold the value last read from the executive in updateScrollBars, before the
	 * scroll bar clamps it.
	 */
	public int verticalScrollPosition;

	public WaveformNameValuePanel nameValuePanel;

	public JPanel scrollContainer;

	public SearchPanel searchBar;

	public JideSplitPane splitPane;

	private Dimension lastSize = new Dimension();
	
	private int dividerLocation = 0;
	
	/**
	 * Holds a DividerRestoreTask from construction; WaveformSplitPane.doLayout queues it once,
	 * then sets this to null.
	 */
	Runnable pendingLayoutTask;

	public WaveformPanel(WaveformView viewer) {
		super(new BorderLayout(0, 0));
		this.view = viewer;
		initComponents();
	}

	private void initComponents() {
		// Created first because the scroll pane, viewport background and key listener below all
		// use the editor.
		editor = new WaveformViewerEditor(this, view.getBaseTab(), view);

		m_scrollPane = new WaveformScrollPane(this, editor, false);
		// Set up scrollpane
		m_scrollPane.setBorder(SwingUtils.createEmptyBorder());
		addFocusListener(new EditorFocusListener(this));

		// With both policies NEVER and the default bars removed, the bars added to scrollContainer
		// are the ones shown.
		m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		m_scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		// remove the default scrollbars
		m_scrollPane.remove(m_scrollPane.getHorizontalScrollBar());
		m_scrollPane.remove(m_scrollPane.getVerticalScrollBar());

		// create our own scrollbars
		horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);

		// name value panel
		nameValuePanel = new WaveformNameValuePanel(view);

		// create the scrollpane container
		scrollContainer = new InsetlessPanel(this, new BorderLayout(0, 0));
		scrollContainer.add(m_scrollPane, BorderLayout.CENTER);
		scrollContainer.add(horizontalScrollBar, BorderLayout.SOUTH);
		scrollContainer.add(verticalScrollBar, BorderLayout.EAST);

		// create the splitpanel
		splitPane = new WaveformSplitPane(this, JideSplitPane.HORIZONTAL_SPLIT);
		pendingLayoutTask = new DividerRestoreTask(this);
		splitPane.add(nameValuePanel);
		// The vary constraint lets the scroll container take up size changes of the split pane.
		splitPane.add(scrollContainer, "vary");

		splitPane.setDividerSize(SwingUtils.scaleSize(4.0F));

		// add the components to the panel
		add(splitPane, BorderLayout.CENTER);
		add(createSearchBar(), BorderLayout.NORTH);

		final int defaultDividerLocation = 325;
		dividerLocation = Preferences.getInstance().getPreference("WAVEFORM_SPLITPANE_DIVIDER_LOCATION", defaultDividerLocation);

		// prefer the stored column widths when both are usable
		ArrayList<Integer> ival = view.m_executive.getColumnWidths();
		// Both widths must exceed 50: widths 200 and 120 give a divider at 320, while 200 and 40
		// keep the preference value.
		if (ival.size() > 1 && ival.get(0) > 50 && ival.get(1) > 50)
			dividerLocation = ival.get(0) + ival.get(1);

		final JViewport viewPort = m_scrollPane.getViewport();
		// SIMPLE_SCROLL_MODE repaints the whole viewport on each scroll instead of copying pixels.
		viewPort.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		viewPort.setBackground(editor.getBackgroundColor());
		m_scrollPane.setOpaque(false);

		addListeners();
	}

	void restoreDividerLocation() {
		splitPane.setDividerLocation(0, dividerLocation);
		nameValuePanel.restoreDividerLocation();
	}
	
	public void setDividerLocation(int drag) {
		// The move is relative: at 300, a drag of -20 gives 280. The local variable hides the
		// field, so the stored value stays as it was.
		int dividerLocation = splitPane.getDividerLocation(0) + drag;
		splitPane.setDividerLocation(0, dividerLocation);
	}

	// add listeners to the scrollbars and graphics panel
	private void addListeners() {
		// Horizontal and vertical scrollbar listeners
		horizontalScrollBar.addAdjustmentListener(new ScrollBarListener(this));
		// The vertical listener skips adjustments while the view is updating; the horizontal one
		// forwards all of them.
		verticalScrollBar.addAdjustmentListener(new ScrollBarUpdateListener(this));
		scrollContainer.addComponentListener(new ResizeListener(this));

		addKeyListener(editor.getMultiModeSupport());
	}

	public void showSearchBar() {
		searchBar.showSearchBar();
	}

	public void setSearchBarActive(boolean active) {
		searchBar.openSearchBar(active);
	}

	public void closeSearchBar() {
		searchBar.closeSearchBar();
	}

	public boolean isSearchBarVisible() {
		return searchBar.isSearchBarVisible();
	}

	public void setSearchBarVisible(boolean vis) {
		searchBar.setCaseSensitive(vis);
	}

	public void resetSearchBar() {
		searchBar.showGotoTimeBar();
	}

	private JXPanel createSearchBar() {
		this.searchBar = new SearchPanel(view, this);
		return searchBar;
	}

	// Refreshes the graphics, the scroll bars and the name/value data
	public void updateWaveform() {
		// Records the start time on the view, then refreshes graphics, scroll bars and name/values
		// in that order.
		view.m_startUpdateTime = TimeUtils.now();
		updateGraphics();
		updateScrollBars();
		updateNameValues();
		setSearchBarVisible(true);
	}

	public void refreshNameValues() {
		nameValuePanel.applyBackgroundColor();
	}

	private void updateGraphics() {
		editor.updateGraphicsData();
	}

	private void updateNameValues() {
		long startTime = TimeUtils.now();
		nameValuePanel.updateWaveform();
		WaveformHelper.debug("Update Name Value Data: " + (TimeUtils.now() - startTime) + " ms");
	}

	private void updateScrollBars() {
		horizontalScrollBar.setMaximum(view.m_executive.getHSBMaximum());
		horizontalScrollBar.setVisibleAmount(view.m_executive.getHSBExtentAmount());
		horizontalScrollPosition = view.m_executive.getHSBValue();
		// setValue clamps into the bar's range: with maximum 1000 and extent 200, a value of 900
		// becomes 800. A changed value fires adjustment events to the listeners from addListeners.
		horizontalScrollBar.setValue(horizontalScrollPosition);

		verticalScrollBar.setMaximum(view.m_executive.getVSBMaximum());
		verticalScrollBar.setVisibleAmount(view.m_executive.getVSBExtentAmount());
		verticalScrollPosition = view.m_executive.getVSBValue();
		verticalScrollBar.setValue(verticalScrollPosition);
	}

	public void cleanup() {
		// Each child is cleaned up before its field is nulled. After this, methods using editor,
		// m_scrollPane or nameValuePanel throw NullPointerException.
		editor.cleanup();
		editor = null;
		m_scrollPane = null;
		nameValuePanel.cleanup();
		nameValuePanel = null;
		SwingUtils.removeAllListeners(this);
		removeAll();

		WaveformHelper.debug("WaveformToplevel Disposed");
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (lastSize == null) {
			lastSize = getSize();
		}
		// A viewport update follows only a size change since the last paint, and only in SDX mode.
		if (!lastSize.equals(getSize())) {
			lastSize = getSize();
			if (HSystem.isSDXMode() && view != null) {
				view.updateViewportSize();
			}
		}
	}
}
