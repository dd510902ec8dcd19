/*
 * Builds the MIO I/O view: a collapsible table of bank voltage editors sits at the top, with the
 * "I/O Configuration" parameter tree in a split pane below. The toolbar goes on the west side or,
 * under Synthetica, between the two. Pin rows in the "MIO Pin Tree" get their peripheral and
 * signal text from two '#'-separated model values on every onModelAdded call. The constructor runs
 * this once after registering as a model listener, and the owning page repeats it when shown.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class MioConfigView
  extends BaseView
  implements ModelListener, HTclEventListener, FrameworkEventListener
{
  /**
   * Tree panel shown in the split pane; also the source of the bank voltage descriptors.
   */
  ParameterTreePanel paramTree = null;

  private static final String MIO_BROWSER_VIEW_KEY = "_mio_browser_view";

  private static final String GROUP_VIEW_KEY = "groupView";
  private boolean ready;
  private JComponent pendingComponent;
  final MioConfigPage owner;

  public MioConfigView(MioConfigPage page, HACGCJModel model)
  {
    super(ViewType.CORE_VIEW, null);
    this.owner = page;

    this.paramTree = ConfigTreeFactory.getInstance(model).createTreePanel("I/O Configuration");
    
    long l = System.currentTimeMillis();

    this.ready = true;

    this.m_toolBar = PageViewFactory.createViewWithModel("I/O Configuration", this.paramTree, this, model);
    
    if (!HLookAndFeel.isSyntheticaLNF())
      add(this.m_toolBar, "West");
    JPanel panelOfStuff = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    gbc.gridx = 0;
    // gridy starts at GridBagConstraints.RELATIVE (-1), so incrementing it puts the bank panel in
    // row 0.
    gbc.gridy++;
    HPanel bankPanel = new HPanel(new BorderLayout());
    bankPanel.setBorder(SwingUtils.createEmptyBorder(14, 14, 7, 7));
    bankPanel.add(createBankPanel(), "West");
    panelOfStuff.add(bankPanel, gbc);
    
    gbc.gridx = 0;
    // Row 1 holds the split pane, or the spacer under Synthetica, which then pushes the toolbar to
    // row 2 and the split pane to row 3.
    gbc.gridy += 1;
    JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
    
    // with Synthetica the toolbar sits below the bank panel instead of on the west side
    if (HLookAndFeel.isSyntheticaLNF()) {
      HPanel spacer = new HPanel();
      spacer.setBorder(SyntheticaBorders.createSeparatorBorder(false));
      panelOfStuff.add(spacer, gbc);
      
      gbc.gridy += 1;
      panelOfStuff.add(this.m_toolBar, gbc);
      gbc.gridy += 1;
    }
    // Only the split pane gets weights, so it takes all extra space and fills both ways while the
    // rows above keep their preferred height.
    gbc.weightx = 1.0D;
    gbc.weighty = 1.0D;
    gbc.fill = GridBagConstraints.BOTH;
    splitPane.add(this.paramTree);
    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    panelOfStuff.add(splitPane, gbc);
    // Registered before the onModelAdded call below, which fills the pin rows right away.
    page.model.addListener(this);
    add(panelOfStuff, "Center");
		
    onModelAdded(page.model);
  }

  /**
   * Arranges the four banks as columns: addCell's first number is gridx, so each label sits in row
   * 0 with its voltage editor in row 1 beneath it. Each of the four descriptors must be found by
   * the tree panel, or getEditor throws.
   */
  private HPanel createBankPanel()
  {
    HPanel bankPanel = new HPanel(new GridBagLayout());
    bankPanel.setOpaque(false);
    GridBagConstraints gbc = new GridBagConstraints();
    HLabel bank0 = createBankLabel(" Bank0 [MIO 0:25]", PAResourceKey2.PSSPanelMIOPage_BANK0_MIO_0_25);
    HLabel bank1 = createBankLabel(" Bank1 [MIO 26:51]", PAResourceKey2.PSSPanelMIOPage_BANK1_MIO_26_51);
    HLabel bank2 = createBankLabel(" Bank2 [MIO 52:77]", PAResourceKey2.PSSPanelMIOPage_BANK2_MIO_52_77);
    HLabel ddr = createBankLabel(" Bank3 [Dedicated]", PAResourceKey2.PSSPanelMIOPage_BANK3_DEDICATED);
    ParamDescriptor bank0Voltage = this.paramTree.getParameter(PsuParams.bank0IoStandard);
    ParamDescriptor bank1Voltage = this.paramTree.getParameter(PsuParams.bank1IoStandard);
    ParamDescriptor bank2Voltage = this.paramTree.getParameter(PsuParams.bank2IoStandard);
    ParamDescriptor ddrVoltage = this.paramTree.getParameter(PsuParams.bank3IoStandard);

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(3, 3, 3, 3);
    addCell(gbc, 0, 0, bankPanel, bank0);
    addCell(gbc, 0, 1, bankPanel, bank0Voltage.getEditor());
    addCell(gbc, 1, 0, bankPanel, bank1);
    addCell(gbc, 1, 1, bankPanel, bank1Voltage.getEditor());
    addCell(gbc, 2, 0, bankPanel, bank2);
    addCell(gbc, 2, 1, bankPanel, bank2Voltage.getEditor());
    addCell(gbc, 3, 0, bankPanel, ddr);
    addCell(gbc, 3, 1, bankPanel, ddrVoltage.getEditor());

    return SwingUtils.createCollapsibleArrowTitledPanel("MIO Voltage Standard", bankPanel, PAResourceKey2.PSSPanelMIOPage_MIO_VOLTAGE_STANDARD);
  }

  private HLabel createBankLabel(String text, HResource resource)
  {
    HLabel label = new HLabel(text, resource);
    label.setBorder(BorderFactory.createEtchedBorder());
    return label;
  }

  /**
   * Reuses one constraints object; only gridx and gridy change, so fill and insets carry over to
   * every cell.
   */
  private void addCell(GridBagConstraints constraints, int gridx, int gridy, JPanel panel, JComponent component)
  {
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    panel.add(component, constraints);
  }

  @Override
  public void onModelAdded(HACGCJModel model)
  {
	  
    // A missing pin tree leaves the rows as they were.
    ParamNode pinTree = ConfigTreeFactory.getInstance(this.owner.model).getTree("MIO Pin Tree");
    if (pinTree != null) {
      // Values are written before buildRows so the rebuilt rows show them.
      updatePinTree(pinTree);
      this.paramTree.buildRows(pinTree);
    }
  }

  @Override
  public void onModelRemoved(HACGCJModel model)
  {
  }

  public ParameterTreePanel getTree() {
    return this.paramTree;
  }

  // Copies the '#'-separated peripheral and signal lists into columns 0 and 2 of each pin row
  private void updatePinTree(ParamNode pinTree) {
     // Both model values must be non-null. String.split drops trailing empty entries, so pins
     // beyond the last non-empty entry keep their old text.
     String[] constraint1 = this.owner.model.getParamValue("PSU_MIO_TREE_PERIPHERALS").split("#");
     String[] constraint2 = this.owner.model.getParamValue("PSU_MIO_TREE_SIGNALS").split("#");
     
    Vector pins = pinTree.children;
    for (int i = 0; i < pins.size(); ++i){
      ParamNode pin =  (ParamNode)pins.get(i);
      // Each pin node's name is its numeric index, e.g. pin "5" takes entry 5 of each list; a
      // non-numeric name throws NumberFormatException.
      int index = Integer.valueOf(pin.m_name);
      if(index < constraint1.length)
         ((ParamSpec2)pin.columns.get(0)).setValue(constraint1[index]);
      if(index < constraint2.length)
         ((ParamSpec2)pin.columns.get(2)).setValue(constraint2[index]);
    }
  }

  @Override
  public void handleEvent(FrameworkEvent event)
  {
    // Only type 7 events refresh the toolbar.
    if (event.getType() == 7)
      updateToolbar();
  }

  @Override
  public void handleTclEvent(HTclEvent event)
  {
  }

  public void setTreeSelection(BooleanChangeListener listener)
  {
    this.paramTree.addEntry(listener);
  }

  /**
   * Selects by row name; the page's selectItem forwards here.
   */
  public void setFilter(String name) {
    this.paramTree.selectRowByName(name);
  }
}
