/*
 * Dialog that collects everything needed to create a port or a bus of ports on the floorplan. That
 * covers name, direction, differential pairing, bus range, I/O properties and an optional package
 * pin with a fixed flag. Small listener classes call back into updateEnabledState, updateOptions
 * and updateDiffPairName to keep the widgets consistent with each other. onOK checks the name, I/O
 * standard and pin in that order, closes the dialog, and then queues an AddPortTask that reads
 * these package-private widgets. The task writes createdPorts and createdBus back into this
 * dialog. showDialogFor can preselect a free pin derived from a pin, bel or site.
 */
package ui.dlg.signalprops;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.data.device.DevicePackage;
import ui.data.device.IoPlacerUtil;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.slewtype.DriveStrengthCombo;
import ui.dlg.slewtype.IOStandardCombo;
import ui.dlg.slewtype.InTermTypeCombo;
import ui.dlg.slewtype.OutTermTypeCombo;
import ui.dlg.slewtype.PullTypeCombo;
import ui.dlg.slewtype.SlewTypeComboBox;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.scratchpad.LocationChooser;

public class CreatePortsDialog extends AbstractInfoDialog {

   private static final String TITLE = "Create Port";

   /**
    * Shared with AddPortTask, which uses it for the project, design, floorplan and device package.
    */
   ViewContext view;

   /**
    * Set by AddPortTask only in bus mode. It is reset to null before each task run so endTask can
    * tell bus mode from single-port mode.
    */
   SignalBus createdBus;

   private ResourceTextField nameField;

   private ResourceCheckBox diffPairCheck;

   private ResourceTextField diffPairNameField;

   ResourceCheckBox busCheck;

   private JLabel fromLabel;

   HSpinner fromSpinner;

   private JLabel toLabel;

   HSpinner toSpinner;

   IOStandardCombo ioStandardCombo;

   DriveStrengthCombo driveCombo;

   SlewTypeComboBox slewCombo;

   PullTypeCombo pullCombo;

   SignalPropertyComboBox odtCombo;

   InTermTypeCombo inTermCombo;

   OutTermTypeCombo outTermCombo;

   /**
    * Raw list of Signal objects filled by AddPortTask; endTask casts it to ArrayList<Signal>.
    */
   ArrayList createdPorts;

   LocationChooser pinField;

   private JLabel locationLabel;

   ResourceCheckBox fixedCheck;

   private HComboBox directionCombo;

   public CreatePortsDialog(ViewContext view) {
      super(view.getTopLevelFrame(), TITLE);
      this.view = view;
      init();
   }

   protected void createPanels() {
      GridPanel panel = new GridPanel();
      int row = 0;
      {
         // The order IN, OUT, INOUT becomes the combo index, which is later passed to
         // TerminalType.fromId, so it must match those ids.
         String[] dirItems = { Terminal.directionToName(TerminalType.IN), Terminal.directionToName(TerminalType.OUT),
               Terminal.directionToName(TerminalType.INOUT) };

         // Suggested name from the signal tree. showDialogFor asks for a new one each time the
         // dialog is shown.
         String newName = view.getNetlist().getSigTree().newPortName();
         GridPanel newPanel = new GridPanel(false);
         nameField = newPanel.createTextField(0, 0, "Name: ", newName, ResourceStrings.CreatePortsDialog_NAME , true, true);
         ArrayList list = new ArrayList(3);
         list.addAll(Arrays.asList(dirItems));
         directionCombo = newPanel.createComboBox(0, 1, "Direction: ", ResourceStrings.CreatePortsDialog_DIRECTION, list.iterator(), false, false);
         panel.addComponent(0, row, newPanel, true);
         row++;
      }

      {
         diffPairCheck = panel.createCheckBox(0, row, "Diff pair: ", false, ResourceStrings.CreatePortsDialog_DIFF_PAIR, true, false);

         diffPairNameField = panel.createTextField(1, row, null, "", ResourceStrings.CreatePortsDialog_DIFF_PAIR, false, true);
         row++;
      }

      {
         busCheck = panel.createCheckBox(0, row, "Create bus: ", false, ResourceStrings.CreatePortsDialog_CREATE_BUS, true, false);

         fromLabel = panel.createLabel(1, row, "From ", ResourceStrings.CreatePortsDialog_FROM );
         fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         // Both spinners accept -9999 to 9999; the defaults give a range from 0 to 31.
         fromSpinner = panel.createSpinner(2, row, null, null, ResourceStrings.CreatePortsDialog_FROM , -9999, 9999, 0, true, false);
         fromLabel.setLabelFor(fromSpinner);

         toLabel = panel.createLabel(3, row, "To ", ResourceStrings.CreatePortsDialog_TO );
         toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         toSpinner = panel.createSpinner(4, row, null, null, ResourceStrings.CreatePortsDialog_TO, -9999, 9999, 31, true, false);
         toLabel.setLabelFor(toSpinner);

         panel.addGap(5, row);
         row++;
      }

      // Listeners are attached only after every widget they touch has been created.
      diffPairCheck.addActionListener(new DiffPairListener(this));
      busCheck.addActionListener(new BusCheckListener(this));

      nameField.getDocument().addDocumentListener(new NameDocumentListener(this));
      directionCombo.addActionListener(new DirectionListener(this));

      {
         assert view.isFloorplan();
         // This must come before updateEnabledState because that method uses the location label,
         // pin field and fixed box, which are built inside createDeviceOptionsPanel.
         panel.addComponent(0, row, createDeviceOptionsPanel(), true);
      }

      updateEnabledState();
      setContentPane(panel);
      // Passing the dialog itself matches neither directionCombo, diffPairCheck nor
      // ioStandardCombo. Only the visibility pass and pack run, because createDeviceOptionsPanel
      // has already populated the combos.
      updateOptions(this);
      super.createPanels();
   }

