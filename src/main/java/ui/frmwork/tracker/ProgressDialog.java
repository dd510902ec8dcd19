package ui.frmwork.tracker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import ui.utils.swing.SwingUtils;

/**
 * Modal dialog showing a message and an indeterminate progress bar, centred over the tracker's
 * parent frame.
 */
class ProgressDialog extends JDialog {
	
	/**
	 * Fields
	 */
	final TrackerFrame tracker ;
	
	// the JProgressBar control that displays the current progress
	private JProgressBar progressBar;
	
	// The JLabel control that displays descriptive messages 
	// about the operation taking place.
	private JLabel messageLabel;
	
	// The width of the JProgressBar
	private static final int PROGRESS_WIDTH = 400;
	

	/**
	 * Constructor
	 * 
	 * @param tracker_ - the owning tracker
	 * @param title_ - the initial message
	 */
	ProgressDialog(TrackerFrame tracker_,String title_) {
		super(tracker_.frame, "Tracker") ;
		
		tracker = tracker_ ;
		init(title_);
	}

	/**
	 * init - called by ctor
	 * 
	 * @param title_ - the initial message
	 */
	private void init(String title_) {
		
		createComponents();
		layoutComponents();
		setMessage(title_);
	}


	/**
	 * Setter
	 * 
	 * @param message_ - the descriptive message to be displayed
	 */
	public void setMessage(String message_) {
		messageLabel.setText(message_);
	}


	/**
	 * setVisible - need to set the animation of the progress bar
	 * 
	 * @param show_ - show or hide
	 */
	@Override
	public void setVisible(boolean show_) {
		if (show_) {
			// The bar animates only while shown, and is stopped on hiding.
			progressBar.setIndeterminate(true);
			SwingUtils.centerWindow(this, false);
		} else {
			progressBar.setIndeterminate(false);
		}
		super.setVisible(show_);
	}


	/**
	 * createComponents
	 */
	private void createComponents() {
		
		// Create the progress bar
		progressBar = new JProgressBar();
		
		// Keep the standard progress bar height,
		// and make the width specified width.
		Dimension d = progressBar.getPreferredSize();
		// Only the width is forced; the height stays the look and feel's default.
		d.width = PROGRESS_WIDTH;
		progressBar.setPreferredSize(d);
		
		// Create the default message label
		messageLabel = new JLabel(" ");
	}


	/**
	 * layoutComponents
	 */
	private void layoutComponents() {
		
		// Add empty borders around the content pane
		JPanel content = (JPanel)getContentPane();
		content.setBorder(SwingUtils.createEmptyBorder(5,5,5,5));
	
		// Lay the controls out in a grid bag
		content.setLayout(new GridBagLayout());
	
		// Create the default contraints for the controls.
		GridBagConstraints constraints = new GridBagConstraints();
	
		// First row - message
		constraints.gridx = 0;
		// RELATIVE stacks each added control below the previous one in column 0.
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		content.add(messageLabel, constraints);
	
		// Second row - progress bar
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		content.add(progressBar, constraints);
	
	
		setTitle("");
		// Modal, so showing it blocks the caller until it is hidden.
		setModal(true);
	
		// Size this window
		pack();
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize() ;
		
		// Pads the packed width by 100 pixels so the message has room.
		Dimension dim2 = new Dimension(dim.width+100,dim.height) ;
		return dim2 ;
	}
}
