/*
 * Builds a check-box tree of IO banks from a floorplan. When the device model has more than one
 * cell, banks go under a chip node per chip; otherwise they go straight under the hidden root. In
 * both cases they are grouped under "Column:N" nodes, where N is the X index of the bank's first
 * pin site. The User Selected and System Selected radio buttons enable or disable the tree.
 * getSelectedDevices turns the checked paths into a vector of IO banks, and actionPerformed also
 * handles the toolbar's expand and collapse commands.
 */
package ui.dlg.byteplanner;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.Floorplan;
import ui.data.device.Chip;
import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.collections.HDARPinGroupIter;
import ui.data.device.collections.PackagePinIterator;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tree.HTreeUtils;

public class BankSelectPanel extends HPanel implements ActionListener{
  ToolBar m_toolBar;
  private HashMap columnNodes;
  private Floorplan ioBank;
  private ResourceRadioButton systemSelectedButton;
  private ResourceRadioButton userSelectedButton;
  private TitledBorderHolder titledBorder;
  private AbstractSearchablePanel searchPanel;

  final BankCheckTree tree;

  public BankSelectPanel(Floorplan ioBank, HResource aResource)
  {
    super();
    this.ioBank = ioBank;
    setLayout(new BorderLayout());
    tree = new BankCheckTree(aResource);
    tree.setShowsRootHandles(true);
    // The renderer gets the floorplan so it can look up each bank's type for its label.
    BankTreeRenderer myRenderer=new BankTreeRenderer(ioBank);
    tree.setCellRenderer(myRenderer);
    HScrollPane scrollPane = new HScrollPane(tree);
    scrollPane.getViewport().setBackground(tree.getBackground());
    HPanel radioPanel;
    //Create buttons.
    ButtonGroup group = new ButtonGroup();
    // User Selected starts selected, so the tree starts enabled and its checks are used.
    userSelectedButton = new ResourceRadioButton("User Selected", group, true,PaResourceKeys.MIGIOPlanningBankSelPanel_USER_SELECTED);
    systemSelectedButton = new ResourceRadioButton("System Selected", group, false,PaResourceKeys.MIGIOPlanningBankSelPanel_SYSTEM_SELECTED);
    radioPanel = new HPanel();
    radioPanel.add(userSelectedButton);
    radioPanel.add(systemSelectedButton);
    //Register a listener for the radio buttons.
    userSelectedButton.addActionListener(this);
    systemSelectedButton.addActionListener(this);
    titledBorder = SwingUtils.createTitledBorderNoIndent("Select IOBanks");
    setBorder(SwingUtils.addTopPadding(titledBorder));
    add(scrollPane, BorderLayout.CENTER);
    // The tree is built before the toolbar, and the toolbar before BankSearchPanel, because that
    // panel reads m_toolBar in its constructor.
    buildTree();
    createToolbar();
    // Under the Synthetica look and feel the radio buttons go into the toolbar's accessory panel;
    // otherwise they sit above the tree.
    if(HLookAndFeel.isSyntheticaLNF()) {
     m_toolBar.getAccessoryPanel().add(radioPanel);
    }
    else {
      add(radioPanel,BorderLayout.NORTH);
    }
    // BankSearchPanel adds the scroll pane to its own content, which moves the pane out of this
    // panel. This add without a constraint places the search panel in the BorderLayout center.
    add(searchPanel = new BankSearchPanel(this,tree.getResource(),scrollPane));
    // Expand it
    tree.setRootVisible(false);
    tree.expandAll();
    setPreferredSize(SwingUtils.scaleSize(350,200));
  }


  private void buildTree ()
  {
    populateTree();
  }

  /**
   * create the toolbar for the abstract select one panel
   */
  private void createToolbar()
  {
    m_toolBar = new ToolBar("Select IOBanks", null, null, 1 );

    // This panel is the listener for both buttons, so their actions arrive in actionPerformed.
    m_toolBar.addExpandAllButton( this, this, "_io_banks_panel" );
    m_toolBar.addSeparator();
    m_toolBar.addCollapseAllButton( this, this, "_io_banks_panel" );
  }

