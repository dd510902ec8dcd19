package ui.dlg.common;

import java.awt.Component;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Class to create a confirmation dialog that can save a user preference regarding further confirmation.
 * This can be used for different requirements, for example: to remember the user's decision (overwrite)
 * so the user does not have to decide the same thing again in a different dialog (e.g. overwrite again)
 */
public class PreferenceConfirmDialog extends MessageWithOptionDialog {

	/**
	 * Preference key read in showDialog and written false when the user ticks the checkbox.
	 */
	private String prefName;
	/**
	 * When false, closing or cancelling never stores the "don't show again" choice.
	 */
	private boolean savePrefOnCancel;

	/**
	 * Constructor
	 * @param parent Parent component of the dialog
	 * @param msgType Type of message
	 * @param title Dialog title 
	 * @param prefName Name of the preference variable
	 * @param msg Long error message 
	 * @param cancelButPref save/not save the preferences
	 * @param resource <code>Resource</code> info object
	 */
	public PreferenceConfirmDialog(Component parent, int msgType, String title, String prefName,
			String msg, boolean cancelButPref, HResource resource) {
		// Each short constructor falls back to the default line length and, where not given, a
		// shown cancel button and DialogOption.DEFAULT_OPTION, all ending in the full constructor.
		this(parent, msgType, title, prefName, msg, Strings.getDefaultLineLength(), cancelButPref, true, resource);
	} // end constructor

	/**
	 * Constructor
	 * @param parent Parent component of the dialog
	 * @param msgType Type of message
	 * @param title Dialog title
	 * @param prefName Name of the preference variable
	 * @param msg Long error message 
	 * @param cancelButPref save/not save the preferences
	 * @param showCancelButton show cancel button or not
	 * @param resource <code>Resource</code> info object
	 */
	public PreferenceConfirmDialog(Component parent, int msgType, String title, String prefName,
			String msg, boolean cancelButPref, boolean showCancelButton, HResource resource) {
		this(parent, msgType, title, prefName, msg, Strings.getDefaultLineLength(), cancelButPref,
				showCancelButton, resource);
	} // end constructor

	/**
	 * Constructor
	 * @param parent Parent component of the dialog
	 * @param msgType Type of message
	 * @param title Dialog title
	 * @param msg Long error message
	 * @param prefName Name of the preference variable
	 * @param cancelButPref save/not save the preferences
	 * @param defaultOption option that is selected in the dialog by default
	 * @param resource <code>Resource</code> info object
	 */
	public PreferenceConfirmDialog(Component parent, int msgType, String title, String prefName,
			String msg, boolean cancelButPref, DialogOption defaultOption, HResource resource) {
		this(parent, msgType, title, prefName, msg, Strings.getDefaultLineLength(), cancelButPref, true,
				defaultOption, resource);
	} // end constructor

	/**
	 * Constructor
	 * @param parent Parent component of the dialog
	 * @param msgType Type of message
	 * @param title Dialog title
	 * @param prefName Name of the preference variable
	 * @param msg Long error message
	 * @param cancelButPref save/not save the preferences
	 * @param showCancelButton show cancel button or not
	 * @param defaultOption option that is selected in the dialog by default
	 * @param resource <code>Resource</code> info object
	 */
	public PreferenceConfirmDialog(Component parent, int msgType, String title, String prefName,
			String msg, boolean cancelButPref, boolean showCancelButton,
			DialogOption defaultOption, HResource resource) {
		this(parent, msgType, title, prefName, msg, Strings.getDefaultLineLength(), cancelButPref,
				showCancelButton, defaultOption, resource);
	} // end constructor

	/**
	 * Constructor
	 * @param parent Parent component of the dialog
	 * @param msgType Type of message
	 * @param title Dialog title
	 * @param prefName Name of the preference variable
	 * @param msg Long error message
	 * @param lineLimit length limit to show a line of msg
	 * @param cancelButPref save/not save the preferences
	 * @param resource <code>Resource</code> info object
	 */
	public PreferenceConfirmDialog(Component parent, int msgType, String title, String prefName, String msg,
			int lineLimit, boolean cancelButPref, boolean showCancelButton, HResource resource) {
		this(parent, msgType, title, prefName, msg, lineLimit, cancelButPref, showCancelButton,
				DialogOption.DEFAULT_OPTION, resource);
	} // end constructor