   protected String getInfoText() {
      return "Create a port or a bus of ports and specify properties." ;
   }

   protected HResource getInfoResource() {
      return ResourceStrings.CreatePortsDialog_CREATE_PORT_OR_BUS_OF_PORTS;
   }

   protected Component createActionContent() {
      return getContentPane();
   }

   /**
    * Bus mode enables the index range and disables the location row, because AddPortTask places
    * only a single port, never a bus.
    */
   final void updateEnabledState() {
      boolean createBus = busCheck.isSelected();
      fromLabel.setEnabled(createBus);
      fromSpinner.setEnabled(createBus);
      toLabel.setEnabled(createBus);
      toSpinner.setEnabled(createBus);

      locationLabel.setEnabled(!createBus);
      pinField.setEnabled(!createBus);
      fixedCheck.setEnabled(!createBus);
   }

   private void createLocationRow(GridPanel panel, int row) {
      pinField = new LocationChooser(view);
      locationLabel = new HLabel("Location:", null, 10, ResourceStrings.CreatePortsDialog_LOCATION);
      JPanel newPanel = new JPanel(new BorderLayout());
      newPanel.add(pinField, BorderLayout.CENTER);
      fixedCheck = new ResourceCheckBox("Fixed", true, ResourceStrings.CreatePortsDialog_FIXED);
      newPanel.add(fixedCheck, BorderLayout.EAST);
      panel.addComponent(0, row, locationLabel, false);
      panel.addComponent(1, row, newPanel, true);
   }

   /**
    * Every combo is constructed even when its row is left out. The ODT, in-term and out-term rows
    * appear only if the architecture or package supports them, but updateOptions and AddPortTask
    * still call the combos unconditionally. row advances only for rows actually added, so the
    * location row follows the last one without a gap.
    */
   private JPanel createDeviceOptionsPanel() {
      Floorplan fp = view.getFloorplan();
      GridPanel panel = new GridPanel(false);
      int row = 0;

      {
         ioStandardCombo = new IOStandardCombo(fp);
         panel.createLabel(0, row, "I/O standard: ", ResourceStrings.CreatePortsDialog_IO_STANDARD, ioStandardCombo, null);
         panel.addComponent(1, row, ioStandardCombo, true);
         row++;
      }

      {
         driveCombo = new DriveStrengthCombo(fp);
         panel.createLabel(0, row, "Drive strength: ", ResourceStrings.CreatePortsDialog_DRIVE_STRENGTH, driveCombo, null);
         panel.addComponent(1, row, driveCombo, true);
         row++;
      }

      {
         slewCombo = new SlewTypeComboBox(fp);
         panel.createLabel(0, row, "Slew type: ", ResourceStrings.CreatePortsDialog_SLEW_TYPE, slewCombo, null);
         panel.addComponent(1, row, slewCombo, true);
         row++;
      }

      {
         pullCombo = new PullTypeCombo(fp);
         panel.createLabel(0, row, "Pull type: ", ResourceStrings.CreatePortsDialog_PULL_TYPE, pullCombo, null);
         panel.addComponent(1, row, pullCombo, true);
         row++;
      }

      {
         odtCombo = new SignalPropertyComboBox(fp, SignalProperty.ODT, ResourceStrings.CreatePortsDialog_ODT_TYPE);
         if (fp.getDeviceInfo().getArch().supportsOdt()) {
            panel.createLabel(0, row, "ODT type: ", ResourceStrings.CreatePortsDialog_ODT_TYPE, odtCombo, null);
            panel.addComponent(1, row, odtCombo, true);
            row++;
         }
      }

      {
         inTermCombo = new InTermTypeCombo(fp);
         if (fp.getDevicePackage().hasInTerm()) {
            panel.createLabel(0, row, "In Term type: ", ResourceStrings.CreatePortsDialog_IN_TERM_TYPE, inTermCombo, null);
            panel.addComponent(1, row, inTermCombo, true);
            row++;
         }
      }

      {
         outTermCombo = new OutTermTypeCombo(fp);
         if (fp.getDevicePackage().hasOutTerm()) {
            panel.createLabel(0, row, "Out Term type: ", ResourceStrings.CreatePortsDialog_OUT_TERM_TYPE, outTermCombo, null);
            panel.addComponent(1, row, outTermCombo, true);
            row++;
         }
      }

      createLocationRow(panel, row);
      ioStandardCombo.addItemListener(new IoStandardListener2(this));
      // This fills the I/O standard and dependent combos for the default direction before the
      // dialog is first shown.
      updateForDirection();
      return panel;
   }

