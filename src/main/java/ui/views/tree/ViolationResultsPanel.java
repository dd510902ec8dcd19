/*
 * Shows one violation report as a tab with two views, a tree grouped by rule and a flat table,
 * plus an overlay shown in place of the table content, and lets the user filter by severity and by
 * waived state. The constructor builds a severity filter strip, a CardLayout holding the three
 * cards, a toolbar and a hidden out-of-date banner. refreshContents pushes the DrcHandle's
 * violations into both tables, and actionPerformed turns toolbar clicks into card switches, expand
 * or collapse, and saving. updateToolbar then re-syncs the grouping toggle and the severity
 * counts. Construction order matters: the filter strip must exist before the toolbar, and a card
 * must be shown before updateToolbar reads currentCard.
 */
package ui.views.tree;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXPanel;

import ui.cmd.DrcCommands;
import ui.data.drc.DrcHandle;
import ui.data.drc.Severity;
import ui.data.drc.ViolationItem;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import waiver.WaiverCommand;
import waiver.WaiverType;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.tabs.TabCollection;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Report tab showing DRC or methodology violations as a grouped tree table or a flat table.
 */
public class ViolationResultsPanel extends JPanel implements ActionListener, TabCollection
{
	/**
	 * CardLayout keys; showCard records whichever of these is on screen in currentCard.
	 */
	private static String TABLE = "table";
	private static String CARD_TREETABLE = "treetable";
	private static String CARD_OVERLAY = "overlay";
	
	final ViewContext2 context;
	private CardLayout cardLayout;
	private JPanel cardPanel;
	/**
	 * Stays null until the first showCard, so isShowingTreeTable and updateToolbar may only run
	 * after a card has been shown.
	 */
	private String currentCard;

	boolean isDrc;
	DrcHandle violations;
	private boolean readOnly;
	private String reportName; 

	private ViolationTreePanel treeTable;
	private ViolationTablePanel flatTable;
	private OverlayPanel overlayPanel;
	private JideButton searchButton;
	
	private ToolBar toolBar;
	
	/**
	 * Mirrors the wrap-lines setting pushed into both tables by setActive.
	 */
	private boolean active = true;
	/**
	 * With these defaults only non-waived violations are listed until setWaiverFilter changes the
	 * pair.
	 */
	private boolean showWaived = false;
	private boolean showUnwaived = true;
	private ButtonBase filterPanel;
	private SeverityToggle errorsButton;
	private SeverityToggle criticalButton;
	private SeverityToggle warningsButton;
	private SeverityToggle advisoriesButton;

	private StaleBanner messagePanel;

	public ViolationResultsPanel(ViewContext2 context, DrcHandle violationContainer, boolean isDrc)
	{
		super(new BorderLayout());
		this.context = context;
		this.violations = violationContainer;
		this.isDrc = isDrc;
		this.readOnly = violationContainer.isReadOnly();
		
		JPanel panel = new JPanel(new BorderLayout());
		// This local shadows the field: createFilterPanel assigns the filterPanel field and the
		// four severity toggles, which createToolBar and updateToolbar use, so it has to run
		// first.
		Component filterPanel = createFilterPanel();
		// Under the Synthetica look and feel the strip is not placed here; createToolBar puts the
		// filter's toolbar component into a horizontal toolbar instead.
		if (!HLookAndFeel.isSyntheticaLNF()) panel.add(filterPanel, BorderLayout.NORTH);

		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		panel.add(cardPanel);
		add(panel, BorderLayout.CENTER);
		
		flatTable = new ViolationTablePanel(context, this);
		
		treeTable = new ViolationTreePanel(context, this);

		// Needs flatTable to exist already, because the overlay is built over it.
		createOverlayPanel(); 
		
		ToolBar toolBar = createToolBar();
		cardPanel.add(treeTable, CARD_TREETABLE);
		cardPanel.add(flatTable, TABLE);
		cardPanel.add(overlayPanel, CARD_OVERLAY);
		
		// Fills both tables before anything is shown.
		refreshContents();
		
		// The toolbar sits on the left as a vertical strip, or on top when createToolBar made it
		// horizontal.
		String toolBarLocation = BorderLayout.WEST;
		if (HLookAndFeel.isSyntheticaLNF())
		{
			toolBarLocation = BorderLayout.NORTH;
		}
		panel.add(toolBar, toolBarLocation);
		createMessagePanel(); 
		add(messagePanel , BorderLayout.NORTH); 
		registerSearch(searchButton);
		// Sets currentCard to the tree card, which updateToolbar reads on the next line to set the
		// grouping toggle.
		showTreeTable();
		updateToolbar();
	}

