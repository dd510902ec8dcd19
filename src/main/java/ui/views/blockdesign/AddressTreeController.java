/*
 * Runs a dialog that lets the user pick which pending design automations to apply to a block
 * design and edit each one's rule options before launching them. The constructor sorts the given
 * automations into hidden and selected sets, using the root block's ignored list and the
 * designer's current selection. rebuildTree turns the visible automations into a grouped checkbox
 * tree, and the tree's check and selection listeners feed setAutomationSelected and
 * showAutomationOptions. Option values live in optionsByAutomation and are copied from the editors
 * by saveOptions. onOK validates, saves, updates the ignored list, restores the canvases'
 * selection and view, then starts an AutomationTask2 in a TaskDialog.
 */
package ui.views.blockdesign;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.Component3;
import ui.data.model.DesignObject;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RuleMgr;
import ui.data.model.RsbMgr;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.GuiInstanceManager;
import ui.frmwork.GuiObject;
import ui.frmwork.gui.GuiObjectPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.CheckboxTree;
import ui.views.messages.MessageListener;

/**
 * The title and wording switch on interfaceMode: connection automation over interface pins when
 * true, block automation otherwise.
 */
public class AddressTreeController extends AbstractInfoDialog
{
  private static final String RUN_CONNECTION_TITLE = "Run Connection Automation";
  private static final String RUN_BLOCK_TITLE = "Run Block Automation";

  /**
   * Maps each BlockCanvas to a Pair of its scroll Point (obj1) and Float scale (obj2), captured at
   * construction so restoreSelectionAndBounds can put every canvas back on OK or cancel.
   */
  transient HashMap			savedViewStates = new HashMap();
  transient BlockDesignWindow		designer;
  transient RsbDiagramTree		designModel;
  boolean				interfaceMode;
  CheckboxTree				checkboxTree;
  boolean				selectionEnabled = true; // off while the tree path is reset

  private DefaultTreeModel		treeModel;
  /**
   * The full list of candidate automations passed in; the other collections only ever hold members
   * of it.
   */
  transient ArrayList			automations;
  private JPanel			optionsPanel;
  /**
   * Maps each AttrSpec of the currently shown options to its editor component; it is cleared and
   * refilled every time showAutomationOptions builds a new panel.
   */
  private transient HashMap		optionComponents = new HashMap();
  /**
   * Option group of the automation now shown on the right; saveOptions writes editor values into
   * it.
   */
  private transient OptGroup		currentOptions;
  /**
   * Automation whose options are on display, or null when none is shown; showAutomationOptions
   * compares against it to skip rebuilding the same panel.
   */
  private transient DesignObject	currentAutomation;
  private AbstractSearchablePanel	searchablePanel;
  private ToolBar			m_toolBar;
  private JPanel			treePanel;
  /**
   * Automations whose boxes are checked; it drives the OK button, the root node's count label and
   * what onOK unignores.
   */
  transient ArrayList			selectedAutomations = new ArrayList();
  /**
   * Caches the OptGroup fetched for each automation, so edits survive switching between
   * automations in the tree.
   */
  transient HashMap			optionsByAutomation = new HashMap();
  /**
   * Caches one GuiObjectPanel per automation so its assistance panel is built once and reused on
   * later visits.
   */
  transient HashMap			assistanceGuis = new HashMap();
  /**
   * Designer assistance GuiObject per visible automation, filled by loadDesignerAssistance; when
   * an automation has an entry, validateOptions asks that GUI for errors instead of checking
   * integer fields.
   */
  transient HashMap			assistanceByAutomation = new HashMap();
  private SelectableGroup		allAutomationNode;
  /**
   * Canvas selection at construction time, put back by restoreSelectionAndBounds.
   */
  private ArrayList			initialSelection = new ArrayList();
  private ResourceCheckBox		doNotShowCheckbox;
  /**
   * Automations found in the root block's ignored list, minus any the user had selected in the
   * designer.
   */
  private transient ArrayList		hiddenAutomations = new ArrayList();
  private ResourceCheckBox		showHiddenCheckbox;
  /**
   * When false, hidden automations are left out of the tree, the counts and the assistance load.
   */
  private boolean			showHidden = false;
  /**
   * Tree paths of selected automations gathered by rebuildTree; callers check these paths after a
   * rebuild, and createActionContent empties it once used.
   */
  private ArrayList			pathsToSelect = new ArrayList();
  ArrayList				pendingSelections = new ArrayList();
  /** Selected automations whose rule cannot be applied; the automation task fills it. */
  ArrayList				skippedComponents = new ArrayList();
  private OverlayPanel			overlayPanel;

  String				pendingMessage = null;	

  GuiInstanceManager			frameworkManager;
  /** The message system whose pending messages the automation task sends on when it ends. */
  transient ui.frmwork.debug.MessageManager	messageRegistry = ui.frmwork.debug.MessageManager.getInstance();
  boolean 				canApply = true;

