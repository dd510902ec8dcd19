/*
 * Builds the wizard page where AXI4 bus interfaces are added to, removed from and edited on the
 * wizard's component. A tree on the left lists the interfaces, and a form on the right shows the
 * selected one's name, type, mode, data width, memory size and register count. addNewInterface,
 * deleteInterface and rebuildTree keep the interfaces vector, the tree under rootNode and the
 * component in step. Four sorted name pools hand out the lowest free S/M##_AXI(S) name and take
 * names back when they are released. selectNode copies an interface into the form with the form's
 * listeners detached, and applySettings then enables only the fields that apply to that
 * interface's type and mode.
 */
package ui.dlg.ipwizard;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.ptgen.PeripheralApi;
import ui.utils.ToolBar;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.tree.FilterTree;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.views.ViewType;

/** Panel class contains the ui for choosing the bus interface (slave, master) */
class AddInterfacesPage extends ResourceWizardPage
{
  /**
   * Content returned by createWizardContent; it holds treeSplitPane, which nests splitPane on its
   * right side.
   */
  HPanel mainPanel;
  /**
   * split pane
   */
  JSplitPane splitPane;
  /**
   * Outer split: treePanel on the left and the inner splitPane (tree plus form) on the right.
   */
  JSplitPane treeSplitPane;
  /**
   * Leftmost panel, emptied by prepareLayout and refilled from outside this class.
   */
  HPanel treePanel;
  /**
   * dirty flag
   */
  Boolean dirty = false;
  /**
   * resource checkbox
   */
  ResourceCheckBox resourceCheckBox;
  /**
   * tree panel
   */
  HPanel treeContainer;
  /**
   * menu buttons
   */
  JideButton addButton;
  JideButton deleteButton;
  /**
   * panels
   */
  HPanel rightPanel;
  HPanel fieldsPanel;
  HPanel registersPanel;
  HPanel notePanel;
  /**
   * labels
   */
  HStyledLabel noInterfacesLabel;
  HLabel nameLabel;
  HLabel modeLabel;
  /**
   * hyperlink buttons
   */
  HyperlinkButton typeHelpButton;
  HyperlinkButton dataWidthHelpButton;
  HyperlinkButton memorySizeHelpButton;
  HyperlinkButton registersHelpButton;
  /**
   * combo boxes
   */
  HComboBox modeCombo;
  HComboBox typeCombo;
  HComboBox dataWidthCombo;
  HComboBox memorySizeCombo;
  /**
   * text fields
   */
  ResourceTextField nameField;
  /**
   * Holds the register count as text; it is enabled only for lite slave interfaces, with an
   * accepted range of 4 to 512 that validateRegisterCounts checks.
   */
  ResourceTextField registersField;
  HLabel registersRangeLabel;
  HLabel noteLabel;
  HStyledLabel helpText;
  HtmlInfoPage helpLink;
  JSeparator separator;
  /**
   * Kept in fields so selectNode can detach them while it sets the combos from code, and then
   * reattach them.
   */
  ActionListener modeListener;
  ActionListener typeListener;
  /**
   * document listener
   */
  DocumentListener nameListener;
  /**
   * hashes to see types
   */
  HashMap typeToLabel = new HashMap();
  HashMap labelToType = new HashMap();
  HashMap modeToLabel = new HashMap();
  HashMap labelToMode = new HashMap();
  /**
   * interface names
   */
  TreeSet streamSlaveNames;
  TreeSet slaveNames;
  TreeSet streamMasterNames;
  TreeSet masterNames;
  /**
   * label fonts
   */
  java.awt.Font labelFont;
  java.awt.Font smallFont;
  /**
   * interface tree
   */
  FilterTree interfaceTree;
  /**
   * tree stuff
   */
  DefaultMutableTreeNode rootNode;
  DefaultTreeModel treeModel;
  /**
   * Tree node whose interface the form is showing; set by addNewInterface and deleteInterface and
   * read by applyName and updateSelectedWidgets.
   */
  DefaultMutableTreeNode selectedNode;
  /**
   * tree interface vector
   */
  Vector interfaces;
  TreeSelectionListener treeSelectionListener;
  /**
   * tool bar
   */
  ToolBar m_toolBar;
  /**
   * tree scroll pane
   */
  HScrollPane treeScrollPane;
  /**
   * wizard
   */
  final CreatePackageIpWizard wizard;
  
  /**
   * Sets wizard before initLayout because the toolbar and help pane built there read wizard, and
   * fills the name pools before any interface can be added.
   */
  AddInterfacesPage(CreatePackageIpWizard wiz)
  {
    super("Add Interfaces",
      "Add AXI4 interfaces supported by your peripheral", PaResourceKeys.NewIpWizard_ADD_INTERFACES);
    
    wizard = wiz;
    
    String descr = "Add AXI4 interfaces supported by your peripheral";
    
    streamSlaveNames = new TreeSet();
    slaveNames = new TreeSet();
    streamMasterNames = new TreeSet();
    masterNames = new TreeSet();
    // Seeds each pool with indexes 00 to 49, for example S00_AXIS, S00_AXI, M00_AXIS and M00_AXI.
    for (int i = 0; i < 50; i++)
    {
      String number = Integer.toString(i);
      // Padding to two digits makes the TreeSet's string order match numeric order, so first()
      // gives the lowest free index; without it "S10_AXI" would sort before "S2_AXI".
      if (i < 10)
      {  //pad to two digits
        number = "0" + number;
      }
      streamSlaveNames.add("S" + number + "_AXIS");
      slaveNames.add("S" + number + "_AXI");
      streamMasterNames.add("M" + number + "_AXIS");
      masterNames.add("M" + number + "_AXI");
    }
    initLayout();
  }
  
