/*
 * Shows and edits the properties of one I/O port signal across a set of dialog tabs. buildPanels
 * always creates the general tab, and in floorplan views it also creates the configure tab and,
 * when the design supports power, the power panel. applySelectable binds a signal, recomputes the
 * power tab index and tab count, and fills every field from the signal and floorplan. The
 * is...Changed methods compare the fields with the signal's current values. onPanelApply checks
 * and applies general edits through PortCommands, sets port properties for configure edits, or
 * hands apply to the power panel. Cancel re-applies the same signal, which rebuilds the fields
 * from the model.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.actions.CellController;
import ui.cmd.PortCommands;
import ui.data.Selectable;
import ui.data.HierInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.TerminalType;
import ui.data.device.BankType;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.InTermType;
import ui.data.device.IoBank;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.device.Tile;
import ui.data.device.OdtSetting;
import ui.data.device.OutTermType;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.slewtype.DriveStrengthCombo;
import ui.dlg.slewtype.InTermTypeCombo;
import ui.dlg.slewtype.IOStandardCombo;
import ui.dlg.slewtype.OutTermTypeCombo;
import ui.dlg.slewtype.PullTypeCombo;
import ui.dlg.slewtype.SlewTypeComboBox;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.io.location.IoBankSelector;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.SlrPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.export2.PowerPropertiesPanel;
import ui.dlg.selection.ModuleSelectionPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewContext2;

public class SignalPropertiesPanel extends PropertyPanelBase {
  /**
   * Fixed tab indexes. Index 1 has no case in getPanel, getPanelName or getPanelResource, so those
   * calls fall through to the superclass for it.
   */
  private static final int TAB_GENERAL   = 0;
  private static final int TAB_SITE      = 1;
  private static final int TAB_CONFIGURE = 2;
  /**
   * Stays -1 while no power tab is shown; applySelectable sets it from the bound signal.
   */
  private int powerTabIndex       = -1;
  /**
   * Number of tabs in a floorplan view, 3 until applySelectable runs; getPanelCount subtracts one
   * outside floorplan views.
   */
  private int tabCount            = 3;

  /**
   * refreshFields appends this to the displayed name, and isNameChanged appends it the same way,
   * so the suffix alone never counts as a rename.
   */
  private static final String READ_ONLY_SUFFIX = " (Read-only)";

  /**
   * The signal being shown, null until applySelectable runs; nearly every method reads it without
   * a null check.
   */
  private Signal signal;

  /**
   * General panel components
   */
  private ResourceTextField nameField;

  private HLabel  clockRegionLabel;
  private ClockRegionSelector clockRegionField;
  private HLabel  tileLabel;
  private TilePanel tileField;
  private SlrPanel slrField;
  private HLabel  slrLabel;

  private HLabel  nodeLabel;
  private NodePanel nodeField;

  private HComboBox                 directionBox;
  private ResourceTextField directionField;
  private HLabel                    packagePinLabel;
  private ResourceTextField packagePinField;
  private HLabel                    siteTypeLabel;
  private ResourceTextField siteTypeField;

  private SelectionPanel       siteInfoField;
  private HLabel               siteInfoLabel;
  private ModuleSelectionPanel cellField;
  private HLabel               cellLabel;

  private HLabel                    netLabel;
  private NetObjectSelectionPanel netField;
  private HLabel                    ioBankLabel;
  private IoBankSelector ioBankField;
  private PropertyPanel             generalPanel;

  /**
   * Configure panel components
   */
  private PropertyPanel             configurePanel;
  private ResourceCheckBox fixedCheckBox;
  private IOStandardCombo ioStandardBox;
  private DriveStrengthCombo driveStrengthBox;
  private SlewTypeComboBox slewBox;
  private PullTypeCombo pullTypeBox;
  private SignalPropertyComboBox odtBox;
  private InTermTypeCombo inTermBox;
  private OutTermTypeCombo outTermBox;
  /**
   * Package-private; set while the refresh methods load values from the signal into the fields.
   */
  boolean updating;
  
  /**
   * Power panel
   */
  private PowerPropertiesPanel powerPanel;
  /**
   * Re-entry guard for validateChanges: while it is true, validateChanges returns false at once.
   */
  private boolean                   renaming = false;

  private HLabel  partitionPinLabel;

  private HLabel partitionPinValue;

  private boolean isFloorplan() {
    return view.isFloorplan();
  }

  public SignalPropertiesPanel(ViewContext2 view, Component parent) {
    super(view, parent);
  }

  @Override
  public void buildPanels() {
    // Only the general panel exists outside floorplan views, so configurePanel, powerPanel and the
    // floorplan-only fields stay null there.
    buildGeneralPanel();
    if (isFloorplan()) {
      buildConfigurePanel();
      createPowerPanel();
      initPanel(TAB_SITE);
    }
  }

  @Override
  public void applySelectable(Selectable object) {
    // Any other Selectable type fails here with a ClassCastException.
    signal = (Signal)object;
    createPanels();
    if (isFloorplan()) {     
      updatePowerPanel();
    }
    
    // Tabs 0 to 2 are fixed, so the power tab, when shown, takes index 3. With it tabCount is 4
    // and without it 3. Both values belong to this panel instance and follow the signal set on
    // it.
    int panelIndex = TAB_CONFIGURE + 1;
    // The local shadows the field. The post-increment hands out index 3 and leaves panelIndex at
    // 4, so with a power panel tabCount becomes 4; without one the index is -1 and tabCount stays
    // 3.
    int powerTabIndex = ( (powerPanel != null) && powerPanel.isApplicable(object)) ? panelIndex++ : -1;
    this.powerTabIndex = powerTabIndex;
    // Only the value before the trailing increment is stored; the increment changes nothing else.
    tabCount = panelIndex++;

    // Each refreshX method called by refreshConfigureFields clears this flag itself, so in
    // floorplan views it is already false by the time showObject runs.
    updating = true;
    refreshFields();
    if (isFloorplan()) {
      refreshConfigureFields();      
      this.showObject(signal.getTerm());
    }
    
    updating = false;
    
  }

  /**
   * Rows are stacked by incrementing y, with labels in column 0 and fields in column 1. The
   * floorplan-only rows are inserted between the partition pin row and the cell row.
   */
  private void buildGeneralPanel() {
    generalPanel = new PropertyPanel();
    GridPanel grid = generalPanel.getGridPanel();

    int x = 0;
    int y = 0;
    String name = "Name: ";

    String value = "";
    // The name is an editable text field only when the design allows port editing; otherwise it is
    // a read-only property field.
    if (isDirectionEditable()) {
      nameField = createTextField(grid, 0, x, y, name, value, null, ui.resource.ResourceStrings2.SignalPropPanels_NAME, true, false);
    }
    else {
      nameField = grid.createPropertyField(x, y, name, value, ui.resource.ResourceStrings2.SignalPropPanels_NAME, false);
    }
    y++;

    name = "Direction: ";
    grid.createLabel(0, y, name, ui.resource.ResourceStrings2.SignalPropPanels_DIRECTION, false);
    // The combo and the text field share the same grid cell; refreshFields shows exactly one of
    // them, depending on isDirectionEditable.
    directionBox   = grid.createComboBox(1, y, null, ui.resource.ResourceStrings2.SignalPropPanels_DIRECTION, null, false,
      false);
    directionField = grid.createPropertyField(1, y, null, "", ui.resource.ResourceStrings2.SignalPropPanels_DIRECTION,
      false);
    y++;

    name = "Partition pin:";
    partitionPinLabel = grid.createLabel(0, y, name,  ui.resource.ResourceStrings2.SignalPropPanels_PARTITION_PIN);
    // The value label always reads "True"; refreshFields shows or hides the whole row according to
    // whether the signal is a partition pin.
    partitionPinValue = grid.createLabel(1, y, "True", ui.resource.ResourceStrings2.SignalPropPanels_PACKAGE_PIN);
    y++;

    if (isFloorplan()) {
      name = "Package pin: ";
      packagePinLabel = grid.createLabel(0, y, name, ui.resource.ResourceStrings2.SignalPropPanels_PACKAGE_PIN);
      packagePinField = new ResourceTextField(6, ui.resource.ResourceStrings2.SignalPropPanels_PACKAGE_PIN);
      // The package pin field and the Fixed checkbox share one flow panel in column 1, so they
      // stay on a single row.
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
      fixedCheckBox = new ResourceCheckBox("Fixed", false, ui.resource.ResourceStrings2.SignalPropPanels_FIXED);
      panel.add(packagePinField);
      panel.add(Box.createHorizontalStrut(5));
      panel.add(fixedCheckBox);
      int ix = x + 1;
      grid.addComponent(ix, y, panel, false);
      y++;
      RefreshOnActionListener fixedActionListener = new RefreshOnActionListener(this);
      fixedCheckBox.addActionListener(fixedActionListener);
      siteTypeLabel = grid.createLabel(x, y, "Site type:", ui.resource.ResourceStrings2.SignalPropPanels_SITE_TYPE);
      panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
      siteTypeField = new ResourceTextField("", ui.resource.ResourceStrings2.SignalPropPanels_SITE_TYPE);
      siteTypeField.setEditable(false);
      panel.add(siteTypeField);
      grid.addComponent(ix, y, panel, false);
      y++;
      siteInfoLabel = grid.createLabel(x, y, "Site info: ", ui.resource.ResourceStrings2.SignalPropPanels_SITE_INFO);
      // The site info panel receives this panel as its first argument, unlike the cell and net
      // selection panels.
      siteInfoField = new SiteInfoSelectionPanel(this, view, component);
      grid.addComponent(1, y, siteInfoField, false);
      y++;
    }

    name = "Cell: ";
    cellLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_CELL);
    cellField = new ModuleSelectionPanel(view, component);
    grid.addComponent(1, y, cellField, false);
    y++;

    name = "Net: ";
    netLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_NET);
    netField = new NetObjectSelectionPanel(view, component);
    grid.addComponent(1, y, netField, false);
    y++;

    if (isFloorplan()) {
      name = "I/O Bank: ";
      ioBankLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_IO_BANK);
      ioBankField = new IoBankSelector((ViewContext)view, component);
      // The post-increment moves y down one row after the bank selector has been placed.
      grid.addComponent(1, y++, ioBankField, false);

      // The focus and key listeners on the package pin field are attached here, after the field
      // was created in the block above; the key listener is bound to the general tab.
      packagePinField.addFocusListener(createFocusListener());
      packagePinField.addKeyListener(createKeyListener(TAB_GENERAL));

      name = "Tile: ";
      tileLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_TILE);
      tileField = new TilePanel(view, component);
      grid.addComponent(1, y++, tileField, false);

      name = "Clock region: ";
      clockRegionLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_CLOCK_REGION);
      clockRegionField = new ClockRegionSelector(view, component);
      grid.addComponent(1, y++, clockRegionField, false);

      // The SLR row exists only on devices with more than one SLR; otherwise slrField stays null,
      // and refreshFields checks for that.
      if (floorplan.getDeviceModel().hasMultipleSlrs()) {
        name = "SLR: ";
        slrLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_SLR);
        slrField = new SlrPanel(view, component);
        grid.addComponent(1, y++, slrField, false);
      }

      // The node row is built only when the view is a ViewContext; otherwise nodeField and
      // nodeLabel stay null.
      if (view instanceof ViewContext) {
        name = "Node:";
        nodeLabel = grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_NODE);
        nodeField = new NodePanel((ViewContext)view, component);
        grid.addComponent(x + 1, y, nodeField, false);
      }
    }
    // The direction listener is attached in every view, because directionBox is created
    // unconditionally above.
    RefreshOnActionListenerB directionActionListener = new RefreshOnActionListenerB(this);
    directionBox.addActionListener(directionActionListener);
  }

  @Override
  protected KeyAdapter createKeyListener(final int TAB_SITE) {
    return new EnterEscapeKeyAdapter(this, TAB_SITE);
  }

  /**
   * When the signal has a placed site, the checkbox keeps its state and is enabled only if the
   * panel is editable. Without a site, it is enabled and selected together when the pin text is
   * non-blank and the panel is editable; for example, typing "A1" into an editable panel ticks it.
   * The method ends by re-selecting the general tab.
   */
  private void updateFixedState() {
    if (getFloorplanSite() != null) {
      fixedCheckBox.setEnabled(isEditable());
    }
    else {
      boolean enabled = Strings.isValid(packagePinField.getText()) && isEditable();
      fixedCheckBox.setEnabled(enabled);
      fixedCheckBox.setSelected(enabled);
    }
    onPanelSelected(TAB_GENERAL);
  }

  private void buildConfigurePanel() {
    configurePanel = new PropertyPanel();
    configurePanel.setName("Configure");
    GridPanel grid = configurePanel.getGridPanel();

    int x  = 0;
    int y  = 0;
    String name;

    // Every combo is created even when its row is not added to the grid, so the refresh and apply
    // methods can use them without null checks.
    ioStandardBox = new IOStandardCombo(floorplan);
    name = "I/O standard: ";
    grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_IO_STANDARD,
      ioStandardBox, null);
    grid.addComponent(1, y, ioStandardBox, true);
    y++;

    driveStrengthBox = new DriveStrengthCombo(floorplan);
    name = "Drive strength: ";
    grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_DRIVE_STRENGTH,
      driveStrengthBox, null);
    grid.addComponent(1, y, driveStrengthBox, true);
    y++;

    slewBox = new SlewTypeComboBox(floorplan);
    name = "Slew type: ";
    grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_SLEW_TYPE, slewBox, null);
    grid.addComponent(1, y, slewBox, true);
    y++;

    pullTypeBox = new PullTypeCombo(floorplan);
    name = "Pull type: ";
    grid.createLabel(x, y, name, ui.resource.ResourceStrings2.SignalPropPanels_PULL_TYPE,
      pullTypeBox, null);
    grid.addComponent(1, y, pullTypeBox, true);
    y++;

    odtBox = new SignalPropertyComboBox(floorplan, SignalProperty.ODT,
      ui.resource.ResourceStrings2.SignalPropPanels_ODT_TYPE);
    // The ODT, in-term and out-term rows are added only when the device or package supports them,
    // so y advances only for rows that are shown.
    if (floorplan.getDeviceInfoSafe().supportsOdt()) {
    grid.createLabel(x, y, "ODT type: ", ui.resource.ResourceStrings2.SignalPropPanels_ODT_TYPE, odtBox,
      null);
    grid.addComponent(1, y, odtBox, true);
    y++;
    }

    inTermBox = new InTermTypeCombo(floorplan);
    if (floorplan.getDevicePackage().supportsInTermForPkg()) {
    grid.createLabel(x, y, "In Term type: ",
      ui.resource.ResourceStrings2.SignalPropPanels_IN_TERM_TYPE, inTermBox, null);
    grid.addComponent(1, y, inTermBox, true);
    y++;
    }

    outTermBox = new OutTermTypeCombo(floorplan);
    if (floorplan.getDevicePackage().supportsOutTermForPkg()) {
    grid.createLabel(x, y, "Out Term type: ",
      ui.resource.ResourceStrings2.SignalPropPanels_OUT_TERM_TYPE, outTermBox, null);
    grid.addComponent(1, y, outTermBox, true);
    y++;
    }

    // The I/O standard combo has its own item listener; the other combos share a single listener.
    RefreshOnItemListener ioStandardListener = new RefreshOnItemListener(this);
    ioStandardBox.addItemListener(ioStandardListener);

    RefreshOnItemListenerB comboBoxListener = new RefreshOnItemListenerB(this);
    driveStrengthBox.addItemListener(comboBoxListener);
    slewBox.addItemListener(comboBoxListener);
    pullTypeBox.addItemListener(comboBoxListener);
    odtBox.addItemListener(comboBoxListener);
    inTermBox.addItemListener(comboBoxListener);
    
    // The out-term combo gets only this action listener and is not registered with the shared item
    // listener.
    NoOpActionListener outTermActionListener = new NoOpActionListener(this);
    outTermBox.addActionListener(outTermActionListener);

  }//end buildConfigurePanel

  /**
   * The argument is compared with ioStandardBox, so nothing happens unless the I/O standard combo
   * is the source. The dependent combos are re-scoped to the signal and told the new standard, so
   * they can re-filter their choices.
   */
  private void applyIoStandardChange(Object item) {
    if (item.equals(ioStandardBox)) {
      IoStandard ios = (IoStandard) ioStandardBox.getSelectedItem();
      
      // The direction comes from the direction combo's selected index, passed through
      // TerminalType.fromId.
      TerminalType dir   = TerminalType.fromId(directionBox.getSelectedIndex());
      
      driveStrengthBox.setSignals(Collections.singletonList(signal));
      driveStrengthBox.onPropertyChanged(SignalProperty.IOSTANDARD, ios);
      
      slewBox.setNets(Collections.singletonList(signal));
      slewBox.filterByIoStandard(SignalProperty.IOSTANDARD, ios);
      
      pullTypeBox.setSignals(Collections.singletonList(signal));
      
      // ODT choices are rebuilt from device data: the selected standard, the signal's I/O type,
      // the direction and the bank type of the pin site.
      odtBox.refreshForDevice(ioStandardBox.getSelectedIOStandard(), findPinType(), dir, findPinSiteType());
    
      inTermBox.setSignals(Collections.singletonList(signal));
      inTermBox.onPropertyChanged(SignalProperty.DIRECTION, dir);
      inTermBox.onPropertyChanged(SignalProperty.IOSTANDARD, ios);
      
      outTermBox.setSignals(Collections.singletonList(signal));
      outTermBox.onPropertyChanged(SignalProperty.DIRECTION, dir);
      outTermBox.onPropertyChanged(SignalProperty.IOSTANDARD, ios);  
      
    }
  }//end applyIoStandardChange

  /**
   * Called by the panel's listeners when a field changes: the change is reported so the pending
   * edits are applied.
   */
  void updateProperties() {
    notifyModified();
  }
  
  /**
   * Returns UNKNOWN when no signal is bound; otherwise the signal resolver decides the type.
   */
  private IoSignalType findPinType(){ 
    
    SignalResolver sr = floorplan.getNetlist().getSigTree();
    return this.signal != null ? sr.getIoSignalType(signal) : IoSignalType.UNKNOWN;
  }//end findPinType
  
  /**
   * Returns null when no signal is bound or the signal has no bank in this floorplan.
   */
  private BankType findPinSiteType(){
    
    IoBank bank = this.signal != null ? this.signal.getDeviceFor(floorplan) : null;
    return bank != null ? bank.getBankType() : null;
  }
  
  private void refreshConfigureFields() {

    refreshIoStandard();
    refreshDrive();
    refreshSlew();
    refreshPullType();
    refreshOdt();
    refreshInTerm();
    refreshOutTerm();
  }

  /**
   * Each refreshX method follows the same pattern: bind the combo to the single signal, then
   * enable it only if the panel is editable, all with updating set.
   */
  private void refreshIoStandard() {
    updating = true;
    ioStandardBox.setSignals(Collections.singletonList(signal));
    ioStandardBox.setEnabled(isEditable());
    updating = false;
  }
 
  /**
   * A signal is expected to have at most one package pin, but the assertion checks this only with
   * assertions enabled. With no pins, pp is null and the superclass result stands; a read-only
   * first pin makes the whole panel non-editable.
   */
  @Override
  protected boolean isEditable() {
    Collection<PackagePin> packagePins = floorplan != null ? floorplan.getPackagePins(signal) : null;
    assert packagePins == null || packagePins.isEmpty() || packagePins.size() == 1 :
    signal + " cannot be assigned to more than one package pin";
    PackagePin pp = packagePins == null || packagePins.isEmpty() ? null : packagePins.iterator().next();
    return super.isEditable() && (pp == null || !pp.isReadOnly());
  }

  private void refreshDrive() {
    updating = true;
    driveStrengthBox.setSignals(Collections.singletonList(signal));
    driveStrengthBox.setEnabled(isEditable());
    updating = false;
  }


  private void refreshSlew() {
    updating = true;
    slewBox.setNets(Collections.singletonList(signal));
    slewBox.setEnabled(isEditable());
    updating = false;
  }

  private void refreshPullType() {
    updating = true;
    pullTypeBox.setSignals(Collections.singletonList(signal));
    pullTypeBox.setEnabled(isEditable());
    updating = false;
  }

  private void refreshOdt() {
    updating = true;
    odtBox.populate(Collections.<Object>singleton(signal));
    odtBox.setEnabled(isEditable());
    updating = false;
  }

  private void refreshInTerm() {
    updating = true;
    inTermBox.setSignals(Collections.singletonList(signal));
    inTermBox.setEnabled(isEditable());
    updating = false;
  }

  private void refreshOutTerm() {
    updating = true;
    outTermBox.setSignals(Collections.singletonList(signal));
    outTermBox.setEnabled(isEditable());
    updating = false;
  }

  private Site getFloorplanSite() {
    // Null outside floorplan views; otherwise it is the site the place API reports for the signal.
    return isFloorplan() ? signal.getSite(floorplan.getPlaceApi()) : null;
  }

  private void refreshFields() {

    // Fields are editable only when the signal has no read-only pin and isEditable agrees.
    boolean editable = !PackagePin.hasReadOnlyPin(floorplan, signal) && isEditable();

    String name = signal.getName() +
      (PackagePin.hasReadOnlyPin(floorplan, signal) ? READ_ONLY_SUFFIX : "");
    nameField.setText(name);
    nameField.setEditable(isDirectionEditable() && !signal.isNameFixed() && editable);
    // The partition pin row is shown only when the device builder marks the signal as a partition
    // pin for a port.
    if(floorplan.getDeviceBuilder().isPartPinForPort(signal)){
      partitionPinLabel.setVisible(true);
      partitionPinValue.setVisible(true);
    }
    else {
      partitionPinLabel.setVisible(false);
      partitionPinValue.setVisible(false);
    }
    // Update net
    AHNet hierNet = signal.getTerm().getNet();
    // If the netlist holds a replacement for the term's net, the replacement is shown instead; the
    // net row is hidden when there is no net.
    if (hierNet != null)
      hierNet = hierNet.hasReplacementIn(view.getNetlist()) ? hierNet.getReplacementIn(view.getNetlist()) : hierNet;
    netField.setHierarchyObject(hierNet);
    netLabel.setVisible(hierNet != null);
    netField.setVisible(hierNet != null);


    // Update site and location info
    String text;
    PackagePin pp = null;
    Site site = null;
    IoBank ioBank = null;
    Tile tile = null;
    ClockRegion clkRegion = null;

    // All site, pin, bank, tile, clock region and node fields are floorplan-only; outside
    // floorplan views they are neither filled nor shown.
    if(isFloorplan()){
      pp = signal.findNetObject(floorplan);
      site = getFloorplanSite();
      if(pp != null)
          ioBank = pp.getBank();

            text = pp != null ? pp.getName() : site == null ? "" : site.getSiteName(floorplan.getDeviceInfo());
            packagePinField.setText(text);

      // The site type comes only from the package pin, so a site without a package pin shows an
      // empty site type.
      text = pp != null ? pp.getSiteType() : ""; // For site type
      siteTypeField.setText(text);
      siteInfoField.setSelectable(pp != null ? pp.getSite() : null);
      ioBankField.setIoBank(ioBank);

      // These flags start false and are set by the branches below; the visibility calls after the
      // branches apply them.
      boolean showSite = false;
      boolean showTile = false;
      boolean showClkRegion = false;
      boolean showNode = false;
      if(site != null){
        // A package pin name takes priority over the site display name. isPackagePinChanged
        // compares against the same name without regard to case.
        text = pp != null ? pp.getName() : site.getSiteName(floorplan.getDeviceInfo());
        packagePinField.setText(text);

        // The checkbox shows whether the floorplan has the signal's term fixed.
        fixedCheckBox.setSelected(floorplan.getFloorplanApi().isFixedTerm(signal.getTerm()));
        fixedCheckBox.setEnabled(isEditable());

        Tile siteTile = site.getTile();
        tileField.setTile(siteTile);

        ClockRegion siteclk = null;
        ViewContext v2 = getFloorplanView();
        // The clock region lookup passes the floorplan view's coordinate holder for the site, or
        // null when there is no such view.
        siteclk = site.getClockRegion(floorplan.getDeviceModel(), v2 != null ? v2.getCoordHolderFor(site) : null);
        clockRegionField.setModule(siteclk);
        showSite = true;
        showTile = true;
        showClkRegion = true;
      } else {
        // Not a site pin
        packagePinField.setText("");
        fixedCheckBox.setSelected(false);
        fixedCheckBox.setEnabled(false);
        // For a partition pin without a site, the tile, clock region and node are taken from the
        // device builder instead of from a site. The clock region kept here is reused below to
        // find the SLR chip.
        if(floorplan.getDeviceBuilder().isPartPinForPort(signal)){
          tile = signal.getInfoFor(floorplan.getDeviceBuilder(), true);
          if(tile != null){            
            tileField.setTile(signal.getInfoFor(floorplan.getDeviceBuilder(), true));
            showTile = true;
            clkRegion = tile.getFirstLink(floorplan.getDeviceModel());
            if(clkRegion != null){
              clockRegionField.setModule(clkRegion);
              showClkRegion = true;
            }
          }         
          Node2 node = signal.getBinding(floorplan.getDeviceBuilder());
          if(node != null){
            nodeField.setWire(node);
            showNode = true;
          }
        }
      }
      packagePinField.setVisible(showSite);
      packagePinLabel.setVisible(showSite);
      // The Fixed checkbox is also hidden whenever the design disables pin fixing, even when a
      // site is shown.
      fixedCheckBox.setVisible(showSite && !view.getDesign().isPinFixingDisabled());
      siteTypeField.setVisible(showSite);
      siteTypeLabel.setVisible(showSite);

      tileLabel.setVisible(showTile);
      tileField.setVisible(showTile);

      clockRegionLabel.setVisible(showClkRegion);
      clockRegionField.setVisible(showClkRegion);

      nodeLabel.setVisible(showNode);
      nodeField.setVisible(showNode);

      if (slrField != null) {
        // The chip comes from the placed site when there is one, and otherwise from the partition
        // pin's clock region; when neither gives a chip, the SLR row is hidden.
        Chip chip = site != null ? site.getTileObject() : null;
        if (chip == null && clkRegion != null)
          chip = clkRegion.getChip();
        if (chip != null)
          slrField.setChip(chip);
        slrField.setVisible(chip != null);
        slrLabel.setVisible(chip != null);
      }

      // The site info label follows the package pin, while the field follows the site.
      siteInfoLabel.setVisible(pp != null);
      siteInfoField.setVisible(site != null);         

      ioBankLabel.setVisible(ioBank != null);
      ioBankField.setVisible(ioBank != null);

      // These final calls override the enablement set in the branches above, so the Fixed checkbox
      // ends up enabled exactly when editable is true.
      packagePinField.setEnabled(editable);
      fixedCheckBox.setEnabled(editable);
    }//end if(isFloorplan)

    // Update cell
    HierInstance hierCell = view.getNetlist().getSignalDriverInstance(signal);
    cellField.setHierarchyModule(netlistTarget, hierCell);
    cellField.setVisible(hierCell != null);
    cellLabel.setVisible(hierCell != null);

    // Update direction
    boolean editableDir = isDirectionEditable();
    TerminalType dir = signal.getTermType();
    // The combo is rebuilt on every refresh. The LinkedHashSet keeps the order IN, OUT, INOUT and
    // adds the current direction only if it is not one of them. For example, INOUT gives three
    // items with the third selected, while any other type becomes a fourth item marked as a user
    // item and is selected.
    if(editableDir) {
      ComboItem selectedItem = null;
      directionBox.removeAllItems();
      List<TerminalType> bList = Arrays.asList(new TerminalType[] {TerminalType.IN, TerminalType.OUT, TerminalType.INOUT});
      LinkedHashSet bSet = new LinkedHashSet(bList);
      bSet.add(dir);

      ComboItem item;
      boolean userItem;
      for(Iterator it = bSet.iterator(); it.hasNext();) {
        TerminalType p = (TerminalType)it.next();
        userItem = !bList.contains(p); // direction outside the standard list
        item = new ComboItem(p, true, userItem);
        directionBox.addItem(item);
        if(p.equals(dir)) {
          selectedItem = item;
        }
      }
      directionBox.setSelectedItem(selectedItem);
    }
    else {
      directionField.setText(dir.toString());
    }
    directionBox.setVisible(editableDir);
    directionField.setVisible(!editableDir);

    directionBox.setEnabled(editable);
    directionField.setEnabled(editable);

    // Drive strength and slew rows, including their labels, are hidden for input signals.
    boolean visible = !signal.isInput();

    driveStrengthBox.setVisible(visible);
    driveStrengthBox.getLabelComponent().setVisible(visible);
    slewBox.setVisible(visible);
    slewBox.getLabelComponent().setVisible(visible);
  }


  private void createPowerPanel()
  {
      // The power panel exists only when the design is power-capable or already has power
      // estimates; otherwise powerPanel stays null and no power tab index is assigned.
      if (view.getDesign().isPowerCapable() || view.getDesign().hasPowerEstimates())
      {
          powerPanel = new PowerPropertiesPanel(view, settings, true);
      }
  }

  private void updatePowerPanel()
  {
      if(powerPanel != null)
      powerPanel.setObject(signal);
  }

  /**
   * Restricted projects show only the general tab. Otherwise a floorplan view with power shows 4
   * tabs, and a non-floorplan view, which has no power panel, shows 3 - 1 = 2.
   */
  @Override
  public int getPanelCount() {
    if (m_project.isRestricted()) {
      return 1;
    }
    if (isFloorplan())
      return tabCount;
    return tabCount - 1;
  }

  @Override
  public JPanel getPanel(int i) {
    // The fixed tab cases are checked first, then the power index, and anything else, including
    // TAB_SITE, falls through to the superclass.
    PropertyPanel panel = null;
    switch (i) {
      case TAB_GENERAL:
       panel = generalPanel;
        break;
    
      case TAB_CONFIGURE:
       panel = configurePanel;
        break;
      }
   
    if( (panel==null) && (i==powerTabIndex))
     panel = powerPanel;
    return panel == null ? super.getPanel(i) : panel;
  }

  @Override
  public String getPanelName(int i) {
    String panelName = null;
    switch (i) {
      case TAB_GENERAL:
       panelName = generalPanel.getName();
        break;   
      case TAB_CONFIGURE:
       panelName = configurePanel.getName();
        break;
    }

    // The power name is used only when no fixed case matched and i equals the current power index.
    if( (panelName==null) && (i==powerTabIndex))
      panelName = powerPanel.getName();

    return panelName == null ? super.getPanelName(i) : panelName;
  }
  
  
  @Override
  public HResource getPanelResource(int i) {
    HResource resource = null;
    String property = "";
    switch (i) {
      case TAB_GENERAL:
        property = "General";        
        resource = ResourceStrings2.SignalPropPanels_GENERAL;
        break;
      case TAB_CONFIGURE:
        property = "Configure";        
        resource = ResourceStrings2.SignalPropPanels_CONFIGURE;
        break;
    }

    // The resource for the power tab is chosen only when no fixed case matched, which mirrors
    // getPanel.
    if( (resource==null) && (i==powerTabIndex)){
      property = "Power";      
      resource = ResourceStrings2.SignalPropPanels_POWER;
    }

    return resource == null ? super.getPanelResource(i) : resource;
  }//end getPanelResource


  @Override
  public void onPanelSelected(int i) {
    // Nothing is refreshed while settings is null. Selecting the power tab updates its toolbar,
    // and selecting TAB_SITE refreshes properties.
    if(settings != null){
      switch (i) {
        case TAB_GENERAL:
          refreshGeneralTab();
          break;       
        case TAB_CONFIGURE:
          refreshConfigureTab();
          break;
      }
      if( (i==powerTabIndex) &&(powerPanel!=null)){  
        powerPanel.updateToolbar();
      }
      else if (i == TAB_SITE) {
        refreshProperties();
      }
    }
  }//end onPanelSelected

  public void refreshGeneralTab() {  
    
  }

  public void refreshConfigureTab() { 
    
  }

  @Override
  public boolean isPanelModified(int i) {
    // The general and configure tabs use their own change checks, the power tab asks its panel,
    // and other indexes go to the superclass.
    switch (i) {
      case TAB_GENERAL:
        return hasGeneralChanges();
      case TAB_CONFIGURE:
        return hasConfigureChanges();
    }

    if((i==powerTabIndex) && (powerPanel!=null)){
      return powerPanel.isModified();
    }

    return super.isPanelModified(i);
  }

  public boolean hasGeneralChanges() {
    // The checks short-circuit in order, so later ones are skipped once an earlier one finds a
    // change.
    return isPackagePinChanged() || isFixedChanged() || isDirectionChanged() || isNameChanged();
  }

  private String getPortNameText(){
    return packagePinField.getText().trim();
  }
  
  /**
   * Outside floorplan views this is always false. Examples: no site and the text "A1" gives true
   * (a new placement); a site with blank text gives true (unplace); a shown "A1" with the text
   * "a1" gives false, because the comparison ignores case.
   */
  private boolean isPackagePinChanged() {

    if(!isFloorplan())
      return false;

    String portName = getPortNameText();

    Site tempSite = getFloorplanSite();
    if (tempSite == null){
      return Strings.isValid(portName);
    }
    if (!Strings.isValid(portName)) {
      return true;
    }

    PackagePin shownPin = signal.findNetObject(floorplan);
    // The comparison uses the same name the field was filled with, the package pin name first and
    // otherwise the site name, so an untouched field compares equal.
    String siteName = shownPin != null ? shownPin.getName() : tempSite.getSiteName(floorplan.getDeviceInfo());
    return siteName.compareToIgnoreCase(portName) != 0;

  }
  
  private boolean isDirectionEditable() {
    return view.getDesign().isPortEditingAllowed();
  }

  /**
   * This is false when direction editing is off or the combo has no selection; otherwise the
   * selected item's object is compared with the signal's current type.
   */
  private boolean isDirectionChanged() {
    if(isDirectionEditable()){
      TerminalType d1 = signal.getTermType();
      ComboItem item = (ComboItem)directionBox.getSelectedItem();
      if(item != null) {
        return !d1.equals(item.getObject());
      }
    }

    return false;
  }  
  
  private boolean isNameChanged(){

    if(isDirectionEditable()){
      // The text is trimmed and compared with the same suffixed name that refreshFields displays,
      // so an unchanged read-only name or extra spaces do not count as a rename.
      String userName = nameField.getText().trim();
      String origName = signal.getName() + (PackagePin.hasReadOnlyPin(floorplan, signal) ? READ_ONLY_SUFFIX : "");
      return !origName.equals(userName);
    }

    return false;
  }
  
  /**
   * Only a placed signal can have a changed fixed state; without a site this is false whatever the
   * checkbox shows.
   */
  private boolean isFixedChanged() { 
    if (!isFloorplan()) return false;
    Site site = getFloorplanSite();
    if (site == null) return false;
    boolean isFixed = floorplan.getFloorplanApi().isFixedTerm(signal.getTerm());
    return fixedCheckBox.isSelected() != isFixed;
  }

  public boolean hasConfigureChanges() {
    return isIoStandardChanged() || isDriveChanged() || isSlewChanged() || isPullTypeChanged() || isOdtChanged() || isInTermChanged() || isOutTermChanged();
  }

  /**
   * An unsupported property, or an empty selection, never counts as changed. Otherwise the
   * selection is compared with the first netlist-defined value when one exists, and with the first
   * default value when none does. For example, with no defined I/O standard and the default
   * selected, the result is false.
   */
  private boolean isComboChanged(HComboBox box, SignalProperty sp) {
    SignalResolver sr = floorplan.getNetlist().getSigTree();

    if(sr.getAttributeResolver().isSupported(floorplan, signal, sp)) {
      Object selectedItem = box.getSelectedItem();
      
      if (selectedItem == null)
        return false;
      if (sr.getAttributeResolver().isDefinedValues(floorplan, signal, sp))
        return !selectedItem.equals(getNetlistValue(sp));
      else
        return !selectedItem.equals(getDefaultValue(sp));
    }

    return false;
  }
  
  private Object getNetlistValue(SignalProperty sp) {
    SignalResolver sr = floorplan.getNetlist().getSigTree();
    Collection<?> values = sr.getAttributeResolver().getDefinedValues(floorplan, signal, sp);
    // Returns the first value the attribute resolver reports, or null when it reports none.
    return values == null || values.isEmpty() ? null : values.iterator().next();
  }
  
  private Object getDefaultValue(SignalProperty sp) {
    SignalResolver sr = floorplan.getNetlist().getSigTree();
    Collection<?> values = sr.getAttributeResolver().getDefaultValues(floorplan, signal, sp);
    return values == null || values.isEmpty() ? null : values.iterator().next();
  }

  private boolean isIoStandardChanged() {
    return isComboChanged(ioStandardBox, SignalProperty.IOSTANDARD);
  }
  
  private boolean isDriveChanged() {
    return isComboChanged(driveStrengthBox, SignalProperty.DRIVE);
  }

  private boolean isSlewChanged() {
    return isComboChanged(slewBox, SignalProperty.SLEW);
  }

  private boolean isPullTypeChanged() {
    return isComboChanged(pullTypeBox, SignalProperty.PULLTYPE);
  }

  private boolean isOdtChanged() {
    return isComboChanged(odtBox, SignalProperty.ODT);
  }

  private boolean isInTermChanged() {
    return isComboChanged(inTermBox, SignalProperty.IN_TERM);
  }

  private boolean isOutTermChanged() {
    return isComboChanged(outTermBox, SignalProperty.OUT_TERM);
  }

  @Override
  public void onPanelApply(int i) { 
    // The general edits are applied only when validation passes. The pin field is then compared
    // with the pin the signal actually has and reset to that pin's name when they differ, so a
    // rejected placement reverts the text.
    if(i == TAB_GENERAL){
      if (validateChanges())
        applyGeneral();
      PackagePin pp = getFloorplan().getNetlist().getSigTree().getPackagePinOf(getFloorplan(), signal);
      String ppStr = pp != null ? pp.getName() : null;
      String portName = packagePinField.getText();
      // Without a current pin, any non-blank text counts as different; with one, the names are
      // compared case-sensitively, unlike isPackagePinChanged.
      boolean orig = !Strings.isValid(ppStr) ? Strings.isValid(portName) : !ppStr.equals(portName);
      if (orig) {
        // Try and reset the FPGA signal back to what it was
        packagePinField.setText(ppStr);
      }
    }
    else if(i == TAB_CONFIGURE){
      applyConfigure();
    }     
    else if((i==powerTabIndex) && (powerPanel != null)){
      powerPanel.onApply();      
    }

    // The superclass apply always runs, whichever tab was applied.
    super.onPanelApply(i); 
  }
  
  /**
   * The renaming flag is set for the duration and cleared before returning. A name must be
   * non-blank and unused, and a changed pin name must resolve to a site that the floorplan can
   * place the signal at.
   */
  private boolean validateChanges() {
    if (renaming) return false;

    renaming = true;
    boolean valid = true;

    // Check new signal name
    if(isNameChanged()){
      String name = nameField.getText();
      if (!Strings.isValid(name)) {
        MessageDialogs.showMessage(component,
        "Please specify a name for the port", "Rename I/O Port", JOptionPane.WARNING_MESSAGE);
        valid = false;
      }
      // Check for duplicates
      Signal port = view.getNetlist().getSigTree().getSignalByName(name);
      if (valid && port != null) {
        String text = "An I/O port named '" + name + "' already exists. Please choose another name";
        MessageDialogs.showMessage(component, text, "Rename I/O Port", JOptionPane.WARNING_MESSAGE);
        valid = false;
      }
    }

    // Check for valid pin assignment
    if (valid && isPackagePinChanged()) {
      String portName = getPortNameText();
      // The text is tried first as a site name and then as a package pin name. When neither lookup
      // finds a site, valid is already false, so the check below shows no dialog for that case.
      Site site = floorplan.getDeviceModel().findSite(portName);
      if(site == null){
        PackagePin namedPin = floorplan.getDevicePackage().getPinByName(portName);
        site = namedPin != null ? namedPin.getSite() : null;
        valid = site != null;
      }
      StringBuilder sb = new StringBuilder();
      boolean ok = floorplan.canPlace(signal, site, sb);
      if(!ok) {
        // Accept the pin if it is one of the signal's valid package pins
        SignalResolver sd = floorplan.getNetlist().getSigTree();
        PackagePin pin = floorplan.getDevicePackage().getPinByName(portName);
        // A rejected placement is still accepted when the named pin is in the signal's allowed pin
        // range.
        if(pin != null && sd.getSignalPinRange(floorplan, signal).contains(pin)) {
            ok = true;
        }
      }
      if (valid && !ok) {
        String text = sb.toString();
        MessageDialogs.showMessage(view.getTopLevelFrame(), text, "Assign I/O Port", JOptionPane.ERROR_MESSAGE);
        valid = false;
      }
    }
    renaming = false;

    return valid;
  }

  private void applyGeneral() {
    // All change flags are captured before any command runs, because placing, fixing and renaming
    // change the state these checks read.
    boolean fixChanged = isFixedChanged();
    boolean nameChanged = isNameChanged();
    boolean dirChanged = isDirectionChanged();
    boolean transactionSet = false;
    boolean pinChanged = isPackagePinChanged();
    PortCommands cmd = new PortCommands();
    if (pinChanged) {
      String portName = getPortNameText();
      // Blank pin text means the signal is unplaced rather than moved.
      if(!Strings.isValid(portName)){
        cmd.unplacePorts(floorplan, Collections.singleton(signal));
      }
      else {
        // When placing with Fixed unchecked, the fixed update is forced and a command group is
        // opened, so placement and unfixing are grouped; the group is closed at the end of this
        // method. With Fixed checked, no group is opened and fixChanged keeps its captured value.
        if(!fixedCheckBox.isSelected()){
          fixChanged = true;          
          transactionSet = true;
        }     
        PACommandsProcessor cmdsProcessor = (PACommandsProcessor)CommandsProcessor.sharedInstance();
        if(transactionSet)
          cmdsProcessor.startCommandGroup(floorplan);

        // The text is resolved first as a package pin name, and only if that fails as a site name.
        PackagePin newPin = getFloorplan().getDevicePackage().getPinByName(portName);
        Site site = null;
        if(newPin == null){
          site = getFloorplan().getDeviceModel().findSite(portName);
        }
        try {
          PortCommands.placePortAtSite(floorplan, signal, newPin != null ? newPin.getSite() : site);
        }
        catch (Exception e) {
          // A placement exception surfaces only as an assertion error when assertions are enabled;
          // otherwise it is swallowed and the later steps still run.
          assert false :
            e.getMessage();
        }
      }
    }// end if(pinChanged)

    // Update fixed state
    if (fixChanged && hasPackagePin()) {
      boolean isFixed = fixedCheckBox.isSelected();
      PortCommands.fixPorts(floorplan, Collections.singletonList(signal), isFixed);
    }
    // Update signal direction and name
    if (dirChanged || nameChanged) {
      // A null is passed for whichever of the name or direction is unchanged.
      String newName           = nameChanged ? nameField.getText() : null;
      TerminalType newDir = null;
      if (dirChanged) {
        ComboItem item = (ComboItem) directionBox.getSelectedItem();
        newDir = (TerminalType) item.getObject();        
      }
      cmd.updatePort(m_project, view.getDesign(), signal, newName,
          newDir);

      if(newDir != null){
        // A direction change is also passed to CellController, after the port itself has been
        // updated.
        CellController.applyDirectionChange(newDir, signal, getFloorplan());
      }
    }// end if(dirChanged
    
    if (transactionSet) {
      CommandsProcessor.sharedInstance().finishCommandGroup();
    }
  }

  @Override
  public void onPanelCancel(int i) {
    // Re-binding the same signal rebuilds every field from the model, which discards unapplied
    // edits before the superclass cancel runs.
    applySelectable(signal);
    super.onPanelCancel(i);
  }

  public void applyConfigure() {    
    ArrayList<Object> list = new ArrayList();
    list.add(signal);
    PortCommands portCmd = new PortCommands();

    // Each changed property is sent as its own port property command carrying the value's string
    // form; a null selection is sent as an empty string.
    if(isIoStandardChanged()){
      IoStandard standard = ioStandardBox.getSelectedIOStandard();
      portCmd.setPortProperty(floorplan, "iostandard",
        standard == null ? "" : standard.toString(), Collections.singletonList(signal));
    }
    if(isDriveChanged()){
      Integer drive = driveStrengthBox.getSelectedDriveStrength();      
      portCmd.setPortProperty(floorplan, "drive",
        drive == null ? "" : drive.toString(), Collections.singletonList(signal));
    }
    if(isSlewChanged()){
      SlewType slew = slewBox.getSelectedSlewType();      
      portCmd.setPortProperty(floorplan, "slew",
        slew == null ? "" : slew.toString(), Collections.singletonList(signal));
    }
    if(isPullTypeChanged()){
      PullType pullType = pullTypeBox.getSelectedPullType();      
      portCmd.setPortProperty(floorplan, "pulltype", 
        pullType == null ? "" : pullType.toString(), Collections.singletonList(signal));
    }
    if(isOdtChanged()){
      // The ODT combo is read by type, because its selection is taken as an OdtSetting.
      OdtSetting odt = (OdtSetting) odtBox.getSelectedOfType(OdtSetting.class);
      portCmd.setPortProperty(floorplan, "ODT", odt == null ? "" : odt.toString(), Collections.singletonList(signal));
    }
    if(isInTermChanged()){
      InTermType inTerm = inTermBox.getSelectedInTermType();
      portCmd.setPortProperty(floorplan, "in_term", inTerm == null ? "" : inTerm.toString(), Collections.singletonList(signal));
    }
    if(isOutTermChanged()){
      OutTermType outTerm = outTermBox.getSelectedOutTermType();
      portCmd.setPortProperty(floorplan, "out_term", outTerm == null ? "" : outTerm.toString(), Collections.singletonList(signal));
    }

  }
  
  @Override
  protected boolean supportsEditing() {
    return true;
  }  
  
  private boolean hasPackagePin() {
    // True when the signal resolver finds a package pin for the signal in this floorplan.
    return floorplan.getNetlist().getSigTree().getPackagePinOf(floorplan, signal)!= null;
    
  }

  @Override
  public void cleanup()
  {
    // The power panel exists only when createPowerPanel made one, so it is cleaned up only then,
    // before the superclass cleanup.
    if(powerPanel!=null)
      powerPanel.cleanup();

    super.cleanup();
  }
}//end class SignalPropertiesPanel