   /**
    * Works in three stages. If the direction or diff pair setting changed, the I/O standard
    * choices are rebuilt for the signal type and direction. If that happened or the I/O standard
    * changed, the drive, slew, pull, ODT and termination combos are refreshed for the selected
    * standard. The row visibility pass always runs. For example, choosing IN hides drive and slew,
    * choosing OUT hides ODT, and INOUT shows all of them.
    */
   final void updateOptions(Object source) {
      boolean refresh = false;
      if (source.equals(directionCombo)) {
         refresh = true;
      } else if (source.equals(diffPairCheck)) {
         refresh = true;
      }
      if (refresh) {
         TerminalType dir = TerminalType.fromId(directionCombo.getSelectedIndex());
         boolean isDiffPair = diffPairCheck.isSelected();
         IoSignalType ioSignalType = isDiffPair ? IoSignalType.DIFFERENTIAL : IoSignalType.SINGLE;
         ioStandardCombo.clearSignals();
         ioStandardCombo.onPropertyChanged(SignalProperty.IOSignalType, ioSignalType);
         ioStandardCombo.onPropertyChanged(SignalProperty.DIRECTION, dir);
      }
      if (refresh || source.equals(ioStandardCombo)) {
         IoStandard iostd = (IoStandard) ioStandardCombo.getSelectedItem();
         TerminalType dir = TerminalType.fromId(directionCombo.getSelectedIndex());
         driveCombo.clearSignals();
         driveCombo.onPropertyChanged(SignalProperty.IOSTANDARD, iostd);
         slewCombo.clearNets();
         slewCombo.filterByIoStandard(SignalProperty.IOSTANDARD, iostd);
         pullCombo.clearSignals();
         DevicePackage pkg = view.getDevicePackage();
         // Only the ODT combo falls back to the package default standard for an unknown signal
         // type when none is selected; the other combos receive the possibly null selection.
         IoStandard defaultIoStd = (iostd != null) ? iostd : pkg.getDefaultIoStd(IoSignalType.UNKNOWN);
         boolean isDiffPair = diffPairCheck.isSelected();
         IoSignalType ioSignalType = isDiffPair ? IoSignalType.DIFFERENTIAL : IoSignalType.SINGLE;
         odtCombo.refreshForDevice(defaultIoStd, ioSignalType, dir, null);

         inTermCombo.clearSignals();
         inTermCombo.onPropertyChanged(SignalProperty.DIRECTION, dir);
         inTermCombo.onPropertyChanged(SignalProperty.IOSTANDARD, iostd);
         outTermCombo.clearSignals();
         outTermCombo.onPropertyChanged(SignalProperty.DIRECTION, dir);
         outTermCombo.onPropertyChanged(SignalProperty.IOSTANDARD, iostd);
      }
      boolean isInput = TerminalType.fromId(directionCombo.getSelectedIndex()) == TerminalType.IN;
      driveCombo.setVisible(!isInput);
      driveCombo.getLabelComponent().setVisible(!isInput);
      slewCombo.setVisible(!isInput);
      slewCombo.getLabelComponent().setVisible(!isInput);

      boolean isOutput = TerminalType.fromId(directionCombo.getSelectedIndex()) == TerminalType.OUT;
      odtCombo.setVisible(!isOutput);
      // The ODT label can be null because createDeviceOptionsPanel adds the ODT row only when the
      // architecture supports it.
      if (odtCombo.getLabelComponent() != null) {
         odtCombo.getLabelComponent().setVisible(!isOutput);
      }

      // The dialog is re-packed because rows may have been shown or hidden.
      pack();
   }

