/*
 * Builds a question dialog with a description label above a reply panel of three buttons: Promote
 * Partitions, Launch Run and Cancel. Each button's action command goes through actionPerformed to
 * onYes, onNo or onCancel. Only the first two of these record the answer in a flag that callers
 * read through isYes2. The content pane is a ScaledPanel, so the dialog's preferred width stays
 * fixed while its height follows the layout.
 */
package ui.actions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;

class PromotePartitionsDialog extends BaseDialog {
  final NetlistMenu controller;

  /**
   * Initializes the panel
   */
  public PromotePartitionsDialog(
      NetlistMenu controller,
      Component frame) {
    super(frame, "Promote Partitions");
    this.controller = controller;

    GridPanel panel = new GridPanel();
    panel.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));
    Icon icon = UIManager.getIcon("OptionPane.questionIcon");
    HLabel descriptionLabel =
        new HLabel(
            "There are Partitions ready to be promoted. "
                + "Would you like to promote Partitions?",
            icon,
            SwingConstants.LEADING,
            PAResourceEtoH.ExpRunMenu_THERE_PARTITIONS_READY_TOBE_PROMOTED);
    // The label takes the single grid cell at column 0, row 0 of the padded panel.
    panel.addComponent(0, 0, descriptionLabel, true);
    JPanel replyPanel = createReplyPanel();

    // ScaledPanel pins the preferred width to a scaled 528 pixels while keeping the layout's
    // computed height.
    final JPanel content =
        new ScaledPanel(
            this, new BorderLayout(), controller);
    content.add(panel, BorderLayout.CENTER);
    content.add(replyPanel, BorderLayout.SOUTH);
    setContentPane(content);
  }

  private ResourceButton2 m_yesButton;
  private ResourceButton2 m_noButton;
  /**
   * Starts false and only onYes sets it true, so cancelling or choosing Launch Run leaves isYes2
   * false unless onYes ran earlier.
   */
  private boolean m_isYes = false;

  protected void addReplyPanelButtons(JPanel replyPanel) {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridLayout(1, 0));
    replyPanel.add(buttonPanel);

    m_yesButton = new ResourceButton2(
        "Promote Partitions...",
        PAResourceEtoH.ExpRunMenu_PROMOTE_PARTITIONS);
    m_yesButton.setActionCommand("yes");
    m_yesButton.addActionListener(this);
    m_yesButton.setDefaultCapable(true);
    buttonPanel.add(m_yesButton);
    // Making the yes button the root pane's default lets the Enter key trigger promotion.
    getRootPane().setDefaultButton(m_yesButton);

    m_noButton = new ResourceButton2(
        "Launch Run",
        PAResourceEtoH.ExpRunMenu_LAUNCH_RUN);
    m_noButton.setActionCommand("no");
    m_noButton.addActionListener(this);
    buttonPanel.add(m_noButton);

    m_cancelButton = new ResourceButton2(
        " Cancel ",
        PAResourceEtoH.ExpRunMenu_CANCEL);
    m_cancelButton.setActionCommand("cancel");
    m_cancelButton.addActionListener(this);
    buttonPanel.add(m_cancelButton);
  }

  /**
   * Handle the buttons
   */
  public void actionPerformed(ActionEvent e) {
    // Commands other than yes, no and cancel fall through with no effect.
    String action = e.getActionCommand();

    if (action.equals("yes")) {
      onYes();
    } else if (action.equals("no")) {
      onNo();
    } else if (action.equals("cancel")) {
      onCancel();
    }
  }

  public void onYes() {
    // The flag is set before the base handler runs, so it already holds whatever the base class
    // does next.
    m_isYes = true;
    super.onYes();
  }

  public void onNo() {
    m_isYes = false;
    super.onNo();
  }

  /**
   * True only when the last recorded answer came from the Promote Partitions button.
   */
  public boolean isYes2() {
    return m_isYes;
  }
}
