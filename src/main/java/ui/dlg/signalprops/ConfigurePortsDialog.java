/*
 * Edits I/O properties for a group of ports at once: standard, drive, slew, pull, ODT, and input
 * and output termination. createActionContent builds one combo box per property and wires
 * listeners, and initPortData fills each box from the ports and records its starting selection.
 * Every item change recomputes whether any box differs from its starting value, and OK is enabled
 * only then. A change of I/O standard first clears and re-filters the dependent boxes. onOK writes
 * each changed property to all ports through PortCommands.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.device.BankType;
import ui.data.device.InTermType;
import ui.data.device.IoBank;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.OdtSetting;
import ui.data.device.OutTermType;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.slewtype.DriveStrengthCombo;
import ui.dlg.slewtype.IOStandardCombo;
import ui.dlg.slewtype.InTermTypeCombo;
import ui.dlg.slewtype.OutTermTypeCombo;
import ui.dlg.slewtype.PullTypeCombo;
import ui.dlg.slewtype.SlewTypeComboBox;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

/**
 * I/O Ports properties dialog
 */
public class ConfigurePortsDialog extends AbstractInfoDialog {
   // --------------------------------------------------------------------------
   private static final String TITLE = "Configure Ports";

   // --------------------------------------------------------------------------
   private ArrayList ports;
   private IOStandardCombo ioStandardBox;
   private Floorplan design;
   private DriveStrengthCombo driveBox;
   /**
    * Selections captured right after population; each *Changed check compares the current
    * selection with these.
    */
   private Object initialIoStandard;
   private Object initialDrive;
   private Object initialSlew;
   private Object initialPull;
   private Object initialOdt;
   private Object initialInTerm;
   private Object initialOutTerm;
   private ArrayList driveStrengths;
   private ArrayList directions;
   private ArrayList ioStandards;
   private ArrayList slewRates;
   private ArrayList pullTypes;
   private SlewTypeComboBox slewBox;
   private PullTypeCombo pullBox;
   private ArrayList odtTypes;
   private SignalPropertyComboBox odtBox;

   private InTermTypeCombo inTermBox;
   OutTermTypeCombo outTermBox;
   private ArrayList inTerms;
   private ArrayList outTerms;

   // --------------------------------------------------------------------------
   public ConfigurePortsDialog(Component component, Floorplan design, Collection portsIn) {
      super(component, TITLE);

      // Copies the incoming collection, so later changes to it do not alter which ports are
      // edited.
      ports = new ArrayList(portsIn);
      this.design = design;

      // initPortData dereferences the combo boxes created in createActionContent, so the content
      // must exist first. updateOkButton needs the recorded initial selections, and OK starts
      // disabled unless ioStandardChanged already reports a change.
      init();
      initPortData();
      updateOkButton();
   }

   /**
    * Initialize port data
    */
   private void initPortData() {
      driveStrengths = new ArrayList();
      ioStandards = new ArrayList();
      slewRates = new ArrayList();
      pullTypes = new ArrayList();
      odtTypes = new ArrayList();
      inTerms = new ArrayList();
      outTerms = new ArrayList();
      directions = new ArrayList();
      // Starts true and is cleared by the first non-input port, so an empty port list leaves it
      // true and hides drive and slew.
      boolean isAllInputs = true;

      SignalResolver resolver = design.getNetlist().getSigTree();
      for (Iterator itr = ports.iterator(); itr.hasNext();) {
         Signal signal = (Signal) itr.next();
         driveStrengths.add(resolver.getIoStandard(design, signal));
         ioStandards.add(resolver.getIoSignalType(signal));
         slewRates.add(resolver.getDriveStrength(design, signal));
         pullTypes.add(resolver.getSlew(design, signal));
         odtTypes.add(resolver.getPullType(design, signal));
         inTerms.add(resolver.getInTermType(design, signal));
         outTerms.add(resolver.getOutTermType(design, signal));
         directions.add(signal.getTermType());

         // Track whether every port is an input
         if (isAllInputs && signal.getTermType() != TerminalType.IN) {
            isAllInputs = false;
         }
      }

      populateIoStandard();
      populateDrive();
      populateSlew();
      populatePull();
      populateOdt();
      populateInTerm();
      populateOutTerm();

      // Recorded after population, so the values the boxes start with count as unchanged.
      initialIoStandard = ioStandardBox.getSelectedItem();
      initialDrive = driveBox.getSelectedItem();
      initialSlew = slewBox.getSelectedItem();
      initialPull = pullBox.getSelectedItem();
      initialOdt = odtBox.getSelectedItem();
      initialInTerm = inTermBox.getSelectedItem();
      initialOutTerm = outTermBox.getSelectedItem();
      // Drive strength and slew are hidden, together with their labels, when every port is an
      // input.
      driveBox.setVisible(!isAllInputs);
      driveBox.getLabelComponent().setVisible(!isAllInputs);
      slewBox.setVisible(!isAllInputs);
      slewBox.getLabelComponent().setVisible(!isAllInputs);
   }

