/*
 * Builds the DDR settings page. It has a toolbar plus clock, controller, memory and collapsible
 * "Other Options" panels. Their fields come from named sections of the "DDRTree" parameter tree
 * and from editors held in the shared parameter map. Each tree node is shown only while its enable
 * condition matches the current values in the owning page's model. The view listens to the model:
 * every onModelAdded call saves the Other Options collapsed state and then rebuilds the whole
 * layout, so conditional fields and value labels follow the latest values. The preset button and
 * toolbar must exist before the first rebuild, because each rebuild adds them again.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.combo.ComboParamPanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.views.BaseView;
import ui.views.ViewType;

class DdrConfigView
  extends BaseView
  implements ModelListener, HTclEventListener, FrameworkEventListener
{
  /**
   * Tree panel titled "DDR Configuration"; it is handed to the toolbar factory and receives extra
   * entries through setTreeSelection.
   */
  ParameterTreePanel paramTree = null;
  
  private static final String BROWSER_VIEW_KEY = "browser_view";
 
  private static final String GROUP_VIEW_KEY = "groupView"; 
  private boolean ready;
  private JComponent pendingComponent;
  /**
   * Descriptors keyed by upper-case parameter name; addTreeFields upper-cases spec names before
   * lookup, and the panel builders pass upper-case keys directly. Every rebuild reuses the same
   * editor components from this map, and since a Swing component has one parent, adding an editor
   * to a new panel takes it out of the old one.
   */
  protected HashMap paramMap;
  protected HPanel contentPanel;
  protected CollapsiblePanel otherOptionsPanel;
  /**
   * Carries the Other Options expanded state across rebuilds; it starts true, so the section is
   * collapsed the first time it is shown.
   */
  protected boolean otherOptionsCollapsed = true;
  /**
   * Created once here and added again to the new clock panel on every rebuild.
   */
  protected ComboParamPanel presetButton;
  /**
   * Supplies the model used for enable checks and tree lookups.
   */
  final ScrollClockingPage owner;

  public DdrConfigView(ScrollClockingPage page, HACGCJModel model)
  {
    super(ViewType.CORE_VIEW, null);
    this.owner = page;
    this.paramTree = ConfigTreeFactory.getInstance(model).createTreePanel("DDR Configuration");
    this.paramMap = ParamRegistry.getInstance(model).getParamMap();

    long l = System.currentTimeMillis();
    this.presetButton = new ComboParamPanel(page.model, "SUBPRESET1", "Load DDR Presets", "List of available DDR Prests");


    this.ready = true;

    this.m_toolBar = PageViewFactory.createView("DDR Configuration", this.paramTree, this);
    // Registered after the toolbar exists, since onModelAdded rebuilds the layout and re-adds the
    // toolbar.
    model.addListener(this);
    if (HLookAndFeel.isSyntheticaLNF())
      add(this.m_toolBar, "North");
    else {
      add(this.m_toolBar, "West");
    }
         // First full build; it removes everything just added and lays the page out again, toolbar
         // included.
         rebuildLayout();


  }

  @Override
  public void handleEvent(FrameworkEvent event)
  {
    // Only framework events of type 7 refresh the toolbar; every other type is ignored.
    if (event.getType() == 7)
      updateToolbar();
  }

  @Override
  public void handleTclEvent(HTclEvent event)
  {
  }

  /**
   * Passes the listener straight to the tree panel.
   */
  public void setTreeSelection(BooleanChangeListener listener) {
    this.paramTree.addEntry(listener);
  }

  // Evaluates a condition "NAME" or "NAME==VALUE" against the current model value; a bare name is compared with "1"
  private boolean isParamEnabled(String condition) {
    // Example: "psu__x == ddr 4" gives the name PSU__X and the expected value "DDR 4" after
    // trimming and upper-casing; for "a==b==c" only "b" is used as the expected value.
    String[] parts = condition.split("==");
    String paramName = parts[0].trim();
    String expected = "1";
    if (parts.length > 1)
      expected = parts[1].trim();
    paramName = paramName.toUpperCase();

    String actual = this.owner.model.getParamValue(paramName);
    // A missing parameter returns false before the value is upper-cased.
    if (actual == null)
      return false;
    // Both sides are upper-cased, so the comparison ignores case.
    actual = actual.toUpperCase();
    expected = expected.toUpperCase();
    if ((actual != null) && (actual.equals(expected)))
      return true;
    return false;
  }

  /**
   * Walks a node and its whole subtree depth first, adding one component per column: the shared
   * editor for a named column and a plain label for an unnamed one. A node whose enable condition
   * fails is skipped together with all its descendants, because the return comes before the child
   * loop.
   */
  private void addTreeFields(ParamNode node, HPanel panel) {
		
	ParamNode current = node;
	
	if ((current.enable != null) && (!isParamEnabled(current.enable)))
      return;
    if (current.columns.size() != 0)
    {
      // Columns are visited in whatever order the map's key set yields.
      for (Integer key : (Set<Integer>) current.columns.keySet())
      {
        if (((ParamSpec2)current.columns.get(key)).hasName())
        {
          ParamDescriptor descriptor = null;

          try  {
         descriptor = (ParamDescriptor)this.paramMap.get(((ParamSpec2)current.columns.get(key)).getName().toUpperCase());
          }
          catch(NullPointerException me){
        	  String errorMsg= me.getMessage();
          }
          // A parameter without an editor adds nothing to the panel.
          if (descriptor.getEditor() == null)
            continue;
          // Checkbox text is cleared so only the box shows; text fields take their editability
          // from the column spec, and editors take the panel's background.
          if ((descriptor.getEditor() instanceof JCheckBox))
            ((JCheckBox)descriptor.getEditor()).setText("");
          else if ((descriptor.getEditor() instanceof JTextField)) {
            ((JTextField)descriptor.getEditor()).setEditable(((ParamSpec2)current.columns.get(key)).isEditable());
          }

          descriptor.getEditor().setBackground(panel.getBackground());

          panel.add(descriptor.getEditor(), "grow,wrap");

        }
        else
        {
          // An unnamed column is static text, placed with MigLayout's label alignment.
          String str = ((ParamSpec2)current.columns.get(key)).getValue();
          panel.add(new HLabel(str, (HResource) null), "align label");
        }

      }

    }

    // Children are added in vector order, after this node's own columns.
    for (int i = 0; i < node.children.size(); ++i)
      addTreeFields((ParamNode)node.children.get(i), panel);
  }

  /**
   * Looks only at the direct children of node and renders each one that has no columns and is
   * named exactly sectionName, such as "DDR Memory ColA". Several children with that name are all
   * rendered in turn; a section with no match leaves the panel empty.
   */
  private void addTreeSection(ParamNode node, HPanel panel, String sectionName)
  {
    for (int i = 0; i < node.children.size(); ++i) {
    
	  ParamNode child = (ParamNode)node.children.get(i);

      if ((child.columns.size() != 0) || (!child.m_name.equals(sectionName)))
        continue;
	  	  addTreeFields(child, panel);
    }
  }
  /**
   * Removes every child first, then adds the toolbar again so it stays part of the rebuilt
   * view.
   */
  private void rebuildLayout()
  {
	// Clears the previous panels, including the collapsible section, before new ones are built.
	removeAll();
	if (HLookAndFeel.isSyntheticaLNF())
	  add(this.m_toolBar, "North");
	else {
	  add(this.m_toolBar, "West");
	}

	// Each rebuild creates fresh panels and reads current values again, so labels such as the
	// actual frequency and the DDR size are snapshots refreshed only here.
	HPanel leftPanel = new HPanel();
	leftPanel.setLayout(new MigLayout("insets 0, gapy 6"));
		
    HPanel clockPanel = createClockPanel();
    HPanel controllerPanel = createControllerPanel();
    HPanel memoryPanel = createMemoryPanel();
    // createAdvancedPanel replaces otherOptionsPanel, so onModelAdded reads the old panel's state
    // before calling this method.
    HPanel advPanel = createAdvancedPanel();

    leftPanel.add(clockPanel,"north,gapleft 20,gaptop 10,span 2, cell 0 0");
    leftPanel.add(advPanel,"south,gapleft 20,gaptop 10,gapbottom 30, cell 1 0");
  	leftPanel.add(controllerPanel,"north,gapleft 20,gaptop 10,span 2,gapbottom 10, cell 0 0");
    leftPanel.add(memoryPanel,"north,gapleft 20,gaptop 10,gapbottom 10, cell 0 1");


    add(leftPanel);
  }

  /**
   * Fields in this panel are fixed rather than driven by the tree; each key looked up must be
   * present in paramMap, or the chained call throws a NullPointerException.
   */
  private HPanel createClockPanel(){
	  HPanel clockPanel =  new HPanel();
	  clockPanel.setLayout(new MigLayout("insets 0, gapy 6"));
	  HLabel phy_label = new HLabel("PHY to Controller clock ratio", PAResourceKey2.PSSPanelDDRPage_PHY_TO_CONTROLLER_CLOCK_RATIO);
	  HLabel clk_label = new HLabel("2:1", (HResource) null);
	  HLabel ddr_enable_label = new HLabel("Enable DDR Controller", PAResourceKey2.PSSPanelDDRPage_ENABLE_DDR_CONTROLLER);
	  ParamDescriptor ddr_enable_param = (ParamDescriptor)this.paramMap.get("PSU__DDRC__ENABLE");
	  ((JCheckBox)ddr_enable_param.getEditor()).setText("");
	  HLabel clk_opt_label = new HLabel("Clocking Options", PAResourceKey2.PSSPanelDDRPage_CLOCKING_OPTIONS);
	  JSeparator s1 = new JSeparator();
	
	  clockPanel.add(ddr_enable_label,"align label");
	  ddr_enable_param.getEditor().setBackground(clockPanel.getBackground());
	  // The enable checkbox spans the row and wraps, so the preset button starts a new line
	  // beneath it.
	  clockPanel.add(ddr_enable_param.getEditor(),"gapbottom 10,growx,span,wrap");
	  clockPanel.add(this.presetButton,"gapbottom 5,span,left");
	  clockPanel.add(clk_opt_label,"span, width 200,left");
	  clockPanel.add(s1, "gapbottom 5,growx,span,width 620,wrap");
	
	  HLabel req_freq_label = new HLabel("Requested Device Frequency (MHz)", PAResourceKey2.PSSPanelDDRPage_REQUESTED_DEVICE_FREQUENCY);
	  ParamDescriptor req_freq_param = (ParamDescriptor)this.paramMap.get("PSU__CRF_APB__DDR_CTRL__FREQMHZ");
	  
	  clockPanel.add(req_freq_label, "align label");
	
	  
	  ParamDescriptor override_clock = (ParamDescriptor)this.paramMap.get("PSU__OVERRIDE__BASIC_CLOCK");
	
	 String override = override_clock.getCurrentValue();
	
	 clockPanel.add(req_freq_param.getEditor(),"width 100");
	 
	  
	 if (override.equals("1")) {
	  }
	 
	// Text is built from the actual-frequency value at build time, e.g. " Actual Device Frequency
	// :533.333" when that parameter holds 533.333.
	String act_freq = " Actual Device Frequency :"+ ((ParamDescriptor)this.paramMap.get("PSU__ACT_DDR_FREQ_MHZ")).getCurrentValue();
	String act_freq_toltiptext = "Actual Device Frequency";
	clockPanel.add(new HLabel(act_freq, PAResourceKey2.PSSPanelDDRPage_ACTUAL_DEVICE_FREQUENCY),"width 100,wrap");
	
	
	return clockPanel;
}
/**
 * Lays out the "DDR Controller ColA" and "DDR Controller ColB" fields side by side. The ColB panel
 * doubles as the container: the title and separator dock north and the ColA panel docks west, so
 * ColA appears to the left of ColB.
 */
