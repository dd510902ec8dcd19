package ui.views;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.frmwork.HSwingWorker;
import ui.frmwork.Preferences;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.file.HFileUtils;
import ui.utils.file.watch.HFileChangedWatcher;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * <p>File Status View
 *
 */
public abstract class FileStatusView extends BaseView {
		
	/**
	 * When this flag is set true no banner is shown when the file is changed on disk, otherwise a banner offers to reload it
	 */
	protected boolean reloadOnChange;	
	
	/**
	 * true if the file is changed since the last time it was loaded
	 */
	protected boolean fileChanged;

	/**
	 * Created only when monitorFile is true; interrupted and cleared by stopTimer.
	 */
	protected transient HSwingWorker monitorWorker;
	protected StaleBanner messagePanel;	
	
	/**
	 * Shows the file path
	 */	
	protected ResourceTextField textField;
	protected JLabel readOnlyLabel;
	protected JPanel panel;	
		
	protected JideButton closeButton;
	
	/**
	 * False skips only the timestamp worker; addListeners still schedules the file watcher.
	 */
	private final boolean monitorFile;
	
	/** Common stuff to support view of file */
	public File file;
	HFileChangedWatcher fileWatcher;
	/**
	 * Last timestamp seen; zero means not yet known, so the first check never reports a change.
	 */
	private long lastModifiedTime;	
	
	/**
	 * <p>Visibility Flag
	 */
	protected boolean visibleFlag =  true; 				
			
	/**
	 * Constructor
	 */
	public FileStatusView(TabInfo content, BaseTab base, boolean reloadOnChange) {
		this(content, base, reloadOnChange, true);
	}
	
	/**
	 * Constructor
	 */
	public FileStatusView(TabInfo content, BaseTab base, boolean reloadOnChange, boolean monitorFile) {
		super(content, base);
				
		this.reloadOnChange = reloadOnChange;		
		this.monitorFile = monitorFile;
		// Created hidden; refreshFileStatus is what shows it.
		messagePanel = new StaleBanner(false);
		messagePanel.setVisible(false);		
	}
	
	/*
	 * Appearance methods
	 */
	
	/**
	 * @return the messagePanel
	 */
	public Component getMessagePanel() {
		return messagePanel;
	}
		
	public boolean hasMessagePanel() {		
		return messagePanel != null;
	}
	
	public void hideMessagePanel() {
		// onMessageHidden runs only if the banner was visible, and before it is hidden.
		if (messagePanel != null && messagePanel.isVisible()) {
			onMessageHidden();			
			messagePanel.setVisible(false);
		}		
	}

	/**
	 * Called when the message panel is hidden
	 */
	protected abstract void onMessageHidden();
		
	/*
	 * View Status
	 */
			
	protected void updateLabel (){
		Color readOnlyColor = HColorUtils.getReadOnlyColor();

		// A null or missing file turns the path red and keeps the read-only label hidden.
		boolean exists = getFile() != null && getFile().exists(); 
						
		if (!exists) {
			textField.setForeground(Color.red);
		}
		else {
			textField.setForeground(isEditable() ? Color.black :  readOnlyColor);
		}
		
		updateReadOnlyText();
		
		// Never visible under Synthetica, where the panel holds a close button instead of this
		// label.
		readOnlyLabel.setVisible(!HLookAndFeel.isSyntheticaLNF() && exists && !isEditable());
		readOnlyLabel.setForeground(HColorUtils.getReadOnlyLabelColor());
	}
	
	protected void updateReadOnlyText() {				
		ResourceStrings resource = isEditable() ? null : ResourceStrings.AbstractFileView_READ_ONLY;
		textField.setResource (resource);
		textField.setToolTipText("");
		textField.setToolTipText(textField.getToolTipText(null ));
	}
	
	/**
	 * Refreshes the label and, if the file has changed, shows the reload banner
	 * unless the view reloads on change.
	 */
	protected void refreshFileStatus() {		
		updateLabel ();
		// The flag is consumed here and cleared below, so each detected change raises the banner
		// once.
		if (fileChanged) {
			if (!isReloadOnChange()) {
			
				ArrayList<BannerMessage> bannerMessages = new ArrayList<BannerMessage>();
				bannerMessages.add(new BannerMessage("This file has been changed.", ResourceStrings.AbstractFileView_THIS_FILE_HAS_BEEN_CHANGED));
				bannerMessages.add(new BannerMessage("Reload", new HideDialogAction(this), ResourceStrings.AbstractFileView_RELOAD));

				messagePanel.setItems(bannerMessages);
				messagePanel.setVisible(true);
			}
		
			// onMessageHidden can run here even right after the banner was shown.
			if (closeButton != null && !closeButton.isSelected()) {
				onMessageHidden ();
			}
			else {
				repaint();
			}
			
			fileChanged = false;
		}
	}
			
	/**
	 * Creates the panel that displays file location.
	 */
	protected void createPanel() {
		panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);

		textField = new NoTooltipButton(this, HFileUtils.getAbsolutePath(getFile()), ResourceStrings.AbstractFileView_READ_ONLY);				
		textField.setEditable(false);		
		// Caret at the end keeps the tail of a long path, the file name, in view.
		textField.setCaretPosition(textField.getText().length());
		panel.add(textField);