   /**
    * Populate the I/O standard combo box
    */
   private void populateIoStandard() {
      ioStandardBox.setSignals(ports);
   }

   /**
    * Populate the drive strength combo box
    */
   private void populateDrive() {
      driveBox.setSignals(ports);
   }

   /**
    * Populate the slew rate combo box
    */
   private void populateSlew() {
      slewBox.setNets(ports);
   }

   /**
    * Populate the pull type combo box
    */
   private void populatePull() {
      pullBox.setSignals(ports);
   }

   /**
    * Populate the ODT combo box
    */
   private void populateOdt() {
      odtBox.populate(ports);
   }

   /**
    * Returns the signal type shared by all ports, or UNKNOWN when the list is null or empty or the
    * types differ. For example, three ports of one type return that type, while the first mismatch
    * returns UNKNOWN at once.
    */
   private IoSignalType commonIoStandard() {
      IoSignalType dflt;

      if (ports == null || ports.isEmpty()) {
         return IoSignalType.UNKNOWN;
      }

      dflt = null;

      SignalResolver resolver = design.getNetlist().getSigTree();
      for (Iterator si = ports.iterator(); si.hasNext();) {
         Signal sig = (Signal) si.next();
         if (dflt == null) {
            dflt = resolver.getIoSignalType(sig);
         } else if (!dflt.equals(resolver.getIoSignalType(sig))) {
            return IoSignalType.UNKNOWN;
         }
      }

      return dflt;
   }

   /**
    * Same scheme for bank type, but NONE for no ports and OTHER for a mix. A port whose bank
    * lookup gives null is passed over only while no type is set yet; after a type is found it
    * counts as a mismatch, and ports that all give null return null.
    */
   private BankType commonPackageType() {
      BankType dflt;

      if (ports == null || ports.isEmpty()) {
         return BankType.NONE;
      }

      dflt = null;

      for (Iterator si = ports.iterator(); si.hasNext();) {
         Signal sig = (Signal) si.next();

         if (dflt == null) {
            dflt = packageTypeOf(sig);
         } else if (!dflt.equals(packageTypeOf(sig))) {
            return BankType.OTHER;
         }
      }

      return dflt;
   }

   /**
    * A null signal, or a signal with no bank for this design, gives null rather than a BankType.
    */
   private BankType packageTypeOf(Signal s) {
      IoBank bank = s != null ? s.getDeviceFor(design) : null;
      return bank != null ? bank.getBankType() : null;
   }

   /**
    * Populate the in-termination combo box
    */
   private void populateInTerm() {
      inTermBox.setSignals(ports);
   }

   /**
    * Populate the out-termination combo box
    */
   private void populateOutTerm() {
      outTermBox.setSignals(ports);
   }

   /**
    * Called after construction and by both item listeners, so OK tracks whether onOK would write
    * anything.
    */
   final void updateOkButton() {
      boolean modified = isModified();
      m_okButton.setEnabled(modified);
   }

   /**
    * Null-safe equality: two nulls are equal, and a null and a non-null are not.
    */
   private static boolean equals(Object first, Object second) {
      return (first == null) ? (first == second) : first.equals(second);
   }

   private boolean isModified() {
      return (ioStandardChanged() || driveChanged() || slewChanged() || pullChanged() || odtChanged() || inTermChanged() || outTermChanged());
   }

