package ui.utils.swing.tabs;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;

import javax.swing.SwingUtilities;

/**
 * Vetoes closes this pane did not start and passes them to closeHandler. Closes made through
 * closeDocumentByName pass through.
 */
class DocumentCloseAdapter extends DocumentComponentAdapter {
	final TabbedFrameBase owner;

	DocumentCloseAdapter( TabbedFrameBase owner ) {
		this.owner = owner;
	}

	@Override
	public void documentComponentClosing( DocumentComponentEvent e ) {
		DocumentComponent docComp = e.getDocumentComponent();
		if ( owner.suppressedNames.contains( docComp.getName() ) ) {
			return;
		}
		
		// If we have no handler there is no further notice
		if ( owner.closeHandler == null ) {
			return;
		}
		
		// Not closed by this pane itself, so veto the close and let the handler decide
		docComp.setAllowClosing( false );
		// The handler runs later on the event dispatch thread, after this closing event is done.
		// It may then close the document through closeDocumentOf, which is not vetoed.
		SwingUtilities.invokeLater( () -> {
			owner.closeHandler.closeRequested( docComp.getComponent() );
		} );
	}
}
