/*
 * Document group that TabbedFrameBase.createTdiGroup supplies; its no-focus buttons are
 * TabNoFocusButton instances painted by TabButtonPainter.
 */
package ui.utils.swing.tabs;

import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideTabbedPane;

class TabDocumentGroup extends TdiGroup {
	final TabbedFrameBase owner;
	
	TabDocumentGroup( TabbedFrameBase owner ) {
	    this.owner = owner;
    }

	@Override
	public JideTabbedPane.NoFocusButton createNoFocusButton( int s ) {
		return new TabNoFocusButton( this, s );
	}
}
