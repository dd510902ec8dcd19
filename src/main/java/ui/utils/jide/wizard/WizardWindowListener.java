/*
 * Window listener added in registerListeners: closing from the window frame goes to onCancel,
 * since the dialog does nothing on close. Once closed, it processes the focus owner and later logs
 * a dismiss command built by HRobotUtils.
 */
package ui.utils.jide.wizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class WizardWindowListener extends WindowAdapter{
	final TimingWizardDialog  wizard;
	WizardWindowListener(TimingWizardDialog wizard){
		this.wizard = wizard;
	}
	@Override
	 public void windowClosing(WindowEvent e) {
		wizard.onCancel();
	 }
	@Override
	 public void windowClosed(WindowEvent e) {
		    HSTRUtils.processFocusOwner();
		    StringBuilder builder = HRobotUtils.construct(HRobotUtils.generateDismissDialog(wizard), null);
		    SwingUtilities.invokeLater(() -> HSTRUtils.log(builder));
	 }
   }
