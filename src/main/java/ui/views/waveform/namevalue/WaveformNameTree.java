package ui.views.waveform.namevalue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Line2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeVector;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.PlanAheadTab2;
import ui.views.waveform.WaveformView;
import ui.views.waveform.controls.WaveformTransferable;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameTreeMessage;
import ui.views.waveform.helpers.WaveformConstants;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Name column of the waveform view: builds a Swing tree from the executive's name tree message and
 * forwards expansion, selection, key and wheel input to the executive, which owns the selection
 * and expanded state.
 */
public class WaveformNameTree extends FilterTree
  implements KeyListener, MouseListener, MouseWheelListener, TreeExpansionListener
{
  static final Color selectionBackground = HColorUtils.getSelectionBackground();
  static final Color selectionForeground = HColorUtils.getSelectionForeground();
  /**
   * Maps each Swing tree node built here to its message node; rebuilt on every model update and
   * nulled by cleanup, so lookups after cleanup fail.
   */
  public HashMap m_nameNodeHM;
  /**
   * Y of the divider drawn below the content, set on each paint; -1 until the first paint.
   */
  public int m_bottomYSeparator = -1;
  WaveformView waveformView;
  private WaveformNameValuePanel waveformContext;
  int defaultSpacing = 50;
  WaveformTransferable dragTransferable;
  Cursor cursor;
  DefaultMutableTreeNode rootNode;
  Line2D separatorLine = new Line2D.Double();
  private NameTreeDragHandler deferredSetup;
  private WVNameValue$WVNameNode lastClickedNode;
  KeyEvent lastKeyEvent;
  KeyListener keyListener = null;
  
  public WaveformNameTree(WaveformView paramWaveformView, WaveformNameValuePanel paramWaveformNameValuePanel)
  {
    super(new Vector(), RdiResource.WaveformNameTree_WAVEFORM_NAME_TREE);
    
    waveformView = paramWaveformView;
    waveformContext = paramWaveformNameValuePanel;
    configure();
    String str = 
      "Waveform Name Tree";
  }
  
  public boolean hasSelectedItem()
  {
    return Strings.isValid(getSelectedItem());
  }
  
  public String getSelectedItem()
  {
    return selectedNode != null ? selectedNode.getName() : "";
  }
  
  /**
   * Read-only views get an uneditable tree; application timeline views keep default colors and get
   * no drag handler.
   */
  private void configure()
  {
    setUseFilterableTreeModel(false);
    setInstallScrollPanePreviewGadget(false);
    setRootVisible(false);
    
    if (!this.waveformView.isApplicationTimelineView())
    {
      setBackground(this.waveformView.m_executive.m_nameValueBgColor);
      setForeground(WaveformConstants.NAME_FOREGROUND);
    }
    
    setBorder(WaveformConstants.NAME_BORDER);
    
    // Mode 4 is discontiguous multi-selection.
    getSelectionModel().setSelectionMode(4);
    
    initRenderingAndEditing();
    
    addTreeExpansionListener(this);
    addMouseListener(this);
    addMouseWheelListener(this);
    addKeyListener(this);
    
    if (!this.waveformView.isApplicationTimelineView()) {
      // Deferred to the event thread's next turn; the view may be closed by then, so that is
      // checked first.
      SwingUtilities.invokeLater(() -> {
        if (waveformView.isDead())
          return;
        deferredSetup = new NameTreeDragHandler(this);
      });
    }
    
    setTooltipListener(new WaveformNameTreeTooltipProvider(this));
    addFocusListener(new WaveformNameTreeFocusHandler(this));
  }
  
  protected void createUI()
  {
    m_UI = new NameTreeUI(this);
  }
  
  /**
   * Drag autoscroll: within 15 pixels above the divider scrolls one row, within 5 pixels scrolls a
   * page; near the top edge likewise upward.
   */
  public void autoscroll(Point paramPoint)
  {
    if (paramPoint.y >= m_bottomYSeparator - 15) {
      if (paramPoint.y < m_bottomYSeparator - 5) {
        this.waveformView.m_executive.scrollDown(1);
      } else {
        this.waveformView.m_executive.scrollPageDown();
      }
    } else if ((paramPoint.y >= 5) && (paramPoint.y - getYOffset() <= 15)) {
      this.waveformView.m_executive.scrollUp(1);
    } else if (paramPoint.y < 5) {
      this.waveformView.m_executive.scrollPageUp();
    }
  }
  
  protected void processForegroundBackgroundColors() {}
  
  /**
   * A null message leaves the current model in place. Selection and editing are cleared before the
   * model swap so no stale path survives it.
   */
  protected void updateWaveform()
  {
    TreeModel localTreeModel = buildTreeModel();
    if (localTreeModel == null)
      return;
    clearSelection();
    stopEditing();
    
    setModel(localTreeModel);
    
    // Must run after setModel, since it expands paths in the new model.
    restoreExpandedState2();
    
    // Keeps the scroll position in step with the executive's offset for this message.
    m_scrollPane.getVerticalScrollBar().setValue(getYOffset());
    
    m_scrollPane.getHorizontalScrollBar().setValue(0);
  }
  
  /**
   * Linear search over all mapped nodes; does nothing in robot mode or when the ID is not found.
   */
  public void startEditing(int paramInt)
  {
    if (HSystem.isRobotMode())
      return;
    for (DefaultMutableTreeNode localDefaultMutableTreeNode : (Set<DefaultMutableTreeNode>) m_nameNodeHM.keySet()) {
      if (((WVNameValue$WVNameNode)m_nameNodeHM.get(localDefaultMutableTreeNode)).getNode().getWaveObjectID() == paramInt)
      {
        startEditingAtPath(new TreePath(localDefaultMutableTreeNode
          .getPath()));
        return;
      }
    }
  }
  
  private int selectedCount = 0;
  private WVNameValue$WVNameNode selectedNode;
  /**
   * Rename needs exactly one selected node, as counted by the last restore.
   */
  public boolean canRename() {
    return selectedCount == 1;
  }
  
  public void cancelEditing()
  {
    super.cancelEditing();
    m_scrollPane.getHorizontalScrollBar().setValue(0);
  }
  
  /**
   * Uses the node found during the last restore, which is non-null whenever the count is 1.
   */
  public void startEditing()
  {
    if (selectedCount != 1)
      return;
    startEditing(selectedNode.getNode().getWaveObjectID());
  }
  
  protected void setScrollPane(JScrollPane paramJScrollPane)
  {
    m_scrollPane = paramJScrollPane;
    m_scrollPane.setHorizontalScrollBarPolicy(31);
  }
  
  private int getYOffset()
  {
    return nameTreeMessage == null ? 0 : nameTreeMessage.getYOffset();
  }
  
  // Walks the tree breadth-first, counting the selected nodes and re-applying each node's expanded state.
  private synchronized void restoreExpandedState2()
  {
    selectedNode = null;
    selectedCount = 0;
    collapseAll();
    
    ArrayDeque localArrayDeque = new ArrayDeque();
    localArrayDeque.add(rootNode);
    
    while (localArrayDeque.size() > 0)
    {
      DefaultMutableTreeNode localDefaultMutableTreeNode1 = (DefaultMutableTreeNode)localArrayDeque.pop();
      for (int i = 0; i < localDefaultMutableTreeNode1.getChildCount(); i++)
      {
        DefaultMutableTreeNode localDefaultMutableTreeNode2 = (DefaultMutableTreeNode)localDefaultMutableTreeNode1.getChildAt(i);
        WVNameValue$WVNameNode localWVNameNode1 = (WVNameValue$WVNameNode)m_nameNodeHM.get(localDefaultMutableTreeNode2);
        
        if ((localWVNameNode1 != null) && (localWVNameNode1.getNode().getIsSelected())) {
          selectedNode = localWVNameNode1;
          selectedCount += 1;
        }
        
        // Leaves have no path to expand; nodes with placeholder children still qualify.
        if (localDefaultMutableTreeNode2
          .getChildCount() != 0)
        {
          TreeNode[] arrayOfTreeNode = ((DefaultTreeModel)getModel()).getPathToRoot(localDefaultMutableTreeNode2);
          if ((localWVNameNode1 != null) && (localWVNameNode1.getIsExpanded()))
          {
            expandPath(new TreePath(arrayOfTreeNode));
            localArrayDeque.add(localDefaultMutableTreeNode2);
          }
          else {
            collapsePath(new TreePath(arrayOfTreeNode));
          }
        }
      }
    }
  }
  
  /**
   * Returns null for an empty name or a name missing from the shared icon map.
   */
  final Icon getIconByName(String paramString)
  {
    if (Strings.isEmpty(paramString))
      return null;
    return (Icon)WaveformHelper.iconMap.get(paramString);
  }
  
  /**
   * Any event that is not an expansion event must be a selection event, or the cast fails.
   */
  private WVNameValue$WVNameNode getNameNodeFromEvent(EventObject paramEventObject)
  {
    if ((paramEventObject instanceof TreeExpansionEvent)) {
      return getNameNode(((TreeExpansionEvent)paramEventObject).getPath());
    }
    return getNameNode(((TreeSelectionEvent)paramEventObject)
      .getPath());
  }
  
  public WVNameValue$WVNameNode getNameNode(TreePath paramTreePath)
  {
    return lookupNameNode((DefaultMutableTreeNode)paramTreePath
      .getLastPathComponent());
  }
  
  public HashMap getNameNodeHM()
  {
    return m_nameNodeHM;
  }
  
  final WVNameValue$WVNameNode lookupNameNode(DefaultMutableTreeNode paramDefaultMutableTreeNode)
  {
    return (WVNameValue$WVNameNode)m_nameNodeHM.get(paramDefaultMutableTreeNode);
  }
  
  /**
   * True when no row is near the point, or when the point maps to the last row (with more than one
   * row) and still does so one row height plus 15 pixels higher, meaning it lies well below it. A
   * single-row tree never counts as beyond.
   */
  private boolean isBeyondLastRow(int paramInt1, int paramInt2)
  {
    TreePath localTreePath1 = getClosestPathForLocation(paramInt1, paramInt2);
    if (localTreePath1 == null) {
      return true;
    }
    if ((getRowCount() > 1) && (getRowCount() - 1 == getClosestRowForLocation(paramInt1, paramInt2)))
    {
      WVNameValue$WVNameNode localWVNameNode1 = getNameNode(localTreePath1);
      if (localWVNameNode1 == null) {
        return true;
      }
      // Still on the last row one row height higher means the point lies below the last row.
      int i = getRowCount() - 1;
      return i == getClosestRowForLocation(paramInt1, paramInt2 - (localWVNameNode1
        .getNode().getRowHeight() + 15));
    }
    
    return false;
  }
  
  private boolean isOnLastRow(int paramInt1, int paramInt2)
  {
    TreePath localTreePath1 = getClosestPathForLocation(paramInt1, paramInt2);
    if (localTreePath1 == null) {
      return false;
    }
    return (getRowCount() > 1) && (getRowCount() - 1 == getClosestRowForLocation(paramInt1, paramInt2));
  }
  
  /**
   * Below means more than 5 pixels under the last row's bounds.
   */
  final boolean isBelowLastRowBounds(int paramInt1, int paramInt2)
  {
    if (!isOnLastRow(paramInt1, paramInt2)) {
      return false;
    }
    Rectangle localRectangle = getRowBounds(getRowCount() - 1);
    return paramInt2 > localRectangle.y + localRectangle.height + 5;
  }
  
  /**
   * With the flag set, points below the last row give null instead of snapping to it.
   */
  final WVNameValue$WVNameNode getNameNodeAt(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    TreePath localTreePath = getClosestPathForLocation(paramInt1, paramInt2);
    if (localTreePath == null)
      return null;
    if ((paramBoolean) && (isBeyondLastRow(paramInt1, paramInt2))) {
      return null;
    }
    return getNameNode(localTreePath);
  }
  
  /**
   * Expansions during a model update come from restoring state and are not sent back to the
   * executive.
   */
  public void treeExpanded(TreeExpansionEvent paramTreeExpansionEvent)
  {
    if (isUpdating())
      return;
    WVNameValue$WVNameNode localWVNameNode = getNameNodeFromEvent(paramTreeExpansionEvent);
    if (localWVNameNode != null) {
      this.waveformView.m_executive.expand(localWVNameNode.getNode().getWaveObjectID());
    }
  }
  
  public void treeCollapsed(TreeExpansionEvent paramTreeExpansionEvent)
  {
    if (isUpdating()) {
      return;
    }
    WVNameValue$WVNameNode localWVNameNode = getNameNodeFromEvent(paramTreeExpansionEvent);
    if (localWVNameNode != null) {
      this.waveformView.m_executive.collapse(localWVNameNode.getNode().getWaveObjectID());
    }
  }
  
  /**
   * Both buttons force reselection; right click also opens the menu.
   */
  public void mouseClicked(MouseEvent paramMouseEvent)
  {
    if (SwingUtilities.isRightMouseButton(paramMouseEvent)) {
      handleMouseSelection(paramMouseEvent, true);
      
      showContextMenu(paramMouseEvent);
    } else {
      handleMouseSelection(paramMouseEvent, true);
    }
  }
  
  /**
   * Press reselects only when the node is not already selected, so pressing inside a
   * multi-selection keeps it for dragging.
   */
  public void mousePressed(MouseEvent paramMouseEvent)
  {
    if (isUpdating())
      return;
    handleMouseSelection(paramMouseEvent, false);
  }
  
  public void mouseReleased(MouseEvent paramMouseEvent) {}
  
  public void mouseEntered(MouseEvent paramMouseEvent)
  {
    if (isUpdating())
      return;
  }
  
  public void mouseExited(MouseEvent paramMouseEvent) {
    if (isUpdating())
      return;
  }
  
  public void mouseWheelMoved(MouseWheelEvent paramMouseWheelEvent)
  {
    this.waveformContext.waveformView.m_eventMgr.handleMouseWheel(paramMouseWheelEvent);
  }
  
  public void keyTyped(KeyEvent paramKeyEvent) {}
  
  /**
   * Forwarded to the view's event manager in every case, after any initial selection.
   */
  public void keyPressed(KeyEvent paramKeyEvent)
  {
    int i = paramKeyEvent.getKeyCode();
    
    // Down, keypad down, up and keypad up select the first node when nothing is selected yet.
    if ((!this.waveformView.m_executive.hasWaveObjectSelection()) && (i == 40 || i == 225 || i == 38 || i == 224))
    {
      WVNameValue$WVNameNode localWVNameNode = getFirstNode();
      if (localWVNameNode == null) {
        return;
      }
      this.waveformView.m_executive.mouseSelectEvent(localWVNameNode
        .getNode().getWaveObjectID());
      
      _selectDebugProbes();
    }
    
    this.waveformContext.waveformView.m_eventMgr.handleKeyEvent(paramKeyEvent);
    
    lastKeyEvent = paramKeyEvent;
  }
  
  public void keyReleased(KeyEvent paramKeyEvent)
  {
    lastKeyEvent = paramKeyEvent;
  }
  
  WVNameValue$WVNameTreeMessage nameTreeMessage;
  JScrollPane m_scrollPane;
  /**
   * The map is sized at twice the value list count. The message root's first child is a wrapper;
   * its children become the top-level rows under a hidden root.
   */
  private TreeModel buildTreeModel()
  {
    WVNameValue$WVNameTreeMessage localWVNameTreeMessage = this.waveformView.m_executive.getNameTreeMessage();
    if (localWVNameTreeMessage == null) {
      return null;
    }
    nameTreeMessage = localWVNameTreeMessage;
    
    int i = waveformContext.getValueList().getValueCount();
    
    rootNode = new DefaultMutableTreeNode(Boolean.valueOf(true));
    
    if (m_nameNodeHM != null)
      m_nameNodeHM.clear();
    m_nameNodeHM = new HashMap(i * 2);
    if (nameTreeMessage.getNode().getNodesList().size() > 0) {
      addNodes(nameTreeMessage.getNode().getNodesList().get(0).getNodesList(), rootNode);
    }
    
    return new DefaultTreeModel(rootNode);
  }
  
  private void addNodes(List<WVNameValue$WVNameNode> paramList, DefaultMutableTreeNode paramDefaultMutableTreeNode) {
    for (WVNameValue$WVNameNode localWVNameNode1 : paramList)
    {
      DefaultMutableTreeNode localDefaultMutableTreeNode = new WaveformNameNode(this, 
        localWVNameNode1.getName(), true);
      
      m_nameNodeHM.put(localDefaultMutableTreeNode, localWVNameNode1);
      paramDefaultMutableTreeNode.add(localDefaultMutableTreeNode);
      
      if (localWVNameNode1.getNodesCount() > 0) {
        addNodes(localWVNameNode1.getNodesList(), localDefaultMutableTreeNode);
      }
      else if (localWVNameNode1.getIsExpandable())
      {
        // Placeholder child so the node shows an expand handle before its children are loaded.
        localDefaultMutableTreeNode.add(new DefaultMutableTreeNode(localWVNameNode1
          .getName(), 
          false));
      }
    }
  }
  
  private boolean isUpdating() {
    return waveformContext.isWaveformUpdating();
  }
  
  /**
   * Only program debug views with a drag in progress yield probes, parsed from the dragged string;
   * otherwise the list is empty.
   */
  public Collection getSelectables()
  {
    ArrayList localArrayList = new ArrayList();
    
    if ((this.waveformView.getBaseTab().isProgramDebug()) && 
      (dragTransferable != null)) {
      Object localObject1 = null;
      Object localObject2;
      try {
        localObject2 = dragTransferable != null ? dragTransferable.getTransferData(DataFlavor.stringFlavor) : null;
      }
      catch (Exception localException) {
        localObject2 = null;
      }
      if ((localObject2 != null) && ((localObject2 instanceof String))) {
        return resolveProbes((String)localObject2);
      }
      return localArrayList;
    }
    return localArrayList;
  }
  
  /**
   * Each token matches probes by name without bit range. A token "bus[3]" also matches bit 3 of a
   * bus named "bus". The bracket must be past index 1, so a name needs at least two characters
   * before it; a non-numeric index disables the bit match.
   */
  private ArrayList resolveProbes(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    if (!this.waveformView.getBaseTab().isProgramDebug())
      return localArrayList;
    DeviceOptions localDeviceOptions = LabTools.findHwIlaByName(LabTools.stripExtensionAndData(this.waveformView.getTitle()));
    if (localDeviceOptions != null) {
      ProbeManager localProbeManager = this.waveformView.getBaseTab().getDebugProbeManager();
      if (localProbeManager != null)
      {
        ProbeVector localProbeVector = localDeviceOptions.getProbes(localProbeManager);
        
        ArrayList<String> localArrayList1 = Strings.tokenizeString(paramString);
        for (String str1 : localArrayList1) {
          Object localObject2 = "";
          int i = -1;
          int j = str1.lastIndexOf(']');
          
          int k = str1.lastIndexOf('[');
          
          // Split a trailing bit index such as "name[3]" into the bus name and the bit.
          if ((str1.endsWith("]")) && (k > 1) && j - k > 0) {
            String str2 = str1.substring(k + 1, j);
            localObject2 = str1.substring(0, k);
            try {
              i = Integer.parseInt(str2);
            }
            catch (NumberFormatException localNumberFormatException) {
              i = -1;
            }
          }
          
          for (DebugProbe localDebugProbe : (Iterable<DebugProbe>) localProbeVector) {
            if (DebugProbe.stripBitRange(localDebugProbe.getName()).equals(str1)) {
              localArrayList.add(localDebugProbe);
            }
            else if ((i >= 0) && (localDebugProbe.isBus()) && (DebugProbe.stripBitRange(localDebugProbe.getName())
              .equals(localObject2)))
            {
              localArrayList.add(localDebugProbe.getBit(i));
            }
          }
        }
      }
    }
    return localArrayList;
  }
  
  /**
   * Mirrors the executive's copied names into the tab's probe selection; only program debug tabs.
   */
  public void _selectDebugProbes()
  {
    if (this.waveformView.getBaseTab() != null) {
      if (!this.waveformView.getBaseTab().isProgramDebug())
        return;
      ArrayList localArrayList = resolveProbes(this.waveformView.m_executive.getClipboardContent(true));
      this.waveformView.getBaseTab().getSelection()
        .select(localArrayList.iterator(), this);
    }
  }
  
  /**
   * Nulls the view and context, so listeners or deferred work that run later must check for null,
   * as paintComponent does.
   */
  public void cleanup()
  {
    clearSelection();
    stopEditing();
    if (m_nameNodeHM != null)
      m_nameNodeHM.clear();
    m_nameNodeHM = null;
    waveformContext = null;
    waveformView = null;
    nameTreeMessage = null;
    m_scrollPane = null;
    
    if (dragTransferable != null) {
      dragTransferable.cleanup();
    }
    dragTransferable = null;
    
    SwingUtils.removeAllListeners(this);
    if (deferredSetup != null)
      deferredSetup.cleanup();
    deferredSetup = null;
    lastKeyEvent = null;
    
    removeAll();
    
    super.cleanup();
  }
  
  private void initRenderingAndEditing()
  {
    DefaultTreeCellRenderer localDefaultTreeCellRenderer = createRenderer();
    setCellRenderer(localDefaultTreeCellRenderer);
    setEditable(!this.waveformView.m_executive.isReadOnly());
    setInvokesStopCellEditing(true);
    
    DefaultTreeCellEditor localDefaultTreeCellEditor = createEditor(localDefaultTreeCellRenderer);
    
    setCellEditor(localDefaultTreeCellEditor);
  }
  
  private DefaultTreeCellRenderer createRenderer() {
    return new WaveformNameRenderer(this);
  }
  
  private DefaultTreeCellEditor createEditor(DefaultTreeCellRenderer paramDefaultTreeCellRenderer) {
    WaveformNameEditor localNameTreeCellEditor = new WaveformNameEditor(this, this, paramDefaultTreeCellRenderer);
    return localNameTreeCellEditor;
  }
  
  /**
   * The divider is drawn as the name table draws it, above the value list's horizontal scrollbar;
   * its position is kept for autoscroll.
   */
  protected void paintComponent(Graphics paramGraphics) {
    super.paintComponent(paramGraphics);
    
    if (this.waveformView == null) {
      return;
    }
    
    int i = waveformView.getValueList().getHorizontalScrollBarHeight();
    m_bottomYSeparator = WaveformHelper.drawDivider(this, (Graphics2D)paramGraphics, 
      waveformView.m_executive.m_nameValueBgColor, 
      WaveformConstants.DIVIDER_OFFSET + i, -1);
  }
  
  /**
   * Fixed 1500-pixel height; scrolling is driven by the executive's offset, not by tree size.
   */
  public Dimension getPreferredSize()
  {
    Dimension localDimension = super.getPreferredSize();
    localDimension.height = 1500;
    return localDimension;
  }
  
  public Insets getInsets()
  {
    return WaveformConstants.EMPTY_INSETS;
  }
  
  /**
   * A click off any row clears the executive's selection. The node is taken from the tree's own
   * selection, so this relies on it being set before these listeners run.
   */
  private void handleMouseSelection(MouseEvent paramMouseEvent, boolean paramBoolean)
  {
    int i = getRowForLocation(paramMouseEvent.getX(), paramMouseEvent.getY());
    
    if (i == -1) {
      this.waveformView.m_executive.clearWaveObjectSelection();
      return;
    }
    
    DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    if (localDefaultMutableTreeNode == null) return;
    lastClickedNode = ((WVNameValue$WVNameNode)m_nameNodeHM.get(localDefaultMutableTreeNode));
    
    if (lastClickedNode == null) return;
    
    if ((paramBoolean) || (!lastClickedNode.getNode().getIsSelected()))
    {
      if (!isEditing())
        clearSelection();
      this.waveformView.m_executive.mouseSelectEvent(lastClickedNode
        .getNode().getWaveObjectID(), paramMouseEvent);
      if ((this.waveformView.getBaseTab() instanceof PlanAheadTab2)) {
        _selectDebugProbes();
      }
    }
  }
  
  /**
   * The menu is built for the node under the pointer, or for -1 when the pointer is below the last
   * row or over no row.
   */
  private void showContextMenu(MouseEvent paramMouseEvent)
  {
    lastClickedNode = getNameNodeAt(paramMouseEvent.getX(), paramMouseEvent.getY(), true);
    
    ContextMenu localContextMenu;
    if (lastClickedNode == null) {
      localContextMenu = this.waveformView.m_executive.generateNameMenu(-1);
    }
    else
    {
      localContextMenu = this.waveformView.m_executive.generateNameMenu(lastClickedNode
        .getNode().getWaveObjectID());
    }
    _selectDebugProbes();
    this.waveformView.insertAdditionalMenus(localContextMenu);
    if ((localContextMenu != null) && (localContextMenu.getComponentCount() > 0)) {
      SwingUtils.showPopup(localContextMenu, this, paramMouseEvent);
    }
  }
  
  /**
   * Falls back to the last clicked node when the tree has nothing selected.
   */
  public WVNameValue$WVNameNode getSelectedNameNode()
  {
    DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    
    if (localDefaultMutableTreeNode == null)
      return lastClickedNode;
    return (WVNameValue$WVNameNode)m_nameNodeHM.get(localDefaultMutableTreeNode);
  }
  
  /**
   * Refuses to start while another long task runs; the drop runs in a task dialog.
   */
  public void dropToWaveformView(Collection paramCollection, int paramInt1, int paramInt2)
  {
    if ((HSystem.isLongTaskReallyRunning()) && 
      (HSystem.checkLongTaskRunning(this)))
      return;
    AddToWaveformTask localDropToWaveformTask = new AddToWaveformTask(this, paramCollection, paramInt1, paramInt2);
    
    TaskDialog localTaskDialog = new TaskDialog(getTopLevelAncestor(), localDropToWaveformTask);
    localTaskDialog.startLongTask();
  }
  
  public void selectFirstNode()
  {
    WVNameValue$WVNameNode localWVNameNode = getFirstNode();
    if (localWVNameNode != null) {
      this.waveformView.m_executive.mouseSelectEvent(localWVNameNode
        .getNode().getWaveObjectID());
    }
  }
  
  public WVNameValue$WVNameNode getNameNode(int paramInt)
  {
    for (WVNameValue$WVNameNode localWVNameNode : (Collection<WVNameValue$WVNameNode>) m_nameNodeHM.values()) {
      if (localWVNameNode.getNode().getWaveObjectID() == paramInt) {
        return localWVNameNode;
      }
    }
    return null;
  }
  
  /**
   * The first row is the first child of the first top-level node; null when either level is empty.
   */
  public WVNameValue$WVNameNode getFirstNode()
  {
    if ((rootNode == null) || (rootNode.getChildCount() == 0))
      return null;
    TreeNode localTreeNode1 = rootNode.getFirstChild();
    if ((localTreeNode1 == null) || (localTreeNode1.getChildCount() == 0))
      return null;
    TreeNode localTreeNode2 = localTreeNode1.getChildAt(0);
    
    for (DefaultMutableTreeNode localDefaultMutableTreeNode : (Set<DefaultMutableTreeNode>) m_nameNodeHM.keySet()) {
      if (localDefaultMutableTreeNode == localTreeNode2) {
        return (WVNameValue$WVNameNode)m_nameNodeHM
          .get(localDefaultMutableTreeNode);
      }
    }
    
    return null;
  }
  
  public JToolTip createToolTip()
  {
    JToolTip localJToolTip = super.createToolTip();
    if ((this.waveformView != null) && (this.waveformView.isApplicationTimelineView()))
    {
      localJToolTip.setForeground((Color)UIManager.get("ToolTip.foreground"));
      localJToolTip.setBackground((Color)UIManager.get("ToolTip.background"));
      localJToolTip.setBorder(BorderFactory
        .createCompoundBorder(
        SwingUtils.createLineBorder(getForeground()), 
        
        SwingUtils.createEmptyBorder(0, 4, 0, 4)));
      return localJToolTip;
    }
    
    localJToolTip.setForeground(Color.BLACK);
    localJToolTip.setBackground(Color.WHITE);
    localJToolTip.setBorder(BorderFactory
      .createCompoundBorder(
      SwingUtils.createLineBorder(getForeground()), 
      SwingUtils.createEmptyBorder(0, 4, 0, 4)));
    
    return localJToolTip;
  }
  
  /**
   * Zero lets each row take its own height from the renderer.
   */
  public int getRowHeight()
  {
    return 0;
  }
}
