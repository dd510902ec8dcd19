/*
 * Extends the tabbed pane UI's scroll layout so that, after the normal layout pass, custom tab
 * components are placed inside their tabs' bounds. The holding container is the parent of the
 * first PlainPanel under the tab scroller's tab panel. Tab bounds are moved into that container's
 * coordinates, or shifted by the viewport's scroll position when scrollable tab layout is on.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.SystemInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import ui.utils.swing.panel.PlainPanel;

public class TabComponentLayout extends ExtTabbedPaneUI.ScrollLayout {
	
	final ExtTabbedPaneUI tabbedPaneUI;
	
	protected TabComponentLayout( ExtTabbedPaneUI tabbedPaneUI )
	{
		// ScrollLayout is an inner class of ExtTabbedPaneUI, so it has to be built against that UI
		// instance.
		tabbedPaneUI.super();
		
		this.tabbedPaneUI = tabbedPaneUI;
	}
	
	@Override
	public void layoutContainer( Container parent ) {
		super.layoutContainer( parent );
		
		// This runs after the super layout so that tab bounds are already computed when the
		// components are placed.
		this.layoutTabComponents();
	}
	
	private void layoutTabComponents() {
		if(tabbedPaneUI._tabScroller == null || tabbedPaneUI._tabScroller.tabPanel == null) {
			return;
		}
		Container cont = null;
		
		final Component _c = JideSwingUtilities.getFirstChildOf(PlainPanel.class, tabbedPaneUI._tabScroller.tabPanel);
		if ( _c != null ) {
			cont = _c.getParent();
		}
		
		if ( cont == null )
			return;
		
		Rectangle rect = new Rectangle();
		// Negating the container origin turns tab-pane coordinates into container coordinates; the
		// scrollable case overwrites this whole value.
		Point viewportOffset = new Point( -cont.getX(), -cont.getY() );
		
		if ( tabbedPaneUI.scrollableTabLayoutEnabled() )
			this.computeViewportOffset( 0, 0, viewportOffset ); // adjust viewport offset
		
		for( int i = 0; i < tabbedPaneUI.getTabPane().getTabCount(); i++ ) {
			// Tab components are read only on JDK 6 and above; on older versions every tab is
			// skipped.
			Component c = SystemInfo.isJdk6Above() ? tabbedPaneUI.getTabPane().getTabComponentAt( i ) : null;
			
			if ( c != null ) {
				tabbedPaneUI.getTabBounds( i, rect );
				
				Dimension pref = c.getPreferredSize();
				Insets insets = tabbedPaneUI.getTabInsets( tabbedPaneUI.getTabPane().getTabPlacement(), i );
				
				int cX = rect.x + insets.left + viewportOffset.x;
				int cY = rect.y + insets.top + viewportOffset.y;
				int cW = rect.width - insets.left - insets.right;
				int cH = rect.height - insets.top - insets.bottom;
				
				int xNudge = cX;
				// The component gets the full inset width and is centred vertically at its
				// preferred height: with cH 20 and a preferred height of 14 it drops 3 pixels.
				int yNudge = cY + (cH - pref.height) / 2;
				
				int placement = tabbedPaneUI.getTabPane().getTabPlacement();
				boolean isSelected = i == tabbedPaneUI.getTabPane().getSelectedIndex();
				
				c.setBounds( xNudge + tabbedPaneUI.getTabLabelShiftX( placement, i, isSelected ),
					yNudge + tabbedPaneUI.getTabLabelShiftY( placement, i, isSelected ), cW, pref.height );
			}
		}
	}

	private Point computeViewportOffset( int x, int y, Point ptResult ) {
		Point ptViewport = tabbedPaneUI._tabScroller.viewport.getLocation();
		Point ptViewport2 = tabbedPaneUI._tabScroller.viewport.getViewPosition();
		// The offset is the view position minus the viewport location: a viewport at x 10 scrolled
		// to view x 40 gives an offset of 30.
		ptResult.x = x - ptViewport.x + ptViewport2.x;
		ptResult.y = y - ptViewport.y + ptViewport2.y;
		return ptResult;
	}
}
