/*
 * Dialog that previews output products for a list of IP or block-design sources and then generates
 * or resets them. A list that mixes both kinds is rejected in the constructor. createActionContent
 * fills a preview tree through populateTree and, only when generating, builds the synthesis-mode
 * radios, the run-location radios and a job count, recording their starting state in the saved*
 * fields. isModified compares the live selections with those fields to drive the Apply button.
 * onApply runs ApplySynthesisOptionTask. onOK warns about simulation-language conflicts, skips the
 * work when nothing changed and all products are current, and otherwise runs
 * GenerateOutputProductsTask.
 */
package ui.dlg.addsource;

import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.PlanAhead;
import ui.cmd.DesignCommands2;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.incremental.CheckpointOption;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpDataSummary;
import ui.data.design.Design;
import ui.data.design.DesignFile;
import ui.data.design.RunStateUtil;
import ui.data.design.SourceFile;
import ui.data.design.SourceFileIterator;
import ui.data.design.SrcFileType;
import ui.data.common.ProjectSettings;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.HyperlinkPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

public class SimpleOutputProductDialog extends AbstractInfoDialog {

  private static final String synthesisLabel = "synthesis";
  private static final String simulationLabel = "simulation";

  /**
   * Never null after construction, because a null list is replaced by an empty one. Every element
   * is cast to SourceFile wherever it is read.
   */
  List sources;
  ViewContext2 projectTab;
  /**
   * True for Generate and false for Reset. It picks the title, info text and buttons, and decides
   * whether any option panels are built.
   */
  boolean generating;
  Runnable onComplete;
  
  /**
   * Design-file names gathered by populateTree, with no duplicates. onOK passes them to
   * needsGenerateTarget.
   */
  ArrayList generatedNames = new ArrayList();
  CheckpointOption jobCountSelector;
  ResourceRadioButton localHostRadio,
      lsfRadio,
      remoteHostsRadio;
  ResourceButton2 
      lsfConfigButton,
      remoteConfigButton;
  /**
   * Only changes the Cancel button's caption to "Skip".
   */
  private boolean skipMode;

  /**
   * The title and button set depend on generating, so a Reset dialog gets only OK and Cancel, with
   * no Apply. validateSources runs before init, so an invalid list throws before init is reached.
   */
  public SimpleOutputProductDialog(ViewContext2 projectTab, List list, boolean generating,
      boolean skipMode) {
    super(projectTab.getTopLevelFrame(), String.format("%s Output Products",
        generating ? "Generate" : "Reset"), generating ? DialogOption.APPLY_OK_CANCEL_OPTION
        : DialogOption.OK_CANCEL_OPTION);
    this.skipMode = skipMode;
    this.projectTab = projectTab;
    sources = (list == null ? new ArrayList() : list);
    validateSources(sources);
    this.generating = generating;
    init();
  }

  /**
   * Throws IllegalArgumentException only when the collection holds both block designs and IP.
   * Either kind alone, or neither, passes.
   */
  private void validateSources(Collection collection) {
    if (SrcFileType.containsType(collection, SrcFileType.getBlockDesigns())
          && SrcFileType.containsType(collection, SrcFileType.getIp())) {
      throw new IllegalArgumentException(
          "SimpleOutputProductDialog does not support both BDs and IPs at the same time");
    }
  }

  @Override
  protected String getInfoText() {
    return String.format("The following output products will be %s.",
        (generating ? "generated" : "reset"));
  }

  /**
   * Returns the resource that matches getInfoText's generate or reset wording.
   */
  @Override
  protected HResource getInfoResource() {
    String generate = "The following output products will be generated.";
    String reset = "The following output products will be reset.";
    return (generating ? ResourceStrings2.SimpleOutputProductDialog_FOLLOWING_OUTPUT_PRODUCTS_WILL_BE
        : ResourceStrings2.SimpleOutputProductDialog_FOLLOWING_OUTPUT_PRODUCTS_WILL_BE_RESET);
  }

  ResourceRadioButton globalRadio;
  ResourceRadioButton outOfContextIpRadio;
  ResourceRadioButton outOfContextBdRadio;
  ResourceRadioButton mixedRadio;
  /**
   * These record the selections as they were when the options were built, and isModified compares
   * the live controls with them. savedJobCount starts at -1, the same value isRunSettingsChanged
   * uses when no job selector exists, so a Reset dialog, whose controls are all null, never reads
   * as modified.
   */
  boolean savedGlobal;
  boolean savedOutOfContextBd;
  boolean savedOutOfContextIp;
  boolean savedMixed;
  boolean savedLocalHost;
  boolean savedRemoteHosts;
  boolean savedLsf;
  int savedJobCount = -1;

