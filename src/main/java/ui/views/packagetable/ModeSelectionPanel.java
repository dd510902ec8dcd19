/*
 * Builds the mode selection page of BitstreamConfigDialog: a header, a persist check box with its
 * own reset button, a reset button for CONFIG_MODE, and a scrolling single column holding one
 * DeviceThumbnail for each mode ConfigModeMgr reports for the design's floorplan. The constructor
 * also fills shared fields on the owner (helpWindow, persistCheckBox, modeButtonGroup). The
 * thumbnails and listeners read those fields later, so the constructor must run before any of them
 * is used.
 */
package ui.views.packagetable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.device.ConfigMode;
import ui.data.device.ConfigModeMgr;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceMultilineLabel;

/**
 * 
 * Editor panel that shows edit options for selecting a configuration mode.
 */

class ModeSelectionPanel extends JPanel {

  public ModeSelectionPanel(BitstreamConfigDialog owner) {
    super(new BorderLayout());
    this.owner = owner;

    // Created before any thumbnail, because DeviceThumbnail.openDetailWindow and
    // ThumbnailCheckListener both reach the details dialog through owner.helpWindow.
    owner.helpWindow = new ConfigModeDetailsDialog(owner, this.owner);
    setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

    String armenianString = "Select up to two device configuration modes. JTAG is always selected. Selecting a check box assigns a mode and clicking an image displays details.";
    String label = "Select up to two device configuration modes. JTAG is always selected. Selecting a check box assigns a mode and clicking an image displays details.";

    final ResourceMultilineLabel header = 
      new ResourceMultilineLabel
      (
       label,
       ResourceStrings.ConfigureBitstreamDialog_SELECT_UP_TO_TWO_DEVICE_CONFIGURATION
       );

    GridPanel gpanel = new GridPanel(false, new Insets(3, 3, 3, 3));
    gpanel.addComponent(0, 0, header, true);
    gpanel.addComponent(0, 1, Box.createRigidArea(new Dimension(0, 6)), true);

    //
    // Create a persist check box.
    //
    Design design = owner.designView.getDesign();

    String tooltip = owner.getAttrSpec(design, "BITSTREAM.CONFIG.PERSIST").getDescription();

    String persist = (String) (owner.getAttrType(design, "BITSTREAM.CONFIG.PERSIST")).getValue();
    // The box starts checked for any value Strings.isValid accepts other than NO in any letter
    // case, so both YES and yes check it.
    boolean selected = (Strings.isValid(persist) && !persist.equalsIgnoreCase("NO"));
    owner.persistCheckBox = new ResourceCheckBox(tooltip, selected, (HResource) null);
    JPanel holder = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
    holder.setBorder(SwingUtils.createEmptyBorder());
    holder.add(owner.persistCheckBox);
    holder.add(new ResetButton(owner, "BITSTREAM.CONFIG.PERSIST"));
    gpanel.addComponent(0, 2, holder, true);
    // The listener is added only after the box has its initial state, so setting that state does
    // not write the property.
    owner.persistCheckBox.addItemListener(new PersistItemListener(this, owner, design));

    gpanel.addComponent(0, 3, Box.createRigidArea(new Dimension(0, 6)), true);

    //
    // Add a reset button for the overall dialog.
    //
    gpanel.createLabel(
                       0,
                       4,
                       "Reset configuration mode",
                       ResourceStrings.ConfigureBitstreamDialog_RESET_CONFIGURATION_MODE);
    gpanel.addComponent(1, 4, new ResetButton(owner, "CONFIG_MODE"), false);
    gpanel.setMinimumSize(new Dimension());
    add(gpanel, BorderLayout.NORTH);

    JPanel panel = new JPanel(new GridLayout(-1, 1, 6, 6));
    // The group must exist before the thumbnails are built, because each DeviceThumbnail
    // constructor adds its check box to it, except for the JTAG mode's box; the group keeps at
    // most one of those boxes checked.
    owner.modeButtonGroup = new ButtonGroup();

    // use device manager to create thumbnails of all devices.
    List<ConfigMode> list = ConfigModeMgr.getInstance().getModes(owner.designView.getFloorplan());
    for (ConfigMode cm : list) {
      panel.add(new DeviceThumbnail(owner, cm));
    }
    // Put the thumbnails in a scroll pane.
    final HScrollPane spane = new HScrollPane(panel);
    // Each scroll unit moves 100 pixels, a third of a thumbnail's unscaled preferred height of
    // 300.
    spane.getVerticalScrollBar().setUnitIncrement(100);
    add(spane);

  }

  /**
   * Make sure child dialog is closed.
   */
  @Override
  public void removeNotify() {
    // Hides the details dialog when this panel leaves its container, so the dialog does not stay
    // open after the page is gone.
    owner.helpWindow.setVisible(false);
    super.removeNotify();
  }

  //
  // Fields
  //

  final BitstreamConfigDialog owner;
}
