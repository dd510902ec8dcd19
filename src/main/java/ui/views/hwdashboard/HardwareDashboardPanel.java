/*
 * Builds and runs the dashboard options panel: a toolbar with search and expand/collapse buttons,
 * an optional titled header, and a check tree. The tree has device-named nodes under the root,
 * cores under those, and probe nodes under some cores. Checked nodes are named by paths of node
 * names joined with slashes, which getCheckedPaths produces and findNode resolves, so both rely on
 * that three-level shape. Initial checks come from saved path keys, or else from the workspace
 * selection. When a controller is present, bulk check changes are wrapped in suppression of its
 * layer events, and confirmRelocation coordinates with other dashboards through the shared
 * dashboard manager.
 */
package ui.views.hwdashboard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.TitledHeaderPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.CheckTreeModel;
import ui.views.ViewContext2;
import ui.views.ila.probes.WaveformView2;
import ui.views.project.DashboardManager;

public class HardwareDashboardPanel extends HPanel
{  
  /**
   * Key passed when creating the search button and each toolbar button of this panel.
   */
  private static final String DASHBOARD_OPTIONS_KEY = "_hardware_dashboard_options"; //$NON-NLS-1$
  
  /**
   * First token of the name arrays built from the workspace selection and resolved with
   * getTreePathFromNames.
   */
  private static final String WINDOWS_ROOT = "Windows";
  
  protected ViewContext2 workspace;
  
  /** The sources tree for the hardware. */
  WaveformSelectionTree tree;

  /** The model of the sources tree. */
  private WindowTree treeModel;

  private ToolBar m_toolBar;
  
  /**
   * May be null. With null there is no title bar, and setBusy and toggleVisible do nothing.
   * setConnected(true) and confirmRelocation use it directly, so they need a non-null controller.
   */
  HardwareDashboard controller;

  /** Constructor. */
  public HardwareDashboardPanel(ViewContext2 workspace, HardwareDashboard controller,
      Collection winTrees)
  {
    this.workspace = workspace;
    this.controller = controller;
    initialize(winTrees);
  }