	private void createOverlayPanel()
	{
		overlayPanel = new OverlayPanel(flatTable);
		JPanel panel = OverlayPanel.createContentPanel();
		// The three pieces read as one sentence, "No violations match the current Filter
		// violations settings.", where the middle piece is a link that opens the filter settings.
		panel.add(OverlayPanel.createLabel("No violations match the current ", PaResourceKeysTtoZ.VioResultsTab_NO_VIOLATIONS_MATCH_CURRENT));
		panel.add(OverlayPanel.createLink("Filter violations", PaResourceKeysTtoZ.VioResultsTab_FILTER_VIOLATIONS, false, new OpenFilterSettingsAction(this)));
		panel.add(OverlayPanel.createLabel(" settings.", PaResourceKeysTtoZ.VioResultsTab_SETTINGS));
		overlayPanel.setContent(panel); 
	}

	private ToolBar createToolBar()
	{
		// This panel is the toolbar's listener, so the button commands "collapse_all",
		// "expand_all", "groupbytype" and "save" all arrive in actionPerformed.
		this.toolBar = new ToolBar(ViewType.DRC_RESULTS, this, context);
		toolBar.setOrientation(SwingConstants.VERTICAL);
		searchButton = AbstractSearchablePanel.createSearchButton(toolBar, this, "_drc_view");
		toolBar.addIconButton("collapse_all", HIcon.COLLAPSE, "Collapse All", PaResourceKeysTtoZ.VioResultsTab_COLLAPSE_ALL);
		toolBar.addIconButton("expand_all", HIcon.EXPAND, "Expand All", PaResourceKeysTtoZ.VioResultsTab_EXPAND_ALL);
		// The grouping toggle starts selected, matching the tree card the constructor shows.
		toolBar.addToggleButton("groupbytype", "Group By Rule", PaResourceKeysTtoZ.VioResultsTab_GROUP_BY_RULE, true);
		// reportName is still null during construction, so isFrozen() is false here and only
		// isLocked() decides whether Save is offered.
		if (!isFrozen() && !isLocked())
		{
			toolBar.addButton("save", "Save", PaResourceKeysTtoZ.VioResultsTab_SAVE, this, this, "_drc_view");			
		}
		// Under Synthetica the toolbar turns horizontal and also hosts the severity filter strip.
		if (HLookAndFeel.isSyntheticaLNF())
		{
			toolBar.setOrientation(SwingConstants.HORIZONTAL);
			toolBar.addComponent(filterPanel.getToolBarComponent());
		}
		return toolBar;
	}
	
	private void createMessagePanel()
	{
		messagePanel = new StaleBanner(false); 
		messagePanel.setVisible(false); 
	}
	
	/** Shows or hides the out-of-date message. */
	protected void setOutOfDate(boolean value)
	{
		updateOutOfDateBanner(value, false);
	}
	
	/**
	 * When shown, the banner holds two items: the reason (data or waiver change, picked by
	 * dataModified) and a Rerun link.
	 */
	protected void updateOutOfDateBanner(boolean value, boolean dataModified)
	{
		if (value)
		{
			ArrayList<BannerMessage> messages = new ArrayList<>();
			messages.add(createOutOfDateMessage(dataModified));
			messages.add(createRerunMessage());
			messagePanel.setItems(messages);
			messagePanel.setVisible(true);
		}
		else
		{
			messagePanel.setVisible(false);
		}
	}
	