private HPanel createControllerPanel(){
	  
	HPanel controllerLeftPanel = new HPanel();
	HPanel controllerMain = new HPanel();
	HPanel controllerRightPanel = new HPanel();

	HLabel ctrl_label = new HLabel("DDR Controller Options", PAResourceKey2.PSSPanelDDRPage_DDR_CONTROLLER_OPTIONS);
	JSeparator s1 = new JSeparator();

	controllerLeftPanel.setLayout(new MigLayout("insets 0, gapy 6"));
	controllerRightPanel.setLayout(new MigLayout("insets 0, gapy 6"));
	controllerMain.setLayout(new MigLayout("insets 0, gapy 6"));
	controllerMain.add(ctrl_label, "span, left");
	controllerMain.add(s1,"growx,span, width 620,wrap");

	ParamNode ddrParamNode = ConfigTreeFactory.getInstance(this.owner.model).getTree("DDRTree");
	addTreeSection(ddrParamNode, controllerLeftPanel,"DDR Controller ColA");
	addTreeSection(ddrParamNode, controllerRightPanel,"DDR Controller ColB");
	controllerRightPanel.add(controllerMain,"north,gapright 60,gaptop 10,gapbottom 5");
	controllerRightPanel.add(controllerLeftPanel,"west,gapright 80");
	return controllerRightPanel;
}

