/*
 * Paints a split-pane divider in three layers: a background fill when the divider is opaque, an
 * extra bar and edge line when the divider is a ThinSplitPaneDivider, and then the Synthetica
 * divider foreground on top. The split orientation is first mapped to a SwingConstants value,
 * which is the form the Synthetica painter takes.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.Painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;

/**
 * 自定义分割面板分割线Painter
 */
public class SplitPaneDividerPainter implements Painter {

	@Override
	public void paint(JComponent c, Graphics g, Rectangle rect, int orientation, int state) {
		// Any orientation other than HORIZONTAL_SPLIT is treated as vertical.
		int _or = orientation == JSplitPane.HORIZONTAL_SPLIT ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL;
		SynthContext cxt = SyntheticaLookAndFeel.createContext( c, Region.SPLIT_PANE, state );
		
		if(c.isOpaque()) {
			Color bg = c.getBackground();
			if ( bg == null )
				bg = HColorUtils.getDefaultPanelBackground();
			Color alpha_bg = bg;
			g.setColor( alpha_bg );
			g.fillRect( rect.x, rect.y, rect.width, rect.height );
		}
		// For the thin divider, a bar of the scaled thin-border thickness is filled at the grip
		// offset the divider worked out from a toolbar's height, and a one-pixel line runs down
		// the right edge.
		if ( c instanceof ThinSplitPaneDivider ) {
			g.setColor( HColorUtils.getSyntheticaThickBorderColor() );
			int gripOffset = ( ( ThinSplitPaneDivider ) c ).getGripOffset();
			int dividerWidth = SwingUtils.scaleSize( UIManager.getInt( "HSynthetica.borderThickness.thin" ) );
			
			g.fillRect( 0, gripOffset, rect.width, dividerWidth );
			( ( Graphics2D ) g ).setStroke( StrokeFactory.createStroke( 1 ) );
			g.drawLine( rect.width - 1, rect.y, rect.width - 1, rect.height );
		}
		// The foreground comes last so it is drawn over the fill and the lines.
		SyntheticaPainter.getInstance()
			.paintSplitPaneDividerForeground( cxt, g, rect.x, rect.y, rect.width, rect.height, _or );
	}

}