	protected BannerMessage createOutOfDateMessage(boolean dataModified)
	{
		String message = dataModified ? "Report is out of date because data has been modified" : "Report is out of date because violation waivers were changed."; 
		return new BannerMessage(message, (HResource)null);
	}
	
	protected BannerMessage createRerunMessage()
	{
		return new BannerMessage("Rerun",new RerunAction(this),PaResourceKeysTtoZ.VioResultsTab_RERUN); 
	}
	
	/**
	 * Builds a popup of three radio buttons in one ButtonGroup; each button's listener updates the
	 * waiver filter, and "Show both" starts selected when both flags are set.
	 */
	public void showFilterMenu()
	{
		ToolBar toolbar = this.toolBar;
		Point point = MouseInfo.getPointerInfo().getLocation();
		// Shifting the popup 5 pixels up and left places it under the mouse pointer.
		point.x -= 5;
		point.y -= 5;
		JXPanel popupContent = new JXPanel(new BorderLayout(0, 0));
		PopupContainer popupContainer = new PopupContainer(new FilterMenuCallback(this, popupContent), toolbar);
		GridPanel gp = new GridPanel();
		int index = 0;
		ButtonGroup waiverSelectorGroup = new ButtonGroup();

		boolean both = showWaived && showUnwaived;
		
		String description = "Show only waived violations";
		AbstractButton radio = gp.createRadioButton(0, index++, "Show waived", PaResourceKeysTtoZ.VioResultsTab_SHOW_ONLY_WAIVED_VIOLATIONS, waiverSelectorGroup, true, showWaived, true);
		radio.addActionListener(new ShowWaivedListener(this));
		
		description = "Show only non waived violations";
		radio = gp.createRadioButton(0, index++, "Show non waived", PaResourceKeysTtoZ.VioResultsTab_SHOW_ONLY_NON_WAIVED_VIOLATIONS, waiverSelectorGroup, true, showUnwaived, true);
		radio.addActionListener(new ShowNonWaivedListener(this));
		
		description = "Show waived and non waived messages";
		radio = gp.createRadioButton(0, index++, "Show both", PaResourceKeysTtoZ.VioResultsTab_SHOW_WAIVED_AND_NON_WAIVED_MESSAGES, waiverSelectorGroup, true, both, true);
		radio.addActionListener(new ApplyFilterListener(this));
		
		popupContent.add(gp, BorderLayout.CENTER);
		popupContent.setBackgroundPainter(HColorUtils.createGrayGradientPainter());
		popupContainer.showAt(point.x, point.y);
	}
	
	/**
	 * Stores both flags in Preferences and then rebuilds both tables with the new filter.
	 */
	final void setWaiverFilter(boolean showWaived, boolean showUnwaived)
	{
		this.showWaived = showWaived;
		this.showUnwaived = showUnwaived;
		Preferences.getInstance().setPreference("SHOW_WAIVED_VIOLATIONS", this.showWaived);
		Preferences.getInstance().setPreference("SHOW_UNWAIVED_VIOLATIONS", this.showUnwaived);
		refreshContents();
	}


	/**
	 * The grouping toggle follows the visible card, and expand or collapse is enabled only in tree
	 * view. Each severity toggle is relabelled and hidden when its count is zero. For example,
	 * counts of 3 errors, 0 critical, 2 warnings and 0 advisories give a total of 5, with two
	 * buttons hidden. A total of 0 is reported to the filter panel as none selected.
	 */
	public void updateToolbar()
	{
		toolBar.updateToolbar();
		AbstractButton btn = toolBar.getButton("groupbytype");
		boolean isHier = isShowingTreeTable();
		btn.setSelected(isHier);
		toolBar.setButtonEnabled("expand_all", isHier);
		toolBar.setButtonEnabled("collapse_all", isHier);
		int total = 0;
		total += refreshSeverityCount(errorsButton);
		total += refreshSeverityCount(criticalButton);
		total += refreshSeverityCount(warningsButton);
		total += refreshSeverityCount(advisoriesButton);
		boolean noneSelected = total == 0;
		filterPanel.setNoneSelected(noneSelected);
		this.toolBar.updateToolbar();
	}
	