   private boolean ioStandardChanged() {
      SignalResolver resolver = design.getNetlist().getSigTree();
      // Counts as changed, even with the original selection, whenever the resolver reports the
      // standard as both restricted and enabled for these ports; this keeps OK enabled and makes
      // onOK write it.
      if (resolver.isRestricted(design, ports, SignalProperty.IOSTANDARD) && resolver.isEnabled(design, ports, SignalProperty.IOSTANDARD)) {
         return true;
      }
      return !equals(ioStandardBox.getSelectedItem(), initialIoStandard);
   }

   private boolean driveChanged() {
      return !equals(driveBox.getSelectedItem(), initialDrive);
   }

   private boolean slewChanged() {
      return !equals(slewBox.getSelectedItem(), initialSlew);
   }

   private boolean pullChanged() {
      return !equals(pullBox.getSelectedItem(), initialPull);
   }

   private boolean odtChanged() {
      return !equals(odtBox.getSelectedItem(), initialOdt);
   }

   private boolean inTermChanged() {
      return !equals(inTermBox.getSelectedItem(), initialInTerm);
   }

   private boolean outTermChanged() {
      return !equals(outTermBox.getSelectedItem(), initialOutTerm);
   }

   // --------------------------------------------------------------------------
   @Override
   protected String getInfoText() {
      return "Modify properties for the selected I/O Ports.";
   }

   @Override
   protected HResource getInfoResource() {
      return ResourceStrings.ConfigurePortsDialog_MODIFY_PROPERTIES_FOR_SELECTED_IO;
   }

   @Override
   protected Component createActionContent() {
      // row grows only when a row is added, so optional rows that are left out leave no gap in the
      // grid.
      final int column = 0;
      int row = 0;

      GridPanel panel = new GridPanel();

      // I/O standard
      ioStandardBox = new IOStandardCombo(design);
      panel.createLabel(column, row, "I/O standard: ", ResourceStrings.ConfigurePortsDialog_IO_STANDARD, ioStandardBox, null);
      panel.addComponent(column + 1, row, ioStandardBox, true);
      row++;

      // Drive strength
      driveBox = new DriveStrengthCombo(design);
      panel.createLabel(column, row, "Drive strength: ", ResourceStrings.ConfigurePortsDialog_DRIVE_STRENGTH, driveBox, null);
      panel.addComponent(column + 1, row, driveBox, true);
      row++;

      // Slew type
      slewBox = new SlewTypeComboBox(design);
      panel.createLabel(column, row, "Slew type: ", ResourceStrings.ConfigurePortsDialog_SLEW_TYPE, slewBox, null);
      panel.addComponent(column + 1, row, slewBox, true);
      row++;

      // Pull Type
      pullBox = new PullTypeCombo(design);
      panel.createLabel(column, row, "Pull type: ", ResourceStrings.ConfigurePortsDialog_PULL_TYPE, pullBox, null);
      panel.addComponent(column + 1, row, pullBox, true);
      row++;

      // ODT Type
      odtBox = new SignalPropertyComboBox(design, SignalProperty.ODT, ResourceStrings.ConfigurePortsDialog_ODT_TYPE);
      if (design.getDeviceInfoSafe().supportsOdt()) {
         panel.createLabel(column, row, "ODT type: ", ResourceStrings.ConfigurePortsDialog_ODT_TYPE, odtBox, null);
         panel.addComponent(column + 1, row, odtBox, true);
         row++;
      }

      // In Termination Type
      inTermBox = new InTermTypeCombo(design);
      if (design.getDevicePackage().supportsInTermForPkg()) {
         panel.createLabel(column, row, "In Term type: ", ResourceStrings.ConfigurePortsDialog_IN_TERM_TYPE, inTermBox, null);
         panel.addComponent(column + 1, row, inTermBox, true);
         row++;
      }

      // Out Termination Type
      outTermBox = new OutTermTypeCombo(design);
      if (design.getDevicePackage().supportsOutTermForPkg()) {
         panel.createLabel(column, row, "Out Term type: ", ResourceStrings.ConfigurePortsDialog_OUT_TERM_TYPE, outTermBox, null);
         panel.addComponent(column + 1, row, outTermBox, true);
         row++;
      }

      // Listeners are added last, once every box exists.
      installListeners();

      return panel;
   }

