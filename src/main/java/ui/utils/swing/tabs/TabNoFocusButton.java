/*
 * No-focus button for TabDocumentGroup tabs whose icon, size, visibility, x position and painting
 * come from a TabButtonPainter built for the same button type s, falling back to JIDE's defaults
 * where the painter returns null. Custom painting is used only under the Synthetica look and feel,
 * with an icon-based path and a glyph path.
 */
package ui.utils.swing.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.TabButtonPainter;

class TabNoFocusButton extends JideTabbedPane.NoFocusButton {
	private final TabButtonPainter buttonPainter;
	final TabDocumentGroup owner;
	
	public TabNoFocusButton( TabDocumentGroup owner, int s ) {
	    // NoFocusButton is an inner class of JideTabbedPane, so the group is passed as the
	    // enclosing instance; owner's tab placement and hover setting are read later when
	    // painting.
	    owner.super( s );
	    this.owner = owner;
	    buttonPainter = new TabButtonPainter( s );
    }
	
	@Override
	public Icon getIcon() {
		Icon icon = buttonPainter.getIcon();
		return (icon == null) ? super.getIcon() : icon;
	}
	
	@Override
	public boolean isVisible() {
		// Hidden whenever the painter cannot paint a background for this button type, even if
		// Swing considers it visible.
		return buttonPainter.isBackgroundPaintable() && super.isVisible();
	}

	@Override
	public void setBounds( int x, int y, int width, int height ) {
		// The caller's x is replaced by the painter's padding for the type; y, width and height
		// pass through unchanged.
		x = buttonPainter.getPaddingForType( x );
		super.setBounds( x, y, width, height );
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension dim = buttonPainter.getPreferredSize();
		return (dim == null) ? super.getPreferredSize() : dim;
	}
	
	@Override
	protected void paintComponent( Graphics g ) {
		if ( HLookAndFeel.isSyntheticaLNF() ) {
			if ( getIcon() != null ) {
				buttonPainter.paintButton( this, g, isEnabled(), isMouseOver(), isMousePressed(), 
						owner.isShowCloseButtonOnMouseOver(), getWidth(), getHeight(), owner.getTabPlacement(), false );
			}
			else {
				// A disabled button drops any stale hover or pressed state so the glyph is painted
				// in its idle form.
				if ( !isEnabled() ) {
					setMouseOver( false );
					setMousePressed( false );
				}
				
				buttonPainter.paintGlyph( g, isEnabled(), isMouseOver(), isMousePressed(), 
						owner.isShowCloseButtonOnMouseOver(), getWidth(), getHeight(), owner.getTabPlacement() );
			}
		}
		else {
			super.paintComponent( g );
		}
	}
}