  public AddressTreeController(Component parent, BlockDesignWindow designer,
			       boolean interfaceMode, ArrayList automations)
  {
    super(parent, interfaceMode ? RUN_CONNECTION_TITLE : RUN_BLOCK_TITLE);

    this.designer = designer;
    designModel = designer.getBlockDesign();
    frameworkManager = GuiInstanceManager.getXGUIMgr();

    this.interfaceMode = interfaceMode;

    this.automations = automations;

    // getIgnored returns ignored objects of the kind matching the mode; only those that are also
    // candidates here count as hidden.
    for (DesignObject auto :
	   (ArrayList<DesignObject>)designModel.getRootBlock().getIgnored(
						     designModel,
						     !interfaceMode))
    {
      if (automations.contains(auto))
	hiddenAutomations.add(auto);
    }

    for (Selectable s : (List<Selectable>)this.designer.getSelection().
	   getSelectionList())
    {
      // A designer selection marks the automation as selected and also unhides it, even if it is
      // on the ignored list.
      if (s instanceof DesignObject)
      {
	DesignObject comp = (DesignObject)s;

	if (this.automations.contains(comp))
	  selectedAutomations.add(comp);
	hiddenAutomations.remove(comp);	
      }
    }

    // A lone automation is preselected so the dialog opens with something to apply.
    if (this.automations.size() == 1)
      selectedAutomations.add((DesignObject)this.automations.get(0));

    // If every automation is hidden, hidden ones are shown anyway; otherwise the tree would be
    // empty. For example, 3 automations with 3 hidden gives showHidden true.
    showHidden = hiddenAutomations.size() == this.automations.size();

    for (BlockCanvas canvas: (Collection<BlockCanvas>)designer.getBlockWorkspace().getBlockCanvases())
    {
      Point point = canvas.getScrollPosition();
      Float scale = canvas.getScaleFactor();
      savedViewStates.put(canvas, new Pair(point, scale));
    }

    initialSelection.addAll(this.designer.getSelection().getSelectedObjects());

    // Panels are built before updateButtons, which needs the OK button, the tree model and the
    // checkbox to exist.
    createPanels();

    // set the initial preferred size
    getContentPane().setPreferredSize(SwingUtils.scaleSize(850, 500));
    updateButtons();
  }

  @Override
  protected Component createActionContent()
  {
    // Builds the tree model and fills pathsToSelect before the CheckTree exists; rebuildTree skips
    // the structure-change event in this case because checkboxTree is still null.
    rebuildTree();

    JPanel content = new JPanel(new BorderLayout(5, 5));

    JideSplitPane splitPane = new ThemedSplitPane(1);

    // Create left panel containing checkbox tree
    final String checkboxTreeTitle = "Checkbox Tree";
    // The CheckTree is passed this dialog so its callbacks can reach the controller methods such
    // as setAutomationSelected and showAutomationOptions.
    checkboxTree = new CheckTree(this, ResourceStrings.ApplyRSBMultiAutomationDialog_CHECKBOX_TREE, treeModel);

    checkboxTree.addTreeSelectionListener(new TreeSelectionHandler(this));

    checkboxTree.addStateChangeListener(new LeafCheckListener(this));

    searchablePanel = new FilterablePanel(this, ResourceStrings.ApplyRSBMultiAutomationDialog_CHECKBOX_TREE);

    createToolbar();

    treePanel = new JPanel(new BorderLayout());
    treePanel.add(SwingUtils.createPanelWithToolBar(m_toolBar, searchablePanel), BorderLayout.CENTER);

    // Create right panel which will have parameter table
    optionsPanel = new JPanel(new BorderLayout(5, 5));
    SwingUtils.setPreferredWidth(optionsPanel, SwingUtils.scaleSize(500.0F));

    overlayPanel = new OverlayPanel(optionsPanel);
    overlayPanel.setBackground(HColorUtils.getDefaultPanelBackground());

    String overlayText = "Select "
			 + (interfaceMode? "an interface pin" : "a block")
			 + " on the left panel to view its options";
    overlayPanel.setOverlayText(overlayText, ResourceStrings.ApplyRSBMultiAutomationDialog_SELECT_INTERFACE_PIN);
    overlayPanel.setOverlayVisible(true);
    Border border = HLookAndFeel.isSyntheticaLNF() ? SyntheticaBorders.getBorderOrDefault() :
		    SwingUtils.createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR);
    overlayPanel.setBorder(BorderFactory.createCompoundBorder(border, SwingUtils.createEmptyBorder(10, 10, 10, 10)));

    splitPane.add(treePanel, "flexible");
    splitPane.add(overlayPanel, "flexible");
    content.add(splitPane, BorderLayout.CENTER);

    JPanel checkboxPanel = new JPanel(new BorderLayout());
    doNotShowCheckbox = new ResourceCheckBox("Do not show Designer Assistance bar for these automation again", 
					     false, 
					     ResourceStrings.ApplyRSBMultiAutomationDialog_DO_NOT_SHOW_DESIGNER_ASSISTANCE_BAR);
    doNotShowCheckbox.addActionListener(new ApplyListener(this));
    checkboxPanel.add(doNotShowCheckbox, BorderLayout.NORTH);

    // The show-hidden toggle exists only when something is hidden; refreshAfterHiddenToggle
    // dereferences showHiddenCheckbox, so it must only be reached through this checkbox.
    if (hiddenAutomations.size() > 0)
    {
      final String hiddenText = "Show hidden automation";
      showHiddenCheckbox = new ResourceCheckBox("Show '" + hiddenAutomations.size() + "' hidden automation", 
						showHidden, 
						ResourceStrings.ApplyRSBMultiAutomationDialog_SHOW_HIDDEN_AUTOMATION);
      checkboxPanel.add(showHiddenCheckbox, BorderLayout.SOUTH);
      showHiddenCheckbox.addActionListener(new RefreshListener2(this));
    }

    //Select paths for selected automations
    for (TreePath p: (ArrayList<TreePath>)pathsToSelect)
    {
      checkboxTree.setTriState(p, TriState.True);
      if (pathsToSelect.size() == 1)
	checkboxTree.getSelectionModel().setSelectionPath(p);
    }
    pathsToSelect.clear();