		readOnlyLabel = new HLabel(" Read-only", ResourceStrings.AbstractFileView_READ_ONLY);
		readOnlyLabel.setFont (readOnlyLabel.getFont ().deriveFont(Font.BOLD));
		updateLabel();
		readOnlyLabel.setBorder(SwingUtils.createEmptyBorder(0,7,0,0)); 
												
		if (!HLookAndFeel.isSyntheticaLNF()) {
			readOnlyLabel.setVisible(!isEditable());
			panel.add(readOnlyLabel, BorderLayout.EAST);				
		} 
		else {
			final String value = "Close";
			ResourceJideButton actionButton = new ResourceJideButton(HIcon.getCloseIcon(), null, ResourceStrings.AbstractFileView_CLOSE);			
			actionButton.addActionListener(new HideWindowListener(this));
			panel.add(actionButton, BorderLayout.EAST);
		}

		//Theme Border
		if (HLookAndFeel.isSyntheticaLNF()) {
			panel.setBorder(SwingUtils.createEmptyBorder(5,5, 5, 5));						
		}
		else {			
			panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(1,1,1,1),
					BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0,1,0,0, new Color(200,200,200)),
							SwingUtils.createEmptyBorder(0,3,0,3))));
			// Height is fixed at 19 pixels; width keeps the layout's preferred value.
			panel.setPreferredSize(new Dimension(panel.getPreferredSize().width, 19));
		}

		updatePanelVisibility();
	}

	public void setText(String text) {
		textField.setText( text );
	}
		
	public String getText( ) {
		return textField.getText(  );
	}
	
	public void updatePanelVisibility() {
		boolean visible = Preferences.isShowPathInEditor();
		panel.setVisible(visible);
		textField.setCaretPosition(textField.getText().length());
	}
	
	public void togglePanelVisibility() {
		boolean visible = !panel.isVisible();	
		panel.setVisible(visible);
		textField.setCaretPosition(textField.getText().length());
	}
	
	/*
	 * File Monitoring 
	 */
	
	/**
	 * <p>Creates and starts a worker that monitors the file's last modification time.
	 */
	private void startFileMonitor() {
		if (!monitorFile)
			return;
			
		monitorWorker = new TimestampMonitorWorker (this, "Monitor File Timestamp Swing Worker");		
		monitorWorker.start(1);
	}
		
	/**
	 * Checks whether the file has been modified since the last time it was checked.
	 * 
	 * @return true if the file exists, false otherwise
	 */
	public synchronized boolean checkFileModified (boolean isSaving) {
		
		// A missing file leaves the stored timestamp and changed flag untouched.
		if (getFile() == null || !getFile().exists()) {
			return false;
		}
		
		long fileLastModified = getFile().lastModified();
				
		// Once set, the flag stays true until refreshFileStatus or resetFileModified clears it;
		// only the timestamp keeps moving.
		if (!fileChanged) {			
			// both timestamps must be known, and a save does not count as a change
			fileChanged =  fileLastModified > 0  &&
					lastModifiedTime > 0 &&
					!isSaving &&
					fileLastModified != lastModifiedTime;  
		}
		
		// Updated even while saving, so the save's own write is absorbed. Example: stored 1000,
		// disk 2000, isSaving true gives no change and stores 2000.
		lastModifiedTime = fileLastModified;
		return true;
	}
	
	/**
	 * Called by the file watcher when the file changed on disk: records the change and shows the
	 * status on the event thread.
	 */
	void handleFileModified() {
		if (checkFileModified(false)) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					refreshFileStatus();
				}
			});
		}
	}

	/**
	 * Clears the changed flag and hides the message panel
	 */
	public synchronized  void resetFileModified(){
		this.fileChanged = false;
		this.messagePanel.setVisible(this.fileChanged);
		// Stores the current disk time so the change just dismissed is not reported again.
		this.lastModifiedTime = getFile().lastModified();
	}
	
	/*
	 * General
	 */
	
	protected boolean isEditable(){
		return false;
	}
	
	/**
	 * Returns true when the view does not show the reload banner when the file is changed on disk.
	 */
	public boolean isReloadOnChange() {
		return reloadOnChange;
	}
		
	protected void addListeners() {		
		
		fileWatcher = new FileChangeWatcher (this, getFile());
		
		HFileUtils.scheduleFileChangedWatcher(fileWatcher, 5 * 1000);
		startFileMonitor ();
	}
	
	/** 
	 * Points the file watcher at {@link #file}.
	 */
	public void updateWatchedFile(){
		// fileWatcher is null before addListeners and after stopTimer.
		this.fileWatcher.setFileToWatcher(this.file);
	}
	
	/**
	 * Stops the file watcher and the timestamp monitor.
	 */
	public void stopTimer (){
		// Fields are nulled after stopping so a second call does nothing.
		if (fileWatcher != null) {
			fileWatcher.cancel();
			fileWatcher = null;
		}
		
		if (monitorWorker != null) {
			monitorWorker.interrupt(false);
			monitorWorker = null;
		}		
	}
	
	/* Base Interface */
	
	/**
	 * Stops file monitoring and cleans up the view
	 */
	@Override
	public void cleanup() {
		// Monitoring stops before base cleanup so no check runs on a cleaned-up view.
		stopTimer();
		super.cleanup();
	}	
	
	/**
	 * @return the file shown by this view, otherwise null.
	 */
	protected abstract File getFile ();
}