  /** Initialize the panel. */
  private void initialize(Collection winTrees)
  {
    setLayout(new BorderLayout());

    // Must run before FilterableTreePanel is built, because that wrapper fetches the search button
    // from this toolbar.
    createToolbar();

    Component headerPanel = createHeaderPanel();
    add(headerPanel, BorderLayout.NORTH);

    treeModel =  new WindowTree(null); 
    String toolTipText_ = "Layer Tree";
    tree = new WaveformSelectionTree(this, treeModel, PAResourceEtoH.HardwareDashboardOptionsPanel_LAYER_TREE);
    tree.setCellRenderer(new DashboardCellRenderer(this));
    // The editor gets its own renderer instance, separate from the one used for display.
    tree.setCellEditor(new DashboardCellEditor(this, new DashboardCellRenderer(this))); 
    tree.setRootVisible(false);    
    tree.setRootCheckable(false);

    // Clears all checks from the root before saved or selected checks are applied.
    refreshTree();
    
    // Saved path keys take precedence; the workspace selection is used only when no keys were
    // given. Keys that resolve to no node are skipped.
    if (!winTrees.isEmpty())
    {
      BaseTreeNode n;
      for(String key : (Collection<String>)winTrees)
      {
        n = findNode(key);
        if (n != null)
        {
          n.setChecked(true);          
        }
      }
    }
    else
    {
      Collection sel = workspace.getSelection().getSelectables();
      TreePath path;
      String[] toks; 
      // Only DeviceOptions, VioSelectable, HbmCell and LabConfig selectables map to a path; all
      // others are skipped. Example: a VIO "vio_1" on device "dev0" gives the tokens Windows,
      // dev0, vio_1.
      for(Selectable r : (Collection<Selectable>)sel)
      {
        toks = null;
        if (r instanceof DeviceOptions)
        {
          toks = new String[] { WINDOWS_ROOT, ((DeviceOptions)r).getDevice().getName(), r.getName() };
        }
        else if (r instanceof VioSelectable)
        {
          toks = new String[] { WINDOWS_ROOT, ((VioSelectable)r).getDevice().getName(), r.getName() };
        }
        else if (r instanceof HbmCell)
        {
          toks = new String[] { WINDOWS_ROOT, ((HbmCell)r).getDevice().getName(), r.getName() };
        }
        else if (r instanceof LabConfig)
        {        
          toks = new String[] { WINDOWS_ROOT, ((LabConfig)r).getDevice().getName(), r.getName()};
        }
        
        if (toks == null)
        {
          continue;
        }
        
        path = tree.getTreePathFromNames(treeModel.getRootNode(), toks);
        if (path != null)
        {
          // getRowForPath gives -1 for a path hidden under a collapsed node; refreshTree expanded
          // the tree beforehand so resolved paths have rows.
          tree.setCheckedAtRow(true, tree.getRowForPath(path));
        }
      }      
    }
    tree.expandAll();
    
    FilterableTreePanel filterableTree = new FilterableTreePanel(this, tree);
    Component filterableTreeVertical = SwingUtils.createPanelWithToolBar(m_toolBar, filterableTree, controller==null); 
    add(filterableTreeVertical, BorderLayout.CENTER);

    // Under the Synthetica look and feel, vertical padding defaults to 9 scaled pixels. If the
    // docking holder border exists, its top and bottom insets plus 3 are used instead. Example:
    // insets of 2 and 4 give padding of 5 and 7.
    if (HLookAndFeel.isSyntheticaLNF())
    {
      int top = SwingUtils.scaleSize(9.0F);
      int bottom = SwingUtils.scaleSize(9.0F);
      Border padding = UIManager.getBorder("HWorkspaceDockingHolder.border"); //$NON-NLS-1$
      if (padding != null)
      {
        Insets pinsets = padding.getBorderInsets(this);
        if (pinsets != null)
        {
          int pad = 3;
          top = pinsets.top + pad;
          bottom = pinsets.bottom + pad;
        }
      }
      Border outer = BorderFactory.createEmptyBorder(top, 0, bottom, 0);
      SyntheticaBorders laf = null;
      outer = BorderFactory.createCompoundBorder(outer, laf.getPanelBorder());
      setBorder(outer);
      setOpaque(false);
    }
    
  }
  
  private void refreshTree()
  {
    treeModel.getRootNode().setChecked(false);
    tree.forceRedraw();
    tree.expandAll();    
  }
  
  /**
   * Create the UI component for the panel's header.
   * 
   * @return the component
   */
  private JPanel createHeaderPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    
    // The titled header with its close button is built only when a controller exists.
    Component titleBar = createTitleBar(controller != null);
    panel.add(titleBar, BorderLayout.NORTH);
    
