/*
 * Asks whether IPs should be converted to core containers. It offers two radio buttons in one
 * group, and a shared listener copies their state into the dialog's yes and no flags. Until a
 * button's item state changes, the flags keep the "continue without conversion" values set in the
 * constructor. The reply buttons are re-laid out so they sit centered.
 */
package ui.views.ipactions;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.radio.ResourceRadioButton;

@SuppressWarnings("serial")
class CoreContainerConfirmDialog extends PreferenceConfirmDialog {
  private final UpgradeIpCommand upgradeCommand;

  CoreContainerConfirmDialog(UpgradeIpCommand upgradeIpCommand, Component parent, int typeOfDialog,
      String text, String prefName, String title, boolean showCheckBox,
      DialogOption option,HResource resource) {
    super(parent, typeOfDialog, text, prefName, title, showCheckBox, option,resource);
    upgradeCommand = upgradeIpCommand;
    // These defaults mean "do not convert". UpgradeIpCommand turns them into 1 unless a radio
    // button event changes them.
    m_isYes = false;
    m_isNo = true;
  }

  @Override
  protected JPanel createInsertToMainPanel() {
    GridPanel panel = new GridPanel("Options");


    // One group keeps the convert and continue options mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    ResourceRadioButton convertButton =
        panel
            .createRadioButton( 0,0, "Convert IP to Core Container and Set as Default in Project",PaResourceKeysTtoZ.UpgradeIP_CONVERT_IP_TO_CORE_CONTAINER_AND_SET, group, true, true, true);

    ResourceRadioButton continueButton =
        panel
            .createRadioButton(  0, 1, "Continue with Core Container Disabled",PaResourceKeysTtoZ.UpgradeIP_CONTINUE_WITH_CORE_CONTAINER_DISABLED, group, true, true, true);

    // One listener serves both buttons, so both flags are updated together on any change.
    ConversionOptionListener listener =
        new ConversionOptionListener(this, convertButton, continueButton);
    convertButton.addItemListener(listener);
    continueButton.addItemListener(listener);

    return panel;
  }

  @Override
  protected void addReplyPanelButtons(JPanel buttonArea) {
    super.addReplyPanelButtons(buttonArea);
    // The layout is replaced after the superclass has added the buttons, which centers them in the
    // button area.
    buttonArea.setLayout(new FlowLayout(FlowLayout.CENTER));
  }


}
