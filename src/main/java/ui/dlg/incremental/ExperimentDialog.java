/*
 * Shows one ExperimentRun in a tabbed property panel with general, options, reports, log and
 * message tabs. buildPanels builds the widgets, and setSelectable fills them from a run: it copies
 * the run's values, rebuilds the log view and reports tree, and restarts a periodic status timer.
 * isPanelModified compares the edited widgets with the run. onPanelApply writes accepted edits
 * back through DesignLoader.applyChangesToRun, after confirmation prompts for completed runs and
 * for changing the other stage's default constraint set. Report toolbar buttons share a
 * TreeCommandHandler built over this panel, and valueChanged re-evaluates their enabled state on
 * every finished tree selection change. Framework events either select a strategy in the options
 * table or rebuild the report strategy chooser.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions.NetlistMenu;
import ui.cmd.DesignLoader;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.ExperimentUtils2;
import ui.data.experiment.Strategy;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.confirm.ProjectConfirmHandler;
import ui.dlg.devicechooser.DeviceSelectDialog;
import ui.dlg.options.SelectionDialog;
import ui.dlg.selection.FloorplanSelectionPanel;
import ui.dlg.selection.SelectionPanel;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.dlg.strategy.listeners.StrategyOptionsPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.ViewContext2;
import ui.views.crossprobe.MessagePanel;
import ui.views.crossprobe.MsgScope;
import ui.views.flow.DesignState;
import ui.views.log.RunLogView;

/**
 * Composite control that displays the primary features of a run.
 */
public class ExperimentDialog extends PropertyPanelBase implements ListSelectionListener, FrameworkEventListener
{
   /**
    * Action command of the edit-report icon button; the button is wired to the shared
    * TreeCommandHandler.
    */
   static String EDIT = "EDIT";
   /**
    * Action command of the generate-reports icon button.
    */
   static String generateReportAction = "GENERATE_REPORT";
   /**
    * Tab indices used by getPanel, getPanelName and getPanelResource. Index 1 (TAB_STATUS) has no
    * branch in those methods, so the base class handles it.
    */
   private static final int TAB_GENERAL = 0;
   private static final int TAB_STATUS = 1;
   private static final int TAB_OPTIONS = 2;
   private static final int TAB_LOG = 3;
   private static final int TAB_REPORTS = 4;
   private static final int TAB_MESSAGES = 5;

   /**
    * Returned by getPanelCount; a value of 6 covers tab indices 0 through 5.
    */
   private int tabCount = 6; 
   
   private PropertyPanel generalPanel;
   /**
    * The run currently shown. It is set by setSelectable and reset to null by clear.
    */
   ExperimentRun run;

   private ResourceTextField nameField;
	 OptionsTablePanel optionsPanel;
	 boolean runFinished;
	 JPanel logPanel;
	
   private ToolBar logToolbar;
   /** The toolbar the options table adds its buttons to; while null the table adds none. */
   private ToolBar buttonListener;
   private ResourceTextField descriptionField;
   private ResourceTextField runDirectoryField;
	 ExpReportTreePanel reportsTree;
   private HPanel reportsPanel;
   /**
    * Maps each run to its MessagePanel. The null key holds one placeholder panel that is created
    * before any run is bound; initMessagePanel later moves it under the run key.
    */
   private HashMap messagePanels = new HashMap();
   /**
    * Computed in setSelectable. It decides whether the name field, part chooser, options panel and
    * constraint combo can be edited.
    */
   private boolean editable;
   ResourceTextField statusField;
   private FloorplanSelectionPanel pblockChooser;
   RunLogView runLogView;
   /**
    * Created by startStatusTimer and registered with the project. stopTimer unregisters and stops
    * it.
    */
   private HTimer statusTimer;
   private JLabel runDirectoryLabel;
   private DeviceSelectDialog partChooser;
   private JLabel synthesisRunLabel;
   private SelectionPanel synthesisRunChooser;
   private JLabel constraintsLabel;
   private JPanel constraintsPanel;
   private ConstraintSetCombo constraintsChooser;
   private JLabel pblockLabel;
   /**
    * Reset to false whenever the options panel is set up again. hasOptionChanges ORs it with the
    * options panel's own dirty flag.
    */
   boolean dirty;
   private ItemListener constraintsListener;
   private boolean reportRefreshing = false;
   private JPanel logComponent;
   ResourceToggleButton pauseButton;
   private ResourceButton addReportButton;
   private ResourceButton removeReportButton;
   private ToolBar reportsToolbar;
   private ResourceButton editReportButton;
   private HLabel reportStrategyLabel;
   /**
    * The shown run's report strategy. rebuildReportStrategyPanel preselects it in a new chooser,
    * and canEditStrategy tests it.
    */
   Strategy strategy;
   SelectionDialog reportStrategyChooser;
   /**
    * A single panel instance that rebuildReportStrategyPanel empties and refills, so the layout
    * keeps referring to the same component.
    */
   private JPanel reportStrategyPanel = new JPanel(new BorderLayout(7, 7));
   /**
    * Only created under the look and feel reported by HLookAndFeel.isSyntheticaLNF. While it is
    * null, the rebuild code neither removes nor adds it.
    */
   private ListSelectionListener reportSelectionListener;
   private ResourceButton generateReportsButton;

  /**
   * Creates a new run properties panel.
   */
  public ExperimentDialog(ViewContext2 mainWindowContext,
                          Component parent)
  {
    // Only stores the context; the widgets are built later by buildPanels.
    super(mainWindowContext, parent);
  }

  private void unregisterEvents()
  {
    // Removes this panel from the Tcl event broker. The ExperimentManager registration made in
    // buildPanels is separate and is only dropped in cleanup.
    HTclEventBroker.sharedInstance().removeListener(this);
  }

  @Override
  public void buildPanels()
  {
    // The log panel is created here, so setSelectable can later add each run's log component to it
    // through createRunLogView.
    createGeneralPanel();
    createOptionsPanel();
    createReportsPanel();
    initPlaceholder();
    createLogPanel();
    initPanel(TAB_STATUS);
    // Registers with ExperimentManager so that handleEvent receives strategy events. clear keeps
    // this registration; only cleanup removes it.
    ExperimentManager.getInstance().addEventListener(this);
  }
  
  /**
   * pre: selectable is an ExperimentRun
   * sets the fields of the widget to reflect the current values of the run
   */
  @Override
  public void setSelectable(Selectable selectable)
  {
    // The cast below throws ClassCastException for anything that is not an ExperimentRun.
    unregisterEvents();
    run = (ExperimentRun)selectable;
    
    strategy = run.getReportStrategy();
    
    // A run can be edited only in the run modes accepted by isRunModeGoodOrConfig and only when
    // the project is writable.
    editable = run.isRunModeGoodOrConfig() && !m_project.isReadOnly();

    // The order matters here. Widgets are filled first, then updateOptionsPanel resets the dirty
    // flag, the log view is replaced, and the reports tree and strategy chooser are rebuilt. Only
    // after that is the run shown and the timer restarted.
    createPanels();
    updateFromRun();
    updateOptionsPanel();
    createRunLogView();
    refreshReportsPanel();
    
    showObject(run);
    startStatusTimer();
  }