  OutputProductTree outputTree;

  @Override
  protected Component createActionContent() {

    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    // Preview tree
    outputTree = new OutputProductTree(this); // empty outputTree
    // The tree is filled before any option panel exists. It holds one node per source, with that
    // source's affected design files beneath it.
    populateTree(outputTree); // populate with output products

    JPanel previewPanel = new JPanel(new BorderLayout());
    String previewTitle = "Preview";
    previewPanel.setBorder(SwingUtils.createTitledBorderNoIndent(previewTitle));
    LayerViewPanel previewTreePanel = new LayerViewPanel(this, outputTree);
    previewPanel
        .add(SwingUtils.createPanelWithToolBar(previewTreePanel.m_toolBar, previewTreePanel));
    // Keeps the preferred width but fixes the height at a scaled 175.
    previewPanel.setPreferredSize(new Dimension(previewPanel.getPreferredSize().width,
        SwingUtils.scaleSize(175.0f)));
    panel.add(previewPanel);

    JPanel rightPanel = new JPanel();
    rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

    if (generating) {
      // Define synthesis related buttons
      GridPanel synthesisOptionsPanel = new GridPanel(false, new Insets(0, 0, 0, 0));
      String synthesisTitle = "Synthesis Options";
      synthesisOptionsPanel.setBorder(SwingUtils.addTopPadding(SwingUtils
          .createTitledBorder(synthesisTitle)));

      // ips is true when the list contains block designs. Each flag test that follows is
      // hasSourceFlag, which is true when any source passes ModeFilter for that Design constant.
      boolean ips = SrcFileType.containsType(sources, SrcFileType.getBlockDesigns());
      boolean allowsGlobal = hasSourceFlag(Design.oocNone) || hasSourceFlag(Design.oocUnknown);
      boolean hasGlobal = hasSourceFlag(Design.oocSingular);
      boolean hasOoc = hasSourceFlag(Design.oocHierarchical);
      // Example: if the oocNone and oocHierarchical tests both hold, then allowsGlobal and hasOoc
      // are true and mixed is true. For block designs, oocSingular together with oocHierarchical
      // also counts as mixed, even with no global-capable source.
      boolean mixed = (hasGlobal || hasOoc) && allowsGlobal;
      if (ips && !mixed) {
        mixed = hasGlobal && hasOoc;
      }

      ButtonGroup buttonGroup = new ButtonGroup();

      String text = "Global";
      String tip = "Synthesize the design globally. This will perform top-down synthesis on the current design. "
          + "All out-of-context run files are removed as a side effect of this option.";
      globalRadio = new ResourceRadioButton(text,
          ResourceStrings2.SimpleOutputProductDialog_SYNTHESIZE_DESIGN_GLOBALLY);
      // Each radio is removed from the shared ToolTipManager, so none of them shows a hover
      // tooltip.
      ToolTipManager.sharedInstance().unregisterComponent(globalRadio);
      buttonGroup.add(globalRadio);
      
      text = "Out of context per IP";
      tip = "Synthesize all IP including IP contained in block designs bottom up and reuse for subsequent runs if they are unchanged. "
          + "Synthesis will be individually run on each source.";
      outOfContextIpRadio = new ResourceRadioButton(text,
          ResourceStrings2.SimpleOutputProductDialog_SYNTHESIZE_ALL_IP_INCLUDING_IP_CONTAINED);
      buttonGroup.add(outOfContextIpRadio);
      ToolTipManager.sharedInstance().unregisterComponent(outOfContextIpRadio);

      text = "Out of context per Block Design";
      tip = "Synthesize all IP including IP contained in block designs bottom up and reuse for subsequent runs if they are unchanged. "
          + "Synthesis will be individually run on each source.";
      outOfContextBdRadio = new ResourceRadioButton(text,
          ResourceStrings2.SimpleOutputProductDialog_SYNTHESIZE_ALL_IP_INCLUDING_IP_CONTAINED);
      ToolTipManager.sharedInstance().unregisterComponent(outOfContextBdRadio);

      buttonGroup.add(outOfContextBdRadio);

      text = "Mixed";
      tip = "Found sources set to out of context and global synthesis options. "
          + "When synthesizing files with the global option, all out-of-context run files are removed as a side effect of this option.";
      mixedRadio = new ResourceRadioButton(text,
          ResourceStrings2.SimpleOutputProductDialog_FOUND_SOURCES_SET_TO_OUT_OF_CONTEXT);
      ToolTipManager.sharedInstance().unregisterComponent(mixedRadio);
      buttonGroup.add(mixedRadio);

      // Record the initial selections and set the visibility of the options;
      // the block design option is only shown for block designs.

      boolean doGlobal = allowsGlobal && !mixed;
      // At most one of these four starts selected. If allowsGlobal holds without mixed, neither
      // oocSingular nor oocHierarchical matched. Example: block designs matching only oocSingular
      // select the per-block-design radio, while other sources matching only oocSingular select
      // per-IP. When no test matches, none is selected.
      globalRadio.setSelected(savedGlobal = doGlobal);

      outOfContextBdRadio.setSelected(savedOutOfContextBd = (ips && hasGlobal) && !mixed);
      outOfContextIpRadio.setSelected(savedOutOfContextIp = ((hasOoc || !ips && hasGlobal) && !mixed));
      mixedRadio.setSelected(savedMixed = mixed);
    
      // Mixed is shown only when detected, and the block-design option only for block designs.
      mixedRadio.setVisible(mixed);
      outOfContextBdRadio.setVisible(ips);
      
      // When any source passes ElaboratedItemFilter, only the preselected radio stays enabled,
      // which locks the choice. Otherwise the enabled state is left alone.
      if(anyEnabledSource()) {
        globalRadio.setEnabled(globalRadio.isSelected());
        outOfContextBdRadio.setEnabled(outOfContextBdRadio.isSelected());
        outOfContextIpRadio.setEnabled(outOfContextIpRadio.isSelected());
        mixedRadio.setEnabled(mixedRadio.isSelected());
      }


      // Hidden radios are never added, so the rows used stay contiguous.
      int i = 0;
      
      synthesisOptionsPanel.addComponent(0, i++, globalRadio, true);
      synthesisOptionsPanel.addComponent(0, i++, outOfContextIpRadio, true);
      
      if(outOfContextBdRadio.isVisible())
      synthesisOptionsPanel.addComponent(0, i++, outOfContextBdRadio, true);
      
      if(mixedRadio.isVisible())
        synthesisOptionsPanel.addComponent(0, i++, mixedRadio, true);
      

      rightPanel.add(synthesisOptionsPanel);
      
      // listen for these selections so they can enable/disable the apply button
      ModifiedStateListener listener = new ModifiedStateListener(this);
      // The listener is added after the initial setSelected calls, so those do not reach it. The
      // forced selections below do reach it, and it copes with an Apply button that does not exist
      // yet.
      globalRadio.addItemListener(listener);
      outOfContextBdRadio.addItemListener(listener);
      outOfContextIpRadio.addItemListener(listener);
      mixedRadio.addItemListener(listener);
      
      // If not all sources are out of context, fall back to global synthesis
      
      boolean anyEdif = Iterables.any(sources, new BlockDesignExportPredicate(this));
      // Global is forced when some source fails OutOfContextPredicate or, unless
      // isEnableRmWithSubdesigns is set, when some source passes CachedIpLeafFilter. The saved
      // fields move with the selection, so the forcing is not counted as a modification. An empty
      // list never forces global through allOutOfContext, because Iterables.all is true on an
      // empty list.
      if(!allOutOfContext() || (ProjectSettings.isEnableRmWithSubdesigns() ? false : anyLocalOnlySource())) {
    	  globalRadio.setSelected(true);
    	  savedGlobal = true;
          savedOutOfContextBd=false;
          savedOutOfContextIp=false;
    	  outOfContextIpRadio.setEnabled(false);
      }
      
      // Force global synthesis and disable the per block design option
      
      if (ProjectSettings.isEnablePRFlowIPI() && anyResetSource()) {
        // Same pattern as above: with the PR flow enabled and a source matching CachedIpFilter,
        // global is selected and recorded, and the per-block-design radio is disabled.
        globalRadio.setSelected(true);
        savedGlobal = true;
        savedOutOfContextBd = false;
        savedOutOfContextIp = false;
        outOfContextBdRadio.setEnabled(false);
      }
      
      // anyEdif is true when any source passes BlockDesignExportPredicate.
      if(anyEdif) {
	    // export settings for 3rd party synthesis
	    GridPanel exportSettingsPanel = new GridPanel("Export Settings");

        // The wording follows the ALWAYS_EXTRACT_FILES_FOR_SYNTH preference, which defaults to
        // false and so gives "will not". A SynthesisSettingsAction is the hyperlink's listener.
        String preferenceMessage = "<html>Block Design files " + 
        	(Preferences.getInstance().getPreference(
            "ALWAYS_EXTRACT_FILES_FOR_SYNTH", false) ? "will" : "will not");
       
        preferenceMessage += " be exported for 3rd party synthesis <a href>modify settings</a></html>";
        SynthesisSettingsAction listener2 = new SynthesisSettingsAction(
            this, exportSettingsPanel);
        String title = "Export Settings Details";
        exportSettingsPanel.addComponent(0, 0, new
	    		HyperlinkPane(preferenceMessage,
	    		ResourceStrings2.SimpleOutputProductDialog_EXPORT_SETTINGS_DETAILS, listener2), true);
      }

      rightPanel.add(Box.createVerticalStrut(6));
      
      // This must exist before createRunSettingsPanel runs, because that method places it in the
      // local host row.
      jobCountSelector = new CheckpointOption(false);
      
      // without a valid preference, the number of jobs is half of available processors
      int numJobs = Preferences.getInstance().getPreference(
    	    	"LAUNCH_NUM_JOBS", -1 /* invalid value */);
      // A stored value below 1 is treated as unset. Example: with no preference, 8 processors give
      // 4 jobs, 3 processors give 1 (integer division) and 1 processor gives 1.
      int numProcs = Runtime.getRuntime().availableProcessors();
      if (numJobs < 1) /* invalid value */ {
    	  numJobs = (numProcs == 1 ? 1 : numProcs / 2 );
      }

      jobCountSelector.selectNumJobs(numJobs);
      
      jobCountSelector.addItemListener(new ApplyButtonStateListener(this));

      // With LSF enabled on Linux, the job selector sits beside the "On local host" radio.
      // Otherwise it stands alone in a plain Run Settings panel and the three host radios stay
      // null.
      if (HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns()) {
      	JPanel runSettingsPanel = createRunSettingsPanel();
      	rightPanel.add(runSettingsPanel);
      }
      else {
        GridPanel runSettingsPanel = new GridPanel();
        String runSettingsTitle = "Run Settings";
        runSettingsPanel.setBorder(new TitledBorder2(runSettingsTitle));
        runSettingsPanel.addComponent(0, 0, jobCountSelector, true);
        rightPanel.add(runSettingsPanel);
      }
      
      // Remember the initial values to detect modifications
      savedJobCount = jobCountSelector.getSelectedNumJobs().intValue();
      // Recorded after createRunSettingsPanel has clicked the last-used run location, so restoring
      // a preference does not count as a change. A null radio is recorded as false, matching how
      // isRunSettingsChanged reads it.
      savedLocalHost = localHostRadio != null && localHostRadio.isSelected();
      savedRemoteHosts = remoteHostsRadio != null && remoteHostsRadio.isSelected();
      savedLsf = lsfRadio != null && lsfRadio.isSelected();
      
      // If selective block design upgrade is enabled and there are upgrade-locked IP's, 
      // disable the synthesis options.
      if (needsSelectiveUpgrade()) {
        // Applied last, so it overrides any enabling done above.
        globalRadio.setEnabled(false);
        outOfContextBdRadio.setEnabled(false);
        outOfContextIpRadio.setEnabled(false);
        mixedRadio.setEnabled(false);
      }
    }
    rightPanel.add(Box.createVerticalStrut(10));

    panel.add(rightPanel, BorderLayout.SOUTH);

    return panel;
  }

