/*
 * Defines the IP Location action. The constructor builds a grid panel with a label and a directory
 * chooser once, and stores that chooser in the dialog's locationChooser field, where
 * IpLocationKeyListener also reads it. Each activation wraps the same panel in a new popup shown
 * just under the button.
 */
package ui.dlg.ip;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.coregen.CoreGenModule;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;

class IpLocationAction extends AbstractAction
{
	private final GridPanel gridPanel;

	/**
	 * Holds a popup only during actionPerformed and is cleared at its end.
	 */
	private PopupContainer popup;

	final BlockDialog dialog;


	IpLocationAction( BlockDialog dlg )
	{
		dialog = dlg;
		putValue( Action.ACTION_COMMAND_KEY, "ipLocation" );
		putValue( Action.SHORT_DESCRIPTION, "IP Location" );
		putValue( Action.LONG_DESCRIPTION,
				  HResourceUtils.getDescription( ResourceStrings.CustomizeCoreDialog_IP_LOCATION ) );
		putValue( Action.LARGE_ICON_KEY, HIcon.CLOSED_FOLDER.getIcon() );
		// Starts from the dialog's default location. When recustomizing, the existing instance's
		// location replaces it if that instance is found by module name; otherwise the default
		// stays.
		String defaultLocation = dialog.getDefaultLocation( dialog.m_project );
		if ( dialog.reCustomize )
		{
			CoreGenModule cgm = dialog.m_project.getIpMgr().findIPInstByName( dialog.coreInstance.getModuleName() );
			if ( cgm != null )
			{
				defaultLocation = cgm.getLocation( false );
			}
		}
		gridPanel = new GridPanel();
		HLabel label = new HLabel( "IP location:", ResourceStrings.CustomizeCoreDialog_IP_LOCATION );
		// The shared tip caption is set just before the chooser is built, so it is in place when
		// that constructor runs.
		HResourceUtils.ms_tipUseCaption = "Choose a directory for the IP file and associated data files";
		dialog.locationChooser = new FileChooserField( dialog.getOwnerWindow(),
													   "Choose IP Location",
													   defaultLocation,
													   true,
													   ResourceStrings.CustomizeCoreDialog_CHOOSE_IP_LOCATION,
													   true );
		dialog.locationChooser.getTextComponent().setText( defaultLocation );
		// Enter and Escape in the text field go to IpLocationKeyListener, which closes the popup
		// around it.
		dialog.locationChooser.getTextComponent().addKeyListener( new IpLocationKeyListener( this, dialog ) );
		label.setLabelFor( dialog.locationChooser.getTextComponent() );
		label.setDisplayedMnemonic( 'L' );
		// A recustomized instance or a read-only project cannot change location: the text is
		// locked and the browse button is hidden.
		if ( dialog.reCustomize || dialog.m_project.isReadOnly() )
		{
			dialog.locationChooser.getTextComponent().setEditable( false );
			dialog.locationChooser.getBrowseButton().setVisible( false );
		}
		gridPanel.addComponent( 0, 0, label, false );
		gridPanel.addComponent( 1, 0, dialog.locationChooser, true );
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent event )
	 */
	@Override
	public void actionPerformed( ActionEvent event )
	{
		Component component = (Component) event.getSource();
		popup = new PopupContainer( "IP Location", dialog.getOwnerWindow(), gridPanel );
		// The width is scaled from 550 before the popup is placed at the button's bottom-left
		// corner on screen.
		popup.setPreferredWidth( SwingUtils.scaleSize( 550.0f ) );
		popup.setFocusable( true );
		popup.showAt( component.getLocationOnScreen().x,
					  component.getLocationOnScreen().y + component.getPreferredSize().height );
		popup.cleanup();
		popup = null;
	}
}