  @Override
  public int getPanelCount()
  {
    return tabCount;
  }

  @Override
  public JPanel getPanel(int i)
  {
    if(i == TAB_GENERAL )
      return generalPanel;
    else if(i == TAB_OPTIONS)
      return optionsPanel;
    else if(i == TAB_REPORTS) {
      // Fetching the reports tab also runs onPanelSelected, which re-evaluates the report button
      // states.
      onPanelSelected(i);
      return reportsPanel;
    }
    else if(i == TAB_LOG)
      return logPanel;
    else if (i == TAB_MESSAGES)
      return getMessagePanel();
    else
      return super.getPanel(i);
  }
  
  /**
   * Looks up the run's panel first, then the null-key placeholder. If neither exists, it creates a
   * placeholder under the null key. Before initMessagePanel binds a run, every caller gets that
   * same placeholder.
   */
  private MessagePanel getMessagePanel() {
    MessagePanel messagePanel = (MessagePanel)messagePanels.get(run);
    if (messagePanel == null)
      messagePanel = (MessagePanel)messagePanels.get(null);
    if (messagePanel == null) {
      messagePanel = new MessagePanel(view.getPlanAheadTab(),MsgScope.RUN);
      messagePanel.setName("Messages");
      messagePanels.put(null, messagePanel);
    }
    return messagePanel;
  }

  @Override
  public void onRefresh() {
    // Passing false binds a panel to the current run when it has none, and leaves an already bound
    // panel unreloaded.
    initMessagePanel(false);
  }

  @Override
  public String getPanelName(int i)
  {
    if(i == TAB_GENERAL)
      return generalPanel.getName();
    else if(i == TAB_OPTIONS)
      return optionsPanel.getName();
    else if(i == TAB_REPORTS)
    	return reportsPanel.getName();
    else if(i == TAB_LOG)
    	return logPanel.getName();
    else if (i == TAB_MESSAGES) {
      // getMessagePanel never returns null, so the empty-string branch is not reached.
      MessagePanel messagePanel = getMessagePanel();
      return messagePanel != null ? messagePanel.getName() : "";

    } else
      return super.getPanelName(i);
  }

  @Override
  public HResource getPanelResource(int i)
  {
    String txt = "";
    PAResourceEtoH res = null;
    
   if (i == TAB_GENERAL)
    {
      txt = "General";
      res = PAResourceEtoH.ExpRunPropPanels_GENERAL;
    }
    else if (i == TAB_OPTIONS)
    {
      txt = "Options";
      res = PAResourceEtoH.ExpRunPropPanels_OPTIONS;
    }
    else if (i == TAB_REPORTS)
    {
      txt = "Reports";
      res = PAResourceEtoH.ExpRunPropPanels_REPORTS;
    }
    else if (i == TAB_LOG)
    {
      txt = "Log";
      res = PAResourceEtoH.ExpRunPropPanels_LOG;
    }
    else if (i == TAB_MESSAGES) {
   	 txt = "Messages";
     res = PAResourceEtoH.ExpRunPropPanels_MESSAGES;
    }
    // Only res decides the result. For an index without a branch, such as 1, res stays null and
    // the base class supplies the resource.
    return res != null ? res : super.getPanelResource(i);
  }

    /**
     * When the run cannot be edited, this replaces the chooser with a borderless read-only text
     * field that shows the chosen strategy's name. It relies on rebuildReportStrategyPanel having
     * created reportStrategyChooser and reportStrategyLabel first, and every caller calls that
     * rebuild immediately before.
     */
    private void updateReportStrategyPanel(){
    	if(!editable){
			String reportStrategyTitle = "Report Strategy";
			ResourceTextField nameComp = new ResourceTextField(reportStrategyChooser.getSelectedItem().toString(), (HResource) null);
			nameComp.setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
			nameComp.setOpaque(false);
			nameComp.setEditable(false);
			reportStrategyPanel.removeAll();
			reportStrategyPanel.add(reportStrategyLabel, BorderLayout.WEST);
			reportStrategyPanel.add(nameComp, BorderLayout.CENTER);

		}
    	// The whole strategy row is hidden while run.isRunnable() is true.
    	reportStrategyPanel.setVisible(!run.isRunnable());

    }

	@Override
	public void handleEvent(FrameworkEvent theEvent)
	{
		final int type = theEvent.getType();
		ExperimentStrategy expStrategy = null;
		Strategy reportStrategy = null;

		// Event 155 carries an ExperimentStrategy, which is selected in the options table when
		// that table exists. The local named strategy below shadows the field.
		if (type == 155)
		{
			Object obj = theEvent.getObject();
			if (obj instanceof ExperimentStrategy)
				expStrategy = (ExperimentStrategy) obj;

			if (expStrategy != null && optionsPanel != null)
			{
				StrategyOptionsPanel strategy = optionsPanel.getRunSettingsTable();
				if (strategy != null)
					strategy.setSelectedStrategy(expStrategy);
			}

		}
		else if (run != null && ProjectSettings.isEnableReportConfiguration()
				&& (type == 160 || type == 161))
		{
			Object obj = theEvent.getObject();
			if (obj instanceof Strategy)
				reportStrategy = (Strategy) obj;
			rebuildReportStrategyPanel();
			if (reportStrategy != null)
				setReportStrategy(reportStrategy, type == 161);
			updateReportStrategyPanel();

		}
	}
	private void setReportStrategy(Strategy reportStrategy, boolean deleted)
	{
		// A deleted strategy (161) is removed from the current chooser; an added one (160) is selected.
		if (deleted)
			reportStrategyChooser.removeUserStrategy(reportStrategy);
		else
			reportStrategyChooser.selectStrategy(reportStrategy);
	}

  /**
   * Clears the tree by showing an empty run list, then shows this run again. The expansion state
   * is saved before and restored after. clearReportsTree and reloadReportsTree split this into
   * halves: the first only saves and the second only restores, so they must be called as a pair to
   * keep expansion across an update.
   */
  public void refreshReports()
  {
    reportsTree.saveExpandedState();
    ArrayList runs = new ArrayList();
    reportsTree.showRuns(runs);
    reportsTree.deselectAll();
    reportsTree.showRun(run);
    reportsTree.restoreExpandedState();
  }

