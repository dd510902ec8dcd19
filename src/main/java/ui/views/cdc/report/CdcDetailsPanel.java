/*
 * Shows a clock-to-clock details table inside a titled card panel, with a vertical toolbar holding
 * search, a schematic button and a mark button, and a bar of three severity check boxes. The
 * constructor depends on the superclass constructor having already called createContentSection and
 * createToolBar2, because it uses cardPanel, m_toolBar and searchButton without assigning them.
 * The severity state lives in the shared CdcPathResultTab: check boxes write their flags into it
 * and call applySeverityFilter, and onRefresh copies those flags back into the boxes. Table action
 * events and the schematic button both end in actionPerformed, which refreshes the toolbar after
 * each command.
 */
package ui.views.cdc.report;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.BaseTab;
import ui.views.ViewContext;
import ui.views.crossprobe.MessageSeverity;
import ui.views.schematic.SelectionGroup;
import ui.views.timing.PanelBase;

public class CdcDetailsPanel extends ReportSectionPanel implements ActionListener {

	/**
	 * Card name under which the summary table is added to the card panel; getTablePanel answers
	 * only for this key and returns null for any other.
	 */
	public static final String CDC_DETAILS_TABLE_KEY = "cdc_details_table";

	/**
	 * Replaced as a whole by onToolBarActions and passed to the table's severity filter update.
	 */
	private ArrayList selectedObjects = new ArrayList();
	private PanelBase parentPanel;
	private JideButton searchButton;
	/**
	 * Non-null once registerSearch has run; cleanup resets it to null, so the guard in
	 * registerSearch can pass again.
	 */
	private ComponentListener shownListener;
	ClockToClockTablePanel summaryTable;


	/**
	 * Assigned from createContent and createToolBar2; these fields must stay without initializers,
	 * because a Java field initializer runs after the superclass constructor returns and would
	 * overwrite a value set from an override that constructor called.
	 */
	private CardLayout cardLayout;
	private JPanel cardPanel;
	protected ResourceTitledPanel contentPanel;
	protected ContentPanel cardHost;
	protected CdcPathResultTab filterState;
	private ButtonBase filterToolBar;
	private MessageTypeCheckBox criticalFilter;
	private MessageTypeCheckBox warningFilter;
	private MessageTypeCheckBox infoFilter;
	private ResourceButton schematicButton;

	/**
	 * Returned by getSortIndex; 0 until setGroupLevel is called.
	 */
	private Integer groupLevel = 0;

	/**
	 * Uses the description as the display name as well.
	 */
	public CdcDetailsPanel(
			ViewContext baseTab, CdcPathResultTab filterState, String description,
			PanelBase parentPanel, PathTreeTable treeTable, ClockToClockTablePanel clockPaths) {
		this(baseTab, filterState, description, description, parentPanel, treeTable, clockPaths);
	}

	public CdcDetailsPanel(
			ViewContext baseTab, CdcPathResultTab filterState, String description, String displayName,
			PanelBase panel, PathTreeTable treeTable, ClockToClockTablePanel clockPaths) {
		super(baseTab, description, displayName);
		parentPanel = panel;
		summaryTable = clockPaths;
		this.filterState = filterState;

		// With Synthetica and an existing toolbar, the filter's first bar is appended to the
		// toolbar's first bar after an expansion gap; otherwise the whole filter bar sits at
		// BorderLayout.NORTH.
		filterToolBar = createFilterPanel(baseTab);
		if (HLookAndFeel.isSyntheticaLNF() && m_toolBar != null) {
			m_toolBar.getFirstBar().addExpansion();
			m_toolBar.getFirstBar().add(filterToolBar.getFirstBar());
		} else {
			add(filterToolBar, BorderLayout.NORTH);
		}

		// Table commands such as open_timing_report arrive in actionPerformed.
		summaryTable.setActionListener(this);

		cardPanel.add(summaryTable, CDC_DETAILS_TABLE_KEY);

		// These toolbar buttons are hidden in this panel.
		m_toolBar.hideButton("expand_all");
		m_toolBar.hideButton("collapse_all");
		m_toolBar.hideButton("groupbytype");

		// Must follow the card insertion, since the registration binds the search button to
		// summaryTable.
		registerSearch(searchButton);
		showCard(CDC_DETAILS_TABLE_KEY);
	}

	/**
	 * cardHost wraps the card panel, and contentPanel wraps cardHost; setDisplayName later
	 * retitles contentPanel.
	 */
	protected Component createContentSection() {
		cardHost = new ContentPanel();
		cardHost.setLayout(new BorderLayout());
		cardHost.add(createContent(), BorderLayout.CENTER);

		contentPanel = new SyntheticaTitledPanel(title, cardHost, false, false);
		return contentPanel;
	}