	private Component createEastPanel()
	{
		return new ResultsTabPanel(this, true); 
	}
	
	/**
	 * Frozen means the report name matches the current run's saved report file; see
	 * matchesReportName.
	 */
	public boolean isFrozen()
	{
		return matchesReportName(reportName); 
	}
	
	public boolean isLocked()
	{
		return violations.isLocked();
	}
	
	protected String getExperimentName()
	{
		ExperimentRun currrent = context.getCurrentRun(); 
		// Falls back to "current" when no run is active.
		return currrent != null ?  currrent.getName() : "current"; 
	}

	private Component createFilterPanel()
	{
		JPanel outerPanel = new JPanel(new BorderLayout());
		filterPanel = new ReloadButton(this, "drc_view_filter", context);
		
		// Added before the toggles and shown by the filter panel alongside them.
		HLabel label = new HLabel("There are no violations to display.", PaResourceKeysTtoZ.VioResultsTab_THERE_NO_VIOLATIONS_TO_DISPLAY);
		label.setBorder(SwingUtils.createEmptyBorder(5, 3, 5, 0));
		filterPanel.addLabel(label);
		
		String description = "Errors";
		errorsButton = new SeverityToggle(this, Severity.ERROR, HIcon.ERROR, PaResourceKeysTtoZ.VioResultsTab_ERRORS, null, true);
		filterPanel.addItem(errorsButton);
		
		description = "Critical warnings";
		criticalButton = new SeverityToggle(this, Severity.CRITICAL_WARNING, HIcon.CRITICAL_WARNING, PaResourceKeysTtoZ.VioResultsTab_CRITICAL_WARNINGS, null, true);
		filterPanel.addItem(criticalButton);

		description = "Warnings";
		warningsButton = new SeverityToggle(this, Severity.WARNING, HIcon.WARNING, PaResourceKeysTtoZ.VioResultsTab_WARNINGS, null, true);
		filterPanel.addItem(warningsButton);
		
		description = "Advisories";
		advisoriesButton = new SeverityToggle(this, Severity.ADVISORY, HIcon.INFORMATION, PaResourceKeysTtoZ.VioResultsTab_ADVISORIES, null, true);
		filterPanel.addItem(advisoriesButton);
		
		outerPanel.add(filterPanel, BorderLayout.WEST);
		// The east-side ResultsTabPanel is left out under Synthetica, where the strip moves into
		// the toolbar.
		if (!HLookAndFeel.isSyntheticaLNF())
		{
			outerPanel.add(createEastPanel(), BorderLayout.EAST);
		}
		return outerPanel;
	}

	/**
	 * Reads the count for the button's severity from the handle, hides the button when the count
	 * is 0, sets its label, and returns the count for updateToolbar's total.
	 */
	private int refreshSeverityCount(SeverityToggle button)
	{
		Severity severity = button.getSeverity();
		int count = this.violations.getSeverityCount(severity);
		button.setVisible(count > 0);
		String text = formatSeverityCount(severity, count);
		button.setText(text);
		return count;
	}

	private String formatSeverityCount(Severity severity, int count)
	{
		// The caption is used as is for a count of 1 and gets an "s" otherwise. Advisories are
		// special-cased with the fixed plural "Advisories", because appending "s" to the caption
		// would not give it. The number goes through Strings.commafyNumber.
		String format = severity.getCaption();
		
		if (severity == Severity.ADVISORY)
		{
			String text = Strings.commafyNumber(count) + " " + (count == 1 ? format : "Advisories");
			return text;
		}
		
		return Strings.commafyNumber(count) + " " + format + (count == 1 ? "" : "s");
	}
	