   final void updateDependentBoxes(Object sourceCombo) {
      // Only a change of I/O standard triggers re-filtering; events forwarded from the out-term
      // box carry that box as their source and fall through.
      if (sourceCombo.equals(ioStandardBox)) {
         IoStandard standard = (ioStandardBox.getSelectedItem() instanceof IoStandard) ? (IoStandard) ioStandardBox.getSelectedItem() : null;
         TerminalType direction = TerminalType.UNKNOWN;
         SignalResolver snrv = design.getNetlist().getSigTree();
         // A direction is passed on only when the resolver requires DIRECTION for these ports; the
         // first port's direction then stands for all of them, otherwise UNKNOWN is used.
         if (snrv.isRequired(design, ports, SignalProperty.DIRECTION)) {
            direction = ((Signal) ports.get(0)).getTermType();
         }

         // Each dependent box is cleared and then given the new standard, plus the direction where
         // it uses one.
         driveBox.clearSignals();
         driveBox.onPropertyChanged(SignalProperty.IOSTANDARD, standard);

         slewBox.clearNets();
         slewBox.filterByIoStandard(SignalProperty.IOSTANDARD, standard);

         pullBox.clearSignals();

         // ODT choices are refreshed from the chosen standard together with the ports' shared
         // signal type, direction and bank type.
         odtBox.refreshForDevice(ioStandardBox.getSelectedIOStandard(), commonIoStandard(), direction, commonPackageType());
         inTermBox.clearSignals();

         inTermBox.onPropertyChanged(SignalProperty.DIRECTION, direction);
         inTermBox.onPropertyChanged(SignalProperty.IOSTANDARD, standard);
         outTermBox.clearSignals();
         outTermBox.onPropertyChanged(SignalProperty.DIRECTION, direction);
         outTermBox.onPropertyChanged(SignalProperty.IOSTANDARD, standard);
      }
   }

   private void installListeners() {
      // The same I/O standard listener is handed to OutTermActionListener, so out-term action
      // events also refresh OK.
      IoStandardListener ioStandardListener = new IoStandardListener(this);
      ioStandardBox.addItemListener(ioStandardListener);

      OptionChangedListener oftl = new OptionChangedListener(this);

      driveBox.addItemListener(oftl);
      slewBox.addItemListener(oftl);
      pullBox.addItemListener(oftl);
      odtBox.addItemListener(oftl);
      inTermBox.addItemListener(oftl);

      outTermBox.addItemListener(oftl);

      OutTermActionListener oal = new OutTermActionListener(this, ioStandardListener);
      outTermBox.addActionListener(oal);
   }

   @Override
   public void onOK() {
      // Apply settings
      PortCommands portComamnd = new PortCommands();

      // Only properties whose box differs from its initial value are written, each to all ports,
      // with an empty string when no value of the expected type is selected.
      if (ioStandardChanged()) {
         IoStandard standard = ioStandardBox.getSelectedIOStandard();
         portComamnd.setPortProperty(design, "iostandard", (standard != null) ? standard.toString() : "", ports);
      }

      if (driveChanged()) {
         Integer drive = driveBox.getSelectedDriveStrength();
         portComamnd.setPortProperty(design, "drive", (drive != null) ? drive.toString() : "", ports);
      }

      if (slewChanged()) {
         SlewType slew = slewBox.getSelectedSlewType();
         portComamnd.setPortProperty(design, "slew", (slew != null) ? slew.toString() : "", ports);
      }

      if (pullChanged()) {
         PullType pull = pullBox.getSelectedPullType();
         portComamnd.setPortProperty(design, "pulltype", (pull != null) ? pull.toString() : "", ports);
      }

      if (odtChanged()) {
         OdtSetting odt = (OdtSetting) odtBox.getSelectedOfType(OdtSetting.class);
         portComamnd.setPortProperty(design, "ODT", (odt != null) ? odt.toString() : "", ports);
      }

      if (inTermChanged()) {
         InTermType inTerm = inTermBox.getSelectedInTermType();
         portComamnd.setPortProperty(design, "in_term", (inTerm != null) ? inTerm.toString() : "", ports);
      }

      if (outTermChanged()) {
         OutTermType outTerm = outTermBox.getSelectedOutTermType();
         portComamnd.setPortProperty(design, "out_term", (outTerm != null) ? outTerm.toString() : "", ports);
      }

      super.onOK();
   }
}