	protected void initLayout() {
		super.initLayout();
	}

	/**
	 * Requires createContentSection to have run, since contentPanel is only assigned there.
	 */
	public void setDisplayName(String displayName) {
		super.setDisplayName(displayName);
		contentPanel.setTitle(m_displayName);
	}

	/**
	 * Creates the card panel that hosts the details table.
	 *
	 * @return the card panel
	 */
	protected Component createContent() {
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		return cardPanel;
	}


	/**
	 * The schematic button starts disabled; updateToolbar enables it once getSelectedPaths is
	 * non-empty.
	 */
	protected ToolBar createToolBar2() {
		ToolBar completeToolBar = new ToolBar("CDCPathsResultPanel", null, m_baseTab);
		completeToolBar.setOrientation(SwingConstants.VERTICAL);

		searchButton = AbstractSearchablePanel.createSearchButton(completeToolBar, this, "");
		completeToolBar.addSeparator();

		schematicButton = completeToolBar.addButton(
				"Schematic", HIcon.SCHEMATIC, "Schematic", ResourceStrings.CDCDetailsSectionPanel_SCHEMATIC);
		schematicButton.setRequiresTcl(false);
		schematicButton.setEnabled(false);
		schematicButton.addActionListener(this);

		completeToolBar.createMarkButton();

		return completeToolBar;
	}

	/**
	 * Clears the stored list, refills it with the given objects and hands it to the table's
	 * severity filter update.
	 */
	public void onToolBarActions(ArrayList objects) {
		selectedObjects.clear();
		selectedObjects.addAll(objects);

		summaryTable.updateSeverityFilters(selectedObjects);
	}


	/**
	 * Registers the shown-listener and the search panel only once per listener lifetime.
	 */
	private void registerSearch(JideButton button) {
		if (shownListener == null) {
			addComponentListener(shownListener = new ComponentShownForwarder(this));
			AbstractSearchablePanel.registerSearchPanel(button, summaryTable);
		}
	}

	private void showCard(String cardName) {
		cardLayout.show(cardPanel, cardName);
	}

	public AbstractSelectableTablePanel getTablePanel(String card) {
		if (card.equals(CDC_DETAILS_TABLE_KEY)) {
			return summaryTable;
		}
		return null;
	}

	public ClockToClockTablePanel getSummaryTable() {
		return summaryTable;
	}

	/**
	 * Objects selected in the table that getRowIndex reports below 0 are skipped. A TimingPath is
	 * added as is, a SelectionGroup contributes all its nodes, and any other kind is dropped; for
	 * example, one path plus a group of three nodes yields four entries.
	 */
	public Collection getSelectedPaths() {
		ArrayList returnValues = new ArrayList();

		ArrayList<Selectable> selected = summaryTable.getSelectedModelObjects();
		for (Selectable obj : selected) {
			int row = summaryTable.getRowIndex(obj);
			if (row < 0) continue;
			if (obj instanceof TimingPath) {
				TimingPath path = (TimingPath) obj;
				returnValues.add(path);
			} else if (obj instanceof SelectionGroup) {
				SelectionGroup sg = (SelectionGroup) obj;
				returnValues.addAll(sg.getNodes());
			}
		}
		return returnValues;
	}

	/**
	 * @param timingPaths paths to look up in the summary table
	 * @return the table's result for the paths, never below -1
	 */
	public int getRowIndex(Collection timingPaths) {
		int row = -1;
		for (Object path : timingPaths) {
			if (path instanceof Selectable) {
				Integer index = summaryTable.getRowIndex((Selectable) path);
				if (index != null && index >= 0) {
					row = index;
					break;
				}
			}
		}
		return Math.max(row, -1);
	}

	public void setGroupLevel(Integer level) {
		groupLevel = level;
	}

	public Integer getSortIndex() {
		return groupLevel;
	}

