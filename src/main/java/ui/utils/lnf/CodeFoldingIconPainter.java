/*
 * Paints the code folding marks of a JIDE code editor margin using fixed-size scaled icons, each
 * centred horizontally and vertically in the rectangle it is given. A rollover state of 2 switches
 * every mark to its rollover icon and is also the only case in which the vertical folding line is
 * drawn. paintBackground splits the margin at its centre column, filling the left side with the
 * component background and the right side with the editor background, separated by a dashed line.
 * The icons are built once for the class; only the dashed line colour is read per instance.
 */
package ui.utils.lnf;

import com.jidesoft.editor.Span;
import com.jidesoft.editor.margin.AbstractMargin;
import com.jidesoft.editor.margin.DefaultCodeFoldingPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.Icon;
import javax.swing.UIManager;

import ui.icon.HIcon;
import ui.utils.swing.border.DashedBorder;
import ui.utils.swing.layout2.StrokeFactory;

/**
 * A painter that paints the code folding icons centered in the margin.
 */
public class CodeFoldingIconPainter extends DefaultCodeFoldingPainter {

	/**
	 * Target size of every folding icon before scaling.
	 */
	private final static int WIDTH = 13;
	private final static int HEIGHT = 12;
	
	/**
	 * Static, so each scaled icon is created once when the class loads and shared by every
	 * painter.
	 */
	private final static Icon bottomFoldingIcon = HIcon.FOLDING_BOTTOM.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon topFoldingIcon = HIcon.FOLDING_TOP.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon closedFoldingIcon = HIcon.FOLDING_CLOSED.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon openedFoldingIcon = HIcon.FOLDING_OPENED.getScaledIcon(WIDTH, HEIGHT);
	
	private final static Icon bottomRolloverFoldingIcon = HIcon.FOLDING_BOTTOM_R.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon topRolloverFoldingIcon = HIcon.FOLDING_TOP_R.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon closedRolloverFoldingIcon = HIcon.FOLDING_CLOSED_R.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon openedRolloverFoldingIcon = HIcon.FOLDING_OPENED_R.getScaledIcon(WIDTH, HEIGHT);
	
	/**
	 * Read once at construction, so a later change to this UIManager key is not picked up by
	 * existing painters.
	 */
	private final Color dashedLineColor = UIManager.getColor("HDashedLineColor");
	
	public CodeFoldingIconPainter() {
		super();
	}

	// a rollover state of 2 selects the rollover icons
	@Override
	public int paintFoldingStart(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		// The icon is centred in rect, and the return value is its bottom edge. Example: rect.y
		// 20, height 16 and a 12-high icon paint it at y 22 and return 34.
		Icon icon = rolloverState == 2? topRolloverFoldingIcon: topFoldingIcon;
		icon.paintIcon(
				component, g, 
				rect.x + rect.width/2 - icon.getIconWidth()/2,
				rect.y + rect.height/2 - icon.getIconHeight()/2);
		return rect.y + rect.height/2 + icon.getIconHeight()/2;
	}

	@Override
	public int paintFoldingEnd(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		Icon icon = rolloverState == 2? bottomRolloverFoldingIcon : bottomFoldingIcon;
		icon.paintIcon(
				component, g,
				rect.x + rect.width / 2 - icon.getIconWidth() / 2,
				rect.y + rect.height / 2 - icon.getIconHeight() / 2);
		// Unlike paintFoldingStart, the end mark returns its top edge. With the same numbers it
		// returns 22.
		return rect.y + rect.height / 2 - icon.getIconHeight() / 2;
	}

	@Override
	public void paintCollapsedFolding(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		Icon icon = rolloverState == 2? closedRolloverFoldingIcon :closedFoldingIcon;
		// The collapsed mark is raised one pixel above true centre.
		int y = rect.y + rect.height / 2 - icon.getIconHeight() / 2 - 1;
		icon.paintIcon(component, g, rect.x + rect.width / 2 - icon.getIconWidth() / 2, y);
	}

	@Override
	public void paintExpandedFolding(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		Icon icon = rolloverState == 2? openedRolloverFoldingIcon: openedFoldingIcon;
		// Raised one pixel like the collapsed mark, so the open and closed icons line up.
		int y = rect.y + rect.height / 2 - icon.getIconHeight() / 2 - 1;
		icon.paintIcon(component, g, rect.x + rect.width/2 - icon.getIconWidth()/2, y);
	}

	@Override
	public void paintFoldingLine(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		// Outside rollover no line is drawn at all; under rollover a black 1-unit scaled line runs
		// down the centre of rect.
		if (rolloverState == 2) {
			g.setColor(Color.BLACK);
			int x = rect.x + rect.width / 2;
			((Graphics2D) g).setStroke(StrokeFactory.createScaledStroke(1));
			g.drawLine(x, rect.y, x, rect.y + rect.height);
		}
	}
	
    /**
     * Example with rect.x 0 and width 22: x is 11, columns 0 to 10 get the margin background,
     * columns from 12 onward get the editor background, and the dashed line is drawn on column 11.
     */
    public void paintBackground(Component component, Graphics g, Rectangle rect) {
		int x = rect.x + rect.width / 2;
		int h = rect.height;
		Color originalColor = g.getColor();
		Stroke originalStroke = ((Graphics2D) g).getStroke();
		
		g.setColor(component.getBackground());
        g.fillRect(rect.x, rect.y, x, h);
        // The editor's own background is used when this margin belongs to a code editor; otherwise
        // the right side is white.
        if(component instanceof AbstractMargin && ((AbstractMargin) component).getCodeEditor() != null) {
        final Color bg = ((AbstractMargin) component).getCodeEditor().getPainter().getBackground();
        	g.setColor(bg);
        } else {
        	g.setColor(Color.WHITE);
        }
        g.fillRect(rect.x + x + 1, rect.y, x, h);
    	g.setColor(dashedLineColor);
    	((Graphics2D) g).setStroke(DashedBorder.unitStroke);
		g.drawLine(x, 0, x, h);
		
    	// The caller's colour and stroke are restored so that later margin painting is unaffected
    	// by the dashed stroke.
    	g.setColor(originalColor);
    	((Graphics2D) g).setStroke(originalStroke);
    }

	@Override
	public int getPreferredWidth() {
		// Nine pixels of room beyond the icon; a 13-wide icon gives 22.
		return bottomFoldingIcon.getIconWidth() +9;
	}

}