    return content;
  }


  /**
   * Called when the show-hidden checkbox toggles. Hiding drops hidden automations from the
   * selection so they are not run unseen, and the tree's expanded state is saved and restored
   * around the rebuild so open branches stay open.
   */
  final void refreshAfterHiddenToggle()
  {
    showHidden = showHiddenCheckbox.isSelected(); 
    if (!showHidden)
      selectedAutomations.removeAll(hiddenAutomations);

    checkboxTree.saveExpandedState();
    rebuildTree();
    checkboxTree.restoreExpandedState();

    //Select paths for selected automations
    for (TreePath p: (ArrayList<TreePath>)pathsToSelect)
      checkboxTree.setTriState(p, TriState.True);

    updateButtons();
  }

  private void createToolbar()
  {
    final ExpandCollapseListener expandListener = new ExpandCollapseListener(this);

    m_toolBar = new ToolBar("ApplyRSBMultiAutomationDialog", null, null, 1);

    AbstractSearchablePanel.createSearchButton(searchablePanel, m_toolBar, treePanel, "_rsb_multi_run_automation_dlg");
    m_toolBar.addExpandAllButton(expandListener, treePanel, "_rsb_multi_run_automation_dlg");
    m_toolBar.addCollapseAllButton(expandListener, treePanel, "_rsb_multi_run_automation_dlg");
  }

  @Override
  protected String getInfoText()
  {
    return interfaceMode?
	   "Automatically make connections in your design by checking the boxes of the interfaces to connect. "
	   + "Select an interface on the left to display its configuration options on the right."
    : "Automatically make connections in your design by checking the boxes of the blocks to connect. "
    + "Select a block on the left to display its configuration options on the right.";
  }


  @Override
  protected HResource getInfoResource()
  {
    return interfaceMode?
	   ResourceStrings.ApplyRSBMultiAutomationDialog_AUTOMATICALLY_MAKE_CONNECTIONS_IN_YOUR
    :  ResourceStrings.ApplyRSBMultiAutomationDialog_AUTOMATICALLY_MAKE_CONNECTIONS_IN_YOUR_DESIGN;
  }

  /**
   * Rebuilds the tree under a root node reused across calls. Visible automations are grouped as
   * external interfaces, external ports, the block hierarchy holding blocks, pins and connected
   * interfaces, and a connections group for nets and interface nets. Paths for selected
   * automations go to pathsToSelect, and assistance GUIs are loaded at the end.
   */
  private void rebuildTree()
  {

    // A snapshot of the selection is checked while nodes are built; presumably so changes to
    // selectedAutomations made during the rebuild do not affect which nodes count as selected.
    ArrayList selectedAutomationsCopy = new ArrayList();
    selectedAutomationsCopy.addAll(selectedAutomations);

    pathsToSelect.clear();

    // Create the tree
    final CheckTreeNode rootNode;
    // The root and its SelectableGroup are created only on the first call; later calls keep the
    // same model so the CheckTree bound to it stays valid.
    if (treeModel == null)
    {
      String allAutomationTitle = "All Automation selected";
      allAutomationNode = new SelectableGroup(ObjectType.NONE,
					      "All Automation (" + selectedAutomations.size()
	    + " out of " + automations.size() + " selected)",
	    ResourceStrings.ApplyRSBMultiAutomationDialog_ALL_AUTOMATION_SELECTED);

      allAutomationNode.setSelectionAllowed(false);
      rootNode = new CheckTreeNode(allAutomationNode);
      treeModel = new DefaultTreeModel(rootNode);
    }
    else
    {
      rootNode = (CheckTreeNode)treeModel.getRoot();
    }

    rootNode.removeAllChildren();

    CheckTreeNode parentNode = null;
    CheckTreeNode extPortsNode = null;
    CheckTreeNode connectedGrp = null;
    // nodeMapping maps Block to its node in the block hierarchy; connGrpMap does the same for
    // blocks under the connections group, so one block can appear in both branches.
    HashMap nodeMapping = new HashMap();
    HashMap connGrpMap = new HashMap();
    // hasNets and hasIfs record which kinds of connection were seen, so the group can be renamed
    // afterwards.
    boolean hasNets = false;
    boolean hasIfs = false;

    ArrayList pendingExpansion = new ArrayList();

    for (DesignObject auto : (ArrayList<DesignObject>)automations)
    {
      if (!showHidden)
      {
	if (hiddenAutomations.contains(auto)) 
	  continue;
      }

      if (auto instanceof ExternalInterface)
      {
	if (parentNode == null)
	  parentNode = new CheckTreeNode(
			     new SelectableGroup(
				 ObjectType.NONE,
				 "External Interface",
				 ResourceStrings.ApplyRSBMultiAutomationDialog_EXTERNAL_INTERFACE));

	CheckTreeNode node = new CheckTreeNode(auto);
	parentNode.add(node);
	if (selectedAutomationsCopy.contains(auto))
	  pendingExpansion.add(node);
	TreePath path = node.getTreePath();
	continue;
      }

      if (auto instanceof ExternalPort)
      {
	if (extPortsNode == null)
	  extPortsNode = new CheckTreeNode(new SelectableGroup(ObjectType.NONE,
							       "External Ports",
					ResourceStrings.ApplyRSBMultiAutomationDialog_EXTERNAL_PORTS));


	CheckTreeNode node = new CheckTreeNode(auto);
	extPortsNode.add(node);
	if (selectedAutomationsCopy.contains(auto))
	  pendingExpansion.add(node);
	continue;
      }

      if ((auto instanceof Pin) ||
	  (auto instanceof ConnectedInterface) ||
	  (auto instanceof Block))
      {
	// Pins and connected interfaces hang under their parent block, while a Block automation is its
	// own block node.
	Block block = null;
	if (auto instanceof Pin)
	  block = ((Pin)auto).getParentBlock();
	else
	  if (auto instanceof ConnectedInterface)
	    block = ((ConnectedInterface)auto).getParentBlock();
	  else
	    block = (Block)auto;

	CheckTreeNode blockNode = (CheckTreeNode)nodeMapping.get(block);

	// Builds any missing ancestors. Example: pin on C inside B inside A at root, none mapped: the
	// walk gives l=[A,B,C], A goes under the root, B under A, C under B, and blockNode is C. If B
	// were already mapped, the walk stops at B with l=[C] and C is added under B's node.
	if (blockNode == null)
	{
	  ArrayList l = new ArrayList();

	  while ((block != null) && (nodeMapping.get(block) == null))
	  {
	    l.add(0, block);
	    // Walk up the hierarchy to the owning block (unless the parent is the root)
	    if (block.getParent().isRoot())
	      break;
	    else
	      block = block.getParent().getOwnerBlock();
	  }

	  for (Block b: (ArrayList<Block>)l)
	  {
	    CheckTreeNode childNode = new CheckTreeNode(b);
	    nodeMapping.put(b, childNode);

	    if (b.getParent().isRoot())  // The block's parent is the root
	      rootNode.add(childNode);
	    else
	      ((CheckTreeNode)nodeMapping.get(b.getParent().getOwnerBlock())).
	      add(childNode);
	  }
	  blockNode = (CheckTreeNode)nodeMapping.get(l.get(l.size()-1));
	}

	// A Block automation has no leaf of its own; its hierarchy node stands for it and is what gets
	// checked.
	if (!(auto instanceof Block))
	{
	  CheckTreeNode pinNode = new CheckTreeNode(auto);
	  blockNode.add(pinNode);
	  if (selectedAutomationsCopy.contains(auto))
	    pendingExpansion.add(pinNode);
	}
	else
	{
	  if (selectedAutomationsCopy.contains(auto))
	    pendingExpansion.add((CheckTreeNode)nodeMapping.get((Block)auto));
	}
	continue;
      }

      if ((auto instanceof InterfaceNet) ||
	  (auto instanceof Net))
      {
	Component3 parent;
	if (auto instanceof InterfaceNet)
	{
	  parent = ((InterfaceNet)auto).getParent();
	  hasIfs = true;
	}
	else
	{
	  parent = ((Net)auto).getParent();
	  hasNets = true;
	}

	if (connectedGrp == null)
	{
	  SelectableGroup group = new SelectableGroup(ObjectType.NONE,
			"Interface and Net Connections",
			ResourceStrings.ApplyRSBMultiAutomationDialog_INTERFACE_AND_NET_CONNECTIONS);
	  connectedGrp = new CheckTreeNode(group);
	}

	CheckTreeNode connNode = new CheckTreeNode(auto);
	// Connections owned by the root design sit directly in the group; others are nested under a
	// copy of their block hierarchy built the same way as above.
	if (parent.equals(designModel.getRootDesign()))
	{
	  connectedGrp.add(connNode);
	}
	else
	{
	  HierBlock b = parent.getOwnerBlock();

	  CheckTreeNode blkNode = (CheckTreeNode)connGrpMap.get(b);

	  if (blkNode == null)
	  {
	    ArrayList l = new ArrayList();

	    while ((b != null) && (connGrpMap.get(b) == null))
	    {
	      l.add(0, b);
	      // Walk up the hierarchy to the owning block (unless the parent
	      // is the root)
	      if (b.getParent().isRoot())
		break;
	      else
		b = b.getParent().getOwnerBlock();
	    }

	    for (Block block: (ArrayList<Block>)l)
	    {
	      CheckTreeNode childNode = new CheckTreeNode(block);
	      connGrpMap.put(block, childNode);

	      if (block.getParent().isRoot())  // The block's parent is the root
	      {
		connectedGrp.add(childNode);
	      }
	      else
	      {
		((CheckTreeNode)connGrpMap.get(
					block.getParent().getOwnerBlock())).add(childNode);
	      }
	    }

	    blkNode = (CheckTreeNode)
		      connGrpMap.get(l.get(l.size()-1));
	  }
	  blkNode.add(connNode);
	}
	if (selectedAutomationsCopy.contains(auto))
	  pendingExpansion.add(connNode);
	continue;
      }
    }

    // When only one kind of connection exists, the group title names that kind: nets alone give
    // "Net Connections", interface nets alone give "Interface Connections".
    if ((connectedGrp != null) &&
	((hasNets == false) || (hasIfs == false)))
    {
      if (hasNets)
      {
	connectedGrp.setUserObject(new SelectableGroup(ObjectType.NONE,
		"Net Connections",
		ResourceStrings.ApplyRSBMultiAutomationDialog_NET_CONNECTIONS));
      }
      else
      {
	connectedGrp.setUserObject(new SelectableGroup(ObjectType.NONE,
		"Interface Connections",
		ResourceStrings.ApplyRSBMultiAutomationDialog_INTERFACE_CONNECTIONS));
      }
    }

    // Block nodes are sorted before the group nodes go in; each insert at index 0 pushes the
    // earlier ones down, so the root ends up with External Interface, External Ports, connections,
    // then the sorted blocks.
    rootNode.sort();
    if (connectedGrp != null)
    {
      connectedGrp.sort();
      rootNode.insert(connectedGrp, 0);
    }

    if (extPortsNode != null)
    {
      rootNode.insert(extPortsNode, 0);
      extPortsNode.sort();
    }

    if (parentNode != null)
    {
      parentNode.sort();
      rootNode.insert(parentNode, 0);
    }

    // Paths are taken only now because a node's TreePath runs through its ancestors, which are
    // complete only once every group is attached to the root.
    for (CheckTreeNode node: (ArrayList<CheckTreeNode>)pendingExpansion)
    {
      pathsToSelect.add(node.getTreePath());
    }

    // Tells the existing tree that the whole structure was replaced.
    if (checkboxTree != null)
    {
      treeModel.nodeStructureChanged((DefaultMutableTreeNode)treeModel.getRoot());
    }

    loadDesignerAssistance();
  }

  /**
   * Records a designer assistance GuiObject for each visible automation the rule manager can apply
   * through one, and only when the system setting enables the assistance display. Entries are
   * added and never removed here; only onCancel clears them.
   */
  private void loadDesignerAssistance()
  {
    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(designModel).getEngineMgr().
		      getRuleMgr();

    for (DesignObject auto: (ArrayList<DesignObject>)automations)
    {
      if (showHidden == false)
      {
	if (hiddenAutomations.contains(auto))
	  continue;
      }

      if (HSystem.showXGuiDesignerAssistance() &&
	  ruleMgr.canUseXGUIToApplyRule(auto))
      {
	GuiObject gui = ruleMgr.getXGUIObject(auto);

	assistanceByAutomation.put(auto, gui);
      }
    }
  }

  /**
   * Called when a box is checked or cleared; the contains check keeps selectedAutomations free of
   * duplicates when the same automation is checked twice.
   */
  final void setAutomationSelected(DesignObject selMod, boolean selected)
  {
    if (selected)
    {
      if (!selectedAutomations.contains(selMod))
	selectedAutomations.add(selMod);
    }
    else
      selectedAutomations.remove(selMod);

    updateButtons();
  }

  /**
   * Refreshes the OK button, the root count label and the do-not-show checkbox from the current
   * counts. It returns early while the OK button does not exist yet, during construction.
   */
  final void updateButtons()
  {
    if (getOKButton() == null)
      return;

    // OK is allowed with nothing selected if do-not-show is checked, so the user can just hide the
    // automations.
    getOKButton().setEnabled(selectedAutomations.size() > 0
			     || doNotShowCheckbox.isSelected());

    // totalRules counts visible automations: all of them when hidden ones are shown, else all
    // minus the hidden.
    int totalRules = automations.size();

    if (!showHidden)
      totalRules = automations.size() - hiddenAutomations.size();

    // With exactly one visible automation and nothing displayed, its path becomes the tree
    // selection, so its options show without a click.
    if (totalRules == 1)
    {
      if (currentAutomation == null)
      {
	// Select the only visible one
	for (DesignObject auto: (ArrayList<DesignObject>)automations)
	{
	  if (hiddenAutomations.contains(auto) && !showHidden)
	    continue;

	  TreePath p = findTreePath((CheckTreeNode)treeModel.getRoot(), (Selectable)auto);
	  checkboxTree.getSelectionModel().setSelectionPath(p);
	}
      }
    }

    allAutomationNode.setName("All Automation" + " ("
			      + selectedAutomations.size() + " out of "
			      + totalRules + " selected)");

    // Counts automations that are neither selected nor hidden, which are the ones onOK would
    // ignore. Example: 5 automations, 1 hidden, 2 selected gives 2; with hidden ones not shown,
    // totalRules is 4 and the label reads "remaining '2'".
    int totalDontShowRules = automations.size() - selectedAutomations.size() - hiddenAutomations.size();

    if (selectedAutomations.size() > 0)
    {
      if (totalDontShowRules > 0)
	doNotShowCheckbox.setText("Do not prompt 'Designer Assistance' for the remaining '"
			      + (totalRules - selectedAutomations.size()) + "' automation");
    }
    else
      doNotShowCheckbox.setText("Do not prompt 'Designer Assistance' for these automation");

    if (totalDontShowRules == 0)
      doNotShowCheckbox.setText("Do not prompt 'Designer Assistance' ");

    // With no unselected visible automation left there is nothing to hide, so the checkbox is
    // disabled.
    doNotShowCheckbox.setEnabled(totalDontShowRules > 0);
  }

  /**
   * Reverse lookup over optionsByAutomation by equality on the OptGroup; returns null for a null
   * group or when no entry matches.
   */
  private DesignObject findAutomationForOptions(OptGroup opt)
  {
    Iterator itr = optionsByAutomation.entrySet().iterator();

    while (itr.hasNext())
    {
      Map.Entry entry = (Map.Entry)itr.next();

      if ((opt != null) && (entry != null) && opt.equals(entry.getValue()))
	return (DesignObject)entry.getKey();
    }
    return null;
  }

  /**
   * Returns false and shows a warning on the first invalid option, else true. An automation with
   * an assistance GUI reports the first of its parameter errors; otherwise each INTEGER editor
   * must be non-empty, numeric and inside its range when one is set.
   */
  final boolean validateOptions()
  {
    // Falls back to searching by currentOptions when no automation is shown, since
    // clearOptionsPanel nulls currentAutomation but keeps currentOptions.
    DesignObject a = currentAutomation != null ? currentAutomation
					       : findAutomationForOptions(currentOptions);

    if (assistanceByAutomation.containsKey(a))
    {
      GuiObject gui = (GuiObject)assistanceByAutomation.get(a);
      StringVector sVector = new StringVector();

      gui.getController().getAllParamErrorMessages(sVector);

      String errorMsg = sVector.firstOrEmpty();
      if (Strings.isValid(errorMsg))
      {
	MessageDialogs.showTypedMessage(this,
		errorMsg, "Invalid option", JOptionPane.WARNING_MESSAGE);
	return false;
      }
    }
    else
    {
      // Validate the integer options
      Iterator itr = optionComponents.keySet().iterator();
      while (itr.hasNext())
      {
	AttrSpec spec = (AttrSpec)itr.next();

	if (spec.getAttrType() == Attr.INTEGER)
	{
	  ResourceTextField field = (ResourceTextField)optionComponents.get(spec);
	  String val = field.getText().trim();
	  String error = "";
	  if (val.isEmpty())
	  {
	    error = "Value for '"
		    + spec.getDescription()
		    + "' cannot be empty.";
	  }
	  else
	  {
	    try
	    {
	      int i = Integer.parseInt(val);
	      // Example: a spec with range 1 to 8 and text "12" fails the range check; text "abc"
	      // fails parsing and gets the invalid-number message.
	      if (spec.isRangeSet() &&
		  (i < spec.getLowIntRange() || i > spec.getHighIntRange()))
	      {
		error = "Invalid value '"
			+ val
			+ "' for '"
			+ spec.getDescription()
			+ "'. Valid range is between "
			+ spec.getLowIntRange()
			+ " and "
			+ spec.getHighIntRange()
			+ ".";
	      }
	    }
	    catch (NumberFormatException ne)
	    {
	      error = "Invalid number '"
		      + val
		      + "' for '"
		      + spec.getDescription()
		      + "'.";
	    }
	  }

	  if (error.length() > 0)
	  {
	    MessageDialogs.showTypedMessage(this, error, "Invalid option", 
	    JOptionPane.WARNING_MESSAGE);
	    // Focus moves to the bad field, and the method stops at the first error found; HashMap
	    // iteration sets which field is checked first.
	    field.requestFocus();
	    return false;
	  }
	}
      }
    }
    return true;
  }

  /**
   * Copies editor values into currentOptions, which is the OptGroup cached in optionsByAutomation,
   * so the values persist for onOK. STRING values are read only from combo boxes, and INTEGER text
   * goes through Integer.parseInt, which throws on non-numeric text; onOK runs validateOptions
   * first for that reason.
   */
  private void saveOptions()
  {
    if (currentOptions != null)
    {
      Iterator itr = optionComponents.keySet().iterator();
      while (itr.hasNext())
      {
	AttrSpec spec = (AttrSpec)itr.next();

	int specType = spec.getAttrType();

	if (specType == Attr.STRING)
 	{
	  JComponent comp = (JComponent)optionComponents.get(spec);

	  if (comp instanceof HComboBox)
	  {
	    HComboBox box = (HComboBox)comp;
	    currentOptions.setStrVal(spec, (String)box.getSelectedItem());
	  }
	}

	if (specType == Attr.BOOLEAN)
	{
	  ResourceCheckBox box = (ResourceCheckBox)optionComponents.get(spec);
	  currentOptions.setBoolVal(spec, box.isSelected());
	}

	if (specType == Attr.INTEGER)
	{
	  ResourceTextField field = (ResourceTextField)optionComponents.get(spec);
	  currentOptions.setIntVal(spec, Integer.parseInt(field.getText().trim()));
	}

       }
    }
  }

  /**
   * Nulling currentAutomation makes the next showAutomationOptions rebuild even for the automation
   * that was shown before.
   */
  final void clearOptionsPanel()
  {
    optionsPanel.removeAll();
    optionsPanel.revalidate();
    overlayPanel.setOverlayVisible(true);
    currentAutomation = null;
    repaint();
  }

  /**
   * Shows the options of auto on the right, after saving the values edited for the previous
   * automation. The OptGroup comes from the cache or the rule manager; rows are built from its
   * AttrSpecs, or an assistance GuiObjectPanel is used when assistance applies.
   */
  final void showAutomationOptions(DesignObject auto)
  {
    if (auto.equals(currentAutomation))
      return;

    // Must run before currentOptions is replaced, or the edits of the outgoing automation would be
    // lost.
    saveOptions();

    // Create the option panel

    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(designModel).getEngineMgr().
		      getRuleMgr();

    ArrayList tmp = new ArrayList();
    ArrayList ruleNames = new ArrayList();

    // Fills ruleNames with the automation's applicable rules; only the first is used below, and
    // get(0) throws if the list is empty.
    ruleMgr.canApplyRule(auto, tmp, ruleNames);

    currentOptions = (OptGroup)optionsByAutomation.get(auto);
    optionComponents.clear();
    String str = "Missing Options";

    String warnMsg = str;

    // Options are fetched from the rule manager only once per automation and then cached; a null
    // result is not cached, so it is asked again next time.
    if (currentOptions == null)
    {
      currentOptions = RsbMgr.getMgrForDesign(designModel).getEngineMgr().
		       getRuleMgr().getRuleOptions(auto, 
		       (String)ruleNames.get(0));

      if (currentOptions == null)
      {
	// The missing-options error is not shown when an assistance GUI will supply the options
	// instead.
	if (!(HSystem.showXGuiDesignerAssistance() && ruleMgr.canUseXGUIToApplyRule(auto)))
	{
	  warnMsg = "'" + auto.getFullName() + "' block does not have options"
	    + " for rule '"
	    + (String)ruleNames.get(0)
	    + "'.";
	  MessageDialogs.showTypedMessage(this, warnMsg, str, JOptionPane.ERROR_MESSAGE);
	}
      }
      else
      {
	optionsByAutomation.put(auto, currentOptions);
      }
    }

    currentAutomation = auto;

    PropertyPanel panel = new PropertyPanel(false, new Insets(3, 3, 3, 3));
    panel.getScrollPane().setBorder(SwingUtils.createTitledBorder("Options"));

    GridPanel optPanel = panel.getGridPanel();

    // The assistance panel replaces the generated editors completely; the same condition is used
    // in loadDesignerAssistance.
    if (HSystem.showXGuiDesignerAssistance() && ruleMgr.canUseXGUIToApplyRule(auto))
    {
      GuiObject gui = (GuiObject)assistanceByAutomation.get(auto);

      GuiObjectPanel newUi = null;

      if (gui != null)
      {
	if (assistanceGuis.get(auto) == null)
	{
	  newUi = new GuiObjectPanel(gui);
	  assistanceGuis.put(auto, newUi);
	}
	else
	newUi = (GuiObjectPanel)assistanceGuis.get(auto);

	optPanel.addComponent(0, 0, newUi, true);
      }
    }
    else
    {
      int r = 0;
      int c = 0;

      if (currentOptions != null)
      {
	List attrSpecs = currentOptions.getAttrSpecs();

	for (Object obj : attrSpecs)
	{
	  AttrSpec spec = (AttrSpec)obj;

	  int attrType = spec.getAttrType();

	  str = spec.getDescription() + ":";
	  // Editor names come from the rule name plus the attribute name, for example rule "r" and
	  // attribute "w" give key "r_w", mapped through OptGroupResource.
	  String keyStr = (String)ruleNames.get(0) + "_" + spec.getName();
	  String enumName = new OptGroupResource(keyStr).getEnumName();

	  ArrayList tmpList = new ArrayList();
	  if (attrType == Attr.STRING)
	  {
	    StringIterator rangeIter = spec.createStringRangeIter();

	    while (rangeIter.hasNext())
	      tmpList.add(rangeIter.next());

	    // A string with several choices that is editable gets a combo box; otherwise a text field,
	    // editable only when not read-only and no fixed choices exist.
	    if (tmpList.size() > 1 && !spec.isReadOnly())
	    {
	      HComboBox combo = optPanel.createComboBox(r, c, str, (HResource)null,
						  tmpList.iterator(), false, false);
	      String val = currentOptions.getStrVal(spec);

	      // Short current values get a wider prototype so the combo box does not shrink to fit
	      // them.
	      if (val.length() < 10)
		combo.setPrototypeDisplayValue("Select Value");
	      combo.addActionListener(new PrototypeListener(this, combo));
	      combo.setName(enumName);
	      optPanel.createLabel(2, c++, "", (HResource)null, true);
	      combo.setSelectedItem(val);
	      optionComponents.put(spec, combo);
	    }
	    else
	    {
	      ResourceTextField field = optPanel.createTextField(r, c++, str,
			currentOptions.getValueString(spec),
			(HResource)null, (!spec.isReadOnly() && tmpList.size() == 0), 
			true);
	      field.setName(enumName);
	      optionComponents.put(spec, field);
	    }
	    continue;
	  }

	  if (attrType == Attr.BOOLEAN)
	  {
	    optPanel.createLabel(r, c, str, (HResource)null, false);
	    ResourceCheckBox checkbox = 
	      optPanel.createCheckBox(r + 1, c,
				      "", 
				      currentOptions.getBoolVal(spec), 
				      (HResource)null, 
				      (!spec.isReadOnly()), false);
	    checkbox.setName(enumName);
	    optPanel.createLabel(2, c++, "", (HResource)null, true);
	    optionComponents.put(spec, checkbox);
	    continue;
	  }

	  if (attrType == Attr.INTEGER)
	  {
	    ResourceTextField field = optPanel.createTextField(r, c++, str,
			      currentOptions.getValueString(spec),
			      (HResource)null, !spec.isReadOnly(), true);
	    field.setName(enumName);
	    optionComponents.put(spec, field);
	    continue;
	  }

	  if (attrType == Attr.HEX)
	  {
	    ResourceTextField field = optPanel.createTextField(r, c++, str,
			      currentOptions.getHexVal(spec), (HResource)null, 
			      !spec.isReadOnly(), true);
	    field.setName(enumName);
	    optionComponents.put(spec, field);
	    continue;
	  }
	}

	// Add change listeners to the option editors
	Iterator j = optionComponents.values().iterator();
	while (j.hasNext())
	{
	  JComponent comp = (JComponent)j.next();
	  if (comp instanceof HComboBox)
	  {
	    HComboBox box = (HComboBox)comp;
	    box.addActionListener(new UpdateButtonsListener(this));
	  }
	  else if (comp instanceof ResourceTextField)
	    comp.addKeyListener(new ReapplyKeyListener(this));
	  else  if (comp instanceof ResourceCheckBox)
	    ((ResourceCheckBox)comp).addActionListener(new ActionHandler(this));
	}
      }
    }

    JPanel descPanel = new TitledPanel("Description", new BorderLayout(5, 5));

    String descriptionText = RsbMgr.getMgrForDesign(designModel).getEngineMgr().
		  getRuleMgr().getRuleDescription(auto, (String)ruleNames.get(0));

    // Description fallback order: the rule description, then the option group's display name, then
    // warnMsg.
    if (descriptionText.length() == 0 && currentOptions != null)
      descriptionText = currentOptions.getPrettyDisplayName();

    descriptionText = descriptionText.length() != 0 ? descriptionText.trim() : warnMsg;
    final HTextPanel descText = new HTextPanel(descriptionText,
	   ResourceStrings.ApplyRSBMultiAutomationDialog_DESCRIPTION);
    descText.setBorder(SwingUtils.createEmptyBorder(3, 0, 7, 0));
    descPanel.add(descText, BorderLayout.CENTER);

    // Hides the prompt overlay only now that the panel content is ready.
    overlayPanel.setOverlayVisible(false);
    optionsPanel.removeAll();

    Border border = HLookAndFeel.isSyntheticaLNF() ? SyntheticaBorders.getBorderOrDefault() :
		    SwingUtils.createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR);

    optionsPanel.setBorder(BorderFactory.createCompoundBorder(border, SwingUtils.createEmptyBorder(7, 7, 7, 7)));
    optionsPanel.add(descPanel, BorderLayout.NORTH);
    optionsPanel.add(panel, BorderLayout.CENTER);
    optionsPanel.revalidate();
    invalidate();
  }

  /**
   * Checks the shown automation's box if it is not already selected, for example after its options
   * were edited; currentAutomation must be non-null and present in the tree.
   */
  final void selectCurrentInTree()
  {
    if (!selectedAutomations.contains(currentAutomation))
    {
      TreePath p = findTreePath((CheckTreeNode)treeModel.getRoot(), (Selectable)currentAutomation);
      checkboxTree.setTriState(p, TriState.True); 
      updateButtons();
    }
  }

  /**
   * Depth-first search below parent for the node whose user object equals currentNode; returns the
   * first match, or null if none, and never tests parent itself.
   */
  private TreePath findTreePath(CheckTreeNode parent, Selectable currentNode)
  {
    for (int j = 0; j < parent.getChildCount(); j++)
    {
      CheckTreeNode node = (CheckTreeNode)parent.getChildAt(j);
      if (node.getUserObject().equals(currentNode))
	return node.getTreePath();
      else
      {
	if (node.getChildCount() > 0)
	{
	  TreePath p = findTreePath(node, currentNode);
	  if (p != null)
	    return p;
	}
      }
    }

    return null;
  }

  /**
   * Puts back the designer selection and each canvas's view. Zoom is set before the scroll
   * position, so the saved position is applied last, at the saved scale.
   */
  private void restoreSelectionAndBounds()
  {
    designer.getSelection().setSelection(initialSelection.iterator(), this);

    Iterator itr = savedViewStates.keySet().iterator();
    while (itr.hasNext())
    {
      BlockCanvas canvas = (BlockCanvas)itr.next();
      canvas.setZoom(((Float)((Pair)savedViewStates.get(canvas)).getObj2()).floatValue());
      canvas.setScrollPosition((Point)((Pair)savedViewStates.get(canvas)).getObj1());
    }
  }

  @Override
  public void onCancel()
  {
    // Drops the assistance GUIs of every automation and detaches their panel listeners, so the
    // panels stop responding after the dialog closes.
    for (DesignObject auto: (ArrayList<DesignObject>)automations)
    {
      if (assistanceByAutomation.containsKey(auto))
	assistanceByAutomation.remove(auto);

      if (assistanceGuis.containsKey(auto))
      {
	((GuiObjectPanel)assistanceGuis.get(auto)).removeListeners();
	assistanceGuis.remove(auto);
      }
    }

    // Cancelling only cleans up and restores the view; the ignored list and options are left
    // unchanged.
    frameworkManager.deleteGUIRuleObjs();

    super.onCancel();
    restoreSelectionAndBounds();
  }


  @Override
  public void onOK()
  {
    // An invalid option keeps the dialog open; saveOptions relies on this for integer parsing.
    if (!validateOptions())
      return;

    saveOptions();

    boolean dontShow = doNotShowCheckbox.isSelected();

    // Hide the unselected automation if requested, unhide the selected ones

    for (DesignObject auto: (ArrayList<DesignObject>)automations)
    {
      // Unselected automations are added to the ignored list only when do-not-show is checked;
      // selected ones are always removed from it; unselected ones without do-not-show keep their
      // state.
      if (!selectedAutomations.contains(auto) && dontShow)
      {
	designModel.getRootBlock().addIgnored(designModel, auto);
      }
      else
      {
	if (selectedAutomations.contains(auto))
	  designModel.getRootBlock().removeIgnored(designModel, auto);
      }
    }

    super.onOK();

    // The view is restored before the task starts, so the automations run against the user's
    // original selection and zoom.
    restoreSelectionAndBounds();

    // More than one selected automation marks the run as a multi-launch for the task.
    boolean isMultiLaunch = selectedAutomations.size() > 1;

    MessageListener msgs = new MessageListener(true);
    AutomationTask2 task = new AutomationTask2(this, isMultiLaunch, msgs, dontShow);
    TaskDialog dialog = new TaskDialog(getParent(), task);
    dialog.startLongTask();

  }
}
