/*
 * Shows the clock-to-clock table of a CDC result as a report section. The table is the only card
 * of a card layout inside a titled panel, beside a vertical toolbar with search and schematic
 * buttons and a filter holding critical, warning and info checkboxes. A severity list given to
 * onToolBarActions is copied and handed to the table, and onRefresh copies the model's show flags
 * back into the checkboxes before the model reapplies the filter. Table actions and the schematic
 * button both land in actionPerformed, which ends by enabling the schematic button only while the
 * table selection holds paths.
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
import java.util.List;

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

public class ClockToClockPanel extends ReportSectionPanel implements ActionListener
{	public static final String CLOCK_TABLE_KEY="cdc_clock2clock_table";

	/**
	 * Copy of the last severity list given to onToolBarActions; the table is handed this copy, so
	 * later changes to the caller's list do not reach it.
	 */
	private ArrayList selectedObjects=new ArrayList();
	private PanelBase owner;
	private JideButton searchButton;
	/**
	 * Set once by initSearch; a non-null value marks that search and the shown listener are
	 * already installed, and cleanup clears it.
	 */
	private ComponentListener resizeListener;
	ClockToClockTablePanel table;

	private CardLayout cardLayout;
	private JPanel cardPanel;
	protected ResourceTitledPanel mainPanel;
	protected ContentPanel dialogPanel;
	protected CdcPathResultTab model;
	private ButtonBase filterPanel;
	private SeverityFilterCheckBox criticalBox, warningBox, infoBox;

	private ResourceButton scSchematic;
	/**
	 * Sort position reported by getSortIndex; 0 until setSectionIndex is called.
	 */
	private Integer sectionIndex=0;

	public ClockToClockPanel(ViewContext viewContext, CdcPathResultTab model, String id, PanelBase owner, PathTreeTable rdSourceTable, ClockToClockTablePanel tablePanel)
	{
		// The id doubles as the title.
		this(viewContext, model, id, id, owner, rdSourceTable, tablePanel);
	} 

	public ClockToClockPanel(ViewContext viewContext, CdcPathResultTab model, String id, String title, PanelBase owner, PathTreeTable rdSourceTable, ClockToClockTablePanel tablePanel)
	{
		super(viewContext, id, title);
		this.owner=owner;
		table=tablePanel;
		this.model = model;
  		// createFilterPanel also stores its result in filterPanel, so the field and this
  		// assignment hold the same object.
  		filterPanel=createFilterPanel(viewContext);
   

		// With the Synthetica look and an existing toolbar, the filter's toolbar panel is added
		// after an expansion in the toolbar; otherwise the filter itself sits above the content.
		if(HLookAndFeel.isSyntheticaLNF() && m_toolBar!=null) 
		{
			m_toolBar.getToolBarPanel().addExpansion();
			m_toolBar.getToolBarPanel().add(filterPanel.getToolBarPanel());
		}
		else
			add(filterPanel, BorderLayout.NORTH);

		// Table actions such as open_timing_report are routed to actionPerformed here.
		table.setActionListener(this);
		// cardPanel is assigned only in createContent, so that must already have run during super
		// construction for this line to work.
		cardPanel.add(table, CLOCK_TABLE_KEY);

		/* Cleanup toolbar */
		m_toolBar.removeButton("expand_all");
		m_toolBar.removeButton("collapse_all");
		m_toolBar.removeButton("groupbytype");
	
		// searchButton is assigned only in createToolBar2, which must therefore have run already.
		initSearch(searchButton);
		showCard(CLOCK_TABLE_KEY);

	}

  @Override
    protected Component createContentSection()
    {
      // The content card panel is wrapped in dialogPanel and then in the titled mainPanel, which
      // is what this section returns.
      this.dialogPanel = new ContentPanel();
      this.dialogPanel.setLayout(new BorderLayout());
      dialogPanel.add(createContent(), BorderLayout.CENTER);
      mainPanel = new SyntheticaTitledPanel(this.title, dialogPanel, false, false); 
      return mainPanel;
    }

    @Override
    protected void initLayout()
    {
        super.initLayout();
    }

  @Override
  public void setDisplayName(String displayName)
    {
        super.setDisplayName(displayName);
        // mainPanel is set in createContentSection, so this needs that to have run; the title
        // shown is the name stored by the superclass.
        mainPanel.setTitle(m_displayName);
    }

  @Override
  protected Component createContent()
  {
    this.cardLayout = new CardLayout();
    this.cardPanel = new JPanel(this.cardLayout);
    return this.cardPanel;
  }

	@Override
	protected ToolBar createToolBar2()
	{
		ToolBar tb = new ToolBar("CDCPathsResultPanel", null, m_baseTab);
		tb.setOrientation(SwingConstants.VERTICAL);

		// The search button is kept so the constructor can hand it to initSearch.
		searchButton = AbstractSearchablePanel.createSearchButton(tb, this, "");
		tb.addSeparator();
		scSchematic = tb.addButton("Schematic", HIcon.SCHEMATIC, "Schematic", ResourceStrings.ClockToClockSectionPanel_SCHEMATIC);
		scSchematic.setRequiresTcl(false);
		// Stays disabled until updateToolbar finds selected paths.
		scSchematic.setEnabled(false);
		scSchematic.addActionListener(this);
		tb.updateToolbar();

		return tb;
	}

	@Override
	public void onToolBarActions(ArrayList selectedObjects)
	{
		// Clearing first drops the previous severities; an empty list means none are selected.
		this.selectedObjects.clear();
		this.selectedObjects.addAll(selectedObjects);

		table.updateSeverityFilters(this.selectedObjects);
	}

	/* Initialize search on the table, reusing the toolbar's search button.
	*/
	private void initSearch(JideButton button)
	{
		// The null check makes repeated calls install the listener and register the search only
		// once.
		if(resizeListener==null)
		{
			addComponentListener(resizeListener = new ShownListener(this));
			AbstractSearchablePanel.registerSearchPanel(button, table);
		}
	}

	private void showCard(String keyToShow)
	{
	    cardLayout.show(this.cardPanel, keyToShow);
	}

	public AbstractSelectableTablePanel getPanel(String key)
	{
	    // Only the one table card exists, so any other key yields null.
	    if (key.equals(CLOCK_TABLE_KEY))
	        return table;
	    else
	        return null;
	}
	public ClockToClockTablePanel getTablePanel()
	{
	    return table;
	}

	public Collection getSelectedTimingPaths()
	{
		List rows=table.getSelectedModelObjects();
		ArrayList timingPaths=new ArrayList();
		Selectable s;
		for(int i=0; i<rows.size(); i++)
			{
				s=(Selectable)rows.get(i);
				// Rows whose model object no longer has a table row (index below zero) are
				// skipped; a TimingPath is added as is, a SelectionGroup contributes all its
				// nodes, and any other kind is dropped. For example, one path plus a group of
				// three nodes gives four entries.
				if(table.getRowIndex(s)>=0)
				{
					if(s instanceof TimingPath)
						 timingPaths.add(s);
					else if(s instanceof SelectionGroup)
						timingPaths.addAll(((SelectionGroup)s).getNodes());
				}
			}
		return timingPaths;
	}

	/*
	* @param severities: the selection of severities to pass.  Must be a collection (usually an ArrayList) with the selected severities or an empty ArrayList for none
	*/
	public int countMatching(Collection severities)
	{
		// Math.max lifts anything below -1 up to -1, so -5 becomes -1 while 3 stays 3.
		return Math.max(table.countMatching(severities),-1);
	}

	/* Sets the index used to order the sections.
	* @param index number used for sort order.
	*/
	public void setSectionIndex(Integer index)
	{	sectionIndex=index;
	}

	@Override
	public Integer getSortIndex()
	{
		return sectionIndex;
	}

	/*
	*@param e ActionEvent
	*/
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();
		if (actionCommand.equals("open_timing_report"))
		{
			// The path comes from the first item of the floorplan selection of the owner's summary
			// view, not from this table; with no selection nothing opens.
			Selectable selectable = owner.getSummaryView().getFloorplan().getSelection().getFirst();
			if (selectable != null)
			{
				ResourceItem type = selectable.getKind();
				TimingPath path;
				if (type == ObjectType.PATH)
				{
					path = (TimingPath) selectable;
					owner.getSummaryView().getFloorplanWorkspace().showPathReport(path);
				}
				else if (type == ObjectType.BUS_PATHS)
				{
					Collection nodes = ((SelectionGroup)selectable).getNodes();
					// A bus group shows the report of its first node, so the group must hold at
					// least one node or next() throws NoSuchElementException.
					path = (TimingPath) nodes.iterator().next();
					owner.getSummaryView().getFloorplanWorkspace().showPathReport(path);
				}
			}
		}
		else if (actionCommand.equals("Schematic"))
		{
		    table.openSchematic();
		    
		    // Zoom to fit is queued on the event thread so it runs after openSchematic has
		    // returned and pending events are processed.
		    SwingUtilities.invokeLater
		    ( ()->
		        {
		            table.getView().findCommand(ActionCommand.ZOOM_FIT).runCommand();
		        }
		    );
		}
		// Runs after every command, including ones not matched above.
		updateToolbar();
	}

	@Override
	public void updateToolbar()
	{
		if(m_toolBar==null)
			return;
		// The schematic button follows the filtered selection from getSelectedTimingPaths.
		boolean enabled = getSelectedTimingPaths().size()>0;
		scSchematic.setEnabled(enabled);

		m_toolBar.updateToolbar();
		super.updateToolbar();
	}

  @Override
  public void onRefresh()
  {
  	// Each box is set straight from the model's flag and its state saved; unlike setCheckboxes,
  	// onSelectionChanged is not called, and the model reapplies the filter itself at the end.
  	setCheckbox(infoBox, model.isShowInfo());
  	setCheckbox(warningBox, model.isShowWarning());
  	setCheckbox(criticalBox, model.isShowCritical());
  	filterPanel.updateToggleText();
  	model.applySeverityFilter();
  }

	@Override
	public void cleanup()
	{
		// Listener removal and table cleanup come before super.cleanup, and the fields are nulled
		// so a second call skips both.
		if(resizeListener!=null)
			removeComponentListener(resizeListener);
		resizeListener=null;
		if(table!=null)
			table.cleanup();
		table=null;
		super.cleanup();
	}

	/**
	 * Builds the filter button with three severity checkboxes, stores the button and the boxes in
	 * fields, and returns the button; the constructor calls it before arranging the toolbar.
	 */
	public ButtonBase createFilterPanel(BaseTab baseTab)
	{	filterPanel = new FilterToggleAction(this, "cdc_clock_to_clock_filter", baseTab);
		String toolTip = "Show critical messages";
		criticalBox = new SeverityFilterCheckBox(this,  MessageSeverity.critical_warning, HIcon.CRITICAL_WARNING, ResourceStrings.ClockToClockSectionPanel_SHOW_CRITICAL_MESSAGES, null, true);
		filterPanel.addItem(criticalBox);
		toolTip = "Show warning messages";
		warningBox = new SeverityFilterCheckBox(this, MessageSeverity.warning, HIcon.WARNING, ResourceStrings.ClockToClockSectionPanel_SHOW_WARNING_MESSAGES, null, true);
		filterPanel.addItem(warningBox);
		toolTip = "Show informational messages";
		infoBox = new SeverityFilterCheckBox(this, MessageSeverity.info, HIcon.INFORMATION, ResourceStrings.ClockToClockSectionPanel_SHOW_INFORMATIONAL_MESSAGES, null, true);
		filterPanel.addItem(infoBox);
		return filterPanel;
	}

	/**
	 * Relabels each box with its count from the table, formatted by MessageSeverity.formatCount.
	 */
	public void updateCheckboxLabels()
	{	criticalBox.setText(MessageSeverity.formatCount(MessageSeverity.critical_warning, table.getCriticalCount()));
		warningBox.setText(MessageSeverity.formatCount(MessageSeverity.warning, table.getWarningCount()));
		infoBox.setText(MessageSeverity.formatCount(MessageSeverity.info, table.getInfoCount()));
	}

	/* Sets several checkboxes with a single refresh of the filter panel
	*/
	public void setCheckboxes(boolean turnOnCritical, boolean turnOnWarning, boolean turnOnInfo)
	{	boolean criticalChanged = setCheckbox(criticalBox, turnOnCritical);
		boolean warningChanged = setCheckbox(warningBox, turnOnWarning);
		boolean infoChanged = setCheckbox(infoBox, turnOnInfo);
		// The filter panel gets one onSelectionChanged only if at least one box changed; if none
		// changed it is not called.
		if(criticalChanged || warningChanged || infoChanged)
			filterPanel.onSelectionChanged();
	}

	/* Sets a checkbox; returns true if its state changed*/
	private boolean setCheckbox(SeverityFilterCheckBox checkBox, boolean turnOn)
	{	if(checkBox.isSelected()!=turnOn)
		{
			// saveSelectedState runs in both branches, so the saved state matches the box even
			// when nothing changed.
			checkBox.setSelected(turnOn);
			checkBox.saveSelectedState();
			return true;
		}
		checkBox.saveSelectedState();
		return false;
	}
}
