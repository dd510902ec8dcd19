/*
 * Presents a wizard page with three exclusive choices for nets already tied to debug cores:
 * continue debugging them, debug only new nets, or disconnect all of them and remove the cores.
 * Each radio gets its own item listener, which re-routes the wizard's next page when that radio is
 * selected. setupWizardButtons applies the same routing from the current selection and then
 * installs the Next action. Other wizard code reads the choice through the is… queries, which also
 * answer before the page content has been built.
 */
package ui.dlg.clockdomain;

import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.data.ahier.Element2;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.radio.ResourceRadioButton;

class ExistingNetsWizardPage extends ResourceWizardPage {
  private static final String TITLE = "Existing Debug Nets";
  private static final String DESCRIPTION = "Choose how to handle existing nets connected to debug cores.";
  private static final String tip = "Choose how to handle existing nets connected to debug cores.";

  private ResourceRadioButton continueRadio;
  private ResourceRadioButton onlyNewRadio;
  private ResourceRadioButton disconnectRadio;

  final DebugWizard wizard;
  ExistingNetsWizardPage(DebugWizard wizard) {
    super(TITLE, DESCRIPTION, ResourceStrings.DebugWizard_CHOOSE_HOW_TO_HANDLE_EXISTING_NETS_CONNECTED_TO_DEBUG);
    this.wizard = wizard;
  }

  public JComponent createWizardContent() {
    GridPanel panel = new GridPanel();
    ButtonGroup group = new ButtonGroup();

    int row = 0;
    // More than one probe gives a count such as "3 nets"; otherwise the label names the parent
    // instance of the first probe in the list, followed by "net".
    int nets = wizard.getDebugNetlist().countProbes();
    String msg;
    if (nets > 1) {
      msg = nets + " nets";
    } else {
      Collection probes = wizard.getDebugNetlist().getProbeList();
      msg = wizard.mainWindowContext.getNetlist().getParentInstance((Element2)probes.iterator().next()) + " net";
    }

    // The static tip caption is set again just before each radio is created, one text per button.
    HResourceUtils.ms_tipUseCaption = "This option allows you to specify options on existing debug nets";
    continueRadio = panel.createRadioButton(0, row++, "Continue debugging " + msg + " connected to existing debug core",
                                            ResourceStrings.DebugWizard_CONTINUE_DEBUGGING, group, true, true, true);

    HResourceUtils.ms_tipUseCaption = "This option disconnects existing debug nets, allowing you to debug new nets.";
    onlyNewRadio = panel.createRadioButton(0, row++, "Only debug new nets",
                                           ResourceStrings.DebugWizard_ONLY_DEBUG_NEW_NETS, group, true, false, true);

    HResourceUtils.ms_tipUseCaption = "This option disconnects all existing debug nets and removes the debug cores.";
    disconnectRadio = panel.createRadioButton(0, row++, "Disconnect all nets and remove debug cores",
                                              ResourceStrings.DebugWizard_DISCONNECT_ALL_NETS_AND_REMOVE_DEBUG, group, true, false, true);

    continueRadio.addItemListener(new ExistingNetsItemListener(this));
    onlyNewRadio.addItemListener(new NetPageSelectListener(this));
    disconnectRadio.addItemListener(new DefaultPageSelectListener(this));

    return panel;
  }

  /**
   * Reports true while the page content is not yet built, so continuing is assumed by default;
   * isContinueSelected reports false in that same case.
   */
  boolean isContinueDefaultSelected() {
    return (continueRadio == null || continueRadio.isSelected());
  }

  boolean isContinueSelected() {
    return (continueRadio != null && continueRadio.isSelected());
  }

  boolean isDisconnectSelected() {
    return (disconnectRadio != null && disconnectRadio.isSelected());
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    // Disconnect goes straight to the review page. The other choices follow the same rule as
    // ExistingNetsItemListener: the selection page when net changes are pending, otherwise the net
    // page.
    if (isDisconnectSelected())
      wizard.setNextPage(wizard.reviewPage);
    else
      wizard.setNextPage(wizard.hasPendingNetChanges() ? wizard.selectionPage : wizard.netPage);
    wizard.installNextAction();
  }
}
