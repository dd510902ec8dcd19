package ui.frmwork.tracker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.RotatableLabel;

/**
 * Responsible for drawing the progress of the loading operation
 */
class ProgressDialog2 extends JDialog implements ChangeListener
{
	/** Icon animation. */
	private RotatableLabel busyLabel = new RotatableLabel(
			new ImageIcon(HIcon.BUSY.getImage()), 2,
			(HResource) null);

	/** Data model. */
	private ProgressModel progress;

	/** Progress bar. */
	private JProgressBar progressBar;

	/**
	 * The frame whose window is this dialog's owner; also reached by CancelListener to exit.
	 */
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates an new ProgressDialog.
	 * 
	 * @param trackerFrame the base frame; may not be {@code null}
	 * @param model the data model; may not be {@code null}
	 */
	ProgressDialog2(TrackerFrame trackerFrame, ProgressModel model)
	{
		// A modal dialog, so input to the tracker window is blocked while loading.
		super(trackerFrame.frame, "Regression Test Tracker", true);
		this.tracker = trackerFrame;

		buildLayout(model);
	}

	/***************************************************************************
	 * Builds the layout for the progress dialog.
	 * 
	 * @param model the data model
	 */
	private void buildLayout(ProgressModel model)
	{
		// Store reference
		progress = model;

		// Progress bar
		progressBar = new JProgressBar(0, model.getMaximum());
		// The model starts at -1, below the bar's minimum of 0, until restart or update sets a
		// value.
		progressBar.setValue(model.getCurrent());
		progressBar.setFont(progressBar.getFont().deriveFont(Font.BOLD));
		progressBar.setStringPainted(true);

		// Status text
		busyLabel.setText(model.getStatus());

		// Overall layout
		JPanel panel = new JPanel(new BorderLayout(5, 0));
		panel.add(progressBar);

		// Cancel Button
		ResourceButton2 btnCancel = new ResourceButton2("Cancel",
				(HResource) null);
		// Cancel exits the whole tracker rather than only closing this dialog.
		btnCancel.addActionListener(new CancelListener(this));

		panel.add(btnCancel, BorderLayout.EAST);

		// Layout
		JPanel content = (JPanel) getContentPane();
		content.setLayout(new BorderLayout(5, 5));
		// Insets are top 10, left 10, bottom 20, right 10.
		content.setBorder(SwingUtils.createEmptyBorder(10, 10, 20, 10));
		content.add(busyLabel, BorderLayout.NORTH);
		content.add(panel);

		// Event handling for model changes
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Registering replaces any listener the model held before, because the model keeps only
		// one.
		model.addChangeListener(this);
	}

	/***************************************************************************
	 * Changes the dialog's value
	 * 
	 * @param e the event
	 */
	@Override
	public void stateChanged(final ChangeEvent e)
	{
		// The model may fire from a worker thread; Swing components must be touched only on the
		// event dispatch thread, so the call is re-posted there.
		if (!SwingUtilities.isEventDispatchThread())
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					stateChanged(e);
				}
			});
		else if (progress.getCurrent() != progress.getMaximum())
		{
			busyLabel.setText(progress.getStatus());
			progressBar.setValue(progress.getCurrent());
		} else
		{
			// Closing depends on current becoming exactly equal to the maximum; a value that skips
			// past it leaves the dialog open.
			dispose();
		}
	}

	/***************************************************************************
	 * Returns the preferred size for the dialog.
	 * 
	 * @return the preferred size
	 */
	@Override
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Keeps the dialog at least the scaled width of 600 so status text has room.
		d.width = Math.max(SwingUtils.scaleSize(600.0F), d.width);
		// Takes 2 pixels off the computed preferred height.
		d.height -= 2;
		return d;
	}
}