	final void setSeverityFilters(boolean errors, boolean criticalWarnings, boolean warnings, boolean advisories)
	{
		boolean applyFilters = false;
		// Uses non-short-circuit |= so all four toggles are updated even after one has changed;
		// filters are applied once, and only if anything changed.
		applyFilters |= applySeverity(errorsButton, errors);
		applyFilters |= applySeverity(criticalButton, criticalWarnings);
		applyFilters |= applySeverity(warningsButton, warnings);
		applyFilters |= applySeverity(advisoriesButton, advisories);

		if (applyFilters)
		{
			filterPanel.applyFilters();
		}
	}

	/**
	 * Changes and saves the toggle only when its state differs from the request, and returns true
	 * only in that case.
	 */
	private boolean applySeverity(SeverityToggle button, boolean selected)
	{
		if (button.isSelected() != selected)
		{
			button.setSelected(selected);
			button.saveSelectedState();
			return true;
		}
		return false;
	}


	/** The violations that the Show waived / non waived / both choice lets through. */
	Iterator getFilteredViolations(DrcHandle vios)
	{
		return vios.getFilteredVios(showWaived, showUnwaived);
	}

	/**
	 * Reloads both tables from the current violations, showing a wait cursor meanwhile.
	 */
	public void refreshContents()
	{
		setWaitCursor(this);
		// The flat table gets the waiver-filtered iterator, while the tree table receives the
		// whole handle and the isDrc flag.
		flatTable.setViolations(getFilteredViolations(violations));
		treeTable.setViolations(violations, isDrc);
		setDefaultCursor(((Container)this));
	}
	