  public void clearReportsTree()
  {
    reportsTree.saveExpandedState();
    ArrayList runs = new ArrayList();
    reportsTree.showRuns(runs);
    reportsTree.deselectAll();
  }

  public void reloadReportsTree()
  {
    ArrayList runs = new ArrayList();
    reportsTree.showRuns(runs);
    reportsTree.deselectAll();
    reportsTree.showRun(run);
    reportsTree.restoreExpandedState();
  }

  private boolean canUseAutoIncremental()
  {
     // True when a run is shown and either the system option or the project setting enables
     // incremental synthesis.
     if(run!= null && ((HSystem.showAutoIncrementalOptions()) ||
			 ProjectSettings.isEnableIncrementalSynth()))
        return true;
     return false;
  }


  /**
   * Build panel that displays the properties main properties of run
   */
  private void createGeneralPanel()
  {
    generalPanel = new PropertyPanel();
    GridPanel panel = generalPanel.getGridPanel();
    // row counts grid rows top to bottom. Column 2 receives a gap on the rows that call addGap.
    int row = 0;
    nameField = createTextField(panel, 0, 0, row, "Name: ", "", Character.valueOf('N'), 
    		PAResourceEtoH.ExpRunPropPanels_NAME, true, false);
    nameField.setColumns(21);
    panel.addGap(2, row); row++;

    ProjectConfirmHandler deviceFacet = new ProjectConfirmHandler(component, m_project);
    String partPrompt = "Select part for this run";
    // The part chooser is seeded with the project's part and device and with the implementation
    // run's device. updateFromRun later selects the shown run's device.
    partChooser = new DeviceSelectDialog(m_project, view.getTopLevelFrame(), m_project.getPart(),
                                         PAResourceEtoH.ExpRunPropPanels_SELECT_PART_FOR_THIS_RUN, 
                                         m_project.getDevice(), m_project.getImplRun().getDevice());
    JLabel partLabel = panel.createLabel(0, row, "Part: ", PAResourceEtoH.ExpRunPropPanels_PART, partChooser.getTextField(), null);
    panel.addComponent(1, row, partChooser, false);
    partLabel.setDisplayedMnemonic('P');
    row++;
    partChooser.setValidator(deviceFacet);

    descriptionField = createTextField(panel, 0, 0, row, "Description: ", "", Character.valueOf('D'), PAResourceEtoH.ExpRunPropPanels_DESCRIPTION, true, false);
    descriptionField.setMaximumSize(new Dimension(250,descriptionField.getMaximumSize().height));
    descriptionField.setColumns(21);
    panel.addGap(2, row); row++;
    
    statusField = panel.createPropertyField(0, row, "Status: ", "", PAResourceEtoH.ExpRunPropPanels_STATUS,false);
    panel.addGap(2, row); row++;
    
    synthesisRunLabel = panel.createLabel(0, row, "Synthesis run: ", PAResourceEtoH.ExpRunPropPanels_SYNTHESIS_RUN);
    synthesisRunChooser = new SelectionPanel(view, component);
    panel.addComponent(1, row, synthesisRunChooser, false); row++;
    synthesisRunLabel.setLabelFor(synthesisRunChooser);
    
    constraintsLabel = panel.createLabel(0, row, "Constraints: ", PAResourceEtoH.ExpRunPropPanels_CONSTRAINTS);
    constraintsPanel = new JPanel(new BorderLayout());
    // The combo starts with the implementation run's constraint set and is disabled if that set is
    // locked. updateFromRun reselects the set for each run.
    constraintsChooser = new ConstraintSetCombo(m_project, m_project.getImplRun().getExpInfo().getConstrsSet(), 
    		PAResourceEtoH.ExpRunPropPanels_CONSTRAINTS);
    constraintsChooser.setEnabled(!m_project.getImplRun().getExpInfo().getConstrsSet().isLocked());
    constraintsPanel.add(constraintsChooser);
    panel.addComponent(1, row, constraintsPanel, false); row++;
    constraintsLabel.setLabelFor(constraintsChooser);
    constraintsListener = new ItemChangedHandler(this);
    constraintsChooser.addItemListener(constraintsListener);
    
    pblockLabel = panel.createLabel(0, row, "Pblock: ", PAResourceEtoH.ExpRunPropPanels_PBLOCK);
    pblockChooser = new FloorplanSelectionPanel(view, component);
    panel.addComponent(1, row, pblockChooser, false); row++;
    pblockLabel.setLabelFor(pblockChooser);

    // The run directory label and field start out this way; updateFromRun hides both when the run
    // has no valid directory.
    runDirectoryLabel = panel.createLabel(0, row, "Run directory: ", PAResourceEtoH.ExpRunPropPanels_RUN_DIRECTORY, false);
    runDirectoryField = panel.createPropertyField(1, row, null, "", PAResourceEtoH.ExpRunPropPanels_RUN_DIRECTORY,false);
    panel.addGap(2, row); 
    runDirectoryLabel.setLabelFor(runDirectoryField);
  }

  /**
   * Build panel that that allows changing of various run options
   */
  private void createOptionsPanel()
  {
    // Built with the run held at build time. updateOptionsPanel later calls setup to rebind the
    // panel to each shown run.
    optionsPanel = new RunFinishedDialog(this, view.getPlanAheadTab(), run, null,
                                         true, run.isRunModeGoodOrConfig(), true, true);
	  optionsPanel.setName("Options");
	  optionsPanel.setBorder(null);
    optionsPanel.setEditable(editable);
    optionsPanel.addButtonListener(buttonListener);
  }

  private void initPopup(JPopupMenu pop) {
    // Adds four NetlistMenu items bound to the current run.
    NetlistMenu netlistMenu = new NetlistMenu(view,run);
    pop.add( netlistMenu.createChangeSettingsItem());
    pop.add( netlistMenu.createSetIncrementalImplItem());
    pop.add( netlistMenu.createSaveRunStrategyItem());
    pop.add( netlistMenu.createSaveReportStrategyItem());
    }

