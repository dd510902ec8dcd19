/*
 * Builds a non-modal dialog owned by the active top-level window, with a message line above an
 * indeterminate progress bar and a Cancel button. The only constructor is private, so instances
 * can only be made within this class. Cancel is wired to ExitListener, which exits the
 * application.
 */
package ui.flow.actions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.RotatableLabel;

class LoadingDialog extends JDialog {

	private RotatableLabel messageLabel = new RotatableLabel("", 2, (HResource)null);
	private JProgressBar progressBar;

	private LoadingDialog() {
		super(HSystem.getActiveTopLevelWindow(), "Frank", false);
		init();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension preferredSize = super.getPreferredSize();
		// Keeps the width at least SwingUtils.scaleSize(600). For example, a packed width below
		// that becomes the scaled 600, while a wider packed width is kept.
		preferredSize.width = Math.max(SwingUtils.scaleSize(600.0f), preferredSize.width);
		preferredSize.height = preferredSize.height - 2;
		return preferredSize;
	}

	private void init() {

		// The 0 to 100 range only matters if the bar is later switched to determinate mode.
		progressBar = new JProgressBar(0, 100);
		progressBar.setIndeterminate(true);
		progressBar.setFont(progressBar.getFont().deriveFont(Font.BOLD));
		// With string painting off, the bold font set above has no visible effect unless painting
		// is turned on.
		progressBar.setStringPainted(false);

		messageLabel.setText("Loading Frank...");

		JPanel panel = new JPanel(new BorderLayout(10, 0));
		panel.add(progressBar, BorderLayout.CENTER);
		final ResourceButton2 cancelButton = new ResourceButton2("Cancel", (HResource)null);
		cancelButton.addActionListener(new ExitListener(this));
		panel.add(cancelButton, BorderLayout.EAST);

		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout(10, 10));
		contentPane.setBorder(SwingUtils.createEmptyBorder(25, 25, 30, 25));
		contentPane.add(messageLabel, BorderLayout.NORTH);
		contentPane.add(panel);

		// Pressing the window's close box does nothing, so closing goes through the Cancel button,
		// which exits.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
}