	/**
	 * Recurses depth-first: nested containers are handled by the recursive call, which sets their
	 * own cursor on its last line, and leaf components are set directly.
	 */
	private void setWaitCursor(Container parent)
	{
		for(int i = 0; i < parent.getComponentCount(); i++)
		{
			Component component = parent.getComponent(i);
			if (component instanceof Container)
				setWaitCursor((Container)component);
			else
				component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}
	
	private void setDefaultCursor(Container parent)
	{
		for(int i = 0; i < parent.getComponentCount(); i++)
		{
			Component component = parent.getComponent(i);
			if (component instanceof Container)
				setDefaultCursor((Container)component);
			else
				component.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	 
	/**
	 * One search button is registered with both tables.
	 */
	public void registerSearch(JideButton searchButton)
	{
		AbstractSearchablePanel.registerSearchPanel(searchButton, treeTable);
		AbstractSearchablePanel.registerSearchPanel(searchButton, flatTable);
	}

	public DrcHandle getViolations()
	{
		return violations;
	}
	
	public void showTable()
	{
		showCard(TABLE);
	}
	
	public void showTreeTable()
	{
		showCard(CARD_TREETABLE);
	}
	
	/** Overrides table display with a multi-part overlay. */
	public void showOverlay()
	{
		showCard(CARD_OVERLAY);
	}
	
	private void showCard(String name)
	{
		cardLayout.show(cardPanel, name);
		currentCard = name;
	}

	boolean isActive()
	{
		return active;
	}
	
	/**
	 * Wrap-lines in both tables follows the active state.
	 */
	void setActive(boolean active)
	{
		this.active = active;
		flatTable.setWrapLines(active);
		treeTable.setWrapLines(active);
	}

	/**
	 * Returns whether the item is already waived; ViolationTable uses this to choose the
	 * hidden-style icon and to grey out the row.
	 */
	public boolean isWaivable(ViolationItem item)
	{
		return item.isWaived();
	}
	
	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	/**
	 * Builds a waiver command whose type comes from getReportKind and whose id is "<rule>#<id>".
	 * For rule R1 and item 7 in a DRC report named rep, the id is "R1#7" and the objects are
	 * "get_drc_violations -name rep {R1#7}".
	 */
	public WaiverCommand createViolationItem(ViolationItem item)
	{
		WaiverCommand cmd = new WaiverCommand(item);
		cmd.setType(WaiverType.fromName(getReportKind()));
		cmd.setOfObjects(buildViolationCommand(item));
		cmd.setId(item.getVioSpec().getName() + "#" + item.getId());
		return cmd;
	}
	
	private String buildViolationCommand(ViolationItem item)
	{
		StringBuilder commands = new StringBuilder();
		commands.append(isDrc ? "get_drc_violations " : "get_methodology_violations ");
		commands.append("-name " + getReportName());
		commands.append(" {");
		commands.append(item.getVioSpec().getName());
		commands.append("#");
		commands.append(item.getId());
		commands.append("}");
		return commands.toString();
	}
	
	WrapLinesAction createActionHandler()
	{
		return new WrapLinesAction(this);
	}

	/**
	 * Commands other than the four toolbar ids are ignored; "groupbytype" picks the card from the
	 * toggle's new state and then re-syncs the toolbar.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		switch (command)
		{
			case "collapse_all":
				collapseAll();
				break;
				
			case "expand_all":
				expandAll();
				break;
				
			case "groupbytype":
				if (toolBar.getButton("groupbytype").isSelected())
					showTreeTable();
				else
					showTable();
				updateToolbar();
				break;
				
			case "save":
				saveReport();
				break;
		}
	}

    private boolean isTaskIdle()
    {
    	return !HSystem.checkLongTaskRunning(this);
    }

	public String getReportKind()
	{
		if (isDrc)
			return "DRC";
		else 
			return "Methodology";
	}
	
	public void saveReport()
	{
		// Does nothing while a long task is running; HSystem.checkLongTaskRunning is given this
		// panel.
		if (!isTaskIdle()) return;
    	ArrayList filterList = new ArrayList(1);
    	filterList.add(HFileView.createRpxFileFilter());
		// Offers reportName + ".rpx" as the default file; nothing is saved unless Strings.isValid
		// accepts the chosen path.
		String selectedFile = FileChooserDialogs.chooseFile(context.getTopLevelFrame(), "Save " + getReportKind() + " Report", filterList, reportName + ".rpx", true);
		if (Strings.isValid(selectedFile))
		{
			if (isDrc)
				DrcCommands.saveDrcResultsToRpx(context.getProject(), context.getDesign().getFloorplan(), reportName, selectedFile);
			else
				DrcCommands.saveMethodologyResultsToRpx(context.getProject(), context.getDesign().getFloorplan(), reportName, selectedFile);
		}
	}
	
	/**
	 * Compares the name with the file name of the current run's DRC or methodology report, with or
	 * without ".rpx". For a report path ending in run1.rpx, both "run1" and "run1.rpx" match. A
	 * null name, no current run or an empty path gives false.
	 */
	public boolean matchesReportName(String reportName)
	{
		if (reportName != null)
		{
			ExperimentRun experiment = context.getCurrentRun();
			
			if (experiment != null)
			{
				String reportPath = isDrc ? experiment.getDrcReportFile() : experiment.getMethodologyReportFile();
				if (reportPath != null && !reportPath.isEmpty())
				{
					File reportFile = new File (isDrc ? experiment.getDrcReportFile() : experiment.getMethodologyReportFile());
					if (reportFile.getName() != null)
					{
						// replace removes every occurrence of ".rpx" in the file name, not only a
						// trailing one.
						if (reportName.equals(reportFile.getName()) || reportName.equals(reportFile.getName().replace(".rpx", "")))
							return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return flatTable.isEmpty();
	}

	/**
	 * Clears both tables and drops the handle; refreshContents and updateToolbar dereference
	 * violations, so neither may be called after cleanup.
	 */
	@Override
	public void cleanup()
	{
		flatTable.cleanup();
		treeTable.cleanup();
		violations = null;
	}
	
	/**
	 * After collapsing, the first level is re-expanded so the top-level groups stay visible.
	 */
	public void collapseAll()
	{
		treeTable.collapseAll();
		treeTable.expandFirstLevel();
	}
	
	public void expandAll()
	{
		treeTable.expandAll();
	}

	public boolean isShowingTreeTable()
	{
		return currentCard.equals(CARD_TREETABLE);
	}
	
	public void setReportName(String reportName)
	{
		this.reportName = reportName;
	}
	
	public String getReportName()
	{
		return this.reportName;
	}
}