	/**
	 * Constructor
	 * @param parent Parent component of the dialog
	 * @param msgType Type of message
	 * @param title Dialog title
	 * @param prefName Name of the preference variable
	 * @param msg Long error message
	 * @param lineLimit length limit to show a line of msg
	 * @param cancelButPref save/not save the preferences
	 * @param showCancelButton show cancel button or not
	 * @param defaultOption option that is selected in the dialog by default
	 * @param resource <code>Resource</code> info object
	 */
	public PreferenceConfirmDialog(Component parent, int msgType, String title, String prefName, String msg,
			int lineLimit, boolean cancelButPref, boolean showCancelButton,
			DialogOption defaultOption,	HResource resource) {
		// The superclass builds the dialog, including m_dontShowBox, before the preference fields
		// are set.
		super(parent, msgType, title, msg, lineLimit, showCancelButton, defaultOption, resource);

		this.prefName = prefName;
		this.savePrefOnCancel  = cancelButPref;
	} // end constructor

	/** Update the preference variable */
	protected void updatePreference() {
		// Only a visible and ticked checkbox stores false; a hidden checkbox never suppresses the
		// dialog, even if it was selected.
		if (m_dontShowBox.isVisible() && m_dontShowBox.isSelected())
			Preferences.getInstance().setPreference(prefName, false);
	} // end protected void updatePreference()

	/**
	 * Performs action on clicking 'OK' button
	 * 	 */
	@Override
	public void onOK() {
		// The preference is written before the superclass handles the button, the same order as in
		// onYes and onNo.
		updatePreference();
		super.onOK();
	} // end public void onOK()

	/** Performs action on clicking 'Yes' button. */
	@Override
	protected void onYes() {
		updatePreference();
		super.onYes();
	} // end protected void onYes()

	/** Performs action on clicking 'No' button. */
	@Override
	protected void onNo() {
		updatePreference();
		super.onNo();
	} // end protected void onNo()

	/** Performs action on clicking 'Cancel' button. */
	@Override
	public void onCancel() {
		/** Sometimes it is illogical to update the preference on 'Close' button */
		if (savePrefOnCancel)
			updatePreference();
		// The superclass cancel always runs, whether or not the preference was saved.
		super.onCancel();
	} // end public void onCancel()

	/** Hides the 'Don't show again' checkbox. */
	@Override
	public void hideCheckBox() {
		m_dontShowBox.setVisible(false);
	} // end public void hideCheckBox()

	@Override
	public void setCheckBoxCaption(String caption) {
		m_dontShowBox.setText(caption);
	} // end public void setCheckBoxCaption(String caption) { 


	/** Hides the cancel button */ 
	public void hideCancelButton() {
		if (getCancelButton() == null)
			return;
		// Removed from its container rather than hidden, so it takes no layout space; calling this
		// twice would call getParent on a detached button.
		getCancelButton().getParent().remove(getCancelButton());
	} // end public void hideCancelButton()

	/** @return <code>prefName</code> */
	protected String getPrefName() {
		return prefName;
	} // end protected String getPrefName()
	
	/** Displays the dialog */
	@Override
	public void showDialog() {
		// In regression non-robot mode the dialog is never shown and OK is assumed, regardless of
		// the stored preference.
		if (HSystem.isRegressionNonRobotMode())
			setOK(true);
		else {
			// A missing preference defaults to true, so the dialog appears until the user opts
			// out; after that OK is assumed without showing anything.
			boolean dialogOptionStatus = Preferences.getInstance().getPreference(prefName, true);
			/** If user dosen't want to show again, set OK to be pressed */
			if (dialogOptionStatus)
				super.showDialog();
			else
				setOK(true);
		}
	} // end public void showDialog()
	
	
	/** Displays the dialog */
	public void showConfirmDialog() {
		// Hidden rather than removed, so the button stays in the layout but cannot be pressed.
		if (getCancelButton() != null)
			getCancelButton().setVisible(false);
		showDialog();
	} // end public void showConfirmDialog()
	
	/** 
	 * Checks if there is background progress bar displaying 
	 * @return true, if there is a background progress bar
	 */
	@Override
  public boolean checkBackgroundProgressBar() {
    // While the debug wizard setup keeps the GUI busy, the answer depends only on whether a long
    // task is really running.
    if(HSystem.isGuiBusy() && HSystem.getReasonGuiIsBusy().equals(BusyState.SET_UP_DEBUG_WIZARD))
      return HSystem.isLongTaskReallyRunning();
    return super.checkBackgroundProgressBar();
  } // end public boolean checkBackgroundProgressBar()
  
	
	
} // end public class PreferenceConfirmDialog
