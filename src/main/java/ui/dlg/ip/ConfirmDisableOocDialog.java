/*
 * Asks the user to confirm turning off synthesized-checkpoint generation for IP, with a fixed text
 * explaining what will then not be generated. OutOfContextDialog shows it from onOK when sources
 * would be switched off, and returns early if it is cancelled.
 */
package ui.dlg.ip;

import ui.dlg.common.PreferenceConfirmDialog;
import ui.resource.PaResourceKeys;

class ConfirmDisableOocDialog extends PreferenceConfirmDialog {

  private static final String DESCRIPTION = "Disabling this option will not generate a synthesized checkpoint for the IP for use in implementation. The IP RTL source files will be synthesized and simulated with the top-level design. The port stub files for third party synthesis black box support will not be generated. Structural simulation models for third party simulators will also not be generated.";

  ConfirmDisableOocDialog(OutOfContextDialog owner) {
    super(owner, 2, DESCRIPTION, "CONFIRM_DISABLE_OOC_DIALOG", "Generate Synthesized Checkpoint", false, PaResourceKeys.IPConfigureContextDialog_DISABLING_THIS_OPTION_WILL_NOT_GENERATE);
  }

}
