/*
 * Shows a message as HTML beside the standard information icon, inside a scroll pane, above OK and
 * Cancel buttons. UpgradeIpCommand shows it for the opt-out warning when selective upgrade is on,
 * then reads isOK. The layout is built in the constructor before the maximum size is applied.
 */
package ui.views.ipactions;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

/**
 * Information dialog showing an HTML message with OK and Cancel buttons; used by UpgradeIpCommand.
 */
class IpInfoDialog extends BaseDialog {
  private String message;
  final UpgradeIpCommand upgradeCommand;

  public IpInfoDialog(UpgradeIpCommand upgradeIpCommand, Component parent,String title,String message) {
    super(parent, title, DialogOption.OK_CANCEL_OPTION);
    upgradeCommand = upgradeIpCommand;
    this.message = message;
    buildLayout();
    setMaximumSize(SwingUtils.scaleSize(600, 600));
  }

  private void buildLayout() {
    JPanel panel = new JPanel(new BorderLayout());

    Icon informationIcon = null;

    // Uses the look-and-feel's own option-pane information icon, so the dialog matches the
    // standard message boxes.
    informationIcon = UIManager
        .getIcon("OptionPane.informationIcon"); //$NON-NLS-1$

    // Wrapping the text in html tags makes JLabel render the <br> breaks in the upgrade warning as
    // line breaks.
    JLabel label =
        new JLabel("<html>"
            + message
            + "</html>", informationIcon, SwingConstants.LEADING); //$NON-NLS-1$

    label.setIconTextGap(SwingUtils.scaleSize(20.0F));
    // Text is aligned to the top of the icon, so a long message starts beside it rather than
    // centered.
    label.setVerticalTextPosition(SwingConstants.TOP);
    label.setBorder(SwingUtils.createEmptyBorder(20, 20, 20,
      20));

    // The scroll pane keeps long opted-out IP lists reachable within the 600 by 600 maximum size.
    HScrollPane scrollPane = new HScrollPane(label);
    panel.add(scrollPane,
        BorderLayout.CENTER);
    panel.add(createReplyPanel(),
        BorderLayout.SOUTH);
    setContentPane(panel);
  }
}
