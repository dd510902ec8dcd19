/*
 * Shows the reports of a report strategy as a two-level tree under a hidden root, with flow steps
 * as branches and their report specs as leaves. The panel is built either from an experiment item
 * with a titled border, or from a run whose report strategy becomes the experiment. loadConfigs
 * fills the configs list from the strategy's flow steps, rebuildTreeModel turns that list into
 * nodes, and refreshTree throws the tree away and builds a new one after every change. Toolbar
 * buttons and the Delete key reach actionPerformed, which adds, removes or edits reports, and
 * updateToolbar enables these only for user-defined strategies. An overlay shows a no-report
 * message when no flow step has a child, and applyStrategyToRuns sends a Tcl command that assigns
 * the chosen strategy to the run.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.CommandsProcessor;
import ui.data.common.collections.StringIterator;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExpReportSpec;
import ui.data.experiment.ExpReportSpecIterator;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils2;
import ui.data.experiment.Strategy;
import ui.dlg.common.GridPanel;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.save.PlanAheadTab;

//-----------------------------------------------------------------------------
public class ReportConfigsPanel extends JPanel implements ActionListener
//-----------------------------------------------------------------------------
{
  private static final String   REPORT_CONFIGS_TITLE = "Report Configs";
  private static final String   EDIT = "EDIT";

  private final PropertyChangeListener changeListener;
  private DefaultTreeModel        treeModel;
  private HScrollPane	            treeScrollPane;
  private DefaultMutableTreeNode	rootNode;
  FilterTree			                runTree;
  ExperimentItem		              experiment;
  /**
   * Holds the ExpFlowStep objects in display order; each one becomes a top-level node.
   */
  private ArrayList               configs;
  private JPanel                  mainPanel;
  private ToolBar                 m_toolBar;
  /**
   * Stays null when the panel is built from an experiment item; applyStrategyToRuns reads it, so
   * that call needs the run constructor or setStrategy first.
   */
  private ExperimentRun           runStrategy = null;
  /**
   * Set by onStrategyChanged and cleared by setStrategy.
   */
  private ExperimentItem          previousExperiment;
  private JLabel			              strategyLabel;
  private JPanel                  strategyPanel = new JPanel(new BorderLayout(7,7));
  private GridPanel               gridPanel = new GridPanel(true, new Insets(6,4,4,4));
  private SelectionDialog         strategyChooser;
  private ResourceButton2         helperPanel;

  /** Shows the no-report text over the tree when it has no reports. */
  private OverlayPanel overlayPane;
  private static final String NO_REPORT_TEXT = "No Report.";

  //---------------------------------------------------------------------------
  public ReportConfigsPanel ( ExperimentItem exp, PropertyChangeListener changeListener  )
  //---------------------------------------------------------------------------
  {
    super(new BorderLayout());
    experiment = exp;
    this.changeListener = changeListener;
    // The titled form puts a Reports border around the main panel.
    init(true);
  }

  //---------------------------------------------------------------------------
  public ReportConfigsPanel ( ExperimentRun run, PropertyChangeListener changeListener )
  //---------------------------------------------------------------------------
  {
    super(new BorderLayout(7,7));
    runStrategy = run;
    // The run's report strategy becomes the experiment, which later code casts to Strategy.
    experiment = runStrategy.getReportStrategy();
    this.changeListener = changeListener;
    init(false);
  }

  //---------------------------------------------------------------------------
  private void init ( boolean titled )
  //---------------------------------------------------------------------------
  {
    // configs must exist before createMainPanel, because loadConfigs clears it and does nothing
    // while experiment is null.
    configs = new ArrayList();
    JPanel panel = createMainPanel(titled);
    add(panel,BorderLayout.CENTER);
    // Runs after the tree is built, because the overlay is created in createTree.
    updateOverlay();
  }

    private JPanel createStrategyPanel()
    {
	// Builds a single grid row, with the label in column 0 and the chooser panel in column 1.
	int row = 0;
	strategyLabel = gridPanel.createLabel(0, row, "Strategy: ", ResourceStrings2.ReportConfigsPanel_STRATEGY, false);
	refreshStrategyChooser();
	gridPanel.addComponent(1, row, strategyPanel, true);
	strategyLabel.setDisplayedMnemonic('S');
	return gridPanel;
    }

    private Component refreshStrategyChooser()
    {
	// The flow type comes from the run's info when a run is set; with neither a run nor an
	// experiment, the method returns null and leaves the panel untouched.
	int flowType = ExpInfo.FLOW_TYPE_UNKNOWN;

	if (runStrategy != null)
	    flowType = runStrategy.getExpInfo().getFlowType();
	else if(runStrategy == null &&  experiment!= null)
	    experiment.getFlow().getPreferredFlowType();
	else
	    return null;
      
	// remove all chooser components from the panel
	strategyPanel.removeAll();
	HResource res = ResourceStrings2.ReportConfigsPanel_CHOOSE_REPORT_STRATEGY;
	// A new chooser is made on every call, and it is tied to this panel so that its
	// strategy-change callbacks reach onStrategyChanged.
	strategyChooser =  new ReportStrategyChooser(this, flowType, res);
	if (strategyChooser!=null)
	{ 
	    // The current experiment, cast to Strategy, is shown as the selected entry.
	    strategyChooser.selectStrategy((Strategy)experiment);
	    strategyPanel.add(strategyChooser, BorderLayout.CENTER);
	    strategyPanel.revalidate();
	    // Binding the label to the chooser lets the S mnemonic focus the chooser.
	    strategyLabel.setLabelFor(strategyChooser);
	    strategyLabel.setVisible(true);
	}
	else
	    strategyLabel.setVisible(false);
	ResourceJideButton btn = 
	    new ResourceJideButton(HIcon.SAVE.getIcon(),"Save Report Strategy As...",ResourceStrings2.ReportConfigsPanel_SAVE_REPORT_STRATEGY_AS);
	btn.addActionListener(new SaveStrategyListener(this));
	// The save button sits to the east of the chooser in the same border-layout panel.
	strategyPanel.add(btn,BorderLayout.EAST);
	return strategyPanel;
    }
    
    public void setExperiment(ExperimentItem experiment){
        // Only swaps the field; the tree keeps showing the old strategy until loadConfigs and
        // refreshTree are called.
        this.experiment=experiment;
    }

  //----------------------------------------------------------------------------
  private void createToolbar ()
  //----------------------------------------------------------------------------
  {
    // The panel itself listens for the toolbar's action commands and handles them in
    // actionPerformed.
    m_toolBar = new ToolBar(REPORT_CONFIGS_TITLE,this,null);

    // Needs runTree and treeScrollPane, so createTree has to run before this method.
    m_toolBar.createCollapseAllButton(runTree,treeScrollPane,new ReportNodeFilter(this),0,this,"_strategy_options_page");
    m_toolBar.createExpandAllButton(runTree,this,"_reports_panel");
    m_toolBar.addButton("new","Add Report",ResourceStrings2.ReportConfigsPanel_ADD_REPORT).setMnemonic('A');
    // The Delete key anywhere in the focused window fires the same "remove" command as the button.
    m_toolBar.addIconButton("remove",HIcon.REMOVE_ROW,"Remove Report",ResourceStrings2.ReportConfigsPanel_REMOVE_REPORT).registerKeyboardAction(this,"remove",KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
    m_toolBar.addIconButton(EDIT,HIcon.EDIT,"Edit Report",(HResource) null);
  }

  //---------------------------------------------------------------------------
  private void updateToolbar ()
  //---------------------------------------------------------------------------
  {
    // Called after every action and after each selectReport, so the button states follow the
    // current strategy.
    m_toolBar.setButtonEnabled("remove",canDelete());
    m_toolBar.setButtonEnabled(EDIT,canEdit());
    m_toolBar.setButtonEnabled("new",canAddReport());
  }

  //---------------------------------------------------------------------------
  private JPanel createMainPanel ( boolean titled )
  //---------------------------------------------------------------------------
  {
    mainPanel = new JPanel(new BorderLayout());
    // The order matters: configs feed the tree, the tree feeds the toolbar buttons, and the mouse
    // listener needs the tree.
    loadConfigs();
    createTree();
    createToolbar();
    addTreeMouseListener();
    if (titled)
      mainPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Reports"));
    mainPanel.add(SwingUtils.createPanelWithToolBar(m_toolBar, treeScrollPane), BorderLayout.CENTER);
    return mainPanel;
  }
  
  //----------------------------------------------------------------------------
  private void createTree ( )
  //----------------------------------------------------------------------------
  {
    // A new root is made for every build, so rebuildTreeModel never adds nodes twice; its String
    // user object is what ReportNodeFilter rejects.
    rootNode = new DefaultMutableTreeNode("Reports",true);
    // Starts with no model; rebuildTreeModel installs one, because runTree is already set at that
    // point.
    runTree = new FilterTree((TreeModel) null, ResourceStrings2.ReportConfigsPanel_RUN_STRATEGIES_TREE);
    rebuildTreeModel();
    // With the root hidden and handles shown, flow steps look like top-level folders.
    runTree.setRootVisible(false);
    runTree.setShowsRootHandles(true);
    runTree.setCellRenderer(new ReportTreeCellRenderer());
    runTree.expandAll();
    treeScrollPane = new HScrollPane(runTree);
    // The overlay wraps the scroll pane so that the no-report text can be drawn over the tree.
    overlayPane = new OverlayPanel(treeScrollPane, false);
    overlayPane.setOverlayText(NO_REPORT_TEXT, ResourceStrings2.ReportConfigsPanel_NO_REPORT);
    selectFirstReport();
  }

  //----------------------------------------------------------------------------
  private void addReportNodes ( ExpFlowStep config, DefaultMutableTreeNode configRoot )
  //----------------------------------------------------------------------------
  {
    DefaultMutableTreeNode firstNode = null;

    // Lists the specs of one flow step by its id; a null iterator leaves the step with no
    // children, which hasReportNodes counts as empty.
    ExpReportSpecIterator iter = ((Strategy) experiment).createSpecIter(config.getFlowStepId());
    if (iter!=null)
    {
	while (iter.hasNext())
	{
	    ExpReportSpec spec = iter.nextSpec();
	    DefaultMutableTreeNode node;
	    // A node built with allowsChildren false is a leaf, and the model asks each node about
	    // this; a flow step with no specs, built with true, still shows as a folder.
	    node = new DefaultMutableTreeNode(spec,false);
	    configRoot.add(node);
	    if (firstNode == null)
		firstNode = node;
	}
    }
  }

  //---------------------------------------------------------------------------
  final AbstractList getSelectedReports ()
  //---------------------------------------------------------------------------
  {
    // Collects only report-spec leaves, so selecting a flow step adds nothing; with no selection
    // the list is empty, never null.
    ArrayList sel = new ArrayList();
    TreePath[] paths = runTree.getSelectionModel().getSelectionPaths();
    if (paths == null)
      return sel;
    for (TreePath path : paths)
    {
	DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
	Object o = node.getUserObject();
	if (o instanceof ExpReportSpec)
	    sel.add((ExpReportSpec)o);
    }
    return sel;
  }

  //----------------------------------------------------------------------------
  private ExpFlowStep getSelectedConfig ()
  //----------------------------------------------------------------------------
  {
    ExpFlowStep config = null;
    ArrayList sel = new ArrayList();
    // Only the first selection path counts; a spec resolves to its parent step, a step resolves to
    // itself, and anything else gives null.
    TreePath[] paths = runTree.getSelectionModel().getSelectionPaths();
    if (paths == null)
      return null;
    TreePath path = paths[0];

    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
    Object o = node.getUserObject();
    if (o instanceof ExpReportSpec)
      return (ExpFlowStep)((DefaultMutableTreeNode)node.getParent()).getUserObject();
    else if (o instanceof ExpFlowStep)
      return (ExpFlowStep)o;
    return config;
  }

  //----------------------------------------------------------------------------
  private boolean containsPair ( java.util.Collection sel, Pair pair )
  //----------------------------------------------------------------------------
  {
    // An empty collection gives false; a null pair, or one with a null member, gives true, so it
    // is treated as already present.
    if (sel==null || sel.size() < 1)
      return false;
    ExpFlowStep step = null;
    ExpReportSpec spec = null;
    if (pair==null)
      return true;
    step = (ExpFlowStep)pair.getFirst();
    if (step==null)
      return true;
    spec = (ExpReportSpec)pair.getSecond();
    if (spec==null)
      return true;

    Iterator iter = sel.iterator();
    while (iter.hasNext())
    {
      Pair each = (Pair)iter.next();
      // Matching uses equals on both members, so two pairs with the same step and spec count as
      // one entry.
      if (each.getFirst().equals(step) && each.getSecond().equals(spec))
        return true;
    }
    return false;
  }

  //---------------------------------------------------------------------------
  private AbstractList getSelectedPairs ()
  //---------------------------------------------------------------------------
  {
    // Turns the selection into unique (step, spec) pairs, and a selected step adds one pair for
    // each spec under it; for example, selecting leaf r1 and its step A gives (A,r1) and (A,r2),
    // with the second (A,r1) skipped.
    ArrayList sel = new ArrayList();
    TreePath[] paths = runTree.getSelectionModel().getSelectionPaths();
    if (paths == null)
      return sel;
    for (TreePath path : paths)
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
      Object o = node.getUserObject();
      if (o instanceof ExpReportSpec)
      {
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
        Object o2 = parentNode.getUserObject();
        if (o2 instanceof ExpFlowStep)
        {
          Pair pair = new Pair((ExpFlowStep)o2,(ExpReportSpec)o);
          if (containsPair(sel,pair)==false)
            sel.add(pair);
        }
      }
      else if (o instanceof ExpFlowStep)
      {
        int cnt = node.getChildCount();
        for (int i = 0; i < cnt; i++)
        {
          DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
          Object oc = child.getUserObject();
          if (oc instanceof ExpReportSpec)
          {
            Pair pair = new Pair((ExpFlowStep)o,(ExpReportSpec)oc);
            if (containsPair(sel,pair)==false)
              sel.add(pair);
          }
        }
      }
    }
    return sel;
  }

  //---------------------------------------------------------------------------
  public boolean isModified ()
  //---------------------------------------------------------------------------
  {
    if (experiment.isUserDefined()==false)
      return false;

    ArrayList changes = new ArrayList();
    return false;
  }

  //---------------------------------------------------------------------------
  private void selectReport ( ExpFlowStep config, ExpReportSpec spec )
  //---------------------------------------------------------------------------
  {
    // refreshTree builds a new tree before calling this, so the selection mode and the listener go
    // onto the new tree's selection model.
    runTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    runTree.getSelectionModel().addTreeSelectionListener(new ReportSelectionListener(this));
    updateToolbar();
    // findNode returns the spec's node, or the step's node when the spec is null or not found, or
    // null, which leads to selecting the first report.
    DefaultMutableTreeNode node = findNode(config,spec);
    if (node != null)
    {
      Object obj = node.getUserObject();
      selectTreeNode(node);
    }
    else
      selectFirstReport();
  }

  //---------------------------------------------------------------------------
  private DefaultMutableTreeNode findNode ( ExpFlowStep config, ExpReportSpec spec )
  //---------------------------------------------------------------------------
  {
    DefaultMutableTreeNode parentNode = null;
    // Without a config there is nothing to match, since every lookup starts from a top-level step.
    if (config==null)
      return null;

    // scan the root children
    Enumeration e = rootNode.children();
    while (e.hasMoreElements())	
    {
      DefaultMutableTreeNode curNode = (DefaultMutableTreeNode) e.nextElement();
      Object o = curNode.getUserObject();
      if (o instanceof ExpFlowStep)
      {
        if (config.equals(o))
        {
          parentNode = curNode;
          break;
        }
      }
    }
    // A null spec selects the flow step itself.
    if (spec==null || parentNode==null)
    {
      return parentNode;
    }

    e = parentNode.children();
    while (e.hasMoreElements())	
    {
      DefaultMutableTreeNode curNode = (DefaultMutableTreeNode) e.nextElement();
      Object o = curNode.getUserObject();
      if (o instanceof ExpReportSpec)
      {
        if (spec.equals(o))
          return curNode;
      }
    }
    // The step was found but the spec wasn't, for example after that spec was removed, so the
    // step's node is returned.
    if (parentNode!=null)
      return parentNode;
    return null;
  }

  //---------------------------------------------------------------------------
  private void selectTreeNode ( DefaultMutableTreeNode node )
  //---------------------------------------------------------------------------
  {
    if (node == null)
      return;
    // Clearing first makes this a single selection even though the model allows several.
    runTree.getSelectionModel().clearSelection();
    TreePath path = new TreePath(node.getPath());
    runTree.getSelectionModel().addSelectionPath(path);
    runTree.expandAndScrollTo(node, treeScrollPane);
    // Deferred to the event queue so that it runs after the events already queued, then moves the
    // view back to the left edge.
    SwingUtilities.invokeLater(()->
			       {
				   treeScrollPane.getHorizontalScrollBar().setValue(0);
				   this.repaint();
			       });
  }

  //---------------------------------------------------------------------------
  private void selectFirstReport ()
  //---------------------------------------------------------------------------
  {
    // Depth-first enumeration here is postorder, so the first spec it meets is the first leaf of
    // the first step that has specs; for a root with A(r1,r2) and B, r1 is chosen, and with no
    // specs nothing is selected.
    Enumeration e = rootNode.depthFirstEnumeration();
    while (e.hasMoreElements())	
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
      Object o = node.getUserObject();
      if (o instanceof ExpReportSpec)
      {
        selectTreeNode(node);
        return;
      }
    }
  }

  //----------------------------------------------------------------------------
  private void rebuildTreeModel ()
  //----------------------------------------------------------------------------
  {
    // The second argument makes the model ask each node whether it allows children, which is what
    // sets folder and leaf display.
    treeModel = new DefaultTreeModel(rootNode,true);
    if (experiment!=null)
    {
	Iterator iter = configs.iterator();
	while (iter.hasNext())
	{
	    ExpFlowStep config = (ExpFlowStep)iter.next();
	    DefaultMutableTreeNode node = new DefaultMutableTreeNode(config, true);
	    rootNode.add(node);
	    addReportNodes(config, node);
	}
    }
    if (runTree!=null)
	runTree.setModel(treeModel);
  }

  //---------------------------------------------------------------------------
  private void addTreeMouseListener ()
  //---------------------------------------------------------------------------
  {
    // Called again after each rebuild, because refreshTree replaces runTree.
    runTree.addMouseListener(new ReportMenuListener(this));
  }

    //---------------------------------------------------------------------------
    public void onStrategyChanged(boolean rebuild)
    //---------------------------------------------------------------------------
    {
	// Recorded before the null checks, so it changes even when the method returns early.
	previousExperiment = experiment;
	Strategy newExperiment = strategyChooser.getSelectedStrategy();
	// treeScrollPane is null until createTree has run, so calls made before the tree exists are
	// ignored.
	if (newExperiment == null || treeScrollPane == null)
	    return;
		
	// Picking the same strategy keeps the tree; a different one reloads and rebuilds it with no
	// preselection, which selects the first report.
	if (!newExperiment.isSameAs(experiment))
	{
	    experiment = newExperiment;
	    loadConfigs();
	    refreshTree(null, null);
	}
	// An empty hook here, reached after every handled strategy change.
	onStrategyLoaded();
    }

  //---------------------------------------------------------------------------
  public void loadConfigs ()
  //---------------------------------------------------------------------------
  {
    if (experiment != null)
    {
	// The list is rebuilt in place; flow-step ids that fail Strings.isValid, or that the flow
	// doesn't know, are skipped.
	configs.clear();
	Strategy strategy = (Strategy) experiment;
	ExperimentFlow flow = strategy.getFlow();
	StringIterator iter = strategy.createFlowStepIter();
	while (iter.hasNext())
	{
	    String flowstepId = iter.next();
	    if (!Strings.isValid(flowstepId))
		continue;
	    ExpFlowStep config = flow.getFlowStepById(flowstepId);
	    if (config != null)
		configs.add(config);
	}
	if (configs==null)
	    configs = new ArrayList();
	// A strategy with no usable flow steps still gets one step from collectItems, so addReport,
	// which needs a config, can run; that step starts with no reports and the overlay shows No
	// Report.
	if (configs.size()==0)
	{
	    ArrayList list = ExperimentUtils2.collectItems(strategy);
	    if (list!=null && list.size()>0)
		configs.add(list.get(0));
	}
    }
  }

  //---------------------------------------------------------------------------
  public boolean hasConfigs ()
  //---------------------------------------------------------------------------
  {
    return configs!=null && configs.size() > 0;
  }

  //---------------------------------------------------------------------------
  public void refreshTree ( ExpFlowStep config, ExpReportSpec spec )
  //---------------------------------------------------------------------------
  {
    // Rebuild order: createTree assigns a new runTree and overlay, the overlay goes back into the
    // main panel with the same toolbar, then selection, overlay state and mouse listener are set
    // up on the new tree.
    resetTreeState();
    runTree.removeAll();
    treeScrollPane.removeAll();
    mainPanel.removeAll();
    mainPanel.revalidate();
    createTree();
    mainPanel.add(SwingUtils.createPanelWithToolBar(m_toolBar,overlayPane),BorderLayout.CENTER);
    selectReport(config,spec);
    updateOverlay();
    addTreeMouseListener();
    mainPanel.revalidate();
  }

  //---------------------------------------------------------------------------
  private void updateOverlay()
  //---------------------------------------------------------------------------
  {
    // Before createTree, or with no experiment, the overlay keeps its current state.
    if (overlayPane != null && experiment != null){
      overlayPane.setOverlayVisible(hasReportNodes() ? false : true);
    }
  }

  //---------------------------------------------------------------------------
  private boolean hasReportNodes(){
    Enumeration treeEnum;
    boolean result = false;
    // True as soon as one top-level flow step has at least one child node.
    if (rootNode != null) {
      treeEnum = rootNode.children();
      while(treeEnum.hasMoreElements()){
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeEnum.nextElement();
        if (node.getUserObject() instanceof ExpFlowStep && node.getChildCount() > 0) {
          result = true;
          break;
        }
      }
    }
    return result;
  }
  
  //---------------------------------------------------------------------------
  private void resetTreeState()
  //---------------------------------------------------------------------------
  {
    // Calls the public hook, which is empty here, before the tree is thrown away.
    onTreeReset();
    ArrayList timingResults = new ArrayList();
  }

  //---------------------------------------------------------------------------
  public void onTreeReset ()
  //---------------------------------------------------------------------------
  {
  }

  //---------------------------------------------------------------------------
  @Override
  public void actionPerformed ( ActionEvent evt )
  //---------------------------------------------------------------------------
  {
    // Unknown commands fall through, and the toolbar is still refreshed afterwards.
    switch (evt.getActionCommand())
    {
    case "new"                 : addReport();            break;
    case "remove"              : removeReports();        break;
    case EDIT                  : editReport();           break;
    case "collapse_all"        : HTreeUtils.collapseAll(runTree, treeScrollPane, new AcceptAllNodesFilter(this));  break;
    case "expand_all"          : HTreeUtils.expandAll(runTree,new AlwaysExpandableFilter(this));  break;
    }
    // Also runs after actions that returned early, so button states always match the strategy.
    updateToolbar();
  }

  //---------------------------------------------------------------------------
  public boolean canAddReport ()
  //---------------------------------------------------------------------------
  {
      return experiment==null ? false: experiment.isUserDefined();
  }

  //---------------------------------------------------------------------------
  public boolean canDelete ()
  //---------------------------------------------------------------------------
  {
    if (experiment==null)
      return false;
    // Deleting also needs at least one entry, as counted by ExperimentUtils2.countEntries.
    return experiment.isUserDefined() && ExperimentUtils2.countEntries(experiment) > 0;
  }

  //---------------------------------------------------------------------------
  public boolean canEdit ()
  //---------------------------------------------------------------------------
  {
      return experiment==null ? false: experiment.isUserDefined();
  }

  //---------------------------------------------------------------------------
  private void addReport ()
  //---------------------------------------------------------------------------
  {
    if (experiment==null || experiment.isUserDefined()==false)
      return;

    // The dialog is offered the items from collectItems, or configs when that list is empty; the
    // first selected pair is preselected.
    if (configs!=null && configs.size() > 0)
    {
      Strategy strategy = (Strategy) experiment;
      ArrayList list = ExperimentUtils2.collectItems(strategy);
      ExperimentChooserDialog dlg = new ExperimentChooserDialog(this,(list.size()==0 ? configs : list), strategy);
      AbstractList sel = getSelectedPairs();
      ExpFlowStep config = null;
      ExpReportSpec spec = null;
      if (sel!=null && sel.size()>0)
      {
        config = (ExpFlowStep)((Pair)sel.get(0)).getObj1();
        dlg.preselect(config,(ExpReportSpec)((Pair)sel.get(0)).getObj2());
      }
      dlg.showDialog();
      // Only a confirmed dialog reloads; the rebuilt tree reselects the step whose spec was
      // selected, or the first report when nothing was selected.
      if (dlg.isOK())
      {
        loadConfigs();
        refreshTree(config,null);
      }
    }
  }

  //---------------------------------------------------------------------------
  private void removeReports ()
  //---------------------------------------------------------------------------
  {
    String ttl;
    String pop;
    pop="Please select less reports to be deleted.\n";
    ttl = "Delete Report";
    if (experiment==null || experiment.isUserDefined()==false)
      return;
    if (experiment instanceof Strategy == false)
      return;
    // Nothing happens when the strategy has no entries.
    int reports = ExperimentUtils2.countEntries(experiment);
    if (reports <= 0)
      return;

    Strategy strategy = (Strategy) experiment;
    AbstractList pairs = getSelectedPairs();
    // Read before removal, because the rebuild drops the current selection.
    ExpFlowStep config = getSelectedConfig();
    if (pairs != null && pairs.size() > 0)
    {
      // For example, 4 selected pairs against 3 counted entries shows the error and removes
      // nothing.
      if (pairs.size()>reports)
      {
        MessageDialogs.showTypedMessage(this,pop,ttl,JOptionPane.ERROR_MESSAGE);
        return;
      }
      // nextSpec is the first spec removed; it is gone after removal, so findNode falls back to
      // the selected config's node, and to the first report when that config is also gone.
      ExpReportSpec nextSpec = null;
      for (Object obj : pairs)
      {
        if (nextSpec==null)
          nextSpec = (ExpReportSpec)((Pair)obj).getObj2();
        // Each spec is removed by its step's id, one pair at a time.
        strategy.removeSpec(((ExpFlowStep)((Pair)obj).getObj1()).getFlowStepId(),(ExpReportSpec)((Pair)obj).getObj2());
      }
      loadConfigs();
      refreshTree(config,nextSpec);
    }
  }

  //---------------------------------------------------------------------------
  private void editReport ()
  //---------------------------------------------------------------------------
  {
    if (experiment==null || experiment.isUserDefined()==false)
      return;
    if (configs!=null && configs.size() > 0)
    {
      Strategy strategy = (Strategy) experiment;
      AbstractList pairs = getSelectedPairs();
      ExpFlowStep config = null;
      // This local list hides the field and holds at most the step of the first selected pair.
      java.util.ArrayList configs = new ArrayList();
      ExpReportSpec spec = null;
      if (pairs != null && pairs.size() > 0)
      {
        config = (ExpFlowStep)((Pair)pairs.get(0)).getObj1();
        spec = (ExpReportSpec)((Pair)pairs.get(0)).getObj2();
        configs.add(config);
      }
      // Opens only when a pair is selected, and only the first pair is edited.
      if (configs.size()==1)
        new EditStrategyReportDialog(this, strategy,configs,spec).showDialog();
    }
  }

  //---------------------------------------------------------------------------
  public void setStrategy ( ExperimentRun run )
  //---------------------------------------------------------------------------
  {
    runStrategy = run;
    // Takes the run's report strategy as the experiment and forgets the previous one.
    experiment = runStrategy.getReportStrategy();
    previousExperiment = null;
    // The tree is rebuilt only after it has been created; before that, init builds it from the new
    // experiment.
    if (treeScrollPane != null)
    {
	loadConfigs();
	refreshTree(null, null);
    }
  }

  //---------------------------------------------------------------------------
  public void setStrategyFromEvent ( PlanAheadTab plnPnl, ExperimentRun run )
  //---------------------------------------------------------------------------
  {
      // The tab argument isn't used; this simply calls setStrategy with the run.
      setStrategy(run);
  }

  //---------------------------------------------------------------------------
  public void onStrategyLoaded ()
  //---------------------------------------------------------------------------
  {
  }

  //---------------------------------------------------------------------------
  public void applyStrategyToRuns ()
  //---------------------------------------------------------------------------
  {
    if (experiment == null)
    {
	return;
    }
    // Nothing is sent when the run already uses this strategy.
    if (experiment.isSameAs(runStrategy.getReportStrategy()))
    {
	return;
    }
    // The braces make Tcl treat a name with spaces as one word; for example, strategy My Reports
    // and run impl_1 give set_property report_strategy {My Reports} [get_runs {impl_1}].
    String cmd = "set_property report_strategy {" + experiment.getName() + "} [get_runs {" + runStrategy.getName() + "}]";
    CommandsProcessor.sharedInstance().execTclCommand(cmd);
  }  
}