   private void updateForDirection() {
      updateOptions(directionCombo);
   }

   /**
    * The preview field is always cleared first and refilled only for a diff pair with a valid
    * name; for example, "clk" gives "clk, clk_N".
    */
   final void updateDiffPairName() {
      diffPairNameField.setText("");
      boolean diffPair = diffPairCheck.isSelected();
      if (!diffPair) {
         return;
      }
      if (!Strings.isValid(nameField.getText())) {
         return;
      }
      String newName = getPortName() + ", " + getNegativeName();
      diffPairNameField.setText(newName);
   }

   private String getPortName() {
      return nameField.getText();
   }

   private String getNegativeName() {
      return getPortName() + "_N";
   }

   /**
    * Checks run in order, and the first failure stops validation. An empty name fails first, then
    * a name that is not alphanumeric, then non-English text, which shows an ASCII message dialog
    * instead of a tip. Duplicate names are checked last. In bus mode the name tips end with "
    * bus".
    */
   private boolean validateName() {
      String name = nameField.getText();
      String id = null;
      HResource msgId = null;
      if (!Strings.isValid(name)) {
         id = "Please enter a name for the I/O port";
         msgId = ResourceStrings.CreatePortsDialog_ENTER_NAME_FOR_IO_PORT ;
         if (busCheck.isSelected()) {
            id += " bus";
         }
         showValidationTip(nameField, id, msgId);
         return false;
      }

      if (!Strings.isAlphaNumeric(name, true)) {
         id = "Invalid name for new I/O port";
         msgId = ResourceStrings.CreatePortsDialog_INVALID_NAME_FOR_NEW_IO_PORT ;
         if (busCheck.isSelected()) {
            id += " bus";
         }
         id += ": '" + name + "'";
         showValidationTip(nameField, id, msgId);
         return false;
      }
      if (!Strings.isStringEnglishLanguage(name)) {
         SwingUtils.issueUseASCIIMessage(this, TITLE, null);
         return false;
      }

      boolean propsList = diffPairCheck.isSelected();
      if (propsList) {
         // For a diff pair named "clk", "clk_N" is checked first and "clk" only if that passes.
         if (!checkName(getNegativeName()) || !checkName(getPortName())) {
            return false;
         }
      } else {
         if (!checkName(name)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Bus mode looks the name up only among buses and single-port mode only among signals, so each
    * mode checks just its own kind of name.
    */
   private boolean checkName(String name) {
      String id = null;
      HResource msgId = null;

      if (busCheck.isSelected()) {
         if (view.getNetlist().getSigTree().getSigBusByName(name) != null) {
            id = "An I/O port bus already exists. Please choose another name";
            id = "An I/O port bus named '" + name + "' already exists. Please choose another name";
            msgId = ResourceStrings.CreatePortsDialog_IO_PORT_BUS_ALREADY_EXISTS ;

            showValidationTip(nameField, id, msgId);
            return false;
         }
      } else {
         if (view.getNetlist().getSigTree().getSignalByName(name) != null) {
            id = "An I/O port already exists. Please choose another name";
            id = "An I/O port named '" + name + "' already exists. Please choose another name";
            msgId = ResourceStrings.CreatePortsDialog_IO_PORT_ALREADY_EXISTS_PLEASE_CHOOSE ;
            showValidationTip(nameField, id, msgId);
            return false;
         }
      }
      return true;
   }

   /**
    * The tip is shown only while the OK button is visible; the caller still gets false either way.
    */
   private void showValidationTip(JComponent c, String detailedMessage, HResource toolTipId) {
      if (getOKButton().isVisible()) {
         TipHelper.showTip(c, detailedMessage, toolTipId);
      }
   }

   private boolean checkPlaceholder() {
      return true;
   }

   /**
    * Direction compatibility is judged by IoPlacerUtil for the selected standard, the direction
    * from the combo index, and the floorplan.
    */
   private boolean validateIoStandard() {
      assert view.isFloorplan();
      IoStandard iostd = ioStandardCombo.getSelectedIOStandard();
      if (!IoPlacerUtil.isDirectionCompat(TerminalType.fromId(directionCombo.getSelectedIndex()), iostd,
            view.getFloorplan())) {
         String id = "I/O Standard is incompatible with Port direction.";
         String detail = "I/O Standard '" + iostd.getName() + "' is incompatible with Port direction.";
         showValidationTip(ioStandardCombo, detail, ResourceStrings.CreatePortsDialog_IO_STANDARD_INCOMPATIBLE_WITH_PORT );
         return false;
      }
      return true;
   }

   /**
    * A typed name that matches no pin fails with a tip, while an empty name passes. If the pin
    * already carries a signal, the user is asked what to do. Yes keeps the pin, and AddPortTask
    * later unplaces the occupant. No clears the pin field so the port is created unplaced. Cancel,
    * or closing the prompt, returns false and keeps the dialog open.
    */
   private boolean validatePackagePin() {
      String pinName = pinField.getPinName();
      PackagePin pin = view.getDevicePackage().getPinByName(pinName);
      if (Strings.isValid(pinName) && (pin == null)) {
         String id = "Invalid package pin";
         String detail = id + ": " + pinName;
         showValidationTip(pinField, detail, ResourceStrings.CreatePortsDialog_INVALID_PACKAGE_PIN );
         return false;
      }

      Floorplan fp = view.getFloorplan();
      SignalResolver resolver = fp.getNetlist().getSigTree();
      Signal signal = null;
      if (pin != null) {
         signal = resolver.getSignalOfPin(fp, pin);
      }
      if (signal != null) {
         int answer = MessageDialogs.showTypedOptionDialog(this,
               signal.getName() + " is already placed on Package Pin " + pin.getName() + ". Do you want to replace it?",
               TITLE, JOptionPane.YES_NO_CANCEL_OPTION);
         if (answer == JOptionPane.NO_OPTION) {
            pinField.setPackagePin(null);
         } else if (answer != JOptionPane.YES_OPTION) {
            return false;
         }
      }
      return true;
   }

   /**
    * Maps a pin, bel or site to a package pin. null yields null, and any other type throws
    * IllegalArgumentException. The pin is then dropped if it has no site, is read-only, is
    * unavailable or already holds a signal, so only a free pin is ever preselected.
    */
   private PackagePin resolvePackagePin(Object arg) {
      PackagePin pin = null;
      Floorplan fp = view.getFloorplan();
      if (arg instanceof PackagePin) {
         pin = (PackagePin) arg;
      } else if (arg instanceof Bel) {
         pin = ((Bel) arg).getPlacement(fp);
      } else if (arg instanceof Bel2) {
         pin = ((Bel2) arg).resolveDeviceInstance(fp.getDevicePackage());
      } else if (arg instanceof Site) {
         pin = ((Site) arg).getPackagePin(fp);
      } else if (arg != null) {
         throw new IllegalArgumentException("CreatePortsDialog arg must be a package pin, bel, or site");
      }

      SignalResolver resolver = fp.getNetlist().getSigTree();
      if (pin != null && (pin.getSite() == null || PackagePin.hasReadOnlyPin(fp, pin)
            || PackagePin.isUnavailable(fp, pin) || (resolver.getSignalOfPin(fp, pin) != null))) {
         pin = null;
      }
      return pin;
   }

   /**
    * Each check returns early and leaves the dialog open. Creation is queued with invokeLater so
    * it starts only after super.onOK has returned and pending events have been handled.
    */
   public void onOK() {
      if (!validateName()) {
         return;
      }

      if (!checkPlaceholder()) {
         return;
      }

      if (!validateIoStandard()) {
         return;
      }

      if (!validatePackagePin()) {
         return;
      }

      super.onOK();

      SwingUtilities.invokeLater(() -> createPortInBackground());
   }

   private void createPortInBackground() {
      String name = nameField.getText();
      TerminalType dir = TerminalType.fromId(directionCombo.getSelectedIndex());
      boolean isDiffPair = diffPairCheck.isSelected();
      // Clearing createdBus here stops endTask from treating a bus from an earlier run as the
      // result of this one.
      createdBus = null;

      AddPortTask task = new AddPortTask(this, name, dir, isDiffPair);
      TaskDialog td = new TaskDialog(view.getTopLevelFrame(), task);
      td.startLongTask();
   }

   public void showDialog() {
      showDialogFor(null);
   }

   /**
    * The pin is set before the dialog is shown. The name is refreshed on a later event so that
    * focus and full selection apply once the dialog is up; typing then replaces the suggested
    * name.
    */
   public void showDialogFor(Object defaultArg) {
      PackagePin defaultPin = resolvePackagePin(defaultArg);
      if (defaultPin != null) {
         pinField.setPackagePin(defaultPin);
      }

      SwingUtilities.invokeLater(() -> {
         String newName = view.getNetlist().getSigTree().newPortName();
         nameField.setText(newName);
         nameField.requestFocus();
         nameField.selectAll();
      });
      super.showDialog();
   }
}