  private void rebuildReportStrategyPanel()
  {
  	// Does nothing at all when report configuration is disabled, so the panel keeps whatever it
  	// held before.
  	if(!ProjectSettings.isEnableReportConfiguration())
  		return;
  	
  	reportStrategyPanel.removeAll();
  	
  	if(reportStrategyChooser != null)
  		reportStrategyChooser.removeAll();

  	// The report selection listener is detached while the chooser is rebuilt and reattached
  	// afterwards.
  	if(reportsTree != null && reportsTree.getSelectionModel() != null && reportSelectionListener != null)
  		reportsTree.getSelectionModel().removeListSelectionListener(reportSelectionListener);

  	int flowType = ExpInfo.FLOW_TYPE_UNKNOWN;

  	// The flow type comes from the shown run. With neither a run nor a strategy, the panel is
  	// hidden and nothing is built.
  	if(run != null) {
  		flowType = run.getExpInfo().getFlowType();
  	}
  	else if(run == null && strategy != null) {
  		strategy.getFlow().getPreferredFlowType();
  	}
  	else {
  		reportStrategyPanel.setVisible(false);
  		return;
  	}
  	
  	reportStrategyLabel = new HLabel("Report Strategy: ", PAResourceEtoH.ExpRunPropPanels_REPORT_STRATEGY);
  	
  	String chooserTitle = "Choose Report Strategy";

  	//Create strategy chooser based on the flow type
  	reportStrategyChooser = new ReadOnlyCheckAction(this, flowType, PAResourceEtoH.ExpRunPropPanels_CHOOSE_REPORT_STRATEGY);
  	
  	if(reportStrategyChooser != null)
  	{
  		reportStrategyChooser.selectStrategy(strategy);
  		reportStrategyLabel.setLabelFor(reportStrategyChooser);
  		reportStrategyLabel.setVisible(true);
  	}
  	else
  		reportStrategyLabel.setVisible(false);
  	
  	// The chooser stays enabled unless the project is read-only, whatever the value of editable;
  	// updateReportStrategyPanel covers the non-editable case.
  	reportStrategyChooser.setEnabled(!m_project.isReadOnly());
  	ResourceJideButton save = new ResourceJideButton(HIcon.SAVE.getIcon(), "Save Report Strategy As...", (HResource) null);
  	
  	// The save button opens the save-as action through EditExperimentAction, which is built over
  	// this panel.
  	save.addActionListener(new EditExperimentAction(this));
  	
  	JPanel centerPanel = new HeaderPanel(this, new BorderLayout());
  	
  	centerPanel.add(reportStrategyChooser);
  	
  	if(reportsTree != null && reportsTree.getSelectionModel() != null && reportSelectionListener != null)
  		reportsTree.getSelectionModel().addListSelectionListener(reportSelectionListener);
  	
  	reportStrategyPanel.add(centerPanel, BorderLayout.CENTER);
  	reportStrategyPanel.add(reportStrategyLabel, BorderLayout.WEST);
  	reportStrategyPanel.add(save, BorderLayout.EAST);

  	reportStrategyPanel.setBorder(BorderFactory.createCompoundBorder(SyntheticaBorders.createThinBorder(false), SwingUtils.createEmptyBorder(5, 5, 5, 5)));
  	reportStrategyPanel.revalidate();
  }
  
  private ExperimentFlow getSelectedFlow(){
  	// Requires a chooser with a selected strategy; otherwise this call fails.
  	return reportStrategyChooser.getSelectedStrategy().getFlow();
  }
  
  final boolean checkFlowSupported()
  {
  	// Returns false without a message when there is no flow. When ExperimentManager rejects the
  	// flow, it shows a warning dialog and also returns false.
  	if (getSelectedFlow() == null)
  		return false;

  	//supported flows
  	if (!ExperimentManager.getInstance().isFlowSupported(getSelectedFlow()))
  	{
  		String warningMessage = "Flow '" + getSelectedFlow().toString() + "' is no longer supported. Please choose a supported flow (report strategy) from the report strategy drop-down list.";
  		String detailMessage = "The Flow is no longer supported. Please choose a supported flow (report strategy) from the report strategy drop-down list.";

  		MessageDialogs.showTypedMessage(
  				view.getTopLevelFrame(),
  				warningMessage,
  				"Save Report Strategy As",
  				JOptionPane.WARNING_MESSAGE);
  		return false;
  	}
  	else
  	{
  		return true;
  	}
  }


