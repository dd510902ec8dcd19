package ui.views.dragdrop;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HUtils;
import ui.utils.swing.button.ResourceButton2;

/**
 * The class responsible to present a dialog after a directory open task
 *
 */
class OpenDirectoryDialog extends MessageDialog {
    
    /**
     * Create an OpenDirectoryDialog
     * 
     * @param parent the parent component
     * @param messageType the message type to be presented
     * @param options the options for the dialog
     * @param title the optional title
     * @param message the message to be presented
     * @param directory the optional directory to be open
     */
    OpenDirectoryDialog ( Component parent, int messageType, DialogOption options, String title, 
            String message, File directory ) {
        super( parent, messageType, options, title );
        this.infoText = message;
        this.directory = directory;
        // init() runs after both fields are set, because the base dialog calls getInfoText and
        // addReplyPanelButtons while building.
        init();
    }
    
    private final String infoText;    
    private final File directory; 
    
    /**
     * @see ui.dlg.common.MessageDialog#getInfoText()
     */
    @Override
    protected String getInfoText() {
        return this.infoText;
    }

    /**
     * @see ui.dlg.common.MessageDialog#getInfoResource()
     */
    @Override
    protected HResource getInfoResource() {
        // Returns null so the dialog uses infoText instead of a resource.
        return null;
    }
   
    /**
     * Bottom panel buttons
     * 
     * @see ui.dlg.common.MessageDialog#addReplyPanelButtons(javax.swing.JPanel)
     */
    @Override
    protected void addReplyPanelButtons( JPanel repPane ) {
        // With a directory the dialog shows Open Directory and Cancel; without one it shows only
        // OK, and onOK does nothing extra.
        if ( this.directory != null ) { 
            // offer to open the directory
            HResourceUtils.ms_tipUseCaption = "Open directory browser";
            m_okButton = createButton( "Open Directory", PAResourceKey2.OpenFileAction_OPEN_DIRECTORY );
            m_okButton.setActionCommand( "ok" );
            m_okButton.addActionListener( this );
            repPane.add( m_okButton );
            m_cancelButton = createButton( " Cancel ", PAResourceKey2.OpenFileAction_CANCEL );
            m_cancelButton.setActionCommand( "cancel" );
            m_cancelButton.addActionListener( this );
            repPane.add( m_cancelButton );    
            // Gives both buttons the same preferred size.
            processReplyButtonsPreferredSize( new ArrayList<ResourceButton2>( Arrays.asList( new ResourceButton2[] { m_okButton, m_cancelButton } ) ) );
        }
        else {
            // no directory to open
            m_okButton = createButton( " OK ", PAResourceKey2.OpenFileAction_OK );
            m_okButton.setActionCommand( "ok" );
            m_okButton.addActionListener( this );
            repPane.add( m_okButton );            
        }
    }    

    /**
     * Opens directory browser if necessary
     * 
     * @see ui.dlg.common.MessageDialog#onOK()
     */
    @Override
    public void onOK() {
        // The explorer opens before the base OK handling closes the dialog.
        if ( this.directory != null ) {
            HUtils.openExplorer( this.getParent(), this.directory );
        }
        super.onOK();
    }
}
