/*
 * Builds a channel configuration view from two cooperating panels over one model. The right-side
 * instance owns the settings tree and the visualization, while the left-side instance only hosts
 * its peer's visualization and sizes it. Labels, defaults, flags and column widths come from a
 * '#'-separated meta-parameter map read by loadMetaParams, which also sets the shared Column
 * layout. Peers, the scroll pane and the target group are found lazily by linkPeers, which walks
 * the customizer panel's component tree. onModelAdded rebuilds the layout after model updates, and
 * applyChanges sends only those parameter values that differ from the model.
 */
package ui.data.coregen.businterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.utils.HSystem;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;

public class GtChannelsPanel
  extends CustomWidgetPanel
  implements ComponentListener, ParamWidgetHost
{
  protected GenSettingTreePanel channelPanel;
  protected AdjustPanel vizPanel;
  protected JLabel vizLabel;
  /**
   * needsSizing stays set until the one-time sizing in componentResized or onModelAdded has run;
   * leftSide picks which role this instance plays.
   */
  boolean needsSizing, leftSide;
  /**
   * Other-side panel found by linkPeers; once both are linked, each instance points at the other.
   */
  GtChannelsPanel peerPanel;
  /**
   * Container searched for the scroll pane and the page group; it is the customizer's panel on the
   * opposite side from this instance.
   */
  BasePanel sourceContainer;
  JScrollPane scrollPane;
  BasePanel targetContainer;
  boolean initialized = false;
  ArrayList<String> rxTxLaneNames = new ArrayList<String>();
  ArrayList<String> clockNames = new ArrayList<String>();
  ArrayList<String> pllNames = new ArrayList<String>();
  ArrayList recclkItems = null;
  /**
   * Column widths from COL_SIZES, split into at most five pieces, or seven when the data version
   * is above 2.
   */
  String[] columnSizes = null;
  String txMasterLabel = "";
  String rxMasterLabel = "";
  String resetButtonText = "";
  String rxRefclkHeader = "";
  String txRefclkHeader = "";
  String rxRecclkHeader = "";
  String dataPinsHeader = "";
  String columnSelTooltip = "";
  String columnSelText = "";
  String txPllType = "";
  String rxPllType = "";
  String vizLeftPage = "";
  String vizRightPage = "";
  
  String txRefclkDefault = "";
  String rxRefclkDefault = "";
  String refclkDefault = "";
  String recclkUnsetValue = "";
  boolean hasRecclkMap = false;
  boolean txIsQpll = false;
  boolean rxIsQpll = false;
  boolean cacheUpdates = false;
  /**
   * Forces the right panel to rebuild its layout on the next onModelAdded; it is set when peers
   * link or when the visualization flag toggles.
   */
  boolean pendingRefresh = false;
  boolean vizChanged = false;
  boolean multiColumn = true, sharePlls = true;
  boolean rxPllPresent = true, txPllPresent = true;
  boolean samePll = true;
  boolean reverseVizOrder = true;
  boolean showViz = true;
  boolean enabledState = true;
  /** Offers the reset, TX/RX master and quad column entries in the diagram's channel menu. */
  boolean advancedOptions = false;
  boolean rightSideInit;
  /**
   * Format version of the meta map: 1 when DATA_VERSION is absent or unparsable, and a value above
   * 2 enables the recovered-clock entries.
   */
  int dataVersion = 0;
  static final boolean[] TRUE_FALSE = {true, false};
  private static final String TYPE_INFO_KEY = "GUI_GT_TYPE_INFO";
  private static final String QUAD_INFO_KEY = "GUI_GT_QUAD_INFO";
  private static final String CHAN_INFO_KEY = "GUI_GT_CHAN_INFO";
  private static final String RESET_ALL_KEY = "RESET_ALL_CHANNELS";
  private static final String CHANNEL_ENABLE_KEY = "CHANNEL_ENABLE";
  
  private static final String TX_REFCLK_SOURCE_KEY = "TX_REFCLK_SOURCE";
  
  private static final String RX_REFCLK_SOURCE_KEY = "RX_REFCLK_SOURCE";
  
  private static final String TX_MASTER_CHANNEL_KEY = "TX_MASTER_CHANNEL";
  
  private static final String RX_MASTER_CHANNEL_KEY = "RX_MASTER_CHANNEL";
  
  private static final String RX_RECCLK_OUTPUT_KEY = "RX_RECCLK_OUTPUT";
  public static final String LEFT_CONFIG_ID = "GTWizardUltrascaleConfigChannels.Left";
  /**
   * Guards componentResized against re-entry while it applies new sizes.
   */
  private volatile boolean resizing = false;
  boolean metaLoaded = false;
  boolean resetRefClocks = false;
  /**
   * Last value read for each meta-parameter name, used by getMetaValue to report unchanged values
   * as null.
   */
  protected HashMap paramCache = new HashMap();
  private HoverDetector hoverDetector = null;
  /**
   * Whether the hover detector is currently installed as an AWT event listener, so that addNotify
   * and removeNotify each add or remove it at most once.
   */
  private boolean hoverRegistered = false;
  


  public GtChannelsPanel(HACGCJModel model, HACGCGuiCustomWidget gui, boolean isLeft)
  {
    super(model, gui);
    this.leftSide = isLeft;
    
    this.peerPanel = null;this.scrollPane = null;
    
    this.needsSizing = true;
    
    this.clockNames.add("clk0");
    this.clockNames.add("clk1");
    
    this.pllNames.add("QPLL0");
    this.pllNames.add("QPLL1");
    
    this.rxTxLaneNames.add("RXP");
    this.rxTxLaneNames.add("RXN");
    this.rxTxLaneNames.add("TXP");
    this.rxTxLaneNames.add("TXN");
    
    // Meta-parameters are parsed before any layout is built, because onModelAdded reads showViz,
    // the labels and the page paths.
    loadMetaParams();
    
    setLayout(new MigLayout("hidemode 3,fill,flowy,insets 0"));
    if (this.leftSide)
    {

      // The left side only reacts to model updates; the visual content it shows belongs to its
      // peer.
      model.addListener((ModelListener) this);
      
      onModelAdded(model);


    }
    else
    {
      // The right side creates the tree and the visualization before onModelAdded, which
      // dereferences both.
      this.channelPanel = new GenSettingTreePanel(this, model, true, gui);
      this.vizPanel = new AdjustPanel(this, model, this.channelPanel, gui);
      
      model.addListener((ModelListener) this);
      this.rightSideInit = true;
      onModelAdded(model);
      
      // 16 = AWTEvent.MOUSE_EVENT_MASK
      this.hoverDetector = new HoverDetector(this, this.channelPanel, this.channelPanel);
      Toolkit.getDefaultToolkit().addAWTEventListener(this.hoverDetector, 16L);
      // Marks the listener as installed so that addNotify does not add it a second time.
      this.hoverRegistered = true;
    }
    

    if (this.leftSide)
    {
      // Only the left side tracks resizes, because it is the one that sizes the peer's
      // visualization to the target group.
      addComponentListener(this);
    }
    this.initialized = true;
  }
  
  /**
   * Registers a ChannelPanelListener on the customizer only for the right side, whose channelPanel
   * the listener saves; a null master and left instances are ignored.
   */
  void attachListener(CustomizerPanel master) {
    if ((master == null) || (this.leftSide)) {
      return;
    }
    master.addStateListener(new ChannelPanelListener(this));
  }
  

  @Override
  public void setEnabled(boolean f)
  {
    this.enabledState = f;
    super.setEnabled(f);
  }
  
  @Override
  public void addNotify()
  {
    super.addNotify();
    // Reinstalls the hover detector when the panel is added again after removeNotify took it out.
    if ((this.hoverDetector != null) && (!this.hoverRegistered)) {
      // 16 = AWTEvent.MOUSE_EVENT_MASK
      Toolkit.getDefaultToolkit().addAWTEventListener(this.hoverDetector, 16L);
      this.hoverRegistered = true;
    }
  }
  
  @Override
  public void removeNotify()
  {
    // Uninstalls the global listener so that a detached panel stops receiving application-wide
    // mouse events.
    if ((this.hoverDetector != null) && (this.hoverRegistered)) {
      Toolkit.getDefaultToolkit().removeAWTEventListener(this.hoverDetector);
      this.hoverRegistered = false;
    }
    super.removeNotify();
  }
  
  void linkPeers(String caller) {
    // Resolves whichever of the source container, scroll pane, target group and peer are still
    // missing, so repeated calls only finish the linking.
    if ((this.model != null) && (
      (this.sourceContainer == null) || (this.targetContainer == null) || (this.peerPanel == null)))
    {
      CustomizerPanel cp = findModelPanel(this.model);
      if (cp != null)
      {
        if (this.sourceContainer == null)
        {
          // A newly found source container invalidates the scroll pane and the target group, since
          // both are derived from it.
          this.targetContainer = null;
          this.scrollPane = null;
          this.sourceContainer = (this.leftSide ? cp.getRightPanel() : cp.getLeftPanel());

        }
        
        if (this.scrollPane == null)
        {
          ScrollPaneHolder sph = findHolder(this.sourceContainer);
          // The scroll pane is adopted only when the holder found points back at this panel.
          if ((sph != null) && (this == sph.m_parent)) {
            this.scrollPane = sph.m_scrollPane;
            if ((this.scrollPane != null) && (this.leftSide)) {
              // never show scroll bars
              this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
              this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            }
          }
        }
        
        if (this.targetContainer == null)
        {
          this.targetContainer = findGroup(this.sourceContainer, this.leftSide);

        }
        
        if (this.peerPanel == null)
        {

          // The peer is taken from the holder found under this side's own container in the
          // customizer.
          ScrollPaneHolder h = findHolder(this.leftSide ? cp.getLeftPanel() : cp.getRightPanel());
          if (h != null)
          {
            this.peerPanel = h.m_parent;
          }
          
          if (this.peerPanel != null) {
            // The peer is back-linked only if it has no peer yet, so an existing pairing is not
            // overwritten.
            if (this.peerPanel.peerPanel == null) {
              this.peerPanel.peerPanel = this;
            }
            (this.leftSide ? this.peerPanel : this).attachListener(cp);
            // Linking a peer forces the next onModelAdded on this panel to rebuild its layout.
            this.pendingRefresh = true;

          }
          
        }
        



      }
      


    }
    



    if ((this.leftSide) && (this.peerPanel != null) && (this.scrollPane != null)) {
      // scroll bars never shown with the visualization, otherwise as needed
      this.scrollPane.setVerticalScrollBarPolicy(this.peerPanel.showViz ? 21 : 20);
      
      this.scrollPane.setHorizontalScrollBarPolicy(this.peerPanel.showViz ? 31 : 30);
    }
  }
  
  private ScrollPaneHolder findHolder(JComponent c)
  {
    return findHolderIn(c, 0, new HashSet());
  }
  
  /**
   * Depth-first search that stops at the first GtChannelsPanel; the tested set prevents revisits,
   * and Box fillers are skipped. As the recursion unwinds, every JScrollPane on the path
   * overwrites m_scrollPane, so the outermost one ends up stored. Returns null when no panel is
   * found.
   */
  private ScrollPaneHolder findHolderIn(JComponent c, int level, HashSet tested) {
    if ((c == null) || (tested.contains(c))) {
      return null;
    }
    // A panel ends the search at once, even when it is the root component passed in.
    if ((c instanceof GtChannelsPanel)) {
      return new ScrollPaneHolder(this, (GtChannelsPanel)c);
    }
    JScrollPane scroll = null;
    if ((c instanceof JScrollPane)) {
      scroll = (JScrollPane)c;
    }
    level++;
    tested.add(c);
    ScrollPaneHolder result = null;
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component comp = c.getComponent(i);
      if ((comp != null) && ((comp instanceof JComponent)))
      {
        JComponent jc = (JComponent)comp;
        if ((!tested.contains(jc)) && (!(jc instanceof Box)) && (!(jc instanceof Box.Filler)))
        {

          result = findHolderIn(jc, level, tested);
          if (result != null) {
            break;
          }
        }
      }
    }
    if ((result != null) && (scroll != null)) {
      result.m_scrollPane = scroll;
    }
    return result;
  }
  


  @Override
  public void componentResized(ComponentEvent e)
  {
    if (this.resizing) {
      return;
    }
    this.resizing = true;
    
    linkPeers("componentResized");
    
    // Sizing runs once, after linking has found the target group and the peer's visualization
    // exists.
    if ((this.needsSizing) && (this.targetContainer != null) && (this.peerPanel != null) && (this.peerPanel.vizPanel != null))
    {
      // Width comes from the source container and height from the target group, for example 600
      // wide by 400 high.
      Dimension size = new Dimension(this.sourceContainer.getWidth(), this.targetContainer.getHeight());
      // Sizes of 15 pixels or less are treated as not yet laid out, which leaves needsSizing set
      // for a later event.
      if ((size.height > 15) && (size.width > 15))
      {
        this.needsSizing = false;
        
        applySize(this.targetContainer, size);
        applySize(this, size);
        applySize(this.peerPanel.vizPanel, size);
        if (this.vizLabel != null) {
          // The controller loses the label's height, so a 20-pixel label gives it 600 by 380 in
          // the example above.
          size.height -= this.vizLabel.getHeight();
        }
        applySize(this.peerPanel.vizPanel.controller, size);
        if (this.peerPanel.vizPanel != null) {
          // Forces the visualization to redo its whole layout at the new size.
          this.peerPanel.vizPanel.controller.needsFullLayout = true;
          this.peerPanel.vizPanel.update();
        }
        

      }
      
    }
    

    this.resizing = false;
  }
  
  /**
   * Sets both the current and the preferred size so that later layouts keep it; null components
   * are skipped.
   */
  void applySize(Component comp, Dimension size) {
    if (comp == null) {
      return;
    }
    comp.setSize(size);
    comp.setPreferredSize(size);
  }
  
  @Override
  public void componentMoved(ComponentEvent e) {}
  

  @Override
  public void componentShown(ComponentEvent e) {}
  
  @Override
  public void componentHidden(ComponentEvent e) {}
  
  @Override
  public void repaint(long tm, int x, int y, int width, int height)
  {
    super.repaint(tm, x, y, width, height);
  }
  



  @Override
  public void addTo(LayoutRow row, boolean add, boolean update, boolean proto, String id, String label, String desc) {}
  



  /**
   * Selects the first ChoiceItem whose m_value matches ignoring case, so "qpll0" selects an item
   * valued "QPLL0"; other item types are skipped. With no match, it falls back to the first entry
   * only when defaultIfFailed is set and the combo is not empty. Returns whether a selection was
   * made, and false for a null combo.
   */
  static boolean selectByValue(HComboBox combo, String value, boolean defaultIfFailed)
  {
    if (combo == null) {
      return false;
    }
    boolean success = false;
    int count = combo.getItemCount();
    for (int i = 0; i < count; i++)
    {
      Object item = combo.getItemAt(i);
      if ((item instanceof ChoiceItem))
      {
        ChoiceItem ci = (ChoiceItem)item;
        if (ci.m_value.equalsIgnoreCase(value))
        {
          combo.setSelectedItem(ci);
          success = true; break;
        }
      }
    }
    if ((!success) && (defaultIfFailed) && (combo.getItemCount() > 0))
    {
      combo.setSelectedIndex(0);
      success = true;
    }
    return success;
  }
  






  @Override
  public void onModelRemoved(HACGCJModel oldModel)
  {
    // Only the right side owns a channel tree to clear.
    if ((!this.leftSide) && (this.channelPanel != null)) {
      this.channelPanel.onModelCleared(oldModel);
    }
  }
  
  @Override
  public void onModelAdded(HACGCJModel newModel) {
    // Left side: reload the meta-parameters, link peers, then place or resize the peer's
    // visualization.
    if (this.leftSide)
    {
      // Reparses only when the type-info meta value has changed since the last read.
      loadMetaParams();
      linkPeers("updateLeft");
      if ((this.peerPanel != null) && (!this.peerPanel.channelPanel.updateBusy))
      {
        this.peerPanel.channelPanel.updateBusy = true;
        this.peerPanel.channelPanel.updateBusy = false;
        // With the visualization shown, the first pass adds this panel's label and the peer's
        // visualization; later passes only match the visualization's preferred height to this
        // panel's height. With it hidden, the panel is emptied.
        if (this.showViz)
        {
          if (getComponentCount() == 0)
          {
            removeAll();
            add(this.vizLabel, "growx,growy 0,gaptop 10,span");
            add(this.peerPanel.vizPanel, "growx,growy,span");
            revalidate();
            repaint();
          }
          else
          {
            this.peerPanel.vizPanel.setPreferredSize(new Dimension((int)this.peerPanel.vizPanel.getPreferredSize().getWidth(), getHeight())); } } else { removeAll();
          revalidate();
          repaint();
        }
      }
      return;
    }
    

    // Right side: refresh the tree from the model, then link peers and redraw the visualization.
    this.channelPanel.onModelChanged(newModel);
    linkPeers("updateRight");
    if (this.showViz)
      this.vizPanel.update();
    // The layout is rebuilt only the first time, or after linking or a showViz change has set
    // pendingRefresh.
    if ((!this.pendingRefresh) && (getComponentCount() > 0)) {
      return;
    }
    
    this.pendingRefresh = false;
    removeAll();
    // The collapse pane is emptied too, because the channel tree is added back into it below.
    this.channelPanel.collapsePane.getContentPane().removeAll();
    
    // The header row is built from only the visible master, column and reset controls, and it is
    // added only if it gets at least one.
    HPanel refGroup = new HPanel(new MigLayout("hidemode 3,fill,flowx,insets 0"));
    HPanel hp; if (this.channelPanel.txMasterBox.isVisible())
    {
      hp = new HPanel(new MigLayout("hidemode 3,fill,flowx,insets 0"));
      hp.add(new JLabel(this.txMasterLabel), "");
      hp.add(this.channelPanel.txMasterBox, "");
      refGroup.add(hp, "");
    }
    

    if (this.channelPanel.rxMasterBox.isVisible())
    {
      hp = new HPanel(new MigLayout("hidemode 3,fill,flowx,insets 0"));
      hp.add(new JLabel(this.rxMasterLabel), "");
      hp.add(this.channelPanel.rxMasterBox, "");
      refGroup.add(hp, "");
    }
    
    if (this.channelPanel.columnSelectBox.isVisible())
    {
      hp = new HPanel(new MigLayout("hidemode 3,fill,flowx,insets 0"));
      hp.add(this.channelPanel.infoLabel, "");
      hp.add(this.channelPanel.columnSelectBox, "");
      refGroup.add(hp, "");
    }
    

    if (this.channelPanel.refSourceSelector.isVisible()) {
      this.channelPanel.refSourceSelector.setText(this.resetButtonText);
      refGroup.add(this.channelPanel.refSourceSelector, "");
    }
    if (refGroup.getComponentCount() > 0) {
      add(refGroup, "growx,growy 0,span,gapbottom 10");
    }
    
    this.vizPanel.setVisible(this.showViz);
    this.vizPanel.controller.setVisible(this.showViz);
    
    // Without the visualization, the tree fills the panel directly.
    if (!this.showViz)
    {


      add(this.channelPanel, "grow,span"); return;
    }
    // A non-empty left page path skips the label and the visualization here; only the collapsible
    // tree is added, and it grows vertically.
    if (!this.vizLeftPage.isEmpty())
    {

      this.channelPanel.collapsePane.getContentPane().add(this.channelPanel, "growx, growy");
      add(this.channelPanel.collapsePane, "growx,growy,span");
      return;
    }
    
    // One-time split of the height: a visualization preferred at 300 high becomes 420, and a tree
    // preferred at 400 high becomes 300.
    if (this.needsSizing)
    {
      this.needsSizing = false;

      Dimension size = this.vizPanel.getPreferredSize();
      size.height = ((int)(size.height * 1.4D));
      this.vizPanel.setPreferredSize(size);
      

      size = this.channelPanel.getPreferredSize();
      size.height = ((int)(size.height * 0.75D));
      this.channelPanel.setPreferredSize(size);
    }
    

    // The tree keeps its height while the visualization takes the remaining space.
    this.channelPanel.collapsePane.getContentPane().add(this.channelPanel, "growx, growy 0");
    add(this.channelPanel.collapsePane, "growx,growy 0,span");
    add(this.vizLabel, "growx,growy 0,gaptop 10,span");
    add(this.vizPanel, "growx,growy,span");
  }
  
  private CustomizerPanel findModelPanel(HACGCJModel model)
  {
    if (model == null) {
      return null;
    }
    JPanel pan = model.getPanel();
    if ((pan instanceof CustomizerPanel)) {
      return (CustomizerPanel)pan;
    }
    return null;
  }
  
  private BasePanel findGroup(BasePanel root, boolean isLeft)
  {
    if (root == null) {
      return null;
    }
    // The page path is chosen by side; an empty path means there is no target group.
    String path = isLeft ? this.vizLeftPage : this.vizRightPage;
    if (path.isEmpty()) {
      return null;
    }
    BasePanel target = root.getChild(path);
    if ((target instanceof BasePanel)) {
      return target;
    }
    return null;
  }
  



  static String comboValue(ChoiceItem c)
  {
    // A null item maps to the empty string, so callers can compare values without null checks.
    if (c == null) {
      return "";
    }
    return c.m_value;
  }
  






  static ChoiceItem selectedItem(HComboBox b)
  {
    // A disabled combo counts as having no selection, as does a selected item that is not a
    // ChoiceItem.
    if ((b == null) || (!b.isEnabled())) {
      return null;
    }
    Object o = b.getSelectedItem();
    if ((o instanceof ChoiceItem)) {
      return (ChoiceItem)o;
    }
    return null;
  }
  
  public static String channelsUsedText(int used, int total)
  {
    // For example, 3 and 8 give "3/8 channels used".
    return used + "/" + total + " channels used";
  }
  
  /**
   * Applies the same tooltip to the component and to every JComponent below it, depth first.
   */
  public static void setTooltipRecursive(JComponent comp, String text) {
    comp.setToolTipText(text);
    Component[] children = comp.getComponents();
    for (Component child : children) {
      if ((child instanceof JComponent)) {
        setTooltipRecursive((JComponent)child, text);
      }
    }
  }
  
  /**
   * Reads the type-info meta map and sets the meta-driven fields and the shared column layout from
   * it. Returns false, changing nothing, when the value is empty or unchanged since the last read,
   * and returns true after a full parse.
   */
  final boolean loadMetaParams()
  {
    String typeInfo = getMetaValue("GUI_GT_TYPE_INFO", true);
    // Null means the value matches the cached one, so the previous parse still holds.
    if (typeInfo == null) {
      return false;
    }
    if (typeInfo.isEmpty()) {
      HSystem.out("ERROR: missing meta-param value GUI_GT_TYPE_INFO");
      return false;
    }
    this.metaLoaded = true;
    
    Map map = new HashMap();
    // Entries alternate key and value separated by '#', as in "SHOW_VIZ#1#MULTI_COLUMN#false".
    parseMap("GUI_GT_TYPE_INFO", typeInfo, map, "#");
    


    String vStr = (String)map.get("DATA_VERSION");
    this.dataVersion = 1;
    if (vStr != null)
    {
      Integer iv = null;
      try
      {
        // Integer.decode also accepts hex such as 0x3; an unparsable value keeps version 1.
        iv = Integer.decode(vStr); } catch (NumberFormatException e) {}
      if (iv != null) {
        this.dataVersion = iv.intValue();
      }
    }
    this.txRefclkDefault = ((String)map.get("TX_REFCLK_DEFAULT"));
    this.rxRefclkDefault = ((String)map.get("RX_REFCLK_DEFAULT"));
    this.refclkDefault = ((String)map.get("REFCLK_DEFAULT"));
    String tx_pll = (String)map.get("TX_PLL_TYPE");
    String rx_pll = (String)map.get("RX_PLL_TYPE");
    String s = (String)map.get("COL_SIZES");
    // A missing direction-specific default falls back to the common REFCLK_DEFAULT.
    if (this.txRefclkDefault == null) {
      this.txRefclkDefault = this.refclkDefault;
    }
    if (this.rxRefclkDefault == null) {
      this.rxRefclkDefault = this.refclkDefault;
    }
    this.txPllType = tx_pll;
    this.rxPllType = rx_pll;
    // A PLL type starting with QPLL, in any case, marks that direction as QPLL-based; an empty
    // type means that direction has no PLL.
    this.txIsQpll = tx_pll.toUpperCase().startsWith("QPLL");
    this.rxIsQpll = rx_pll.toUpperCase().startsWith("QPLL");
    this.txPllPresent = (!tx_pll.isEmpty());
    this.rxPllPresent = (!rx_pll.isEmpty());
    // samePll requires a non-empty RX type that equals the TX type, ignoring case.
    this.samePll = ((!rx_pll.isEmpty()) && (rx_pll.equalsIgnoreCase(tx_pll)));
    
    String sharePlls = (String)map.get("SHARE_PLLS");
    // Flags accept "true" in any case or "1". SHARE_PLLS, SHOW_VIZ, ADVANCED_OPTIONS and
    // CACHE_UPDATES default to false when absent, while REVERSE_VIZ_ORDER and MULTI_COLUMN default
    // to true.
    this.sharePlls = ((sharePlls != null) && ((sharePlls.equalsIgnoreCase("true")) || (sharePlls.equals("1"))));
    
    String revViz = (String)map.get("REVERSE_VIZ_ORDER");
    this.reverseVizOrder = ((revViz == null) || (revViz.equalsIgnoreCase("true")) || (revViz.equals("1")));
    
    boolean old = this.showViz;
    String showViz = (String)map.get("SHOW_VIZ");
    this.showViz = ((showViz != null) && ((showViz.equalsIgnoreCase("true")) || (showViz.equals("1"))));
    // A change of showViz forces the right panel to rebuild on its next update.
    this.pendingRefresh = (this.showViz != old);
    
    String viz = (String)map.get("VIZ_LABEL");
    if (viz == null) {
      viz = "<html><i>Right click on channels to enable and edit</i></html>";
    }
    this.vizLabel = new JLabel(viz);
    
    String mc = (String)map.get("MULTI_COLUMN");
    this.multiColumn = ((mc == null) || (mc.equalsIgnoreCase("true")) || (mc.equals("1")));
    
    String rxHeader = (String)map.get("RX_REFCLK_HEADER");
    this.rxRefclkHeader = (rxHeader == null ? "" : rxHeader);
    
    String txHeader = (String)map.get("TX_REFCLK_HEADER");
    this.txRefclkHeader = (txHeader == null ? "" : txHeader);
    
    String dataPins = (String)map.get("DATA_PINS_HEADER");
    this.dataPinsHeader = (dataPins == null ? "Data pins" : dataPins);
    
    String selText = (String)map.get("COLUMN_SEL_TEXT");
    this.columnSelText = (selText == null ? "Select Column" : selText);
    
    String selTooltip = (String)map.get("COLUMN_SEL_TOOLTIP");
    this.columnSelTooltip = (selTooltip == null ? "" : selTooltip);
    
    String txMaster = (String)map.get("TX_MASTER_LABEL");
    this.txMasterLabel = (txMaster == null ? "" : txMaster);
    
    String rxMaster = (String)map.get("RX_MASTER_LABEL");
    this.rxMasterLabel = (rxMaster == null ? "" : rxMaster);
    
    String resetText = (String)map.get("RESET_BUTTON_TEXT");
    this.resetButtonText = (resetText == null ? "" : resetText);
    
    String vizPage = (String)map.get("VIZ_LEFT_PAGE");
    this.vizLeftPage = (vizPage == null ? "" : vizPage);
    
    vizPage = (String)map.get("VIZ_RIGHT_PAGE");
    this.vizRightPage = (vizPage == null ? "" : vizPage);
    
    String adv = (String)map.get("ADVANCED_OPTIONS");
    this.advancedOptions = ((adv != null) && ((adv.equalsIgnoreCase("true")) || (adv.equals("1"))));
    
    String cu = (String)map.get("CACHE_UPDATES");
    this.cacheUpdates = ((cu != null) && ((cu.equalsIgnoreCase("true")) || (cu.equals("1"))));
    

    // Recovered-clock state is cleared first, so a data version of 2 or less, or a missing map,
    // leaves that column hidden.
    this.recclkUnsetValue = "";
    this.rxRecclkHeader = "";
    this.recclkItems = null;
    this.hasRecclkMap = false;
    int split = 5;
    if (this.dataVersion > 2)
    {
      split = 7;
      
      this.recclkUnsetValue = ((String)map.get("RECCLK_UNSET_VALUE"));
      this.rxRecclkHeader = ((String)map.get("RX_RECCLK_HEADER"));
      
      String recclkMapText = (String)map.get("RX_RECCLK_MAP");
      if (recclkMapText != null) {
        Map recclkMap = new LinkedHashMap();
        // Pairs are comma separated, and insertion order is kept so the choices follow the order
        // of the text.
        recclkMap = parseMap("RX_RECCLK_MAP", recclkMapText, recclkMap, ",");
        
        this.recclkItems = new ArrayList();
        for (Map.Entry e : (Set<Map.Entry>) recclkMap.entrySet()) {
          this.recclkItems.add(new ChoiceItem(this, (String)e.getValue(), (String)e.getKey(), "", (String)e.getKey()));
        }
        
        // An empty map counts as absent.
        if (this.recclkItems.isEmpty()) {
          this.recclkItems = null;
        }
      }
      this.hasRecclkMap = (this.recclkItems != null);
    }
    // Updates the static column list shared by all panels, dropping the recovered-clock column
    // when no map was found.
    Column.updateColumns(this.hasRecclkMap);
    
    // The limit keeps extra pieces in the last element: with limit 5, "a,b,c,d,e,f" yields five
    // entries, the last being "e,f".
    this.columnSizes = s.split(",", split);
    
    return true;
  }
  
  /**
   * Compares the trimmed model value with val, treating "none" as empty and ignoring case. So
   * model "none" against val "" is unchanged, and "QPLL0" against "qpll0" is unchanged too.
   */
  boolean paramChanged(String name, String val)
  {
    String s = getModel().getParamValue(name).trim();
    if (s.equals("none")) {
      s = "";
    }
    if ((s.isEmpty()) && (val.isEmpty())) {
      return false;
    }
    return !s.equalsIgnoreCase(val);
  }
  





  /**
   * Sends only the entries whose value differs from the model, in map order, as one batched call;
   * when nothing differs, it returns false and leaves the model alone.
   */
  boolean applyChanges(LinkedHashMap changes)
  {
    boolean changed = false;
    LinkedHashMap firm = new LinkedHashMap();
    
    StringPairVector x = new StringPairVector();
    for (Map.Entry e : (Set<Map.Entry>) changes.entrySet())
    {
      String name = (String)e.getKey();
      String val = (String)e.getValue();
      if (paramChanged(name, val)) {
        changed = true;
        StringPair y = new StringPair();
        y.setFirst(name);
        y.setSecond(val);
        x.add(y);
        firm.put(name, val);
      }
    }
    if (changed) {
      getModel().applyPairsWithFlag(true, x, true);
    }
    return changed;
  }
  
  /**
   * Splits the parameter on whitespace and sorts the parts; an empty value or "none" gives an
   * empty list. For example, "ch3 ch1" with upperCase gives [CH1, CH3].
   */
  ArrayList splitParamList(String name, boolean upperCase) {
    String s = getModel().getParamValue(name).trim();
    if ((s.isEmpty()) || (s.equalsIgnoreCase("none"))) {
      return new ArrayList();
    }
    if (upperCase) {
      s = s.toUpperCase();
    }
    String[] sa = s.split("\\s+");
    if ((sa == null) || (sa.length == 0)) {
      return new ArrayList();
    }
    Arrays.sort(sa);
    return new ArrayList(Arrays.asList(sa));
  }
  
  /**
   * Reads whitespace-separated key-value pairs from a model parameter; "none" leaves the map
   * untouched.
   */
  Map parseParamMap(String name, Map map)
  {
    String s = getModel().getParamValue(name).trim();
    if (s.equalsIgnoreCase("none")) {
      return map;
    }
    return parseMap(name, s, map, "\\s+");
  }
  
  Map parseMap(String name, String text, Map map, String pairDelim)
  {
    return parseMapBy(name, text, map, pairDelim, null);
  }
  
  /**
   * Without elemDelim, tokens alternate key and value, are trimmed, and a trailing odd token is
   * dropped, so "A#1#B" gives {A=1}; fewer than two tokens add nothing. With elemDelim, each token
   * is split once, and tokens without the delimiter are skipped. A later duplicate key overwrites
   * an earlier one.
   */
  Map parseMapBy(String name, String text, Map map, String pairDelim, String elemDelim)
  {
    String[] m = text.split(pairDelim);
    if (m == null) {
      return map;
    }
    
    if (elemDelim == null)
    {
      int len = m.length;
      if (len % 2 != 0) {
        len--;
      }
      if (len < 2) {
        return map;
      }
      for (int j = 0; j < len; j++)
      {
        String key = m[j].trim();
        j++; String value = m[j].trim();
        map.put(key, value);
      }
    }
    else
    {
      for (String e : m) {
        String[] keyValue = e.split(elemDelim, 2);
        if ((keyValue != null) && (keyValue.length == 2)) {
          map.put(keyValue[0], keyValue[1]);
        }
      }
    }
    return map;
  }
  
  ArrayList splitRows(String name, String text, int n, String pairDelim)
  {
    return splitRowsBy(name, text, n, pairDelim, null);
  }
  
  /**
   * Without elemDelim, tokens are cut into rows of n, and a count not divisible by n yields no
   * rows at all: six tokens with n of 3 give two rows, but five give none. With elemDelim, only
   * tokens that split into exactly n fields become rows.
   */
  ArrayList splitRowsBy(String name, String text, int n, String pairDelim, String elemDelim)
  {
    ArrayList rows = new ArrayList();
    String[] arr = text.split(pairDelim);
    if (arr == null) {
      return rows;
    }
    
    if (elemDelim == null)
    {
      int len = arr.length;
      if (len % n != 0) {
        return rows;
      }
      for (int i = 0; i < len; i += n)
      {
        ArrayList row = new ArrayList();
        for (int j = 0; j < n; j++) {
          row.add(arr[(i + j)]);
        }
        rows.add(row);
      }
    }
    else {
      for (String pair : arr) {
        String[] row = pair.split(elemDelim);
        if ((row != null) && (row.length == n)) {
          rows.add(new ArrayList(Arrays.asList(row)));
        }
      }
    }
    return rows;
  }
  
  /**
   * Returns the trimmed meta-parameter value. With trackChanged, it returns null when the value
   * equals the one cached from the previous read, and otherwise caches it, so the first read of a
   * name is always returned.
   */
  final String getMetaValue(String name, boolean trackChanged)
  {
    String s = getModel().getCustomizer().getMetaParamValue(name, true).trim();
    if (trackChanged)
    {
      String old = (String)this.paramCache.get(name);
      if ((old != null) && (s.equals(old))) {
        return null;
      }
      this.paramCache.put(name, s);
    }
    return s;
  }
}