  /**
   * Returns false on an empty list, because Iterables.any finds nothing.
   */
  private boolean hasSourceFlag(int designFlag) {
    return Iterables.any(sources, new ModeFilter(this, designFlag));
  }

  private Collection filterSources(int designFlag) {
    return Collections2.filter(sources, new ModeMatchFilter(this, designFlag));
  }
  
  /**
   * Each of these helpers returns false on an empty list.
   */
  private boolean anyLocalOnlySource() {
	  return Iterables.any(sources, new CachedIpLeafFilter(this));
  }
  
  private boolean anyResetSource() {
    return Iterables.any(sources, new CachedIpFilter(this));
  }
  
  private boolean anyEnabledSource() {
    return Iterables.any(sources, new ElaboratedItemFilter(this));
  }
  
  /**
   * Returns true on an empty list.
   */
  private boolean allOutOfContext() {
	  return Iterables.all(sources, new OutOfContextPredicate(this));
  }
  
  /**
   * Determines whether selective block design upgrade is enabled and there are upgrade-locked IP's.
   * @return  true if selective block design upgrade is enabled and there are upgrade-locked IP's,
   *          false otherwise
   */
  final boolean needsSelectiveUpgrade() {
    // Always false when the feature is off. Null entries are skipped, and the loop stops at the
    // first block design whose IP are upgrade-locked.
    if (HSystem.isBdSelectiveUpgrade()) {
      Project project = projectTab.getProject();
      for (Object source : sources) {
        if (source != null && ((SourceFile)source).getFileType().isBlockDesigns() &&
            DesignCommands2.hasUpgradeLockedIps(project, (SourceFile)source)) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Precondition: both HSystem.isLinux and isEnableLsfForRuns must be true, because the listener
   * and doClick lines below use lsfRadio and remoteHostsRadio without a null check. Rows are
   * numbered from 0, and each row holds a radio, its companion control and a gap.
   */
  private JPanel createRunSettingsPanel() {
    GridPanel runSettingsPanel = new GridPanel();
    int row = 0;
    
    ButtonGroup buttonGroup = new ButtonGroup();
    final String localHostLabel = "On local host: ";
    localHostRadio = new ResourceRadioButton(localHostLabel, true, 
      ResourceStrings2.SimpleOutputProductDialog_ON_LOCAL_HOST);
    localHostRadio.setMnemonic('L');
    buttonGroup.add(localHostRadio);
    runSettingsPanel.addComponent(0, row, localHostRadio, false);
    // The job count belongs to the local host row.
    runSettingsPanel.addComponent(1, row, jobCountSelector, false);
    runSettingsPanel.addGap(2, row);
    ++row;
    if (HSystem.isLinux()) {
      final String remoteHostsLabel = "On remote hosts";
      remoteHostsRadio = new ResourceRadioButton(remoteHostsLabel, 
        ResourceStrings2.SimpleOutputProductDialog_ON_REMOTE_HOSTS);
      remoteHostsRadio.setMnemonic('R');
      buttonGroup.add(remoteHostsRadio);
      
      final String configureHostsLabel = "Configure Hosts";
      HResourceUtils.ms_tipUseCaption = "Configure Remote Hosts for jobs";
      remoteConfigButton = new ResourceButton2(configureHostsLabel,
          ResourceStrings2.SimpleOutputProductDialog_CONFIGURE_HOSTS);
      remoteConfigButton.setMnemonic('H');
      remoteConfigButton.addActionListener(new RemoteHostsConfigListener(this));
      // The Configure Hosts button starts disabled.
      remoteConfigButton.setEnabled(false);
      runSettingsPanel.addComponent(0, row, remoteHostsRadio, false);
      runSettingsPanel.addComponent(1, row, remoteConfigButton, false);
      runSettingsPanel.addGap(2, row);
      ++row;
    }

    if (HSystem.isLinux() && ProjectSettings.isEnableLsfForRuns()) {
      final String localSREOnWeb = "Use LSF: ";
      lsfRadio = new ResourceRadioButton(localSREOnWeb,
    	ResourceStrings2.SimpleOutputProductDialog_USE_LSF);
      lsfRadio.setMnemonic('S');
      buttonGroup.add(lsfRadio);
      
      final String configureLsfLabel = "Configure LSF";
      HResourceUtils.ms_tipUseCaption = "Configure LSF for jobs";
      lsfConfigButton = new ResourceButton2(configureLsfLabel,
          ResourceStrings2.SimpleOutputProductDialog_CONFIGURE_LSF);
      lsfConfigButton.setMnemonic('F');
      lsfConfigButton.addActionListener(new LsfConfigListener(this));
      runSettingsPanel.addComponent(0, row, lsfRadio, false);
      runSettingsPanel.addComponent(1, row, lsfConfigButton, false);
      runSettingsPanel.addGap(2, row);
      ++row;
    } 
    
    // The listeners are attached before the doClick calls below, so restoring the last-used choice
    // fires action events just as a user click would. LAUNCH_LSF takes priority over
    // LAUNCH_REMOTELY, and local host is chosen when neither is set.
    ControlStateListener stateListener = new ControlStateListener(this);
    lsfRadio.addActionListener(stateListener);
    remoteHostsRadio.addActionListener(stateListener);
    localHostRadio.addActionListener(stateListener);
      
    // restore last-used setting
    if (Preferences.getInstance().getPreference("LAUNCH_LSF", false)) {
      lsfRadio.doClick();
    }
    else if (Preferences.getInstance().getPreference("LAUNCH_REMOTELY", false)) {
      remoteHostsRadio.doClick();
    }
    else {
      localHostRadio.doClick();
    }
    String settingsTitle = "Run Settings";
    runSettingsPanel.setBorder(new TitledBorder2(settingsTitle));
    return runSettingsPanel;
  }

  private void populateTree(OutputProductTree outputTree) {
    // Expansion is saved before the tree is cleared. A target is skipped when it is hidden in the
    // GUI or, when resetting, already in the RESET state. A single source is fully expanded;
    // otherwise the saved expansion is restored.
    outputTree.saveExpandedState();
    
    // remove all nodes
    outputTree.clearTree();

    // populate tree
    DefaultTreeModel model = outputTree.getActualTreeModel();
    for (Iterator it = sources.iterator(); it.hasNext();) {
      SourceFile source = (SourceFile) it.next();

      DefaultMutableTreeNode srcNode = new DefaultMutableTreeNode(source);
      ((DefaultMutableTreeNode) model.getRoot()).add(srcNode);

      for (SourceFileIterator dfIt = source.getDesign().createGenerationTargetsIter(); dfIt.hasNext();) {
        DesignFile df = dfIt.nextTarget();

        if (df.isHiddenInGui()) { // not shown in the preview
          continue;
        }
        
        if (!generating && RunStateUtil.fromId(df.getState()) == RunStateUtil.RESET) { // file already not present
          continue;
        }
        
        // contains keeps a name shared by several sources from being listed twice; the check is a
        // linear scan.
        if (!generatedNames.contains(df.getName())) {
          generatedNames.add(df.getName()); // remember only ones generating or resetting
        }
        
        DefaultMutableTreeNode dfNode = new DefaultMutableTreeNode(df);
        srcNode.add(dfNode);
      }
    }

    // Nodes were added directly rather than through the model's insert methods, so this call is
    // what notifies the tree of the new structure.
    model.nodeStructureChanged((DefaultMutableTreeNode) model.getRoot());
    
    // expand single input source
    if (sources.size() == 1) {
      outputTree.expandAll();
    }
    else {
      outputTree.restoreExpandedState();
    }
    outputTree.updateUI();
  }

  /**
   * super.onApply runs first. Then, only when generating, the synthesis options are applied in a
   * TaskDialog long task, and no output products are generated.
   */
  @Override
  protected void onApply() {
    super.onApply();

    if (generating) {
      ApplySynthesisOptionTask applyTask = new ApplySynthesisOptionTask(this);
      TaskDialog td = new TaskDialog(applyTask);
      td.startLongTask();
    }
  }

  /**
   * Adds the Apply (only when generating), Generate/Reset and Cancel/Skip buttons.
   * 
   * @param buttonPanel panel receiving the buttons
   */
  @Override
  protected void addReplyPanelButtons(JPanel buttonPanel) {
    if (generating) { // only when generating
      String tooltip;
      tooltip = "Apply options and dismiss dialog without generating output products";
      m_applyButton = createButton("Apply",
          ResourceStrings2.SimpleOutputProductDialog_APPLY_OPTIONS_AND_DISMISS_DIALOG_WITHOUT);
      m_applyButton.setActionCommand("apply");
    }

    String tooltip = "Generate output products immediately.";
    String resetTooltip = "Reset output products";
    m_okButton = createButton(generating ? "Generate" : "Reset",
        generating ? ResourceStrings2.SimpleOutputProductDialog_GENERATE_OUTPUT_PRODUCTS_IMMEDIATELY
        : ResourceStrings2.SimpleOutputProductDialog_RESET_OUTPUT_PRODUCTS);
    m_okButton.setActionCommand("ok");

    tooltip = "Close the dialog; unsaved changes will be lost and no commands will be run";
    m_cancelButton = createButton(skipMode ? "Skip" : "Cancel",
        ResourceStrings2.SimpleOutputProductDialog_CLOSE_DIALOG_UNSAVED_CHANGES_WILL);
    m_cancelButton.setActionCommand("cancel");


    // The list lets processReplyButtonsPreferredSize size the Apply, OK and Cancel buttons
    // together.
    List buttons = new ArrayList(3);
    if (m_applyButton != null) {
      m_applyButton.addActionListener(this);
      m_applyButton.setDefaultCapable(true);
      getRootPane().setDefaultButton(m_applyButton);
      buttons.add(m_applyButton);
      buttonPanel.add(m_applyButton);
    }

    m_okButton.addActionListener(this);
    m_okButton.setDefaultCapable(true);
    // OK is made the default after Apply, so when both exist the Generate button ends up as the
    // root pane's default.
    getRootPane().setDefaultButton(m_okButton);
    buttons.add(m_okButton);
    buttonPanel.add(m_okButton);

    m_cancelButton.addActionListener(this);
    buttons.add(m_cancelButton);
    buttonPanel.add(m_cancelButton);

    processReplyButtonsPreferredSize(buttons);
    
    // enable apply only when options were changed
    if (m_applyButton != null) {
      // Apply starts disabled unless selections already differ from the recorded ones.
      // ModifiedStateListener and ApplyButtonStateListener update it later.
      m_applyButton.setEnabled(isModified());
    }
  }

  @Override
  public void onOK() {
    if (generating) {
      // Preferences and the job count are saved before the compatibility warning, so they are kept
      // even if the user cancels below.
      savePreferences();
      jobCountSelector.savePreference();
    }

    // check for incompatibility of target simulation language with BD/IP sources
    ArrayList incompatibleSources = new ArrayList();
    for (Iterator it = sources.iterator(); it.hasNext();) {
      SourceFile source = (SourceFile) it.next();
      // A source is flagged when its IP instance's data summary carries Design.SYNTH_OOC and its
      // design is neither out of context nor able to use the behavioral simulation language.
      // Sources with no IP instance are skipped.
      if (source.getFileType().isIpOrBlockDesign()) {
        Design design = source.getDesign();
        CoreGenModule mod = getProjectTab().getProject().getIpMgr().findInstance(source);
        if (mod == null) {
          continue;
        }
        IpDataSummary summary = IpDataSummary.fromIpData(mod.getIPData());
        boolean simComplexIp = (summary != null && summary.hasFlag(Design.SYNTH_OOC));
        boolean structuralSim = !design.isOutOfContext() && !design.isBehaviorSimLangSupported();
        if (structuralSim && simComplexIp) {
          incompatibleSources.add(source);
        }
      }
    }
    if (incompatibleSources.size() > 0) {
      String title = "Simulation Model Incompatibility";
      int option = MessageDialogs.showConfirmDialog(this,
          buildIncompatibleMessage(incompatibleSources), title, JOptionPane.OK_CANCEL_OPTION,
          JOptionPane.WARNING_MESSAGE);
      // Anything other than OK leaves the dialog open and starts no task.
      if (option != JOptionPane.OK_OPTION) {
        return;
      }
    }

    // A true result from checkBackgroundProgressBar stops here, before super.onOK.
    if (checkBackgroundProgressBar()) { return; }
    super.onOK();
    
    // Do not run again when nothing changed and all output products are up to date
    if (!this.isModified() && generating && !projectTab.getProject().getDesignMgr()
        .needsGenerateTarget(sources, generatedNames)) {
      // Reached only when generating, with nothing modified and needsGenerateTarget reporting that
      // no name in generatedNames needs work. A Reset always proceeds. cleanup releases the tree
      // because no task will run.
      String title = "Generate Output Products";
      String message = 
    	  "Generate of output products did not run again as all output products were previously generated and up-to-date.";
      MessageDialogs.showMessageDialog(getProjectTab()
          .getTopLevelFrame(), message, title, JOptionPane.INFORMATION_MESSAGE);

      cleanup();
      return;
    }

    // The task receives this dialog and the current PlanAhead tab. The last argument is false
    // while a command is already running.
    new TaskDialog(getProjectTab().getTopLevelFrame(),
        new GenerateOutputProductsTask(this, projectTab.getPlanAheadTab()), !HSystem.isCommandRunning()).startLongTask();
  }

  @Override
  public void onCancel() {
    super.onCancel();

    cleanup();
  }

  /**
   * The tree is cleaned up before the base class's cleanup.
   */
  @Override
  public void cleanup() {
    outputTree.cleanup();

    super.cleanup();
  }

  /**
   * LAUNCH_REMOTELY and LAUNCH_LSF are written only on Linux, and only for radios that exist;
   * createRunSettingsPanel reads them back next time. When both are false, local host is implied.
   */
  final void savePreferences() {
    if (HSystem.isLinux()) {
      final Preferences prefs = Preferences.getInstance();
      if (remoteHostsRadio != null) {
        prefs.setPreference("LAUNCH_REMOTELY", remoteHostsRadio.isSelected());
      }
      if (ProjectSettings.isEnableLsfForRuns() && lsfRadio != null) {
        prefs.setPreference("LAUNCH_LSF", lsfRadio.isSelected());
      }
    }
  }

  /**
   * True when any compared synthesis radio or run setting differs from its recorded value. Null
   * controls read as unselected, and a missing job selector reads as -1.
   */
  final boolean isModified() {
    return isSynthesisChanged() || isRunSettingsChanged();
  }

  private boolean isSynthesisChanged() {
    return savedGlobal != (globalRadio != null && globalRadio.isSelected())
      || savedOutOfContextBd != (outOfContextBdRadio != null && outOfContextBdRadio.isSelected())
      || savedOutOfContextIp != (outOfContextIpRadio != null && outOfContextIpRadio.isSelected());
  }

  private boolean isRunSettingsChanged() {
    return savedLocalHost != (localHostRadio != null && localHostRadio.isSelected())
        || savedRemoteHosts != (remoteHostsRadio != null && remoteHostsRadio.isSelected())
        || savedLsf != (lsfRadio != null && lsfRadio.isSelected())
        || savedJobCount != (jobCountSelector != null ? jobCountSelector.getSelectedNumJobs().intValue() : -1);
  }

  /**
   * If the stored tab's project is gone, the first active project tab replaces the field, so later
   * direct uses of projectTab also see the new tab.
   */
  final ViewContext2 getProjectTab() {
    if (projectTab.getProject() != null) { return projectTab; }

    // old project tab is no longer present; get active one in list
    projectTab = PlanAhead.sharedInstance().getFirstActiveProjectTab();
    return projectTab;
  }

  public void setOnComplete(Runnable onComplete) {
    this.onComplete = onComplete;
  }

  /**
   * Builds a one-column grid: the explanation, then one row per source with its name and small
   * icon, then the out-of-context advice, and finally a question worded for generation or for
   * reset.
   */
  private JComponent buildIncompatibleMessage(ArrayList incompatibleSources) {
    GridPanel panel = new GridPanel();
    int y = 0;

    String message = "The Project's Simulator Language setting and the behavioral simulation model "
        + "language of the following IP are incompatible. " + "The behavioral simulation "
        + "may fail to elaborate.";
    panel.createMultiLinePanel(0, y++, null, message, ResourceStrings2.SimpleOutputProductDialog_PROJECTS_SIMULATOR_LANGUAGE_SETTING, true);
    for (Iterator it = incompatibleSources.iterator(); it.hasNext();) {
      SourceFile source = (SourceFile) it.next();
      panel.createLabel(0, y++, source.getName(), (HResource) null, source.getIcon().getSmallIcon(), true);
    }
    message = "Turn on Out-of-context settings for the IP listed above to automatically "
        + "use a structural simulation netlist model instead.";
    panel.createMultiLinePanel(0, y++, null, message, ResourceStrings2.SimpleOutputProductDialog_TURN_ON_OUT_OF_CONTEXT_SETTINGS, true);
    message = "Are you sure you want to continue " + (generating ? "generation?" : "reset?");
    panel.createLabel(0, y++, message, ResourceStrings2.SimpleOutputProductDialog_ARE_YOU_SURE_YOU_WANT_TO_CONTINUE, true);

    JPanel main = new JPanel(new BorderLayout(5, 5));
    main.add(panel);
    return main;
  }
}