    return panel;
  }
  
  private ToolBar createToolbar ()
  {
    // create toolbar
    m_toolBar = new ToolBar("Contents", null, null, 0);

    // Search
    AbstractSearchablePanel.createSearchButton(m_toolBar, this, DASHBOARD_OPTIONS_KEY);
    
    // Expand/Collapse All
    ExpandCollapseAction expandkllAction = new ExpandCollapseAction(this);
    // Both buttons share one action, which treats only the "expand_all" command as expand.
    m_toolBar.addButton("collapse_all", "Collapse All",
        PAResourceEtoH.HardwareDashboardOptionsPanel_COLLAPSE_ALL, this, expandkllAction, DASHBOARD_OPTIONS_KEY);
    
    m_toolBar.addButton("expand_all", "Expand All",
        PAResourceEtoH.HardwareDashboardOptionsPanel_EXPAND_ALL, this, expandkllAction, DASHBOARD_OPTIONS_KEY);
    
    m_toolBar.finishLayout();
    
    return m_toolBar;
  }

  /**
   * Create the title bar area for the panel.
   * 
   * @return the UI component for the title bar
   */
  private Component createTitleBar(boolean embedded)
  {
    // Without a controller, an empty panel of zero size fills the header slot.
    if (!embedded)
    {
      JPanel panel = new JPanel();
      panel.setPreferredSize(new Dimension(0, 0));
      return panel;
    }
    
    String label = "Dashboard Options";
    String tooltip = "Dashboard Options";
    PAResourceEtoH image = PAResourceEtoH.HardwareDashboardOptionsPanel_DASHBOARD_OPTIONS;
    
    ToggleVisibilityAction action_ = new ToggleVisibilityAction(this);
    
    TitledHeaderPanel throbber = new TitledHeaderPanel(label, image);

    String tooltip_ = "Close dashboard options";
    throbber.addCloseButton(action_, PAResourceEtoH.HardwareDashboardOptionsPanel_CLOSE_DASHBOARD_OPTIONS);

    return throbber;
  }

  /** Callback that toggles the visibility of the dashboard options panel. */
  protected void toggleVisible()
  {
    // Visibility flips through the controller; without one the close action has no effect.
    if (controller != null)
    {
      controller.setLayoutVisible(!isVisible());
    }
  }

  /**
   * Get a list of the paths from the checked nodes in the tree.
   * 
   * @see #setPathChecked(String, boolean)
   * 
   * @return the list, may be empty
   */
  public ArrayList getCheckedPaths()
  {
    // Walks exactly three levels and lists only nodes whose state is fully True, never partial
    // ones. A checked leaf core yields "device/core". For other cores, each checked child yields
    // "device/core/probe", while the non-leaf core itself is not listed. Names come from toString.
    // Example: checked child "waveform" of core "hw_ila_1" under "dev0" gives
    // "dev0/hw_ila_1/waveform".
    ArrayList result = new ArrayList();

    BaseTreeNode node;
    Enumeration children = treeModel.getRootNode().children();
    while (children.hasMoreElements())
    {
      node = (BaseTreeNode) children.nextElement();
      Enumeration cores = node.children();
      while (cores.hasMoreElements())
      {
        BaseTreeNode core = (BaseTreeNode) cores.nextElement();

        if (core.isLeaf() && core.getState().equals(TriState.True)) 
        {
          result.add(node + "/" + core);
          continue;
        }
        
        Enumeration probes = core.children();
        while (probes.hasMoreElements())
        {
          BaseTreeNode probe = (BaseTreeNode) probes.nextElement();

          if (probe.getState().equals(TriState.True)) 
          {
            result.add(node + "/" + core + "/" + probe);
          }
        }
      }
    }
    
    return result;
  }
  
  public boolean isPathChecked(String path)
  {
    // Rebuilds the whole checked list on each call, so cost grows with tree size.
    return getCheckedPaths().contains(path);
  }

  /**
   * Get the dashboard options panel's search button.
   * 
   * @return the button
   */
  final AbstractButton getSearchButton()
  {  
    // getToolbar builds the toolbar first when none exists yet.
    AbstractButton result = getToolbar().getButton("search"); //$NON-NLS-1$
    if (result == null) 
    {
      createToolbar();
    }
    return result;
  }
  
  /**
   * Get the tool bar for the sources tree view.
   * 
   * @return the tool bar
   */
  private ToolBar getToolbar()
  {
    if (m_toolBar == null) 
    {
      createToolbar();
    }
    return m_toolBar;
  }
  
  public CheckTreeModel getTreeModel()
  {
    return treeModel;
  }

  /**
   * Expects the split to give at least two parts, since the second is read unconditionally.
   * Matches by toString equality at each level. Two parts return the core node, and a third
   * selects a probe below it; parts after the third are ignored. If a matching core lacks the
   * probe, later cores with the same name are still searched. Returns null when nothing matches.
   */
  private BaseTreeNode findNode(String frameTreePath)
  {
    String[] strs = Strings.splitTokens(frameTreePath, "/");
    String ila = strs[0];
    String cellpath = strs[1];
    String trigpath = "";
    if (strs.length > 2)
    {
        trigpath = strs[2];
    }
    
    
    BaseTreeNode node;
    Enumeration wins = treeModel.getRootNode().children();
    
    while(wins.hasMoreElements())
    {
      node = (BaseTreeNode) wins.nextElement();
      if (!node.toString().equals(ila))
      {
        continue;
      }
      Enumeration cores = node.children();
      while(cores.hasMoreElements())
      {
        node = (BaseTreeNode) cores.nextElement();
        if (!node.toString().equals(cellpath))
        {
          continue;
        }
        if (trigpath.isEmpty())
        {
          return node;
        }
        Enumeration probes = node.children();
        while(probes.hasMoreElements())
        {
          node = (BaseTreeNode) probes.nextElement();
          if (node.toString().equals(trigpath))
          {
            return node;
          }
        }
      }
    }
    
    return null; 
  }
  
  public void setPathChecked(String frameTreePath, boolean checkMe)
  {
    BaseTreeNode n = findNode(frameTreePath);
    if (n != null)
    {
      setNodeChecked(n, checkMe);
    }
  }

  public void setNodeChecked(BaseTreeNode node, boolean flag)
  {
    // Checking is expressed through the model's visibility flag for the node; the tree is then
    // redrawn to show it.
    treeModel.setNodeVisible(node, flag);
    tree.forceRedraw();
  }
  
  public void repaintTree()
  {
    tree.forceRedraw(); 
  }

  /**
   * Unchecks the given path while the layer events of the controller are suppressed.
   * 
   * @param id
   */
  public void revealPath(String id)
  {
    // Controller layer events are suppressed around the uncheck, so the controller does not react
    // to it.
    setBusy(true);

    setPathChecked(id, false);      

    setBusy(false);
  }
  
  private void setBusy(boolean flag)
  {
    if (controller != null)
    {
      controller.setSuppressLayerEvents(flag);
    }
  }
  
  /**
   * On disconnect, the tree is only made read-only. On connect, events are suppressed while the
   * model reloads, every check is cleared, and the controller's frame keys are checked again. The
   * tree is then re-expanded, except while a command file is being sourced.
   */
  public void setConnected(boolean isConnected)
  {
    // The tree is only editable while connected.
    tree.setEditable(isConnected);

    if (isConnected)
    {
      // Disable the listeners
      setBusy(true);
      
      Collection langframes = controller.getFrameKeys();
      treeModel.reload();
      treeModel.getRootNode().setChecked(false);
      
      if (!langframes.isEmpty())
      {
        BaseTreeNode n;
        for(String key : (Collection<String>)langframes)
        {
          n = findNode(key);
          if (n != null)
          {
            n.setChecked(true);          
          }
        }
      }

      if (!CommandsProcessor.sharedInstance().isSourcingFile())
      {
        tree.collapseAll();
        tree.expandAll(); 
      }      
      setBusy(false);
    }
  }
  
  public HwTarget getWaveform()
  {
    HwTarget hwWaveform = null;

    // Returns null when there is no model, no root, or the root has no children. Otherwise the
    // root's first child is used as a device name.
    if (treeModel == null || treeModel.getRootNode() == null || treeModel.getRootNode().getChildCount() == 0)
      return hwWaveform;

    LabTools ltr = ((LabTools)null);
    LabDevice ld = ltr.findDeviceByName(treeModel.getChildNode(treeModel.getRootNode(), 0).toString());
    return (ld != null ? ld.getTarget() : null);
  }

  public void addSelectable(HbmCell cell)
  {
    treeModel.removeCore(cell);
    tree.forceRedraw();
  }
  
  /* Adds the cell below its device node unless it is there already. */
  public void insertSelectable(HbmCell cell)
  {
    // If the device node is missing or is not a BaseTreeNode, nothing is added.
    DefaultMutableTreeNode ila = treeModel.findChild(treeModel.getRootNode(), cell.getDevice().getName()); 
    if (ila != null && treeModel.findChild(ila, cell.getName()) == null && ila instanceof BaseTreeNode)
    {
      treeModel.addHbmNode((BaseTreeNode)ila, cell);
    }
  }

  @Override
  public void cleanup()
  {
    // Releases the tree and toolbar and clears the references, so no other method that touches
    // them may be called afterwards.
    super.cleanup();
    
    tree.cleanup();
    tree = null;
    treeModel = null;
    m_toolBar.cleanup();
    m_toolBar = null;
    removeAll();
  }

  /**
   * Considers only checked paths ending in the ILA wave window type. Each other dashboard,
   * excluding this controller, that contains such a path is recorded for it; a later dashboard
   * replaces an earlier one for the same path. Returns true at once when no path is shared.
   */
  public boolean confirmRelocation()
  {
    ArrayList paths = new ArrayList();
    for(String path : (ArrayList<String>)getCheckedPaths())
    {
      if (path.endsWith(HardwareWindowType.ILA_WAVE.getWindowType()))
      {
        paths.add(path); 
      }    
    }
    
    if (paths.isEmpty())
    {
      return true;
    }
    
    HashMap relocatable = new HashMap();
    for(HardwareDashboard dash : (Collection<HardwareDashboard>)workspace.getDashboardManager().getDashboardViews())
    {
      if (dash.equals(controller))
      {
        continue;
      }    
     
      for(String path : (ArrayList<String>)paths) 
      {
        if (dash.containsItem(path))
        {
          relocatable.put(path, dash);
        }
      } 
    }
    
    // none of these waveforms are affected
    if (relocatable.isEmpty())
    {
      return true;
    }

    int catchMe = relocatable.size();
    boolean sing = true;
    StringBuilder msg = new StringBuilder(); 
    for(Map.Entry me : (Set<Map.Entry>)relocatable.entrySet())
    {
      if (!sing)
      {
        msg.append(", ");
      } 
      sing = false;
      msg.append("'");
      // Shows the text between the first and last slash. Example: "dev0/hw_ila_1/waveform" becomes
      // 'hw_ila_1'.
      msg.append(((String)me.getKey()).substring(((String)me.getKey()).indexOf('/') + 1, ((String)me.getKey()).lastIndexOf('/'))).append("'");
    }
    int resp = MessageDialogs.showConfirmDialog(this, "The waveform" + (catchMe > 1 ? "s" : "") + " for " + msg.toString() + " " + (catchMe > 1 ? "are" : "is") + " being viewed another dashboard. OK to relocate?",
    "View Waveform", JOptionPane.YES_NO_CANCEL_OPTION);
    
    // The response is read as JOptionPane codes: 2 (cancel) aborts with false, 1 (no) unchecks the
    // shared paths here, and any other value moves them.
    if (resp == 2) { return false; }

    if (resp == 1)
    {
      // leave the waveforms in the other dashboards and uncheck them here
      for(Map.Entry me : (Set<Map.Entry>)relocatable.entrySet())
      {
        // revealPath unchecks the path here with controller events suppressed, leaving the other
        // dashboard as is.
        revealPath((String)me.getKey());      
      }
    }
    else
    {
      // move the waveforms out of the other dashboards
      for(Map.Entry me : (Set<Map.Entry>)relocatable.entrySet())
      {
        HardwareDashboard dash = (HardwareDashboard)me.getValue();
        String path = (String)me.getKey();
        
        // The view detached from the other dashboard is registered with the shared manager under
        // its path. The path is then unchecked in that dashboard and its tree redrawn.
        WaveformView2 wv = dash.detachWaveform(path);
        if (wv != null)
        {
          workspace.getDashboardManager().registerView(path, wv);
        }

        dash.getTreePanel().setPathChecked(path, false);
        dash.getTreePanel().tree.forceRedraw();
      }
    }
    
    // Reached for both the keep and the move choices.
    return true;    
  }

  /**
   * This and the next two methods read the workspace's shared dashboard manager, so their results
   * cover all dashboards, not just this panel.
   */
  public WaveformView2 findWaveformView(String path)
  {
    return workspace.getDashboardManager().getWaveformView(path);
  }

  public boolean isViewOpen()
  {
    return workspace.getDashboardManager().hasRegisteredViews();
  }

  public HashMap getWaveformMap()
  {
    return workspace.getDashboardManager().getWaveformMap();
  }
  
}