  /**
  * Populates the tree with the IO banks of the device, grouped by chip and column.
  */
  private void populateTree () {
    DevicePackage model = ioBank.getDevicePackage();
    DeviceModel dm = ioBank.getDeviceModel();

    // Add the node list to the root node
    DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Root_Node");
    tree.setModel(new DefaultTreeModel(rootNode));
    // More than one cell means one node per chip, each with its own columns. Otherwise the
    // package's banks are grouped into columns directly under the root.
    if (dm.getCellCount() > 1) {
      ArrayList deviceModels = new ArrayList(dm.getChips());
      // Chips are added in the reverse of getChips order.
      Collections.reverse(deviceModels);
      Iterator it = deviceModels.iterator();
      while (it.hasNext()) {
        Chip device = (Chip) it.next();
        addChipNode(device,rootNode);
      }

    } else {
      ArrayList ioBanks = new ArrayList(model.getAnyBanks());
      // Column nodes are created in the list's original order, before the list is reversed. Banks
      // are then appended under those columns in reverse order.
      Map map = addColumnNodes(ioBanks,rootNode);
      Collections.reverse(ioBanks);
      Iterator it = ioBanks.iterator();
      while (it.hasNext()) {
         IoBank selectedIoBank = (IoBank) it.next();
         addColumnPinNode(selectedIoBank,rootNode,map);
       }
     }
  }

  private void addColumnPinNode(IoBank selectedIoBank, DefaultMutableTreeNode node, Map map) {
    DefaultMutableTreeNode columnNode;
    Integer columnIndex = parseColumnIndex(selectedIoBank);
    // The map is normally prefilled by addColumnNodes from the same list, so the create branch is
    // used only for an index that is not in the map.
    if (map.get(columnIndex) != null) {
      columnNode = (DefaultMutableTreeNode) map.get(columnIndex);
    } else {
      columnNode = new StringTreeNode("Column:" + columnIndex);
      node.add(columnNode);
      map.put(columnIndex,columnNode);
    }
    addPinNode(selectedIoBank,columnNode);
  }


  private DefaultMutableTreeNode addPinNode(IoBank selectedIoBank,DefaultMutableTreeNode node){
    ComponentTreeNode treeNode = null;
    // A bank gets a node only if one of its pin groups has 13 or more pins and hasUnusedPins is
    // false. For example, a bank with a 13-pin group and no used pins is shown, while a bank whose
    // groups all have 12 pins or fewer is left out. Its column node may then stay empty.
    if (hasLargeBank(selectedIoBank) && !hasUnusedPins(selectedIoBank)) {
      treeNode = new ComponentTreeNode(selectedIoBank);
      node.add(treeNode);
    }
    return treeNode;
  }


  private boolean hasUnusedPins(IoBank selectedIoBank) {
    SignalResolver resolver = ioBank.getNetlist().getSigTree();


    boolean result = false;
    PackagePinIterator it = selectedIoBank.getPinIter();
    while(it.hasNext()) {
      // Returns true at the first pin the signal resolver reports as used. A bank with no pins
      // returns false.
      result = resolver.isPinUsed(ioBank, it.nextPin());
      if (result) {
        break;
      }
    }
    return result;
  }


  private boolean hasLargeBank(IoBank selectedIoBank) {

    boolean result = false;
    HDARPinGroupIter iter = selectedIoBank.pinGroupIter();
    while (iter.hasNext()) {
      // The loop keeps running after a match; the result is true if any group reaches 13 pins.
      if (iter.nextGroup().getPins().size() >= 13) {
        result = true;
      }
    }
    return result;
  }

  private Integer parseColumnIndex(IoBank selectedIoBank) {


    // Stays 0 when the bank has no pins or the site name does not match the pattern, so such banks
    // are grouped under "Column:0".
    Integer columnIndex = 0;
    if (selectedIoBank.getPinIter().hasNext()) {
      String name = selectedIoBank.getPinIter().nextPin().getSite().getName();


      String columnIndexStr;
      // Group 2 is the digits after "IOB_X"; for example, the site name "IOB_X1Y25" gives column
      // 1.
      Pattern pattern = Pattern.compile("^(IOB_X)(\\d+)Y(\\d+)(.*)$");
      Matcher matcher = pattern.matcher(name);
      if (matcher.find()) {
        columnIndexStr = matcher.group(2);
        columnIndex = Integer.valueOf(columnIndexStr);
      }
    }
    return columnIndex;
  }