	/**
	 * open_timing_report works from the first object of the floorplan selection, not from the
	 * table selection. A PATH object opens its own report, and a BUS_PATHS group opens the report
	 * of its first node. Schematic opens the schematic from the table. The toolbar is refreshed
	 * after every command, including unknown ones.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		String actionCmd = actionEvent.getActionCommand();
		if (actionCmd.equals("open_timing_report")) {
			Selectable selectedObject = parentPanel.getSummaryView().getFloorplan().getSelection().getFirst();
			if (selectedObject != null) {
				ResourceItem selectedObjectType = selectedObject.getKind();
				if (selectedObjectType == ObjectType.PATH) {
					TimingPath path = (TimingPath) selectedObject;
					parentPanel.getSummaryView().getFloorplanWorkspace().showPathReport(path);
				} else if (selectedObjectType == ObjectType.BUS_PATHS) {
					TimingPath path = (TimingPath) ((SelectionGroup) selectedObject).getNodes().iterator().next();
					parentPanel.getSummaryView().getFloorplanWorkspace().showPathReport(path);
				}
			}
		} else if (actionCmd.equals("Schematic")) {
			summaryTable.openSchematic();
			// invokeLater runs zoom-to-fit on a later turn of the event queue, after the events
			// queued while the schematic opened.
			SwingUtilities.invokeLater(() -> summaryTable.getView().findCommand(ActionCommand.ZOOM_FIT).runCommand());
		}
		updateToolbar();
	}

	/**
	 * Does nothing when the toolbar is absent; otherwise the schematic button is enabled exactly
	 * when at least one path is selected.
	 */
	public void updateToolbar() {
		if (m_toolBar == null) return;

		boolean hasSelection = getSelectedPaths().size() > 0;
		schematicButton.setEnabled(hasSelection);
		m_toolBar.updateToolbar();
		super.updateToolbar();
	}

	/**
	 * Copies the info, warning and critical flags from filterState into the boxes, refreshes the
	 * toggle text and reapplies the filter.
	 */
	public void onRefresh() {
		syncFilter(infoFilter, filterState.isShowInfo());
		syncFilter(warningFilter, filterState.isShowWarning());
		syncFilter(criticalFilter, filterState.isShowCritical());
		filterToolBar.updateToggleText();
		filterState.applySeverityFilter();
	}

	/**
	 * After this runs, summaryTable is null, so methods that read it must not be called again.
	 */
	public void cleanup() {
		if (shownListener != null) {
			removeComponentListener(shownListener);
		}
		shownListener = null;
		if (summaryTable != null) {
			summaryTable.cleanup();
		}
		summaryTable = null;
		super.cleanup();
	}

	/**
	 * Builds the filter bar and its critical, warning and info boxes, all initially checked, and
	 * stores each in a field for syncFilter and updateFilterCounts.
	 */
	public ButtonBase createFilterPanel(BaseTab baseTab) {
		filterToolBar = new ClockToClockFilter2(this, "cdc_clock_to_clock_filter", baseTab);
		String criticalTooltip = "Show critical messages";
		criticalFilter = new MessageTypeCheckBox(this, MessageSeverity.critical_warning, HIcon.CRITICAL_WARNING, ResourceStrings.CDCDetailsSectionPanel_SHOW_CRITICAL_MESSAGES, null,
				true);
		filterToolBar.addItem(criticalFilter);

		String warningTooltip = "Show warning messages";
		warningFilter = new MessageTypeCheckBox(this, MessageSeverity.warning, HIcon.WARNING, ResourceStrings.CDCDetailsSectionPanel_SHOW_WARNING_MESSAGES, null,
				true);
		filterToolBar.addItem(warningFilter);

		String infoTooltip = "Show informational messages";
		infoFilter = new MessageTypeCheckBox(this, MessageSeverity.info, HIcon.INFORMATION, ResourceStrings.CDCDetailsSectionPanel_SHOW_INFORMATIONAL_MESSAGES, null,
				true);
		filterToolBar.addItem(infoFilter);

		return filterToolBar;
	}

	/**
	 * Each label shows its severity together with the matching count read from the summary table.
	 */
	public void updateFilterCounts() {
		criticalFilter.setText(MessageSeverity.formatCount(MessageSeverity.critical_warning, summaryTable.getCriticalCount()));
		warningFilter.setText(MessageSeverity.formatCount(MessageSeverity.warning, summaryTable.getWarningCount()));
		infoFilter.setText(MessageSeverity.formatCount(MessageSeverity.info, summaryTable.getInfoCount()));
	}

	/**
	 * Syncs all three boxes first, without short-circuiting, so each one is updated; the bar's
	 * onSelectionChanged is called only if at least one box changed.
	 */
	public void setFilterSelection(boolean critical, boolean warning, boolean info) {
		boolean b1Dirty = syncFilter(criticalFilter, critical);
		boolean b2Dirty = syncFilter(warningFilter, warning);
		boolean b3Dirty = syncFilter(infoFilter, info);
		if ((b1Dirty || b2Dirty || b3Dirty))
			filterToolBar.onSelectionChanged();
	}

	/**
	 * Sets the box only when its state differs and reports whether it changed; the selected state
	 * is saved in both cases.
	 */
	private boolean syncFilter(MessageTypeCheckBox filter, boolean state) {
		if (filter.isSelected() != state) {
			filter.setSelected(state);
			filter.saveSelectedState();
			return true;
		}
		filter.saveSelectedState();
		return false;
	}
}
