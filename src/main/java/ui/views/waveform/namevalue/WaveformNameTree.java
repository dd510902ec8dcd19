/*
 * Swing tree that shows the names of waveform objects beside a waveform view and is rebuilt from a
 * name-tree message fetched from the view's executive. updateWaveform calls buildTreeModel, which
 * links each Swing node to its message node in m_nameNodeHM; restoreExpandedState2 then reapplies
 * the expanded state and the selected-node count from the message. Clicks, keys, wheel moves,
 * expansions and collapses are not applied locally: they are passed to the executive by wave
 * object id, and the executive's next message decides what the tree shows. In program-debug tabs,
 * selected names are also matched to debug probes. cleanup drops references and listeners and
 * should be the last call made.
 */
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
import javax.swing.tree.TreeSelectionModel;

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

public class WaveformNameTree extends FilterTree
  implements KeyListener, MouseListener, MouseWheelListener, TreeExpansionListener
{
  static final Color selectionBackground = HColorUtils.getSelectionBackground();
  static final Color selectionForeground = HColorUtils.getSelectionForeground();
  /**
   * Maps each Swing node built by addNodes to its message node. Placeholder children and the root
   * are never keys. The map is replaced on every rebuild and set to null by cleanup.
   */
  public HashMap m_nameNodeHM;
  /**
   * Y position of the bottom divider, recorded by paintComponent; it stays -1 until the first
   * paint and is read by autoscroll.
   */
  public int m_bottomYSeparator = -1;
  WaveformView waveformView;
  private WaveformNameValuePanel waveformContext;
  int defaultSpacing = 50;
  WaveformTransferable dragTransferable;
  Cursor cursor;
  DefaultMutableTreeNode rootNode;
  Line2D separatorLine = new Line2D.Double();
  /**
   * Created later on the event thread; it stays null in timeline views or if the view died before
   * that ran.
   */
  private NameTreeDragHandler deferredSetup;
  /**
   * Fallback for getSelectedNameNode when the Swing selection is empty; set by mouse selection and
   * by the context menu.
   */
  private WVNameValue$WVNameNode lastClickedNode;
  KeyEvent lastKeyEvent;
  KeyListener keyListener = null;
  
  public WaveformNameTree(WaveformView view, WaveformNameValuePanel nameValuePanel)
  {
    // Starts with empty data; the real model is installed by updateWaveform.
    super(new Vector(), RdiResource.WaveformNameTree_WAVEFORM_NAME_TREE);
    
    waveformView = view;
    waveformContext = nameValuePanel;
    // Must run after waveformView is assigned, because configure reads the view and its executive.
    configure();
    String str = 
      "Waveform Name Tree";
  }
  
  public boolean hasSelectedItem()
  {
    // Reflects the selection counted by the last restoreExpandedState2 pass, not the Swing
    // selection model.
    return Strings.isValid(getSelectedItem());
  }
  
  public String getSelectedItem()
  {
    return selectedNode != null ? selectedNode.getName() : "";
  }
  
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
    
    // Discontiguous mode lets several unrelated waveform rows be selected at once.
    getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    
    initRenderingAndEditing();
    
    addTreeExpansionListener(this);
    addMouseListener(this);
    addMouseWheelListener(this);
    addKeyListener(this);
    
    if (!this.waveformView.isApplicationTimelineView()) {
      // Deferred until the current event finishes; the drag handler is skipped if the view has
      // been disposed by then.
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
   * Drag autoscroll near the edges. With the divider at y=400, y 385 to 394 scrolls down one line
   * and y 395 or more scrolls down a page. y below 5 scrolls up a page, and from 5 up to 15 past
   * the message's y offset scrolls up one line.
   */
  public void autoscroll(Point location)
  {
    if (location.y >= m_bottomYSeparator - 15) {
      if (location.y < m_bottomYSeparator - 5) {
        this.waveformView.m_executive.scrollDown(1);
      } else {
        this.waveformView.m_executive.scrollPageDown();
      }
    } else if ((location.y >= 5) && (location.y - getYOffset() <= 15)) {
      this.waveformView.m_executive.scrollUp(1);
    } else if (location.y < 5) {
      this.waveformView.m_executive.scrollPageUp();
    }
  }
  
  /**
   * Overridden with an empty body so the superclass version of this step does not run; colors come
   * only from configure.
   */
  protected void processForegroundBackgroundColors() {}
  
  protected void updateWaveform()
  {
    // A null model means the executive has no message yet, so the tree is left exactly as it was.
    TreeModel newModel = buildTreeModel();
    if (newModel == null)
      return;
    // Selection and editing are cleared before the model swap, so no paths from the old model
    // survive into the new one.
    clearSelection();
    stopEditing();
    
    setModel(newModel);
    
    // Must follow setModel, because it expands paths of the new model.
    restoreExpandedState2();
    
    // The vertical position comes from the message's y offset, not from where the user last
    // scrolled.
    m_scrollPane.getVerticalScrollBar().setValue(getYOffset());
    
    m_scrollPane.getHorizontalScrollBar().setValue(0);
  }
  
  public void startEditing(int waveObjectId)
  {
    if (HSystem.isRobotMode())
      return;
    // Linear search of the map: the first node with a matching id wins, and nothing happens when
    // no node has that id.
    for (DefaultMutableTreeNode treeNode : (Set<DefaultMutableTreeNode>) m_nameNodeHM.keySet()) {
      if (((WVNameValue$WVNameNode)m_nameNodeHM.get(treeNode)).getNode().getWaveObjectID() == waveObjectId)
      {
        startEditingAtPath(new TreePath(treeNode
          .getPath()));
        return;
      }
    }
  }
  
  private int selectedCount = 0;
  private WVNameValue$WVNameNode selectedNode;
  public boolean canRename() {
    // True only when the last restore counted exactly one selected node in the message.
    return selectedCount == 1;
  }
  
  public void cancelEditing()
  {
    super.cancelEditing();
    // The horizontal position is reset to 0 after cancelling, as updateWaveform also does.
    m_scrollPane.getHorizontalScrollBar().setValue(0);
  }
  
  public void startEditing()
  {
    // Editing starts only when exactly one node is selected; with none or several it does nothing.
    if (selectedCount != 1)
      return;
    startEditing(selectedNode.getNode().getWaveObjectID());
  }
  
  protected void setScrollPane(JScrollPane scrollPane)
  {
    m_scrollPane = scrollPane;
    // The horizontal bar is never shown, but its value is still reset elsewhere to keep names
    // left-aligned.
    m_scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  }
  
  private int getYOffset()
  {
    // Returns 0 until the first message has been received.
    return nameTreeMessage == null ? 0 : nameTreeMessage.getYOffset();
  }
  
  // Walks the tree breadth-first, counting the selected nodes and re-applying each node's expanded state.
  private synchronized void restoreExpandedState2()
  {
    // Counts restart here; if several nodes are selected, selectedNode ends up as the last one
    // found in breadth-first order.
    selectedNode = null;
    selectedCount = 0;
    // Collapsing everything first means only nodes the message marks as expanded end up expanded.
    collapseAll();
    
    ArrayDeque queue = new ArrayDeque();
    queue.add(rootNode);
    
    while (queue.size() > 0)
    {
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode)queue.pop();
      for (int i = 0; i < parent.getChildCount(); i++)
      {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)parent.getChildAt(i);
        // Returns null for placeholder children, which are neither counted as selected nor
        // expanded.
        WVNameValue$WVNameNode nameNode = (WVNameValue$WVNameNode)m_nameNodeHM.get(child);
        
        if ((nameNode != null) && (nameNode.getNode().getIsSelected())) {
          selectedNode = nameNode;
          selectedCount += 1;
        }
        
        if (child
          .getChildCount() != 0)
        {
          TreeNode[] pathToRoot = ((DefaultTreeModel)getModel()).getPathToRoot(child);
          // Only expanded nodes are queued, so selected nodes hidden under a collapsed parent are
          // not counted in selectedCount.
          if ((nameNode != null) && (nameNode.getIsExpanded()))
          {
            expandPath(new TreePath(pathToRoot));
            queue.add(child);
          }
          else {
            collapsePath(new TreePath(pathToRoot));
          }
        }
      }
    }
  }
  
  final Icon getIconByName(String name)
  {
    // An empty name means the node has no icon.
    if (Strings.isEmpty(name))
      return null;
    return (Icon)WaveformHelper.iconMap.get(name);
  }
  
  /**
   * Callers must pass a TreeExpansionEvent or a TreeSelectionEvent; any other event type fails the
   * cast.
   */
  private WVNameValue$WVNameNode getNameNodeFromEvent(EventObject event)
  {
    if ((event instanceof TreeExpansionEvent)) {
      return getNameNode(((TreeExpansionEvent)event).getPath());
    }
    return getNameNode(((TreeSelectionEvent)event)
      .getPath());
  }
  
  public WVNameValue$WVNameNode getNameNode(TreePath path)
  {
    // Returns null for the root and for placeholder children, since they have no map entry.
    return lookupNameNode((DefaultMutableTreeNode)path
      .getLastPathComponent());
  }
  
  public HashMap getNameNodeHM()
  {
    return m_nameNodeHM;
  }
  
  final WVNameValue$WVNameNode lookupNameNode(DefaultMutableTreeNode treeNode)
  {
    return (WVNameValue$WVNameNode)m_nameNodeHM.get(treeNode);
  }
  
  private boolean isBeyondLastRow(int x, int y)
  {
    // getClosestPathForLocation picks the nearest row even for points far below the rows, so the
    // extra checks here decide whether the point is really past the end.
    TreePath path = getClosestPathForLocation(x, y);
    if (path == null) {
      return true;
    }
    // Applies only when there is more than one row; in a one-row tree this returns false.
    if ((getRowCount() > 1) && (getRowCount() - 1 == getClosestRowForLocation(x, y)))
    {
      WVNameValue$WVNameNode nameNode = getNameNode(path);
      if (nameNode == null) {
        return true;
      }
      // Still on the last row one row height higher means the point lies below the last row.
      int i = getRowCount() - 1;
      // For example, with a last row at index 9 and a row height of 20, the point is tested again
      // 35 pixels higher. If row 9 is still the closest row, the point counts as beyond the last
      // row.
      return i == getClosestRowForLocation(x, y - (nameNode
        .getNode().getRowHeight() + 15));
    }
    
    return false;
  }
  
  private boolean isOnLastRow(int x, int y)
  {
    TreePath path = getClosestPathForLocation(x, y);
    if (path == null) {
      return false;
    }
    // Unlike isBeyondLastRow, this tests only which row is closest, not how far the point lies
    // below it.
    return (getRowCount() > 1) && (getRowCount() - 1 == getClosestRowForLocation(x, y));
  }
  
  final boolean isBelowLastRowBounds(int x, int y)
  {
    if (!isOnLastRow(x, y)) {
      return false;
    }
    Rectangle lastRowBounds = getRowBounds(getRowCount() - 1);
    // For example, with last-row bounds at y=180 and height 20, only y values above 205 count.
    return y > lastRowBounds.y + lastRowBounds.height + 5;
  }
  
  final WVNameValue$WVNameNode getNameNodeAt(int x, int y, boolean excludeBelowLastRow)
  {
    TreePath path = getClosestPathForLocation(x, y);
    if (path == null)
      return null;
    // With excludeBelowLastRow set, a point in the empty space under the tree yields null instead
    // of the last row.
    if ((excludeBelowLastRow) && (isBeyondLastRow(x, y))) {
      return null;
    }
    return getNameNode(path);
  }
  
  public void treeExpanded(TreeExpansionEvent event)
  {
    // Skipped while the panel is updating, so expansion changes made during a refresh are not sent
    // back to the executive.
    if (isUpdating())
      return;
    WVNameValue$WVNameNode nameNode = getNameNodeFromEvent(event);
    if (nameNode != null) {
      this.waveformView.m_executive.expand(nameNode.getNode().getWaveObjectID());
    }
  }
  
  public void treeCollapsed(TreeExpansionEvent event)
  {
    if (isUpdating()) {
      return;
    }
    WVNameValue$WVNameNode nameNode = getNameNodeFromEvent(event);
    if (nameNode != null) {
      this.waveformView.m_executive.collapse(nameNode.getNode().getWaveObjectID());
    }
  }
  
  public void mouseClicked(MouseEvent e)
  {
    // Right clicks select the row first, so the menu built next acts on the clicked row.
    if (SwingUtilities.isRightMouseButton(e)) {
      handleMouseSelection(e, true);
      
      showContextMenu(e);
    } else {
      handleMouseSelection(e, true);
    }
  }
  
  public void mousePressed(MouseEvent e)
  {
    if (isUpdating())
      return;
    // A press selects only a row that is not already selected, which keeps an existing
    // multi-selection; the click that follows forces the selection.
    handleMouseSelection(e, false);
  }
  
  public void mouseReleased(MouseEvent e) {}
  
  public void mouseEntered(MouseEvent e)
  {
    if (isUpdating())
      return;
  }
  
  public void mouseExited(MouseEvent e) {
    if (isUpdating())
      return;
  }
  
  public void mouseWheelMoved(MouseWheelEvent e)
  {
    // Wheel moves go to the view's event manager rather than scrolling the tree itself.
    this.waveformContext.waveformView.m_eventMgr.handleMouseWheel(e);
  }
  
  public void keyTyped(KeyEvent e) {}
  
  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    
    // Down, keypad down, up and keypad up select the first node when nothing is selected yet.
    if ((!this.waveformView.m_executive.hasWaveObjectSelection()) && (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_KP_DOWN || keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_KP_UP))
    {
      WVNameValue$WVNameNode nameNode = getFirstNode();
      if (nameNode == null) {
        return;
      }
      this.waveformView.m_executive.mouseSelectEvent(nameNode
        .getNode().getWaveObjectID());
      
      // Runs only in this first-selection case; the key is then still passed to the event manager
      // below.
      _selectDebugProbes();
    }
    
    this.waveformContext.waveformView.m_eventMgr.handleKeyEvent(e);
    
    // Both presses and releases are recorded, so this holds whichever key event came last.
    lastKeyEvent = e;
  }
  
  public void keyReleased(KeyEvent e)
  {
    lastKeyEvent = e;
  }
  
  WVNameValue$WVNameTreeMessage nameTreeMessage;
  JScrollPane m_scrollPane;
  private TreeModel buildTreeModel()
  {
    WVNameValue$WVNameTreeMessage message = this.waveformView.m_executive.getNameTreeMessage();
    if (message == null) {
      return null;
    }
    // Stored before building so that getYOffset and the scroll update in updateWaveform use the
    // new message.
    nameTreeMessage = message;
    
    // The value count only sizes the map capacity at twice that number; it does not limit how many
    // nodes are added.
    int i = waveformContext.getValueList().getValueCount();
    
    rootNode = new DefaultMutableTreeNode(Boolean.valueOf(true));
    
    if (m_nameNodeHM != null)
      m_nameNodeHM.clear();
    m_nameNodeHM = new HashMap(i * 2);
    // The message root's first child supplies the top-level rows; any siblings of that first child
    // are ignored.
    if (nameTreeMessage.getNode().getNodesList().size() > 0) {
      addNodes(nameTreeMessage.getNode().getNodesList().get(0).getNodesList(), rootNode);
    }
    
    return new DefaultTreeModel(rootNode);
  }
  
  /**
   * Builds nodes depth-first in message order, so Swing child order matches the message's child
   * order.
   */
  private void addNodes(List<WVNameValue$WVNameNode> nameNodes, DefaultMutableTreeNode parent) {
    for (WVNameValue$WVNameNode nameNode : nameNodes)
    {
      // The last argument allows children, which every name node needs because it may later
      // receive children or a placeholder.
      DefaultMutableTreeNode treeNode = new WaveformNameNode(this, 
        nameNode.getName(), true);
      
      // The key is the Swing node itself, so lookups work only with nodes from the current model.
      m_nameNodeHM.put(treeNode, nameNode);
      parent.add(treeNode);
      
      if (nameNode.getNodesCount() > 0) {
        addNodes(nameNode.getNodesList(), treeNode);
      }
      else if (nameNode.getIsExpandable())
      {
        // Placeholder child so the node shows an expand handle before its children are loaded.
        treeNode.add(new DefaultMutableTreeNode(nameNode
          .getName(), 
          false));
      }
    }
  }
  
  private boolean isUpdating() {
    return waveformContext.isWaveformUpdating();
  }
  
  public Collection getSelectables()
  {
    // Returns probes only in a program-debug tab while a drag is in progress; failing to read the
    // drag data gives an empty list.
    ArrayList probes = new ArrayList();
    
    if ((this.waveformView.getBaseTab().isProgramDebug()) && 
      (dragTransferable != null)) {
      Object transferData;
      try {
        transferData = dragTransferable != null ? dragTransferable.getTransferData(DataFlavor.stringFlavor) : null;
      }
      catch (Exception ex) {
        transferData = null;
      }
      if ((transferData != null) && ((transferData instanceof String))) {
        return resolveProbes((String)transferData);
      }
      return probes;
    }
    return probes;
  }
  
  private ArrayList resolveProbes(String names)
  {
    ArrayList probes = new ArrayList();
    if (!this.waveformView.getBaseTab().isProgramDebug())
      return probes;
    // The hardware ILA is found by the view title with its extension and data part stripped; no
    // match gives an empty list.
    DeviceOptions ila = LabTools.findHwIlaByName(LabTools.stripExtensionAndData(this.waveformView.getTitle()));
    if (ila != null) {
      ProbeManager probeManager = this.waveformView.getBaseTab().getDebugProbeManager();
      if (probeManager != null)
      {
        ProbeVector probeVector = ila.getProbes(probeManager);
        
        // Tokens are matched one by one, and a single token can add several probes if several
        // probe names match it.
        ArrayList<String> tokens = Strings.tokenizeString(names);
        for (String token : tokens) {
          Object busName = "";
          int i = -1;
          int j = token.lastIndexOf(']');
          
          int k = token.lastIndexOf('[');
          
          // Split a trailing bit index such as "name[3]" into the bus name and the bit.
          if ((token.endsWith("]")) && (k > 1) && j - k > 0) {
            String bitText = token.substring(k + 1, j);
            busName = token.substring(0, k);
            try {
              i = Integer.parseInt(bitText);
            }
            catch (NumberFormatException ex) {
              i = -1;
            }
          }
          
          for (DebugProbe probe : (Iterable<DebugProbe>) probeVector) {
            // The whole token is matched against the probe name with its bit range removed; only
            // when that fails is the probe checked as a bus, and its bit i is taken.
            if (DebugProbe.stripBitRange(probe.getName()).equals(token)) {
              probes.add(probe);
            }
            else if ((i >= 0) && (probe.isBus()) && (DebugProbe.stripBitRange(probe.getName())
              .equals(busName)))
            {
              probes.add(probe.getBit(i));
            }
          }
        }
      }
    }
    return probes;
  }
  
  public void _selectDebugProbes()
  {
    if (this.waveformView.getBaseTab() != null) {
      if (!this.waveformView.getBaseTab().isProgramDebug())
        return;
      // Probes are resolved from the executive's clipboard text rather than from the Swing
      // selection, and the tree is passed as the selection source.
      ArrayList probes = resolveProbes(this.waveformView.m_executive.getClipboardContent(true));
      this.waveformView.getBaseTab().getSelection()
        .select(probes.iterator(), this);
    }
  }
  
  public void cleanup()
  {
    // Selection and editing are cleared while the model and references still exist; everything
    // else is released after that.
    clearSelection();
    stopEditing();
    if (m_nameNodeHM != null)
      m_nameNodeHM.clear();
    // After cleanup, methods that read the map or the view fail; only paintComponent checks for a
    // null view.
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
    DefaultTreeCellRenderer renderer = createRenderer();
    setCellRenderer(renderer);
    setEditable(!this.waveformView.m_executive.isReadOnly());
    // An edit interrupted by a selection change or similar is committed instead of discarded.
    setInvokesStopCellEditing(true);
    
    DefaultTreeCellEditor editor = createEditor(renderer);
    
    setCellEditor(editor);
  }
  
  private DefaultTreeCellRenderer createRenderer() {
    return new WaveformNameRenderer(this);
  }
  
  private DefaultTreeCellEditor createEditor(DefaultTreeCellRenderer renderer) {
    WaveformNameEditor editor = new WaveformNameEditor(this, this, renderer);
    return editor;
  }
  
  /**
   * The divider is drawn as the name table draws it, above the value list's horizontal scrollbar;
   * its position is kept for autoscroll.
   */
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    
    // Painting can still happen after cleanup has set the view to null.
    if (this.waveformView == null) {
      return;
    }
    
    int i = waveformView.getValueList().getHorizontalScrollBarHeight();
    // The returned y is saved so autoscroll can measure distances from the divider.
    m_bottomYSeparator = WaveformHelper.drawDivider(this, (Graphics2D)g, 
      waveformView.m_executive.m_nameValueBgColor, 
      WaveformConstants.DIVIDER_OFFSET + i, -1);
  }
  
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // The height is fixed at 1500 whatever the row count; vertical position comes from the
    // message's y offset.
    size.height = 1500;
    return size;
  }
  
  public Insets getInsets()
  {
    return WaveformConstants.EMPTY_INSETS;
  }
  
  private void handleMouseSelection(MouseEvent e, boolean forceSelect)
  {
    int i = getRowForLocation(e.getX(), e.getY());
    
    // A press or click outside any row clears the waveform selection in the executive.
    if (i == -1) {
      this.waveformView.m_executive.clearWaveObjectSelection();
      return;
    }
    
    // The node is read from the Swing selection, not from the event location.
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    if (treeNode == null) return;
    lastClickedNode = ((WVNameValue$WVNameNode)m_nameNodeHM.get(treeNode));
    
    if (lastClickedNode == null) return;
    
    if ((forceSelect) || (!lastClickedNode.getNode().getIsSelected()))
    {
      // The Swing selection is cleared, unless a name is being edited, before the executive
      // handles the selection with the mouse event and its modifiers.
      if (!isEditing())
        clearSelection();
      this.waveformView.m_executive.mouseSelectEvent(lastClickedNode
        .getNode().getWaveObjectID(), e);
      // Probe selection on click happens only in PlanAheadTab2 tabs.
      if ((this.waveformView.getBaseTab() instanceof PlanAheadTab2)) {
        _selectDebugProbes();
      }
    }
  }
  
  private void showContextMenu(MouseEvent e)
  {
    // A click below the last row gives null, and the menu is then built with id -1.
    lastClickedNode = getNameNodeAt(e.getX(), e.getY(), true);
    
    ContextMenu menu;
    if (lastClickedNode == null) {
      menu = this.waveformView.m_executive.generateNameMenu(-1);
    }
    else
    {
      menu = this.waveformView.m_executive.generateNameMenu(lastClickedNode
        .getNode().getWaveObjectID());
    }
    _selectDebugProbes();
    this.waveformView.insertAdditionalMenus(menu);
    // The popup is shown only when the menu exists and has at least one item.
    if ((menu != null) && (menu.getComponentCount() > 0)) {
      SwingUtils.showPopup(menu, this, e);
    }
  }
  
  public WVNameValue$WVNameNode getSelectedNameNode()
  {
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    
    // Falls back to the last clicked node when nothing is selected in Swing.
    if (treeNode == null)
      return lastClickedNode;
    return (WVNameValue$WVNameNode)m_nameNodeHM.get(treeNode);
  }
  
  public void dropToWaveformView(Collection objects, int dropX, int dropY)
  {
    // Returns without dropping when another long task is reported as running.
    if ((HSystem.isLongTaskReallyRunning()) && 
      (HSystem.checkLongTaskRunning(this)))
      return;
    AddToWaveformTask task = new AddToWaveformTask(this, objects, dropX, dropY);
    
    // The drop is done by AddToWaveformTask inside a task dialog owned by the top-level window.
    TaskDialog dialog = new TaskDialog(getTopLevelAncestor(), task);
    dialog.startLongTask();
  }
  
  public void selectFirstNode()
  {
    WVNameValue$WVNameNode nameNode = getFirstNode();
    if (nameNode != null) {
      this.waveformView.m_executive.mouseSelectEvent(nameNode
        .getNode().getWaveObjectID());
    }
  }
  
  public WVNameValue$WVNameNode getNameNode(int waveObjectId)
  {
    // Linear search over all mapped nodes; returns null when none has the id.
    for (WVNameValue$WVNameNode nameNode : (Collection<WVNameValue$WVNameNode>) m_nameNodeHM.values()) {
      if (nameNode.getNode().getWaveObjectID() == waveObjectId) {
        return nameNode;
      }
    }
    return null;
  }
  
  public WVNameValue$WVNameNode getFirstNode()
  {
    // The first row is the first child of the root's first child, the same level buildTreeModel
    // adds under the root.
    if ((rootNode == null) || (rootNode.getChildCount() == 0))
      return null;
    TreeNode firstTopNode = rootNode.getFirstChild();
    if ((firstTopNode == null) || (firstTopNode.getChildCount() == 0))
      return null;
    TreeNode firstRow = firstTopNode.getChildAt(0);
    
    // The node is looked up by identity; if the first row is a placeholder with no entry, this
    // returns null.
    for (DefaultMutableTreeNode treeNode : (Set<DefaultMutableTreeNode>) m_nameNodeHM.keySet()) {
      if (treeNode == firstRow) {
        return (WVNameValue$WVNameNode)m_nameNodeHM
          .get(treeNode);
      }
    }
    
    return null;
  }
  
  public JToolTip createToolTip()
  {
    JToolTip toolTip = super.createToolTip();
    if ((this.waveformView != null) && (this.waveformView.isApplicationTimelineView()))
    {
      // Timeline views use the look-and-feel tooltip colors; the other views below use black text
      // on white.
      toolTip.setForeground((Color)UIManager.get("ToolTip.foreground"));
      toolTip.setBackground((Color)UIManager.get("ToolTip.background"));
      toolTip.setBorder(BorderFactory
        .createCompoundBorder(
        SwingUtils.createLineBorder(getForeground()), 
        
        SwingUtils.createEmptyBorder(0, 4, 0, 4)));
      return toolTip;
    }
    
    toolTip.setForeground(Color.BLACK);
    toolTip.setBackground(Color.WHITE);
    toolTip.setBorder(BorderFactory
      .createCompoundBorder(
      SwingUtils.createLineBorder(getForeground()), 
      SwingUtils.createEmptyBorder(0, 4, 0, 4)));
    
    return toolTip;
  }
  
  public int getRowHeight()
  {
    // A row height of 0 makes Swing size each row from its renderer instead of using a fixed
    // height.
    return 0;
  }
}
