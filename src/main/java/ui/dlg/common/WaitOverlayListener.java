/*
 * Timer listener that replaces the target panel's content with a wait overlay holding a grey
 * message, an indeterminate progress bar and a Cancel button that cancels the given task. It runs
 * from the 250 ms timer that scheduleInit starts, and it sets the panel's waitLabel so that
 * InitLaterTimer can change the message once the init worker starts.
 */
package ui.dlg.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import ui.data.Cancellable;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;

class WaitOverlayListener implements ActionListener
{
  final JPanel targetPanel;
  final Cancellable task;
  final AbstractPanelBase panel;

  WaitOverlayListener(AbstractPanelBase panel, JPanel targetPanel, Cancellable task)
  {
  	this.panel = panel;
    this.targetPanel = targetPanel;
    this.task = task;
  }

	public void actionPerformed(ActionEvent e)
	{
    // Nothing is shown when no waiting timer is running and there is no uninterrupted init worker,
    // which means the work already ended within the delay.
    if ((panel.refreshTimer == null || !panel.refreshTimer.isRunning()) && 
    		(panel.initWorker == null || panel.initWorker.isInterrupted()))
      return;

    targetPanel.removeAll();
    JPanel overlayContainer = new JPanel();
    OverlayPanel xxx = new OverlayPanel(overlayContainer, false);
    xxx.setBackground(HColorUtils.getDefaultPanelBackground());
    String defaultMessage = "No content";
    JPanel overlayContent = new JPanel();
    overlayContent.setBackground(HColorUtils.getDefaultPanelBackground());
    overlayContent.setLayout(new BoxLayout(overlayContent, BoxLayout.Y_AXIS));
    JProgressBar bar = new JProgressBar();
    bar.setIndeterminate(true);
    panel.waitLabel = new JLabel("Computing statistics. Please wait..");		
    // While the panel still waits for another task, the message says so, and InitLaterTimer
    // switches it back when the worker starts.
    if (panel.refreshTimer != null && panel.refreshTimer.isRunning())
    	panel.waitLabel.setText("Waiting for background task to complete...");		
    panel.waitLabel.setHorizontalAlignment(SwingConstants.CENTER);
    panel.waitLabel.setForeground(Color.gray);
    // Sizes are scaled for the display: before scaling the bar is 60 by 8, and each strut is 4.
    bar.setPreferredSize(new Dimension(SwingUtils.scaleSize(60.0f), SwingUtils.scaleSize(8.0f)));
    bar.setBorderPainted(false);
    overlayContent.add(panel.waitLabel);
    overlayContent.add(Box.createVerticalStrut(SwingUtils.scaleSize(4.0f)));
    overlayContent.add(bar);
    overlayContent.add(Box.createVerticalStrut(SwingUtils.scaleSize(4.0f)));

    CancelAction2 cancelPlan = new CancelAction2(this);
    ResourceButton2 cancelBtn = new ResourceButton2(cancelPlan, null);
    cancelBtn.setMaximumSize(cancelBtn.getPreferredSize());
    cancelBtn.setAlignmentX(0.5f);
    JPanel dummyPanel = new JPanel(new FlowLayout());
    dummyPanel.add(cancelBtn);
    overlayContent.add(dummyPanel);

    xxx.addOverlayComponent(overlayContent);
    xxx.setOverlayVisible(true);
    targetPanel.add(xxx);
    targetPanel.revalidate();
    targetPanel.repaint();
  }
}
