/*
 * Shows a list of error strings for an IP operation in a message dialog with one OK button. Each
 * constructor stores the errors and the operation word before calling init. The wording switches
 * on the error count: more than one error is plural, while one or zero is singular. The list panel
 * copies the strings into a Vector for an HList with single selection and a custom cell renderer,
 * and the dialog asks for a fixed scaled size of 700 by 400.
 */
package ui.dlg.ip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

public class ErrorsDialog extends MessageDialog
{
	/**
	 * Read in the constructors and again by the text and list builders, so it must not be null.
	 */
	protected final StringVector errors;

	/**
	 * Inserted into the info sentence just before "IP". For example, with two errors and
	 * "generating" the text reads "The following errors occurred while generating IP. Please
	 * correct these errors to continue."
	 */
	protected final String operation;


	public ErrorsDialog( Component parent, String caption, StringVector errors, String operation )
	{
		// This constructor takes its caption from the caller; the other two derive it from the
		// error count.
		super( parent, 0, caption );
		this.errors = errors;
		this.operation = operation;
		// The fields are set before init, so any overridden method it reaches can already read
		// them.
		init();
	}


	public ErrorsDialog( Dialog parent, StringVector errors, String operation )
	{
		super( parent, 0, errors.size() > 1 ? "Errors Found" : "Error Found" );
		this.errors = errors;
		this.operation = operation;
		init();
	}


	public ErrorsDialog( Component parent, StringVector errors, String operation )
	{
		super( parent, 0, errors.size() > 1 ? "Errors Found" : "Error Found" );
		this.errors = errors;
		this.operation = operation;
		init();
	}


	/*
	 * @see ui.dlg.common.MessageDialog#getInfoText()
	 */
	@Override
	protected String getInfoText()
	{
		boolean isPlural = errors.size() > 1;
		String errorString = isPlural ? "errors" : "error";
		String theseWhatString = isPlural ? "these" : "this";
		String text = "The following " + errorString + " occurred while " + operation + " IP. Please correct " +
					  theseWhatString + " " + errorString + " to continue.";
		return text;
	}


	/*
	 * @see ui.dlg.common.MessageDialog#getInfoResource()
	 */
	@Override
	protected HResource getInfoResource()
	{
		String text = "The following errors occurred. Please correct these errors to continue.";
		return ResourceStrings.CustomizeErrorDialog_FOLLOWING_ERRORS_OCCURRED;
	}


	/*
	 * @see ui.dlg.common.MessageDialog#createActionContent()
	 */
	@Override
	protected Component createActionContent()
	{
		String title = errors.size() > 1 ? "Messages" : "Message";
		HPanel panel = new HPanel( new BorderLayout( 6, 6 ) );
		panel.setBorder( BorderFactory.createCompoundBorder( SwingUtils.createEmptyBorder(),
															 SwingUtils.createTitledBorderNoIndent( title ) ) );
		// The list is filled in iterator order, so messages appear in the order they are stored.
		Vector vector = new Vector( errors.size() );
		StringIterator iterator = errors.createIter();
		while ( iterator.hasNext() )
		{
			vector.add( iterator.next() );
		}
		String accessibleName = "Messages";
		JList list = new HList( vector, ResourceStrings.CustomizeErrorDialog_MESSAGES );
		HScrollPane scrollPane = new HScrollPane( list );
		DefaultListSelectionModel listSelectionModel = new DefaultListSelectionModel();
		listSelectionModel.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// With this setting, changes to the lead and anchor alone fire no selection events.
		listSelectionModel.setLeadAnchorNotificationEnabled( false );
		list.setSelectionModel( listSelectionModel );
		list.setCellRenderer( new ErrorCellRenderer() );
		panel.add( scrollPane, "Center" );
		return panel;
	}


	@Override
	protected void addReplyPanelButtons( JPanel panel )
	{
		// OK is the only reply button. Its "ok" command goes to this dialog's own listener, and it
		// is also the root pane default, so Enter presses it.
		m_okButton = createButton( "OK", ResourceStrings.CustomizeErrorDialog_OK );
		m_okButton.setActionCommand( "ok" );
		ResourceButton2 button = m_okButton;
		button.addActionListener( this );
		button.setDefaultCapable( true );
		ArrayList buttons = new ArrayList( Arrays.asList( new ResourceButton2[] { button } ) );
		processReplyButtonsPreferredSize( buttons );
		panel.add( button );
		getRootPane().setDefaultButton( button );
	}


	@Override
	public Dimension getPreferredSize()
	{
		return SwingUtils.scaleSize( 700, 400 );
	}
}
