/*
 * Builds the wizard page that lists the nets chosen for debugging. It holds a vertical toolbar
 * beside the nets tree, an error banner shown while some nets lack a clock domain, and a status
 * row with the net count and a Find Nets button. The tree exists only after createWizardContent
 * runs, and every method that uses netTree relies on that. Toolbar commands arrive in
 * actionPerformed and are routed to the tree, and tree selection changes arrive in handleEvent.
 * Most state changes end in updateToolbar, which works out again which buttons are enabled.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import ui.data.common.OptGroupVec;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BannerLevel;
import ui.views.BannerMessage;

class DebugNetsPage extends ResourceWizardPage implements ActionListener, FrameworkEventListener {
  private static final String TITLE = "Nets to Debug";
  private static final String tip =
      "The nets below will be debugged with ILA cores. To add nets click 'Find Nets to Add'. "
          + "You can also select nets in the Netlist or other windows, then drag them to the list or click 'Add Selected Nets'.";
  private static final String DESCRIPTION =
      "The nets below will be debugged with ILA cores. To add nets click \"Find Nets to Add\". "
          + "You can also select nets in the Netlist or other windows, then drag them to the list or click \"Add Selected Nets\".";
  /**
   * Id passed with each toolbar button this page adds.
   */
  private static final String PAGE_ID = "_net_chooser_page";
  private static final String NO_NETS_SELECTED_MSG = "Please select nets first";
  private static final String NO_NETS_ADDED_MSG = "No nets added";
  private static final String ONE_NET_ADDED_MSG = "Added one net";
  
  final DebugWizard wizard;
  
  protected TipHelper tipPopup;

  NetsTreePanel netTree;
  private HLabel statusLabel;
  /**
   * These three values are the flags seen at the last setupWizardButtons; a change in any of them
   * resets the tree.
   */
  private boolean lastHasClockDomains = false;
  private boolean lastHasSyntheticaFlag = false;
  private boolean lastHasCopyFlag = false;
  /**
   * Error-level banner, hidden until refreshWarningPanel finds nets without a clock domain.
   */
  private WarningPanel warningPanel = new WarningPanel(false);
    
  private ToolBar toolBar;
  
  /**
   * Button for FilterNetsAction. It is enabled only when the wizard has clock domain nets, and it
   * is shown selected while the missing-domain flag is on.
   */
  private JideButton addNetsButton;
  /**
   * Button for AddSelectedNetsAction; updateToolbar clears its selected state on every pass.
   */
  JideButton autoScrollButton;
  /**
   * Missing-domain flag. setMissingDomainFlagged mirrors it into the tree, while
   * setupWizardButtons clears it directly, without telling the tree, right after resetting the
   * tree.
   */
  private boolean missingDomainFlag;

  /**
   * Grid of instructions rebuilt by showClockDomainInstructions and shown through
   * messageScrollPane in the missing clock domain popup.
   */
  private GridPanel messagePanel;
  JideScrollPane messageScrollPane;
  
  /**
   * Both buttons are created once and are placed into the message panel again each time the
   * instructions are rebuilt.
   */
  private ActionButton assignAllButton;
  private ActionButton hyperLinkButton;
  
  ResourceButton2 findNetsButton;
  
  /**
   * Sets up only the banner and the instruction panel; the tree and toolbar are built later by
   * createWizardContent.
   */
  DebugNetsPage(DebugWizard dlg) {
    super(TITLE, DESCRIPTION, ResourceStrings.DebugWizard_NETS_BELOW_WILL_BE_DEBUGGED_WITH);
    
    wizard = dlg;
    warningPanel.setLevel(BannerLevel.ERROR);
    warningPanel.setVisible(false);
    initComponents();
  }
  
  /**
   * Builds the popup's scrollable instruction panel and its two action buttons.
   * showClockDomainInstructions lays the buttons out later.
   */
  private void initComponents() {
    messagePanel = new GridPanel(false);
    messagePanel.setOpaque(false);
    messageScrollPane = new JideScrollPane(messagePanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    messageScrollPane.getViewport().setOpaque(false);
    messageScrollPane.setOpaque(false);
    messageScrollPane.setBorder(SwingUtils.createEmptyBorder());
    messageScrollPane.setPreferredSize(SwingUtils.scaleSize(new Dimension(600, 200)));
    
    // ms_tipUseCaption is a static field, so this assignment is seen by every user of
    // HResourceUtils, not only by this button.
    HResourceUtils.ms_tipUseCaption = "Assign All Clock Domains";
    assignAllButton = new ActionButton("Assign All Clock Domains", ResourceStrings.DebugWizard_ASSIGN_ALL_CLOCK_DOMAINS);
    assignAllButton.addActionListener(new ClockDomainDialogListener(this));
    assignAllButton.setBorder(SwingUtils.createEmptyBorder());
    
    String hyperLinkCaption = "Debug Hyper Link Button";
    hyperLinkButton = new ActionButton("", ResourceStrings.DebugWizard_DEBUG_HYPER_LINK_BUTTON);
    hyperLinkButton.addActionListener(new DebugHyperLinkListener(this));
    hyperLinkButton.setBorder(SwingUtils.createEmptyBorder());
  }
  
  /**
   * These three getters delegate to the tree, so createWizardContent must have run first.
   */
  public NetVector getNetlist() {
    return netTree.getNetlist();
  }
  
  public OptGroupVec getNetSelection() {
    return netTree.getNetSelection();
  }

  public NetVector getDebugNetlist() {
    return netTree.getDebugNetlist();
  }
  
  /**
   * Wraps the label in its own left-aligned FlowLayout panel, so the label sits at its preferred
   * size on the left whatever layout contentPanel uses.
   */
  private void addLabeledPanel(HLabel label, JPanel contentPanel) {
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT));
    
    panel.add(label);
    contentPanel.add(panel);
  }

  /**
   * Creates the tree, toolbar and status row and lays them out; it must run before any method that
   * touches netTree or statusLabel.
   */
  public JComponent createWizardContent() {
    JPanel panel = new HPanel(new BorderLayout());
    
    netTree = new NetsTreeOverlay(this, wizard.mainWindowContext);
    
    findNetsButton = new ResourceButton2("Find Nets to Add...", ResourceStrings.DebugWizard_FIND_NETS_TO_ADD);
    findNetsButton.setMnemonic('A');
    findNetsButton.addActionListener(new FindNetsListener(this));
    
    

    // Subscribes this page to the tree's selection, so handleEvent can refresh the toolbar when
    // the selection changes.
    netTree.getSelection().addEventListener(this);
    
    // Starts with no text; updateNetCountStatus fills in the count.
    statusLabel = new HLabel((HResource)null);

    // Built after netTree exists, because createToolBar ends in updateToolbar, which reads the
    // tree's row count.
    toolBar = createToolBar();
   
    JPanel paddedStatusPanel = new JPanel(new BorderLayout());
    paddedStatusPanel.setBorder(new ScaledEmptyBorder(7, 0, 0, 0));

    paddedStatusPanel.add(findNetsButton, BorderLayout.WEST);
    paddedStatusPanel.add(statusLabel, BorderLayout.EAST);
    
    panel.add(warningPanel, BorderLayout.PAGE_START);
    panel.add(SwingUtils.createPanelWithToolBar(toolBar, netTree), BorderLayout.CENTER);
    // getSearchButton finds toolBar already set here, so it returns the search button of this
    // toolbar instead of building another.
    AbstractSearchablePanel.registerSearchPanel(getSearchButton(), netTree);
    
    panel.add(paddedStatusPanel, BorderLayout.SOUTH);

    return panel;
  }

  /**
   * Opens the Add Nets dialog, seeded with the tree's current items; the provider resolves
   * candidate items through the wizard. Nets are added only when find succeeds, the user confirms
   * and the result is non-null. When find fails, the dialog is cleaned up without being shown.
   */
  void showAddNetsDialog() {
    DroppableItemsProvider provider = new DroppableItemsProvider(this);
    // Copies the tree's items into a new list, so the dialog does not hold the tree's own
    // collection.
    ArrayList existingItems = new ArrayList<>();
    existingItems.addAll(netTree.treeItems);
    AddNetsDialog ands = new AddNetsDialog(wizard.mainWindowContext, "Add Nets to Debug", existingItems, provider);
    
    if(ands.find()) {
      ands.showDialog();
      if(ands.isOK()) {
        Collection netsToAdd = ands.getResults();
        if(netsToAdd != null) {
          netTree.addNets(netsToAdd, true);
          // Refreshes the count, the warning banner and the Next button state after the additions.
          updateNetCountStatus();
        }
      }
    } else {
      ands.cleanup();
    }
  }
  
  /**
   * Builds the vertical toolbar. The auto-scroll button appears only outside the Synthetica look
   * and feel, and an auto-expand check box appears only inside it.
   */
  private ToolBar createToolBar() {
    // Assigns the field as well as returning it, so the updateToolbar call at the end already
    // finds toolBar set.
    toolBar = new ToolBar("Nets to Debug", this, wizard.mainWindowContext);

    // Search
    AbstractSearchablePanel.createSearchButton(toolBar, this, PAGE_ID);

    // Expand/Collapse
    toolBar.addExpandAllButton(this, this, PAGE_ID);
    toolBar.addCollapseAllButton(this, this, PAGE_ID);
    
    // Auto Scroll 
    
    boolean isSynLNF = HLookAndFeel.isSyntheticaLNF();
    if(!isSynLNF) {
      toolBar.addAutoScrollButton(true, this, this, PAGE_ID);
    }
    
    // Find/Filter Nets
    addNetsButton = toolBar.addAction(new FilterNetsAction(wizard), this, PAGE_ID);
    
    // Clock domain selection
    toolBar.addButton("select_clock_domain", "Select Clock Domain...", ResourceStrings.DebugWizard_SELECT_CLOCK_DOMAIN, this, this, PAGE_ID);

    toolBar.addSeparator();
    autoScrollButton = toolBar.addAction(new AddSelectedNetsAction(wizard), this, PAGE_ID);

    // Remove Nets
    JideButton cb = toolBar.addButton("remove_nets", "Remove Nets", ResourceStrings.DebugWizard_REMOVE_NETS, this, this, PAGE_ID);
    // Binds the Delete key, on key release, as the accelerator for Remove Nets.
    cb.getAction().putValue(Action.ACCELERATOR_KEY,
        KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0,true));

    // Synthetica check box
    if(isSynLNF) {
      ArrayList<JComponent> checkboxes = new ArrayList<>();

      // The check box is stored on the wizard and starts selected.
      wizard.autoExpandBox = new ResourceCheckBox(new AutoExpandAction(wizard),(HResource)null);
      wizard.autoExpandBox.setSelected(true);
      checkboxes.add(wizard.autoExpandBox);

      toolBar.addComponents(checkboxes);
    }
    
    toolBar.setOrientation(SwingConstants.VERTICAL);
    // Sets the first enabled states; this reads netTree, so the toolbar must be built after the
    // tree.
    updateToolbar();
    return toolBar;
  }
  
  /**
   * Works out every toolbar state from current data. The filter button needs clock domain nets.
   * The clock domain and remove buttons need the tree to allow assignment. Search, expand and
   * collapse need at least one row.
   */
  public void updateToolbar() {
    toolBar.updateToolbar();
    
    boolean hasClockNets = wizard.clockDomainNets != null && wizard.clockDomainNets.size() > 0 ? true : false;
    addNetsButton.setEnabled(hasClockNets);
    
    // Without clock domain nets the flag is switched off (hasClockNets is false here).
    // setMissingDomainFlagged calls back into updateToolbar, and that second pass skips this
    // branch because the flag is then false.
    if(!hasClockNets && isMissingDomainFlagged()) {
      setMissingDomainFlagged(hasClockNets);
    }
    
    addNetsButton.setSelected(isMissingDomainFlagged());
    
    autoScrollButton.setSelected(false);
    
    boolean enableCustomToolbarButtons = (netTree == null) ? false : netTree.canAssignClockDomain();
    toolBar.setButtonEnabled("select_clock_domain", enableCustomToolbarButtons);
    toolBar.setButtonEnabled("remove_nets", enableCustomToolbarButtons);
    
    boolean hasRows = netTree.getTable().getRowCount() > 0;
    toolBar.setButtonEnabled("search", hasRows);
    toolBar.setButtonEnabled("expand_all", hasRows);
    toolBar.setButtonEnabled("collapse_all", hasRows);
  }
  
  public boolean isMissingDomainFlagged() {
    return missingDomainFlag;
  }

  /**
   * Stores the flag, mirrors it into the tree and refreshes the toolbar, which shows the filter
   * button selected while the flag is on.
   */
  public void setMissingDomainFlagged(boolean missingDomainFlag) {
    this.missingDomainFlag = missingDomainFlag;
    netTree.setMissingDomainFlagged(missingDomainFlag);
    updateToolbar();
  }
  
  /**
   * Builds the toolbar only if none exists yet; createWizardContent has already set it, so the
   * existing one is reused there.
   */
  private AbstractButton getSearchButton() {
    if(toolBar == null) {
      toolBar = createToolBar();
    } 
    return toolBar.getButton("search");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Routes toolbar commands by their action command string; unmatched commands fall through and
    // do nothing.
    switch (e.getActionCommand()) {
    case "expand_all": {
      netTree.expandAll();
      break;
    }
    case "collapse_all": {
      netTree.collapseAll();
      break;
    }
    case "autoscroll_to_selection": {
      // Reads the toggle's new selected state to set auto-expand on the tree.
      AbstractButton b = toolBar.getButton("autoscroll_to_selection");
      netTree.setAutoExpand(b.isSelected());
      break;
    }
    case "select_clock_domain":
      netTree.selectClockDomain();
      break;
    case "add_nets_to_debug":
      // Adds whatever the tree reports as droppable for a null argument, the same query
      // DragCursorMotionListener uses to choose its cursor.
      netTree.addDroppedItems(netTree.getDroppableItems(null));
      break;
    case "remove_nets":
      netTree.removeSelectedNets();
      break;
    }
  }
  
  
  
  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    // The stored values start false, so the first call resets the tree only if one of the three
    // flags is already true.
    if(lastHasSyntheticaFlag != wizard.netFlags.hasSyntheticaFlag() ||
        lastHasCopyFlag != wizard.netFlags.hasCopyFlag() ||
          lastHasClockDomains != wizard.clockDomainFlags.hasClockDomains()) {
      netTree.reset();
      missingDomainFlag = false;
      lastHasSyntheticaFlag = wizard.netFlags.hasSyntheticaFlag();
      lastHasCopyFlag = wizard.netFlags.hasCopyFlag();
      lastHasClockDomains = wizard.clockDomainFlags.hasClockDomains();
    }
    
    updateNetCountStatus();
    updateToolbar();
    // Installs a new NextPageAction for this page on every call.
    wizard.setNextAction(new NextPageAction(this,"Next >"));
  }
  
  final boolean hasNetsToDebug() {
    return netTree.hasNetsToDebug();
  }
  
  /**
   * Updates the count label and the warning banner, then enables Next only when the tree holds at
   * least one net.
   */
  final void updateNetCountStatus() {
    statusLabel.setText("Nets to debug: " + netTree.getNetCount(), ResourceStrings.DebugWizard_NETS_TO_DEBUG);
    refreshWarningPanel();
    if (netTree.getNetCount() > 0) {
      fireButtonEvent(3301,"NEXT"); // Enable next
    } else {
      fireButtonEvent(3302,"NEXT"); // Disable next
    }
  }
  
  
  
  /**
   * Rebuilds the popup instructions from scratch. cdsize goes into the link text, so 1 gives "1
   * net" and 3 gives "3 nets".
   */
  final void showClockDomainInstructions(int cdsize) {
    messagePanel.clearAll();
    if (cdsize == 1)
      hyperLinkButton.setText("1 net", ResourceStrings.DebugWizard_1_NET);
    else
      hyperLinkButton.setText(cdsize + " nets", ResourceStrings.DebugWizard_NETS);

    // r advances row by row: 0 is the link line, 1 a gap, 2 the assign-all line, 3 a gap, 4 and 5
    // the two selection tips, 6 a gap and 7 the remove hint. Buttons go in column 1 beside their
    // labels.
    int r = 0;
    messagePanel.createLabel(0, r, "To show only nets that do not have a clock domain, click", ResourceStrings.DebugWizard_TO_SHOW_ONLY_NETS_THAT_DO_NOT_HAVE, false);
    messagePanel.addComponent(1, r++, hyperLinkButton, false);

    messagePanel.addVerticalGap(0, r++);

    messagePanel.createLabel(0, r, "To assign the same clock domain to all nets, click", ResourceStrings.DebugWizard_TO_ASSIGN_SAME_CLOCK_DOMAIN_TO_ALL, false);
    messagePanel.addComponent(1, r++, assignAllButton, false);

    messagePanel.addVerticalGap(0, r++);

    String tip1 = "To assign a clock domain to specified nets, select the nets and click the Select Clock Domain ";
    messagePanel.createLabel(0, r++, tip1, ResourceStrings.DebugWizard_TO_ASSIGN_CLOCK_DOMAIN_TO_SPECIFIED, true);
    String tip2 = "button or right click and choose the Select Clock Domain command";
    messagePanel.createLabel(0, r++, tip2, ResourceStrings.DebugWizard_BUTTON_OR_RIGHT_CLICK_AND_CHOOSE, true);

    messagePanel.addVerticalGap(0, r++);

    messagePanel
        .createLabel(0, r, "To remove nets, select the nets and click the Remove Nets button or press the Delete key", 
            ResourceStrings.DebugWizard_TO_REMOVE_NETS_SELECT_NETS, true);
  }
  
  
  /**
   * Shows the banner when any net lacks a clock domain and hides it otherwise, then refreshes the
   * toolbar.
   */
  final void refreshWarningPanel() {
    int mdsize = netTree.getNetsWithoutClockDomain();
    
    if (mdsize > 0) {
      ArrayList<BannerMessage> bannerList = new ArrayList<BannerMessage>();
      bannerList.add(new BannerMessage( "Some net(s) do not have a clock domain.".trim(), ResourceStrings.DebugWizard_SOME_NETS_DO_NOT_HAVE_CLOCK_DOMAIN));
      // The action keeps mdsize as counted now; it becomes the net count in the instruction link,
      // so a later change needs another call here.
      bannerList.add(new BannerMessage( "more info", new MissingClockDomainAction(this, mdsize), ResourceStrings.DebugWizard_MORE_INFO));
      warningPanel.setItems(bannerList);
      warningPanel.setVisible(true);
    } else {
      warningPanel.setVisible(false);
    }
    
    updateToolbar();
  }
  
  @Override
  public void handleEvent(FrameworkEvent event) {
    // Event type 7: selection changed
    if(event.getType() == 7) {
      updateToolbar();
    }
  }
  
  /**
   * Creates the tip popup on first use with an empty label, hidden at once; TipHideTimer reaches
   * it through the wizard's nets page.
   */
  public TipHelper getTipPopup() {
    if (tipPopup == null) {
      tipPopup = new TipHelper(new HLabel("", (HResource)null), TipPosition.TOP);
      tipPopup.hide();
    }
    return tipPopup;
  }
  
  /**
   * Does nothing if the popup was never created.
   */
  public void hideTipPopup() {
    if (tipPopup != null) {
      tipPopup.hide();
    }
  }

}