/**
 * Uses the same two-column arrangement as the controller panel for the memory sections, then adds
 * a DDR size row whose value label comes from createSizeLabel.
 */
private HPanel createMemoryPanel(){
	  
	HPanel memoryLeftPanel = new HPanel();
	HPanel memoryMain = new HPanel();
	HPanel memoryRightPanel = new HPanel();
	
	memoryLeftPanel.setLayout(new MigLayout("insets 0, gapy 6"));
	memoryMain.setLayout(new MigLayout("insets 0, gapy 6"));
	memoryRightPanel.setLayout(new MigLayout("insets 0, gapy 6"));

	
	HLabel mem_label = new HLabel("DDR Memory Options", PAResourceKey2.PSSPanelDDRPage_DDR_MEMORY_OPTIONS );
	JSeparator s1 = new JSeparator();

	
	memoryMain.add(mem_label, "span,left");
	memoryMain.add(s1,"growx,span,width 620,wrap");

	ParamNode ddrParamNode = ConfigTreeFactory.getInstance(this.owner.model).getTree("DDRTree");
	addTreeSection(ddrParamNode, memoryLeftPanel,"DDR Memory ColA");
	addTreeSection(ddrParamNode, memoryRightPanel,"DDR Memory ColB");
	memoryRightPanel.add(memoryMain,"north,gapright 60,gaptop 10,gapbottom 5");
	memoryRightPanel.add(memoryLeftPanel,"west,gapright 60");
	 HLabel mem_address_label = new HLabel("DDR Size (in Hexa)", PAResourceKey2.PSSPanelDDRPage_DDR_SIZE);
	 ParamDescriptor mem_address_param = (ParamDescriptor)this.paramMap.get("PSU_DDR_RAM_HIGHADDR");
	memoryRightPanel.add(mem_address_label, "align label, gaptop 30");
	HLabel mem_value = createSizeLabel();
	memoryRightPanel.add(mem_value,"grow,wrap,gaptop 30");
	
	return memoryRightPanel;
}