  private void addChipNode(Chip device, DefaultMutableTreeNode node) {
    // A chip with no IO banks gets no node at all.
    ArrayList ioBanks = device.getIoBanks(ioBank.getDeviceModel());
    if (!ioBanks.isEmpty()) {
      DeviceTreeNode deviceNode = new DeviceTreeNode(device);
      node.add(deviceNode);
      Map map = addColumnNodes(ioBanks,deviceNode);
      Collections.reverse(ioBanks);
      Iterator it = ioBanks.iterator();
      while (it.hasNext()) {
        IoBank selectedIoBank = (IoBank) it.next();
        addColumnPinNode(selectedIoBank,deviceNode,map);
      }
    }
  }

  /**
   * Creates one StringTreeNode per distinct column index, in list order, and returns the
   * index-to-node map. Banks that share an index are placed under the same column node.
   */
  private Map addColumnNodes(ArrayList signals, DefaultMutableTreeNode node) {
    Iterator it = signals.iterator();
    StringTreeNode columnNode;
    Map map = new HashMap();
    while (it.hasNext()) {
      IoBank selectedIoBank = (IoBank) it.next();
      Integer columnIndex = parseColumnIndex(selectedIoBank);
      if (map.get(columnIndex) == null) {
        columnNode = new StringTreeNode("Column:" + columnIndex);
        node.add(columnNode);
        map.put(columnIndex,columnNode);
      }
    }
    return map;
  }
  /**
   * @return Vector of IO banks that are selected in the tree
   */
  public Vector getSelectedDevices()
  {
    Vector selectedDevices = new Vector();
    // A disabled tree, which happens when System Selected is chosen, returns an empty vector.
    if (tree.isEnabled() ) {
      TreePath[] checkedPaths = tree.getCheckBoxTreeSelectionModel().getSelectionPaths();
      // walk down the checked tree paths and add all IO banks to the vector
      for (int i = 0; i < checkedPaths.length; i++)
      {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) checkedPaths[i].getLastPathComponent();
        collectDevices(selectedDevices,node);
      }
    }
    return (selectedDevices);
  }

  private void collectDevices (Vector selectedDevices,DefaultMutableTreeNode node) {
    // The recursion stops at bank nodes. For any other checked node it descends and collects every
    // bank below it, so a checked chip or column yields all its banks.
    if (node instanceof ComponentTreeNode) {
      IoBank device = (IoBank) node.getUserObject();
      selectedDevices.add(device);
    } else {
      for (int i=0; i < node.getChildCount();i++) {
        DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) node.getChildAt(i);
        collectDevices(selectedDevices, childNode);
      }
    }
  }

  private void setTreeEnabled(boolean state) {
    tree.setEnabled(state);
  }


  public void actionPerformed(ActionEvent actionEvent) {

      // The radio buttons only toggle whether the tree is enabled.
      if (actionEvent.getSource()==userSelectedButton) {
              setTreeEnabled(true);
      } else if (actionEvent.getSource()==systemSelectedButton) {
              setTreeEnabled(false);
      }
      // This check is independent of the radio button check above, so toolbar expand and collapse
      // commands are handled by the same listener.
      if( "expand_all".equals (actionEvent.getActionCommand() ) || "collapse_all".equals (actionEvent.getActionCommand() ))
      {
        boolean expanded = "expand_all".equals (actionEvent.getActionCommand() );
        TreePath rootPath = new TreePath( tree.getModel().getRoot() );

        // Set the expansion state of all the nodes
        HTreeUtils.setExpansionState( tree, rootPath, expanded );

        // Ignore the root Node if we are collapsing the tree, since otherwise it will be hidden
        if( !expanded )
        {
          tree.expandPath( rootPath );
        }
      }

  }


}