  /**
   * The tree and form must exist before the split panes wrap them; rightPanel is the fields panel
   * returned by createMainPanel.
   */
  void initLayout()
  {
    // construct gui components
    labelFont = SyntheticaBorders.getDefaultFont();
    smallFont = SyntheticaBorders.getFont(1);
    
    //Main panel that contains the available Bus Master Interfaces Components
    mainPanel = new HPanel(new net.miginfocom.swing.MigLayout("fill,ins 0"));
    
    treeContainer = new HPanel(new net.miginfocom.swing.MigLayout("fill,ins 0"));
    initTree();
    
    rightPanel = createMainPanel();
    
    treePanel = new HPanel(new net.miginfocom.swing.MigLayout("fill, ins 0"));
    
    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeContainer, rightPanel);
    splitPane.setBorder(null);
    
    treeSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, splitPane);
    treeSplitPane.setBorder(null);
    
    mainPanel.add(treeSplitPane, "grow");
    
    rightPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    
    treePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    treeContainer.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    mainPanel.setBorder(null);
  }
  
  /**
   * Every repaint also re-queues updateDividers, so both dividers return to 30 percent whenever
   * the page repaints.
   */
  @Override
  public void repaint(){
    super.repaint();
    updateDividers();
  }
  
  /**
   * Runs on the event queue after pending layout, since a proportional divider location is
   * computed from the split pane's current size; the null check covers calls made before
   * initLayout has built both panes.
   */
  final void updateDividers()
  {
    SwingUtilities.invokeLater(() -> {
      if( splitPane != null && treeSplitPane != null) 
      {
        splitPane.setDividerLocation(0.3);
        treeSplitPane.setDividerLocation(0.3);
      }});
  }
  
  public Vector getInterfaces()
  {
    return interfaces;
  }
  
  /**
   * The tree allows one selected node at a time; selection, rendering, expansion veto and tooltips
   * are handled by helper classes that are given this page.
   */
  void initTree()
  {
    final String name = "Interfaces Tree";
    
    rootNode = new DefaultMutableTreeNode("Interfaces");
    interfaceTree = new TreeWithTooltip(this, 
                                        treeModel = new DefaultTreeModel(rootNode),
                                        PaResourceKeys.NewIpWizard_INTERFACES_TREE);
    interfaceTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    
    interfaceTree.getSelectionModel().addTreeSelectionListener(
      treeSelectionListener = new InterfaceTreeSelectionHandler(this));
    
    interfaceTree.setCellRenderer(new CoreTreeRenderer(this));
    
    interfaceTree.addTreeWillExpandListener(new TreeVetoListener(this));
    
    treeScrollPane = new HScrollPane(interfaceTree);
    
    // The toolbar must be created before it is added to treeContainer on the next lines.
    createToolbar();
    
    treeContainer.setBackground(Color.WHITE);
    treeContainer.add(m_toolBar, "span,growx,pushx,wrap");
    // The tree itself is added to the container, not treeScrollPane.
    treeContainer.add(interfaceTree, "grow,pushy");
    
    // add tool tip to the tree
    interfaceTree.setTooltipListener(new TreeTooltipProvider(this));
  }
  
  /**
   * Empties the left panel before the details page puts the interrupt box and the symbol panel of
   * a newly created component into it.
   */
  final void prepareLayout()
  {
    treePanel.removeAll();
  }
  
  final void refreshLayout()
  {
    treePanel.revalidate();
    treePanel.repaint();
  }
  
  /** Shows the page again for the component the details page created or updated */
  final void refreshPage()
  {
    updateVisibility();
    updateDividers();
  }
  
  /** Keeps the interrupt box in step with the component's interrupt state */
  final void setInterruptEnabled(boolean enabled)
  {
    resourceCheckBox.setSelected(enabled);
  }
  
  void setDirty(boolean dirty)
  {
    this.dirty = dirty;
  }
  
  boolean isDirty()
  {
    return dirty;
  }
  
  /**
   * A true result from validateFacet comes with the messages that are shown, so the add is refused
   * while the component's bus names fail validation.
   */
  final void addInterface()
  {
    StringVector messages = new StringVector();
    if(PeripheralApi.validateFacet(wizard.component, "BUS_NAME", messages))
    {
      StringBuilder sb = new StringBuilder();
      for (String s : messages)
      {
        sb.append(s);
      }
      MessageDialogs.showMessage(wizard.interfacesPage, sb.toString(), "Invalid Interface", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Counts AXI interfaces on the component itself, not in the vector; the add is refused when
    // that count equals 16.
    if (countInterfaces() == 16)
    {
      MessageDialogs.showMessage(wizard.interfacesPage, "Cannot add more than 16 interfaces.", "Error", JOptionPane.ERROR_MESSAGE);
    }
    else
    {
      // Refreshes the symbol panel after the new interface is added to the component, so it shows
      // the new bus.
      addNewInterface();
      wizard.symbolPanel.refreshModel();
    }
    updateVisibility();
  }
  
  /**
   * Removes the selected interface from the component, from the vector and from the tree, returns
   * its name to a pool and selects a neighbour. It is refused when bus-name validation reports
   * messages, when there are no interfaces, or when nothing is selected.
   */
  final void deleteInterface()
  {
    StringVector messages = new StringVector();
    if(PeripheralApi.validateFacet(wizard.component, "BUS_NAME", messages))
    {
      StringBuilder sb = new StringBuilder();
      for (String s : messages)
      {
        sb.append(s);
      }
      MessageDialogs.showMessage(wizard.interfacesPage, sb.toString(), "Invalid Interface", JOptionPane.ERROR_MESSAGE);
      return;
    }
    if((interfaces == null) || ((interfaces != null) && getInterfaces().size() == 0))
    {
      MessageDialogs.showMessage(wizard.interfacesPage, "No user interface to delete.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    DefaultMutableTreeNode currentNode =
      (DefaultMutableTreeNode)(interfaceTree.getLastSelectedPathComponent());
    if(currentNode == null){
      return;
    }
    Object store = currentNode.getUserObject();
    BusInterface bi = null;
    boolean found = false;
    BusInterface nextTreeSelection = null;
    // With interfaces present the root has children, so only an interface node is a leaf.
    if(currentNode.isLeaf())
    {
      bi = ((CoreNodeData)store).getCoreItem();
      String name = bi.getName();
      //remove the interface from the peripheral and remember the one to select next
      Iterator iter = interfaces.iterator();
      while (iter.hasNext())
      {
        if (((BusInterface)iter.next()).equals(bi))
        {
          wizard.component.removeBusInterface(name);
          found = true;
          // The next selection is the element after the deleted one, or the first element when the
          // last one is deleted; when there is a single interface that first element is bi itself,
          // and after removal no node matches, so nothing is reselected.
          if (iter.hasNext())
          {
            nextTreeSelection = (BusInterface)iter.next();
          }
          else
          {
            nextTreeSelection = (BusInterface)interfaces.get(0);
          }
          break;
        }
      }
      if (found)
      {
        // Only names shaped like pool names go back to a pool; a user-typed name such as "CTRL" is
        // dropped. The pool is chosen from the mode and type combos, which selectNode set from the
        // selected interface.
        if (name.matches("[SM]\\d+_AXI[S]*"))
        {
          if (labelToMode(modeCombo.getSelectedValue()).equals("slave"))
          {
            if (labelToType(typeCombo.getSelectedValue()).equals("stream"))
            {
              streamSlaveNames.add(name);
            }
            else
            {
              slaveNames.add(name);
            }
          }
          else
          {
            if (labelToType(typeCombo.getSelectedValue()).equals("stream"))
            {
              streamMasterNames.add(name);
            }
            else
            {
              masterNames.add(name);
            }
          }
        }
        
        interfaces.remove(bi);
        // Rebuilding from the vector after removal keeps tree indexes equal to vector indexes, so
        // the loop below can match children by their BusInterface.
        rebuildTree();
        int count = treeModel.getChildCount(rootNode);
        if (count != 0)
        {
          for (int i = 0; i < count; i++)
          {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)
              treeModel.getChild(rootNode, i);
            if (((CoreNodeData)child.getUserObject()).
              getCoreItem().equals(nextTreeSelection))
            {
              selectedNode = child;
              selectNode(child);
              break;
            }
          }
          StringVector messages1 = new StringVector();
          // Re-enables add only when validation now reports no messages, which undoes the
          // disabling done in validateName.
          if(!PeripheralApi.validateFacet(wizard.component, "BUS_NAME", messages1))
          {
            addButton.setEnabled(true);
          }
        }
      }
    }
    updateVisibility();
  }
  
  /**
   * With no interfaces, the placeholder label is shown and the form widgets are hidden; "hidemode
   * 3" on fieldsPanel makes hidden widgets take no space.
   */
  final void updateVisibility()
  {
    boolean needNonSelect = false;
    if(((interfaces != null) && getInterfaces().size() == 0) ||
      (interfaces == null))
    {
      needNonSelect = true;
    }
    
    boolean vis = !needNonSelect;
    noInterfacesLabel.setVisible(needNonSelect);
    nameField.setVisible(vis);
    dataWidthCombo.setVisible(vis);
    modeCombo.setVisible(vis);
    typeCombo.setVisible(vis);
    memorySizeCombo.setVisible(vis);
    registersPanel.setVisible(vis);
    nameLabel.setVisible(vis);
    dataWidthHelpButton.setVisible(vis);
    modeLabel.setVisible(vis);
    typeHelpButton.setVisible(vis);
    memorySizeHelpButton.setVisible(vis);
    registersHelpButton.setVisible(vis);
  }
  
  private void createToolbar()
  {
    m_toolBar = new ToolBar(ViewType.CIPTOOLBAR, wizard.mainWindowContext);
    
    final String addName = "Add new interface";
    addButton = new ResourceJideButton(HIcon.ADD.getIcon(),
                                       "Click to add a new interface", PaResourceKeys.NewIpWizard_ADD_NEW_INTERFACE);
    final String deleteName = "Delete selected interface";
    deleteButton = new ResourceJideButton(HIcon.REMOVE_ROW.getIcon(),
                                          "Click to delete the selected interface", PaResourceKeys.NewIpWizard_DELETE_SELECTED_INTERFACE);
    
    // Add and delete are wired to the ShowOptionsAction and ShowTargetsAction handlers.
    addButton.addActionListener(new ShowOptionsAction(this));
    
    deleteButton.addActionListener(new ShowTargetsAction(this));
    
    m_toolBar.add(addButton);
    m_toolBar.add(deleteButton);
  }
  
  /**
   * Returns fieldsPanel as the right-hand panel; notePanel, helpText and helpLink are built here,
   * and showTypeHelp makes the link pane visible again after it is hidden.
   */
  HPanel createMainPanel()
  {
    fieldsPanel = new HPanel(new net.miginfocom.swing.MigLayout("fillx,hidemode 3", "[pref!][grow,fill]", ""));
    
    createFields();
    layoutFields();
    
    separator = new JSeparator(SwingConstants.HORIZONTAL);
    notePanel = new HPanel(new net.miginfocom.swing.MigLayout("hidemode 3"));
    notePanel.setOpaque(false);
    noteLabel = new HLabel("", (HResource) null);
    
    helpText = new HStyledLabel("", (HResource) null);
    
    final String noteTextAxi4 = "Note: For more details on AXI4 specification, click here";
    helpLink = new HtmlInfoPage(wizard, 
                                "<html>Note: For more details on AXI4 specification <a href = \"http://www.vendor.example/ipcenter/axi4.htm\">click here</a></html>", 
                                PaResourceKeys.NewIpWizard_NOTE_FOR_MORE_DETAILS_ON_AXI4_SPECIFICATION);
    helpLink.getHtmlPane().setVisible(false);
    helpLink.setEditable(false);
    notePanel.add(noteLabel, "wrap");
    notePanel.add(helpText, "wrap");
    notePanel.add(helpLink.getHtmlPane());
    
    showTypeHelp();
    return fieldsPanel;
  }
  
  /**
   * Each row is a label or help button followed by its field; "wrap" ends the row in the
   * two-column layout ([pref!] for labels, [grow,fill] for fields).
   */
  void layoutFields()
  {
    fieldsPanel.add(nameLabel);
    fieldsPanel.add(nameField, "wrap");
    
    fieldsPanel.add(typeHelpButton);
    fieldsPanel.add(typeCombo, "wrap");
    
    fieldsPanel.add(modeLabel);
    fieldsPanel.add(modeCombo, "wrap");
    
    
    fieldsPanel.add(dataWidthHelpButton);
    fieldsPanel.add(dataWidthCombo, "wrap");
    
    fieldsPanel.add(memorySizeHelpButton);
    fieldsPanel.add(memorySizeCombo, "wrap");
    
    fieldsPanel.add(registersHelpButton);
    fieldsPanel.add(registersPanel, "wrap");
    
    HPanel noInterfacesPanel = new HPanel(new java.awt.GridBagLayout());
    noInterfacesPanel.add(noInterfacesLabel);
    
    // Docked in the centre so the placeholder fills the form when updateVisibility hides the other
    // rows.
    fieldsPanel.add(noInterfacesPanel, "span,grow,pushx,dock center");
  }
  
  /**
   * The label maps are filled before the combos because combo items and default selections are
   * looked up through them. Each listener is attached after the initial setSelectedItem or text,
   * so the defaults do not trigger the handlers.
   */
  void createFields()
  {
    nameLabel = new HLabel("Name", PaResourceKeys.NewIpWizard_NAME);
    typeHelpButton = createFieldButton("Interface Type", null, PaResourceKeys.NewIpWizard_INTERFACE_TYPE);
    dataWidthHelpButton = createFieldButton("Data Width (Bits)", "Data Width", PaResourceKeys.NewIpWizard_DATA_WIDTH);
    memorySizeHelpButton = createFieldButton("Memory Size (Bytes)", "Memory Size", PaResourceKeys.NewIpWizard_MEMORY_SIZE);
    registersHelpButton = createFieldButton("Number of Registers", null, PaResourceKeys.NewIpWizard_NUMBER_OF_REGISTERS);
    
    modeLabel = new HLabel("Interface Mode", PaResourceKeys.NewIpWizard_INTERFACE_MODE);
    registersRangeLabel = new HLabel("[4..512]", (HResource) null);
    
    fillLabelMaps(PeripheralApi.getAllInterfaceTypes(), 
                  typeToLabel, labelToType);
    fillLabelMaps(PeripheralApi.getAllInterfaceModes(),
                  modeToLabel, labelToMode);
    
    typeCombo = new HComboBox(PaResourceKeys.NewIpWizard_INTERFACE_TYPE);
    
    for (Iterator I = PeripheralApi.getAllInterfaceTypes().iterator(); I.hasNext();)
    {
      typeCombo.addItem(typeToLabel((String)I.next()));
    }
    typeCombo.setSelectedItem(defaultInterfaceType());
    typeListener = new SelectSlaveAction(this);
    typeCombo.addActionListener(typeListener);
    
    
    modeCombo = new HComboBox(PaResourceKeys.NewIpWizard_INTERFACE_MODE);
    
    for (Iterator I = PeripheralApi.getAllInterfaceModes().iterator(); I.hasNext();)
    {
      modeCombo.addItem(modeToLabel((String)I.next()));
    }
    modeCombo.setSelectedItem(defaultInterfaceMode());
    modeListener = new SelectMasterAction(this);
    modeCombo.addActionListener(modeListener);
    
    nameField = new ResourceTextField("", PaResourceKeys.NewIpWizard_NAME);
    nameListener = new NodeNameListener(this);
    nameField.getDocument().addDocumentListener(nameListener);
    
    dataWidthCombo = new HComboBox(PaResourceKeys.NewIpWizard_DATA_WIDTH);
    
    for (Iterator I = getDataWidths(defaultInterfaceType(),
      defaultInterfaceMode()).iterator(); I.hasNext();)
    {
      dataWidthCombo.addItem(I.next());
    }
    // getDataWidths offers only "32", so this is the sole choice.
    dataWidthCombo.setSelectedItem("32");
    dataWidthCombo.addActionListener(new DataWidthListener(this));
    
    
    registersField = new ResourceTextField("4", PaResourceKeys.NewIpWizard_NUMBER_OF_REGISTERS);
    registersPanel = new HPanel(new net.miginfocom.swing.MigLayout("fill,ins 0"));
    registersPanel.add(registersField, "pushx,grow");
    registersPanel.add(registersRangeLabel);
    registersField.getDocument().addDocumentListener(new NumRegDocumentListener(this));
    
    memorySizeCombo = new HComboBox(PaResourceKeys.NewIpWizard_MEMORY_SIZE);
    
    for (Iterator I = getMemorySizes(defaultInterfaceType(),
      defaultInterfaceMode()).iterator(); I.hasNext();)
    {
      memorySizeCombo.addItem(I.next());
    }
    
    // "64" is the first of the memory sizes and equals defaultMemorySize.
    memorySizeCombo.setSelectedItem("64");
    memorySizeCombo.addActionListener(new MemorySizeListener(this));
    
    final String label =
      "No user interface created. Click '+' button to create user interface";
    final String label1 =
      "No user interface created";
    final String label2 =
      "Click '<b>+</b>' button to create user interface</ul>";
    final String noInterfacesLabel1 = "<html><center><b><u>" + label1 + 
      "</u></b></center>" + "<br>" + label2 + "</html>";
    noInterfacesLabel = new HStyledLabel(noInterfacesLabel1, PaResourceKeys.NewIpWizard_NO_USER_INTERFACE_CREATED_CLICK);
    noInterfacesLabel.setEnabled(false);
    noInterfacesLabel.setShowTooltip(true);
  }
  
  /**
   * The button shows title, but its popup is keyed by altTitle when one is given; for example the
   * "Data Width (Bits)" button opens the "Data Width" popup.
   */
  HyperlinkButton createFieldButton(String title, String altTitle, HResource text)
  {
    
    final HyperlinkButton helpButton = new HyperlinkButton(title, text);
    helpButton.setIconTextGap(0);
    helpButton.setMargin(null);
    helpButton.setBorder(null);
    NodePopupAction actionListener;
    if(altTitle == null)
    {
      actionListener = new NodePopupAction(this, title);
    }
    else
    {
      actionListener = new NodePopupAction(this, altTitle);
    }
    helpButton.addActionListener(actionListener);
    return helpButton;
  }
  
  /**
   * Colours the name red when it is empty, or when a bus-name validation message contains text.
   * Add is disabled whenever validation reports messages and enabled when it reports none; the
   * empty-name case returns before the add button is touched.
   */
  final void validateName(String text)
  {
    StringVector messages = new StringVector();
    nameField.setForeground(Color.BLACK);
    if(nameField.isEmpty())
    {
      nameField.setForeground(Color.RED);
      return;
    }
    if(PeripheralApi.validateFacet(wizard.component, "BUS_NAME", messages))
    {
      for (String message : messages)
      {
        if(message.contains(text))
        {
          nameField.setForeground(Color.RED);
          break;
        }
      }
      addButton.setEnabled(false);
    }
    else
    {
      
      addButton.setEnabled(true);
    }
  }
  
  /**
   * Recreates one child per interface in vector order and returns the last child, or null when the
   * vector is empty; the symbol panel is refreshed only once it exists.
   */
  private DefaultMutableTreeNode rebuildTree()
  {
    rootNode.removeAllChildren();
    int index =0;
    DefaultMutableTreeNode child = null;
    // add all the core nodes
    for (BusInterface bi : (Vector<BusInterface>) interfaces)
    {
      CoreNodeData data = new CoreNodeData(this, bi, bi.getName());
      child = new DefaultMutableTreeNode(data);
      treeModel.insertNodeInto(child, rootNode, index++);
    }
    treeModel.nodeStructureChanged(rootNode);
    
    if(wizard.symbolPanel != null)
    {
      wizard.symbolPanel.refreshModel();
    }
    return child;
  }
  
  final void showTypeHelp()
  {
    final String interfaceTypeTitle = "Interface Type";
    final String interfaceTypeDetail = "Specifies Interface types";
    helpText.setText(
      "<html>"+
      "<b>Lite:</b> Simpler, non-burst control register style interface<br>" +
      "<b>Full:</b> Burst Capable, high-throughput memory mapped interface<br>" +
      "<b>Stream:</b> Burst Capable, high-throughput streaming interface<br>" +
      "</html>");
    helpLink.getHtmlPane().setVisible(true);
  }
  
  final void showDataWidthHelp()
  {
    helpText.setText("Defines read and write data width of AXI interface.");
    helpLink.getHtmlPane().setVisible(false);
  }
  
  final void showMemorySizeHelp()
  {
    helpText.setText("<html>Defines size (depth) of memory array to be added in generated template HDL. The width<br>is equal to DATA_WIDTH. MEMORY_SIZE is supported only for AXI-Full Slave interfaces.");
    helpLink.getHtmlPane().setVisible(false);
  }
  
  final void showRegistersHelp()
  {
    helpText.setText("<html>Defines number of registers to be added in generated template HDL, NUM_REG is supported<br>only for AXI-Lite Slave interfaces.");
    helpLink.getHtmlPane().setVisible(false);
  }
  
  /**
   * Only a pool-shaped name is renamed. The current name goes back to its pool, the first free
   * name for the combos' mode and type is taken, and that mode and type are stored on the selected
   * interface; this branch expects selectedNode to be set.
   */
  final void applyName()
  {
    if (nameField.getText().matches("[SM]\\d+_AXI[S]*"))
    {
      String ifMode = labelToMode(modeCombo.getSelectedValue());
      String ifType = labelToType(typeCombo.getSelectedValue());
      String s = nameField.getText();
      //remove entry
      nameField.setText(takeInterfaceName(s, ifMode, ifType));
      
      //also update busIfModel
      BusInterface bi = ((CoreNodeData)selectedNode.getUserObject()).getCoreItem();
      bi.setAxiType(ifType);
      bi.setInterfaceMode(ifMode);
    }
    // Runs for any name so the register and memory fields follow the interface's stored type and
    // mode.
    updateSelectedWidgets();
    if(wizard.symbolPanel != null)
    {
      wizard.symbolPanel.refreshModel();
    }
  }
  
  public String defaultInterfaceType()
  {
    return typeToLabel("lite");
  }
  
  public String defaultInterfaceMode() { return modeToLabel("slave");}
  
  public String defaultMemorySize() { return "64";}
  
  public int defaultNumRegisters() { return 4; }
  
  /**
   * Returns currName to a pool chosen by its first letter ('M' for master, otherwise slave) and
   * its last letter ('S' for stream), then removes and returns the lowest name in the pool for
   * mode and type. An empty currName skips the return step, as in addNewInterface.
   */
  private String takeInterfaceName(String currName, String mode, String type)
  {
    String s = "";
    if (!currName.equals(""))
    {
      //put currName back into appropriate set of names
      if (currName.charAt(0) == 'M')
      {
        if (currName.charAt(currName.length() - 1) == 'S')
        {
          streamMasterNames.add(currName);
        }
        else
        {
          masterNames.add(currName);
        }
      }
      else
      {
        if (currName.charAt(currName.length() - 1) == 'S')
        {
          streamSlaveNames.add(currName);
        }
        else
        {
          slaveNames.add(currName);
        }
      }
    }
    
    if (mode.equals("slave"))
    {
      if (type.equals("stream"))
      {
        s = (String)streamSlaveNames.first();
        streamSlaveNames.remove(streamSlaveNames.first());
      }
      else
      {
        s = (String)slaveNames.first();
        slaveNames.remove(slaveNames.first());
      }
    }
    else
    {
      if (type.equals("stream"))
      {
        s = (String)streamMasterNames.first();
        streamMasterNames.remove(streamMasterNames.first());
      }
      else
      {
        s = (String)masterNames.first();
        masterNames.remove(masterNames.first());
      }
    }
    return s;
  }
  
  /**
   * Builds a label by upper-casing a leading ASCII lowercase letter (subtracting 32, for example
   * 'l' 108 to 'L' 76) and records both directions; values that do not start with a lowercase
   * letter keep their own text as the label.
   */
  private void fillLabelMaps(StringVector values, HashMap map1, HashMap map2)
  {
    for (String v : values)
    {
      String label = v;
      char x = v.charAt(0);
      if ((x >= 'a') && (x <= 'z'))
      {  //only do first letter
        label = (char)(x - 32) + v.substring(1);
      }
      map1.put(v, label);
      map2.put(label, v);
    }
  }
  
  /**
   * Both arguments are ignored; the only choice is "32".
   */
  public StringVector getDataWidths(String axiType, String interfaceMode)
  {
    StringVector choices = new StringVector();
    choices.pushBack("32");
    return choices;
  }
  
  /**
   * Powers of two from 2^6 to 2^10: 64, 128, 256, 512 and 1024.
   */
  public StringVector getMemorySizes(String axiType, String interfaceMode)
  {
    StringVector choices = new StringVector();
    for (int i = 6; i <= 10; i ++ )
    {
      choices.pushBack(Integer.toString((int)Math.pow(2,i)));
    }
    return choices;
  }
  private String typeToLabel(String bit){
    return (String)typeToLabel.get(bit);
  }
  final String labelToType(String bit){
    return (String)labelToType.get(bit);
  }
  private String modeToLabel(String bit){
    return (String)modeToLabel.get(bit);
  }
  final String labelToMode(String bit){
    return (String)labelToMode.get(bit);
  }
  //analog to updateVisibility for setting up secondary choices
  private void updateSelectedWidgets()
  {
    if (selectedNode != null)
    {
      BusInterface aif = ((CoreNodeData)selectedNode.getUserObject()).getCoreItem();
      
      String type = aif.getAxiType();
      String mode = BusInterface.interfaceModeToString(aif.getInterfaceMode());
      
      // Register count applies only to lite slaves; for example lite/master greys the field and
      // removes WIZ_NUM_REG.
      boolean regsEnabled = type.equals("lite") &&
        mode.equals("slave");
      if (regsEnabled)
      {
        registersRangeLabel.setForeground(Color.BLACK);
        registersHelpButton.setForeground(Color.BLACK);
        if (aif.getBusParameter("WIZ_NUM_REG") == null)
        {
          aif.addBusParameter("WIZ_NUM_REG");
          aif.getBusParameter("WIZ_NUM_REG").setValue(Integer.toString(defaultNumRegisters()));
        }
      }
      else
      {
        registersRangeLabel.setForeground(Color.GRAY);
        registersHelpButton.setForeground(Color.GRAY);
        aif.removeBusParameter("WIZ_NUM_REG");
        registersField.setIntegerText(defaultNumRegisters());
      }
      registersField.setEnabled(regsEnabled);
      registersRangeLabel.setEnabled(regsEnabled);
      
      // Memory size applies only to full slaves.
      boolean memsizeEnabled = type.equals("full") &&
        mode.equals("slave");
      if (memsizeEnabled)
      {
        memorySizeHelpButton.setForeground(Color.BLACK);
        if (aif.getBusParameter("WIZ_MEMORY_SIZE") == null)
        {
          aif.addBusParameter("WIZ_MEMORY_SIZE");
          aif.getBusParameter("WIZ_MEMORY_SIZE").setValue(defaultMemorySize()); 
        }
      }
      else
      {
        memorySizeHelpButton.setForeground(Color.GRAY);
        aif.removeBusParameter("WIZ_MEMORY_SIZE");
        memorySizeCombo.setSelectedItem(defaultMemorySize());
      }
      memorySizeCombo.setEnabled(memsizeEnabled);
    }
  }
  //adds a new lite slave interface with the next free name and selects it in the tree
  void addNewInterface()
  {
    String newMode = "slave";
    String newType = "lite";
    String newName = takeInterfaceName("", newMode, newType);
    
    if (wizard.component != null)
    {
      BusInterface aif = PeripheralApi.addPeripheralInterface(
        wizard.component, newName, newMode, newType);
      
      //add to interfaces
      if (interfaces == null)
      {
        interfaces = new Vector();
      }
      interfaces.add(aif);
      
      //interface tree
      CoreNodeData data = new CoreNodeData(this, aif, newName);
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(data);
      treeModel.insertNodeInto(node, rootNode, interfaces.size() - 1);
      
      treeModel.nodeStructureChanged(rootNode);
      selectedNode = node;
      if (node != null )
      {
        selectNode(node);
      }
    }
  }
  /**
   * Enables register count for lite slaves and memory size for full slaves. It creates a missing
   * parameter with its default, shows the stored value when one exists, and removes the parameter
   * and resets the field for other types and modes.
   */
  private void applySettings(BusInterface bi){
    String type = bi.getAxiType();
    String mode = BusInterface.interfaceModeToString(bi.getInterfaceMode());
    boolean enabled = type.equals("lite") &&
      mode.equals("slave");
    if (enabled)
    {
      registersRangeLabel.setForeground(Color.BLACK);
      registersHelpButton.setForeground(Color.BLACK);
      if (bi.getBusParameter("WIZ_NUM_REG") == null)
      {
        bi.addBusParameter("WIZ_NUM_REG");
        bi.getBusParameter("WIZ_NUM_REG").setValue(Integer.toString(defaultNumRegisters()));
        registersField.setIntegerText(defaultNumRegisters());
      }
      else
      {
        registersField.setText(bi.getBusParameter("WIZ_NUM_REG").getValue());
      }
    }
    else
    {
      registersRangeLabel.setForeground(Color.GRAY);
      registersHelpButton.setForeground(Color.GRAY);
      bi.removeBusParameter("WIZ_NUM_REG");
      registersField.setIntegerText(defaultNumRegisters());
    }
    
    registersField.setEnabled(enabled);
    registersRangeLabel.setEnabled(enabled);
    
    enabled = type.equals("full") &&
      mode.equals("slave");
    if (enabled)
    {
      memorySizeHelpButton.setForeground(Color.BLACK);
      if (bi.getBusParameter("WIZ_MEMORY_SIZE") == null)
      {
        bi.addBusParameter("WIZ_MEMORY_SIZE");
        bi.getBusParameter("WIZ_MEMORY_SIZE").setValue(defaultMemorySize());
        memorySizeCombo.setSelectedItem(defaultMemorySize());
      }
      else
      {
        memorySizeCombo.setSelectedItem(bi.getBusParameter("WIZ_MEMORY_SIZE").getValue());
      }
    }
    else
    {
      memorySizeHelpButton.setForeground(Color.GRAY);
      bi.removeBusParameter("WIZ_MEMORY_SIZE");
      memorySizeCombo.setSelectedItem(defaultMemorySize());
    }
    memorySizeCombo.setEnabled(enabled);
  }
  
  /**
   * Disables the register and memory fields first so applySettings enables only what applies.
   * Listeners are detached while the name and combos are set from the interface, so the sync is
   * not treated as a user edit. getFirstLeaf returns the node itself for an interface leaf.
   */
  void selectNode(DefaultMutableTreeNode node)
  {
    interfaceTree.setSelectionPath(new TreePath(node.getFirstLeaf().getPath()));
    BusInterface bif = ((CoreNodeData)node.getUserObject()).getCoreItem();
    registersField.setEnabled(false);
    registersHelpButton.setForeground(Color.GRAY);
    registersRangeLabel.setForeground(Color.GRAY);
    memorySizeCombo.setEnabled(false);
    memorySizeHelpButton.setForeground(Color.GRAY);
    nameField.getDocument().removeDocumentListener(nameListener);
    nameField.setText(bif.getName());
    validateName(bif.getName());
    nameField.getDocument().addDocumentListener(nameListener);
    typeCombo.removeActionListener(typeListener);
    typeCombo.setSelectedItem(typeToLabel(bif.getAxiType()));
    typeCombo.addActionListener(typeListener);
    modeCombo.removeActionListener(modeListener);
    modeCombo.setSelectedItem(modeToLabel(BusInterface.interfaceModeToString(bif.getInterfaceMode())));
    modeCombo.addActionListener(modeListener);
    
    applySettings(bif);
  }
  
  int countInterfaces()
  {
    return PeripheralApi.getAllAxiInterfaceCount(wizard.component);
  }
  
  /**
   * Returns false while dirty; otherwise returns true only when no interface is full or lite,
   * stopping at the first such interface.
   */
  public boolean hasNoMemoryMappedInterfaces()
  {
    if(isDirty())
    {
      return false;
    }
    boolean hasNoInterfaces = true;
    Iterator I = wizard.interfacesPage.getInterfaces().iterator();
    while (I.hasNext() && hasNoInterfaces)
    {
      BusInterface peripheralInterface = (BusInterface)(I.next());
      if (peripheralInterface.getAxiType().equals("full") ||
        peripheralInterface.getAxiType().equals("lite"))
      {
        hasNoInterfaces = false;
      }
    }
    return hasNoInterfaces;
  }
  
  /**
   * Returns false while dirty or when a full or lite interface is a slave. A full or lite master
   * alone leaves slave true, so the result is true; for example [lite master, stream slave] gives
   * true and [full slave] gives false.
   */
  public boolean canAddInterface()
  {
    if(isDirty())
    {
      return false;
    }
    boolean slave = true;
    boolean memoryapper = true;
    Iterator I = wizard.interfacesPage.getInterfaces().iterator();
    while (I.hasNext())
    {
      BusInterface peripheralInterface = (BusInterface)(I.next());
      if (peripheralInterface.getAxiType().equals("full") ||
        peripheralInterface.getAxiType().equals("lite"))
      {
        memoryapper = false;
        if (peripheralInterface.getInterfaceMode() == BusInterface.INTERFACE_MODE_SLAVE)
        {
          slave = false;
          break;
        }
      }
    }
    
    if (slave == false && memoryapper == false)
    {
      return false;
    }
    else
    {
      return true;
    }
  }
  
  public JComponent createWizardContent()
  {
    return mainPanel;
  }
  
  /**
   * Checks each interface that has WIZ_NUM_REG: the value must parse as an integer from 4 to 512
   * inclusive, so "3" or "abc" fails and "512" passes. Interfaces without the parameter are
   * skipped.
   */
  final boolean validateRegisterCounts()
  {
    for(Iterator iter = getInterfaces().iterator(); iter.hasNext();)
    {
      BusInterface bif = (BusInterface)iter.next();
      BusParameter regCount = bif.getBusParameter("WIZ_NUM_REG");
      if(regCount == null)
      {
        continue;
      }
      String value = regCount.getValue();
      boolean valid = false;
      try
      {
        int regSize = Integer.parseInt(value);
        valid = regSize >= 4 && regSize <= 512;
      }
      catch(NumberFormatException e)
      {
        valid = false;
      }
      if (!valid)
      {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Keeps the base buttons but replaces Next with ValidateNextAction, which is given this page.
   */
  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    wizard.setNextAction(new ValidateNextAction(this, "Next >"));
  }
}