/**
 * Label text is the raw high address followed by PsConfigUtils' formatted size in parentheses.
 * Setting a tooltip registers the label with Swing's tooltip manager; the text actually shown
 * comes from DdrSizeLabel.getToolTipText.
 */
private HLabel createSizeLabel() {
	String value = getHighAddress();
	String formattedValue = PsConfigUtils.formatMemorySize(value);
	value = value + " ("
			+ formattedValue + ")";
	HLabel mem_value = new DdrSizeLabel(this, value, (HResource) null);
	mem_value.setShowTooltip(true);
	 mem_value.setToolTipText("DDR Size");
	return mem_value;
}

/**
 * Read on every call rather than cached, so DdrSizeLabel's tooltip follows the current value;
 * package-private for that class.
 */
final String getHighAddress() {
	return ((ParamDescriptor)paramMap.get("PSU_DDR_RAM_HIGHADDR")).getCurrentValue();
}


/**
 * Builds the collapsible Other Options section: the advanced fields dock west inside the refresh
 * settings panel, and the power settings dock north of it. Stores the new collapsible panel in
 * otherOptionsPanel and restores the saved collapsed state.
 */
private HPanel createAdvancedPanel(){
	HPanel AdvPanel =  new HPanel();
	AdvPanel.setLayout(new MigLayout("insets 0, gapy 6"));
	
	ParamNode ddrParamNode = ConfigTreeFactory.getInstance(this.owner.model).getTree("DDRTree");
	addTreeSection(ddrParamNode, AdvPanel,"Advanced Parameters");
	
   HPanel RefreshModeSettings =  new HPanel();
   HPanel PowerModeSettings =  new HPanel();
   RefreshModeSettings.setLayout(new MigLayout("insets 0, gapy 6"));
   PowerModeSettings.setLayout(new MigLayout("insets 0, gapy 6"));
   // Memory type and components must both be present with non-null values for the check below.
   String mem_type = ((ParamDescriptor)this.paramMap.get("PSU__DDRC__MEMORY_TYPE")).getCurrentValue();

   HLabel refresh_label = new HLabel("Refresh Mode Settings", PAResourceKey2.PSSPanelDDRPage_REFRESH_MODE_SETTINGS );
    JSeparator s3= new JSeparator();
RefreshModeSettings.add(refresh_label, "span, left");
RefreshModeSettings.add(s3,"gapbottom 5,growx,span,wrap");

 String components= ((ParamDescriptor)this.paramMap.get("PSU__DDRC__COMPONENTS")).getCurrentValue();
      // no power mode header for DDR3 RDIMM configurations
      if(!(
    		  (mem_type.equals("DDR 3") || mem_type.equals("DDR 3 (Low Voltage)")) &&
    		  components.equals("RDIMM")
    		 ) 
      )
      {
	   // For DDR 3 or DDR 3 (Low Voltage) with RDIMM only this header is left out; the Power Mode
	   // Settings fields are still added below.
	   HLabel power_label = new HLabel("Power Mode Settings", PAResourceKey2.PSSPanelDDRPage_POWER_MODE_SETTINGS );
	    JSeparator s2= new JSeparator();
	    PowerModeSettings.add(power_label, "span, left");
	   PowerModeSettings.add(s2,"gapbottom 5,growx,span,wrap");
      }

addTreeSection(ddrParamNode, RefreshModeSettings,"Refresh Mode Settings");
addTreeSection(ddrParamNode, PowerModeSettings,"Power Mode Settings");

	RefreshModeSettings.add(AdvPanel,"west,gapleft 30,gapright 60,gaptop 10");
	RefreshModeSettings.add(PowerModeSettings,"north,gapright 60,gaptop 10, gapbottom 30");
	
	otherOptionsPanel = SwingUtils.createCollapsibleArrowTitledPanelNoIndent("Other Options", RefreshModeSettings, PAResourceKey2.PSSPanelDDRPage_OTHER_OPTIONS );
	otherOptionsPanel.setCollapsed(otherOptionsCollapsed);
	
		return otherOptionsPanel;
}

  @Override
  public void onModelAdded(HACGCJModel model)
  {
		// Saves the user's expand state before rebuildLayout replaces otherOptionsPanel with a new
		// one.
		otherOptionsCollapsed = otherOptionsPanel.isCollapsed();
		rebuildLayout();
  }

  @Override
  public void onModelRemoved(HACGCJModel model)
  {
  }
}