  private void createReportsPanel()
  {
    reportsTree = new ExpReportTreePanel(view.getPlanAheadTab());
    // This panel listens to the tree selection, so valueChanged refreshes the report buttons.
    if(reportsTree != null && reportsTree.getSelectionModel() != null)
    	reportsTree.getSelectionModel().addListSelectionListener(this);
    reportsPanel = new HPanel();
    reportsPanel.setName("Reports");
    reportsPanel.setLayout(new BorderLayout());
    reportsToolbar = new ToolBar("exp_run_prop_reports", this,
                                 view);
    AbstractSearchablePanel.createSearchButton(reportsTree,
        reportsToolbar, reportsTree, "_reports_view");

    ResourceButton b = reportsToolbar.addButton("collapse_all", "Collapse All", PAResourceEtoH.ExpRunPropPanels_COLLAPSE_ALL);
    ResourceButton e = reportsToolbar.addButton("expand_all", "Expand All", PAResourceEtoH.ExpRunPropPanels_EXPAND_ALL);
    addReportButton = reportsToolbar.addButton("new", "Add Report", PAResourceEtoH.ExpRunPropPanels_ADD_REPORT);
    removeReportButton = reportsToolbar.addButton("remove", "Remove Report", PAResourceEtoH.ExpRunPropPanels_REMOVE_REPORT);
    editReportButton = reportsToolbar.addIconButton(EDIT, HIcon.EDIT, "Edit Report Options", PAResourceEtoH.ExpRunPropPanels_EDIT_REPORT_OPTIONS);
    generateReportsButton = reportsToolbar.addIconButton(generateReportAction, HIcon.GENERATE_REPORTS, "Generate Reports",
    		PAResourceEtoH.ExpRunPropPanels_GENERATE_REPORTS);
    
    final TreeCommandHandler treeHandler = new TreeCommandHandler(this);
    b.addActionListener(treeHandler);
    e.addActionListener(treeHandler);
    addReportButton.addActionListener(treeHandler);
    removeReportButton.addActionListener(treeHandler);
    editReportButton.addActionListener(treeHandler);
    generateReportsButton.addActionListener(treeHandler);
    // Add, edit and remove are visible only with report configuration. Generate stays visible here
    // until updateButtons ties it to the same setting.
    addReportButton.setVisible(ProjectSettings.isEnableReportConfiguration());
    editReportButton.setVisible(ProjectSettings.isEnableReportConfiguration());
    removeReportButton.setVisible(ProjectSettings.isEnableReportConfiguration());

    // By default the toolbar is vertical on the west side. Under the special look and feel it
    // becomes horizontal on the north side inside toolbarPanel, together with the report strategy
    // row. In the default case toolbarPanel, and with it the strategy row, is not placed in the
    // tab.
    String placement = BorderLayout.WEST;
    reportsToolbar.setOrientation(SwingConstants.VERTICAL);
    
    JPanel toolbarPanel = new JPanel();
    toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.Y_AXIS));
    if (ProjectSettings.isEnableReportConfiguration()) { //Report strategy only available for matching toggle
      rebuildReportStrategyPanel();
      toolbarPanel.add(reportStrategyPanel);
      updateReportStrategyPanel();
    }

    if (HLookAndFeel.isSyntheticaLNF())
    {
    	placement = BorderLayout.NORTH;
    	reportsToolbar.setOrientation(SwingConstants.HORIZONTAL);
    	reportsToolbar.refreshSeparators();
    	toolbarPanel.add(reportsToolbar);
      reportsPanel.add(toolbarPanel, placement);
    	reportSelectionListener = new SelectionChangedHandler(this);
    }
    else
    {
      reportsPanel.add(reportsToolbar, placement);
    }

    reportsPanel.add(reportsTree);
  }

  final void deleteSelectedReports()
  {
    // Does nothing when the selection is empty. One report named r1 gives "OK to delete run report
    // 'r1'"; three give "OK to delete these 3 selected run reports".
    ArrayList obs = reportsTree.getSelectedItems(true,true);
    if(obs != null && obs.size() > 0) {
      String message = "OK to delete ";
      if(obs.size() == 1) {
        message += "run report '" + ((Selectable)obs.get(0)).getName() + "'";
      }
      else {
        message += "these " + obs.size() + " selected run reports";
      }
      // Any answer other than Yes cancels. Otherwise the deletion runs as a long task inside a
      // TaskDialog.
      if (MessageDialogs.showOptionsDialog(view.getTopLevelFrame(), message, "Delete Run Report",
                                           JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
        return;
      }
      DeleteRunReportTask task = new DeleteRunReportTask(obs);
      TaskDialog tdlg = new TaskDialog(view.getTopLevelFrame(),task);
      tdlg.startLongTask();
    }
  }

  final void addReport()
  {
      Selectable selectedReport = reportsTree.getFirstSelectedItem(true,false);
      ExperimentRunStep runStep = null;
      // A selected report is cast to ExperimentReportEntry, and its associated step name is
      // resolved on the run. Without a selection, the step comes from the tree's selected run
      // step.
      if(selectedReport != null)  {
        String stepName = ((ExperimentReportEntry)selectedReport).getAssociatedStepName();
        runStep = ExperimentUtils2.findParameter(run, stepName);
      }
      else {
        runStep = reportsTree.getSelectedRunStep();
      }

      AddReportDialog addReportDialog = new AddReportDialog(view, run, selectedReport);

      // If the run has no steps, an error is shown instead of the dialog.
      if(addReportDialog.hasRunSteps()) {
        addReportDialog.selectRunStep(runStep);
        addReportDialog.showDialog();
      }else{
    	  String msg = "Couldn't obtain a valid run step. Cannot add a report to current run which doesn't have any run step.";
    	  MessageDialogs.showTypedMessage(component, msg, "Add report", JOptionPane.ERROR_MESSAGE);
      }
  }

  final void editSelectedReport()
  {
      Selectable selectedReportEntry = reportsTree.getSelectedItem();
      // Only an ExperimentReportEntry can be edited; any other selection is ignored.
      if(selectedReportEntry instanceof ExperimentReportEntry) {
          EditRunReportDialog editRunReportDialog = new EditRunReportDialog(view,
                  run,selectedReportEntry);
          editRunReportDialog.showDialog();
      }
  }

  private void initPlaceholder()
  {
  }

  public void createLogToolbar()
  {
    // The orientation follows the look and feel, matching where createLogPanel places the toolbar.
    logToolbar = new ToolBar("", this, m_baseTab);
    if (HLookAndFeel.isSyntheticaLNF())
    {
    	logToolbar.setOrientation(SwingConstants.HORIZONTAL);
    }
    else
    {
    	logToolbar.setOrientation(SwingConstants.VERTICAL);
    }
    // The find toggle and the copy button share this handler.
    FindCopyHandler rth = new FindCopyHandler(this);

    // Set up toolbar
    ResourceToggleButton b = logToolbar.addToggleButton("find", "Find", PAResourceEtoH.ExpRunPropPanels_FIND, false);
    b.setIcon(HIcon.FIND_IN_TEXT.getIcon());
    b.addActionListener(rth);

    String desc = "Pause output";
    pauseButton = logToolbar.addToggleButton("pause", "Pause output", PAResourceEtoH.ExpRunPropPanels_PAUSE_OUTPUT, false);
    // The pause toggle controls log output through PauseToggleListener.
    pauseButton.addActionListener(new PauseToggleListener(this));
    
    logToolbar.addButton("copy", "Copy", PAResourceEtoH.ExpRunPropPanels_COPY, logComponent, rth, "_log_properties_view");

    logToolbar.updateToolbar();
    logToolbar.refreshSeparators();
  }

  private void createLogPanel()
  {
    // Holds only the toolbar at first. createRunLogView adds each run's log component to the
    // center.
    logPanel = new JPanel(new BorderLayout());
    logPanel.setName("Log");

    createLogToolbar();

    if (HLookAndFeel.isSyntheticaLNF())
    {
      logPanel.add(logToolbar, BorderLayout.NORTH);
    }
    else
    {
      logPanel.add(logToolbar, BorderLayout.WEST);
    }
  }
  
 
  
  private void updateFromRun()
  {
    nameField.setText(run.getName());
    nameField.setEditable(editable);

    descriptionField.setText(run.getDescription());
    // The description stays editable whenever the project is writable, even when editable is
    // false.
    descriptionField.setEditable(!m_project.isReadOnly());

    String dir = run.getRunDir();
    // Hides the run directory row when Strings.isValid rejects the run's directory.
    boolean inv = Strings.isValid(dir);
    runDirectoryField.setVisible(inv);
    runDirectoryLabel.setVisible(inv);
    runDirectoryField.setText(run.getRunDir());

    DeviceInfo2 device = run.getDevice();
    partChooser.setSelectedDevice(device);
    partChooser.setEnabledState(editable && !run.isRunnable(), !run.isRunnable());
    partChooser.setValidator(new ProjectConfirmHandler(partChooser,m_project));

    // The item listener is detached while the combo is refreshed and reselected, so these
    // programmatic changes do not reach ItemChangedHandler. It is reattached before the panel is
    // rebuilt.
    constraintsChooser.removeItemListener(constraintsListener);
    constraintsChooser.refresh();
    DesignGroup constrs = run.getExpInfo().getConstrsSet();
    // The run's set is added when the refreshed combo lacks it, so it can still be selected.
    if (!constraintsChooser.containsItem(constrs))
    {
      constraintsChooser.addItem(constrs);
    }
    constraintsChooser.selectConstraintSet(constrs);
    constraintsChooser.addItemListener(constraintsListener);
    constraintsPanel.removeAll();
    // The combo is shown only when the set is unlocked and the run is editable. Otherwise a
    // read-only icon and name are shown.
    if (!constrs.isLocked() && editable)
    {
      constraintsPanel.add(constraintsChooser);
    }
    else
    {
      DesignGroup selection = constraintsChooser.getSelectedConstraintSet();
      Icon constrIcon = selection.getFolderIcon(false).getIcon();
      String name = selection.getName();
      
      //create a text field for the selected item
      JPanel nameComp = new JPanel(new FlowLayout());
      if (constrIcon != null)
        nameComp.add(new JLabel(constrIcon));
      ResourceTextField text = new ResourceTextField(name, (HResource) null);
      text.setBorder(SwingUtils.createEmptyBorder());
      text.setOpaque(false);
      text.setEditable(false);
      nameComp.add(text);
      constraintsPanel.add(nameComp);
    }
    constraintsPanel.revalidate();
    
    updateStatusField();
    // A synthesis run hides both pblock and synthesis-run rows. A one-pblock implementation run
    // shows only the pblock row. Any other run shows the synthesis-run row only when its netlist
    // spec names a synthesis run, and shows the constraints label only when the part number is
    // valid.
    if (run.isSynthesisRun()) {
      pblockLabel.setVisible(false);
      pblockChooser.setVisible(false);
      synthesisRunLabel.setVisible(false);
      synthesisRunChooser.setVisible(false);
    } else if (run.getExpInfo().isImplOnePblock()) {
      pblockChooser.setVisible(true);
      pblockLabel.setVisible(true);
      synthesisRunLabel.setVisible(false);
      synthesisRunChooser.setVisible(false);
    } else {
      pblockLabel.setVisible(false);
      pblockChooser.setVisible(false);
      
      boolean partValid = Strings.isValid(run.getPartNumber());
      constraintsLabel.setVisible(partValid);
      ExperimentRun floorplanRun = run.getExpInfo().getSynthNetlistSpec(m_project).getSynthRun();
      synthesisRunChooser.setSelectable(floorplanRun);
      if (floorplanRun != null) {
        synthesisRunLabel.setVisible(true);
        synthesisRunChooser.setVisible(true);
      } else {
        synthesisRunLabel.setVisible(false);
        synthesisRunChooser.setVisible(false);
      }
    }
  }

  private void updateOptionsPanel()
  {
	if(optionsPanel != null)
 	{
      // Rebinds the options panel to the shown run. The dirty flag is then cleared because the
      // panel now matches the run.
      optionsPanel.setup(view.getPlanAheadTab(), run, null, editable);
	  optionsPanel.refresh();
	  optionsPanel.updateReportLabel(run);
	  dirty = false;
 	}
}

  private void refreshReportsPanel()
  {
    // The strategy chooser is rebuilt only when report configuration is enabled.
    reportsTree.showRun(run);
    if(ProjectSettings.isEnableReportConfiguration()){
    	rebuildReportStrategyPanel();
		updateReportStrategyPanel();
    }
    reportsPanel.revalidate();
  }

  public void removeMessagePanel(ExperimentRun run) {
    // Clears, disposes and forgets the panel bound to the given run. The null-key placeholder is
    // not touched.
    MessagePanel messagePanel = (MessagePanel)messagePanels.get(run);
    if (messagePanel != null) {
      messagePanel.clear();
      messagePanel.cleanup();
      messagePanels.remove(run);
    }
  }

  /**
   * build and initialize message tree view
   */
  private void initMessagePanel(boolean force) {
    long start = TimeUtils.now();
    // On the first call for a run, the null-key placeholder is moved under the run, or a new panel
    // is created, and then filled. An already bound panel is refilled only when force is true.
    MessagePanel messagePanel = (MessagePanel)messagePanels.get(run);
    if (messagePanel == null) {
      messagePanel = (MessagePanel)messagePanels.get(null);
      if (messagePanel == null) {
        messagePanel = new MessagePanel(view.getPlanAheadTab(),MsgScope.RUN);
        messagePanel.setName("Messages");
      } else {
        messagePanels.remove(null);
      }
      messagePanels.put(run, messagePanel);
      updateMessagePanel(messagePanel);

    } else {
      if (force) {
        updateMessagePanel(messagePanel);
      }
    }
    // Logs the elapsed time only when it exceeds the 0.3 threshold.
    MemoryProfiler.logElapsedTimeIfOver("ExpRunPropPanels.initMessagePanel", start, 0.3f);
  }
  
  private void updateMessagePanel(MessagePanel messagePanel) {
    // Populate the panel later on the event dispatch thread
    SwingUtilities.invokeLater(() -> messagePanel.setExperiment(run));
  }

  private void startStatusTimer() {
    // Stopping first keeps at most one status timer registered per panel. The timer is built with
    // the argument 5000.
    stopTimer();
    statusTimer = new RepaintTimer(this, 5000, true,
                                   "ExpRunPropPanels Refresh Status Timer");
    m_project.addTimer(statusTimer);
  }

  /**
   * Stop the status timer
   */
  private void stopTimer() {
    m_project.removeTimer(statusTimer);
    if (statusTimer != null) statusTimer.stop();
    statusTimer = null;
  }

  private void createRunLogView()
  {
     // The old view is removed from the log panel, its run detached and the view cleaned up before
     // the replacement is added.
     if(runLogView != null) {
       logPanel.remove(logComponent);
       runLogView.getRun().detach();
       runLogView.cleanup();
       runLogView = null;
       logComponent = null;
    }
   runLogView = new RunLogView(m_baseTab, m_project, run, null);
   logComponent = runLogView.getPanel();
   logPanel.add(logComponent);
  }

 public StrategyOptionsPanel getOptionsView()
  { 
 	 // Returns null when the options panel has not been built.
 	 if(optionsPanel != null)
 	   return optionsPanel.getRunSettingsTable();
 	 return null;
  }

  public OptionsTablePanel getOptionsPanel(){
	  return this.optionsPanel;
  }

 @Override
 public void clear()
 {
 	// Stops the timer, drops the event-broker listener and the run, and clears the dirty flag. The
 	// ExperimentManager listener stays registered until cleanup.
 	stopTimer();
 	unregisterEvents();
 	run = null;
 	strategy = null;
 	dirty = false;
 	super.clear();
 }

  
  /*
   * Updates the status field and returns true if its text changed
   */
  final boolean updateStatusField() 
  {
     // Checks in order of priority. For the active run, a stale design state matching the run's
     // kind shows that state's caption in the stale color. A non-active stale run shows the
     // SYNTH_STALE or IMPL_STALE caption. Any other case shows the task status in black.
     String s = run.getTaskStatus().getStatusMessage();
     boolean hasChanges = false;
     if (m_project.isActiveRun(run))
     {
    	// Shows stale state for the current run.
        DesignState state = m_project.getViewsForNull();
        if (run.isSynthesisRun())
        {
           // For example, an active implementation run with state SYNTH_STALE matches neither test
           // and falls through to the task status shown in black.
           if ((state == DesignState.SYNTH_STALE) || 
                                  (state == DesignState.SYNTH_IMPL_STALE))
           {
              hasChanges = setStatusText(state.getCaption(), state.getResource());
              statusField.setForeground(HColorUtils.getStaleStateColor());
              return hasChanges;
           }
        }
        else
        {
           if ((state == DesignState.IMPL_STALE) || 
                                  (state == DesignState.SYNTH_IMPL_STALE))
           {
              hasChanges = setStatusText(state.getCaption(), state.getResource());
              statusField.setForeground(HColorUtils.getStaleStateColor());
              return hasChanges;
           }
        }
  
     } // Shows stale state for non-current runs.
     else if (run.isStale())
     {
       if (run.isSynthesisRun())
       {
         hasChanges = setStatusText(DesignState.SYNTH_STALE.getCaption(), DesignState.SYNTH_STALE.getResource());
       }
       else
       {
         hasChanges = setStatusText(DesignState.IMPL_STALE.getCaption(), DesignState.IMPL_STALE.getResource());
       }
       statusField.setForeground(HColorUtils.getStaleStateColor());
       return hasChanges;
     }

	  statusField.setForeground(Color.black);
	  // A new task status also forces the message panel to reload.
	  if (!s.equals(statusField.getText()))
	  {
	      hasChanges = setStatusText(s, (HResource) null);
	      initMessagePanel(true);
	  }
	  return hasChanges;
  }


	private boolean setStatusText(String s, HResource res)
	{
		  // Returns true only when the text actually changes, so unchanged text is not reset.
		  if(!s.equals(statusField.getText())){
		     statusField.setText(s, res);
		     return true;
		   }
		return false;
	}

  protected void onPanelChange(int index)
  {
     // A modified panel is refreshed from the selectable instead of being treated as newly
     // selected.
     if(isPanelModified(index))
	 {
            // The reportRefreshing flag stops a nested refresh when super.refreshSelectable() leads
            // back into onPanelChange.
            if(! reportRefreshing)
            {
         	  reportRefreshing = true;
		  super.refreshSelectable(getSelectable());
            	  reportRefreshing = false;
            }
	 }
	 else	  
	   onPanelSelected(index);
  }

  @Override
  public void onPanelApply(int index)
  {
     // The prompt appears only for a completed run that is not stale, while the
     // PROMPT_CREATE_NEW_RUN preference (default true) is on, and when needsNewRun is false.
     // Answer 1, the No of a YES_NO dialog, reverts the edits through onPanelCancel.
     if(run.isDone() && ! run.isStale() && Preferences.getInstance().getPreference("PROMPT_CREATE_NEW_RUN", true) && !needsNewRun())
	 {  
	    final String msg = "Modifying properties for the completed run '" + run.getName() + "' will force it " +
		               "out-of-date. \nAre you sure that you want to proceed?";
            if (MessageDialogs.showOptionsDialog(view.getTopLevelFrame(), msg, "Modify Completed Run", 
                                               JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 1) {
	    	onPanelCancel(index);
	        return;
	    }
     }

     // Check if the run is not queued and the name is being changed, then show message dialog
     if (!run.isQueued() && !run.getName().equals(nameField.getText())) {
       final String msg = "Run '" + run.getName() + "' must be reset before the name can be changed.";
       MessageDialogs.showTypedMessage(view.getTopLevelFrame(), msg, "Cannot Rename Run", JOptionPane.ERROR_MESSAGE);
       return;
     }

	  if (index == TAB_GENERAL)
     {
        applyRunProperties();
	  }
     else if(index == TAB_OPTIONS )
     {
        applyOptions();
     }
    super.onPanelApply(index);
  }
  
  /*
   * Returns true if the selected constraint set differs from the other run's default
   */
  private boolean isConstraintUpdateNeeded() 
  {
    ExperimentRun syntRun = m_project.getCurrentExperimentRun();
    ExperimentRun implRun = m_project.getImplRun();
    DesignGroup selection = constraintsChooser.getSelectedConstraintSet();
    String constrName = selection.toString();
  
    // An active synthesis run is compared with the implementation run's set. An active run with a
    // floorplan in the flow is compared with the current experiment run's set, when the project
    // has a floorplan flow. Names are compared as strings. For example, selecting c2 while the
    // other stage uses c1 returns true.
    if (run.isSynthesisRun() && m_project.isActiveRun(run))
    {
    	if (implRun.getExpInfo().getConstrsSet().toString().compareTo(constrName) != 0)
    	  return true;
    	else
    	  return false;
    }
    else if (run.isFloorplanInFlow() && m_project.hasFloorplanFlow() && m_project.isActiveRun(run))
    {
       if (syntRun.getExpInfo().getConstrsSet().toString().compareTo(constrName) != 0)
         return true;
       else
         return false;
    }
    return false;
  }
  
  private void applyRunProperties()
  {
    String newName = nameField.getText();
    // An illegal name is reported and the field is reset to the run's name before anything is
    // applied.
    if (!Strings.isLegalObjectName(newName))
    {
      String msg = "Illegal run name: '" + newName + "'";
      MessageDialogs.showTypedMessage(component, msg, "Apply Run Properties",
                                      JOptionPane.ERROR_MESSAGE);
      nameField.setText(run.getName());
      return;
    }
    if (!view.checkReadOnlyProject())
      return;
    DesignGroup constraint = constraintsChooser.getSelectedConstraintSet();
    if (isConstraintUpdateNeeded()) {
		// stage names the other stage. A synthesis run asks about the implementation default, and
		// any other run asks about synthesis.
		String  stage = run.isSynthesisRun() ? "implementation" : "synthesis";
		String  question = "Would you like to update the "+
                              stage +"'s default constraint set to: '" + 
			   constraintsChooser.getSelectedConstraintSet() + "'?";
		String fooStr =  Strings.capitalizeFirstChar(stage);
		// Answer 0 means Yes. The selected set is then applied to the other stage's run without
		// changing its name, description or device.
		if(MessageDialogs.showOptionsDialog(view.getTopLevelFrame(), question, "Update Default Constraint Set for "+fooStr, 
	   										JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0)
	   {
	      if (fooStr.equalsIgnoreCase("synthesis")) {
	        ExperimentRun syntRun = m_project.getCurrentExperimentRun();
	        DesignLoader.applyChangesToRun(m_project, syntRun, null, null, null, null, constraint, null, false, false);
        } else
	      {
	         ExperimentRun implRun = m_project.getImplRun();
	        DesignLoader.applyChangesToRun(m_project, implRun, null, null, null, null, constraint, null, false, false);
	      }
	   }
  	}

   // Name, description, device and constraint set are applied to this run in one call, with the
   // boolean arguments true and false.
   DesignLoader.applyChangesToRun(m_project, run, newName, descriptionField.getText(), null,
                                   partChooser.getSelectedDevice(), constraint,
                                  null, true, false);
  }
  
  private void applyOptions()
  {
	if (!view.checkReadOnlyProject())
	  return;
  	// Stops when the options panel rejects its changes. The panel is then left as edited and the
  	// dirty flag is kept.
  	if(! optionsPanel.applyChanges() )
 	  return;
  	optionsPanel.setup(view.getPlanAheadTab(), run);
	optionsPanel.updateReportLabel(run);
	dirty = false;
  }

  @Override
  public void onPanelCancel(int index)
  {
    // Discards edits by reloading the run through setSelectable. This also rebuilds the log view
    // and the reports tree and restarts the status timer.
    super.onPanelCancel(index);
	setSelectable(run);
    onPanelSelected(index);
  }

  @Override
  public void onPanelSelected(int index)
  {
     // The report buttons are re-evaluated on every tab selection, not just on the reports tab.
     updateButtons();
	 if (index == TAB_GENERAL ) 
       refreshGeneral();
	 else if (index == TAB_OPTIONS)
       refreshOptionsToolbar();
     super.onPanelSelected(index);
  }

  @Override
  public boolean isPanelModified(int index)
  {
	 if (index == TAB_GENERAL )
		return hasGeneralChanges();
	 else if (index == TAB_OPTIONS)
		return hasOptionChanges();
	 else
		return super.isPanelModified(index);
  }
	
  public boolean needsNewRun()
  {
    // True only when the name or description changed while the constraint set, device and options
    // are unchanged. Such an apply skips the completed-run prompt.
    return (hasNameOrDescriptionChanges() && !hasOptionChanges());
  }
	
  private void refreshGeneral()
  {
  }
  
  private void refreshOptionsToolbar()
  {
 	optionsPanel.updateToolbar();
  }
  
  final void updateButtons() {
      // Visibility follows the report configuration setting. Enabling depends on read-only state
      // and on the tree selection.
      boolean flag = ProjectSettings.isEnableReportConfiguration();
      if(addReportButton != null) {
        addReportButton.setVisible(flag);
        addReportButton.setEnabled(!m_project.isReadOnly());
      }
      if(removeReportButton != null) {
        removeReportButton.setVisible(flag);
        removeReportButton.setEnabled(canRemoveReports());
      }
      if(editReportButton != null) {
        editReportButton.setVisible(flag);
        editReportButton.setEnabled(canEditReport());
      }
      if(generateReportsButton != null) {
        generateReportsButton.setVisible(flag);
        generateReportsButton.setEnabled(canGenerateReports());
      }
      if(reportsToolbar != null)
        reportsToolbar.refreshSeparators();
  }

  /**
   * The report strategy can be saved under a new name only when there is one and the project is
   * not read-only.
   */
  final boolean canEditStrategy()
  {
    // Part of the panel's API for other classes; nothing in this panel calls it.
    return strategy != null && !m_project.isReadOnly();
  }

  private boolean canEditReport()
  {
    if (m_project.isReadOnly()) return false;
    ArrayList objs = reportsTree.getSelectedItems(true,true);
    // Editing needs exactly one selected report, while removing needs at least one.
    return objs != null && objs.size() == 1;
  }

  private boolean canRemoveReports()
  {
    if (m_project.isReadOnly()) return false;
    ArrayList objs = reportsTree.getSelectedItems(true,true);
    return objs != null && objs.size() > 0;
  }

  private boolean canGenerateReports()
  {
    if (reportsTree != null) {
      if (m_project.isReadOnly()) return false;
      // Generation is enabled only when the tree reports at least one report to generate.
      return reportsTree.getReportsToGenerate().size() > 0;
    } else {
      return false;
    }
  }
  
 
  private void initPlaceholderLog() {
    }

  private boolean hasGeneralChanges()
  {
    // Any difference in name, constraint set, description or device counts as a change to the
    // general tab.
    return !run.getName().equals(nameField.getText()) ||
           isConstraintChanged() ||
           !run.getDescription().equals(descriptionField.getText()) ||
           !run.getDevice().equals(partChooser.getSelectedDevice()); 
  }
  
  private boolean hasNameOrDescriptionChanges()
  {
     return (!run.getName().equals(nameField.getText()) ||
           !run.getDescription().equals(descriptionField.getText())) &&
           !isConstraintChanged() && 
           run.getDevice().equals(partChooser.getSelectedDevice());
  }
  
  private boolean isDirty()
  {
    return dirty;
  }
  
  private boolean isConstraintChanged()
  {
    // Compares the combo's selection with the run's own constraint set by equals.
    return !(constraintsChooser.getSelectedConstraintSet().equals(run.getExpInfo().getConstrsSet()));
  }

  private boolean hasOptionChanges()
  { 
  	// Always false before the options panel exists.
  	return ((optionsPanel != null) && (optionsPanel.isDirtyFlagSet() || dirty));
  }
  
  /**
   * Tab indices exposed so other classes can open a given tab.
   */
  public static int getLogTabIndex() {
	return TAB_LOG;
	}
  
  public static int getReportsTabIndex() {
	return TAB_REPORTS;
	}
  
  public static int getMessagesTabIndex() {
	return TAB_MESSAGES;
	}

  /**
   * Free resources
   */
  @Override
  public void cleanup()
  {
	  // clear runs first, so the timer and broker listener are gone before the message panels,
	  // including the placeholder, the log view and the tree are disposed.
	  clear();
	  for (MessagePanel messagePanel : (Collection<MessagePanel>) messagePanels.values()) {
	      messagePanel.cleanup();
	  }
    messagePanels.clear();
    if(runLogView != null) {
      runLogView.getRun().detach();
      runLogView.cleanup();
      runLogView = null;
    }
    if (reportsTree != null) reportsTree.cleanup();
    // Remove listener to ExperimentManager events
    ExperimentManager.getInstance().removeEventListener(this);
    super.cleanup();
  }

  /*
   * Override to disable editing by default
   */
  @Override
  protected boolean supportsEditing()
  {
    // Returns false so the base class treats the panel as not supporting editing by default.
    return false;
  }

  public void detachRunLog(ExperimentRun rt){
    // Detaches only when the given run equals the shown run and a log view exists.
    if((run != null && run.equals(rt)) && (runLogView != null))
      runLogView.getRun().detach();
  }


  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    // Adjusting events are skipped, so the buttons update once per completed selection change.
    if (!e.getValueIsAdjusting())
      updateButtons();
  }
}
