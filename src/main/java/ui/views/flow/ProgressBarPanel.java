/*
 * Progress row shown in the monitor's card layout while a run is active: a message label, a hint
 * label, an indeterminate progress bar and a Cancel button. StateMonitorPanel.showProgress feeds
 * it through update, which stores the cancel task that CancelListener later runs through cancel(),
 * so update has to be called before the button can act.
 */
package ui.views.flow;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;

class ProgressBarPanel extends JPanel {
  private JProgressBar progressBar;
  private StyledLabel messageLabel;
  private Runnable cancelAction;
  private HLabel hintLabel;
  ResourceButton2 m_cancelButton;

  public ProgressBarPanel() {
    setOpaque(false);
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
    messageLabel = new StyledLabel();
    messageLabel.setBorder(SwingUtils.createEmptyBorder(1, 0, 0, 0));
    messageLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    messageLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    add(messageLabel);
    hintLabel = new HLabel(null);
    add(hintLabel);
    progressBar = new JProgressBar(0, 100);
    add(progressBar);
    SwingUtils.setPreferredWidth(progressBar, SwingUtils.scaleSize(80F));
    CancelListener listener = new CancelListener(this);
    m_cancelButton = new ResourceButton2("Cancel", ((ResourceStrings2) (null)).StateMonitor_CANCEL);
    m_cancelButton.setMnemonic('C');
    m_cancelButton.addActionListener(listener);
    m_cancelButton.setName("Cancel");
    m_cancelButton.setFocusable(false);
    m_cancelButton.setPreferredSize(new Dimension(m_cancelButton.getPreferredSize().width, SwingUtils.scaleSize(20F)));
    add(m_cancelButton);
  }

  public void update(final String text, final int percent, final boolean hint, final boolean showCancel, final Runnable cancelTask) {    
    // Styles are rebuilt only when the text changes, so repeated timer refreshes with the same
    // message keep their existing ranges.
    if (!text.equals(messageLabel.getText())) {
      messageLabel.setText(text);
      messageLabel.clearStyleRanges();
      // Text from the first "(" onward is drawn plain; for "Running synth (3 of 5)" pos is 14 and
      // the range length is 8. A "(" at index 0, or none at all, leaves the label unstyled.
      int pos = text.indexOf("(");
      if (pos > 0) {
        messageLabel.addStyleRange(new StyleRange(pos, (text.length() - pos), Font.PLAIN));
      }
    }

    progressBar.setIndeterminate(true);
    // The hint label shows only when hint is false; refreshState passes true when the percent is
    // exactly 0.0.
    hintLabel.setVisible(!hint);
    m_cancelButton.setVisible(showCancel);    
    // Cancel can be visible yet disabled while HSystem reports a long task running.
    m_cancelButton.setEnabled(!HSystem.isLongTaskRunning());
    setCancelAction(cancelTask);
  }

  private void setCancelAction(final Runnable action) {
    cancelAction = action;
  }

  final void cancel() {
    cancelAction.run();
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    // Height is pinned to 20 whatever the children ask for.
    d.height = 20;
    return d;
  }
}
