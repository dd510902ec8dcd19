/*
 * Paints code folding marks for a JIDE editor margin, placing each icon at the left edge of its
 * rectangle rather than centring it. Every paint call stores the icon it drew in currentIcon, and
 * the folding line, the background split and the preferred width all read that field. Their
 * results therefore depend on which mark was painted last, and before any mark is painted they
 * fall back to centre-based or default values. A rollover state of 2 selects the rollover icons
 * and is the only case in which the folding line is drawn.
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
 * A painter that paints the folding icons at the left edge of the margin and
 * lays out the folding line and background after the last painted icon.
 */
public class DynamicFoldingIconPainter extends DefaultCodeFoldingPainter {

	/**
	 * Target size of every folding icon before scaling.
	 */
	private final static int WIDTH = 13;
	private final static int HEIGHT = 12;
	
	private final static Icon bottomFoldingIcon = HIcon.FOLDING_BOTTOM.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon topFoldingIcon = HIcon.FOLDING_TOP.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon closedFoldingIcon = HIcon.FOLDING_CLOSED.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon openedFoldingIcon = HIcon.FOLDING_OPENED.getScaledIcon(WIDTH, HEIGHT);
	
	private final static Icon bottomRolloverFoldingIcon = HIcon.FOLDING_BOTTOM_R.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon topRolloverFoldingIcon = HIcon.FOLDING_TOP_R.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon closedRolloverFoldingIcon = HIcon.FOLDING_CLOSED_R.getScaledIcon(WIDTH, HEIGHT);
	private final static Icon openedRolloverFoldingIcon = HIcon.FOLDING_OPENED_R.getScaledIcon(WIDTH, HEIGHT);
	
	/**
	 * The last icon painted, shared across calls and null until the first mark is drawn. Painting
	 * one margin row therefore changes the geometry used for the next line, background or width
	 * query.
	 */
	private Icon currentIcon;
	private final Color dashedLineColor = UIManager.getColor("HDashedLineColor");
	
	
	// a rollover state of 2 selects the rollover icons
	@Override
	public int paintFoldingStart(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		currentIcon = rolloverState == 2? topRolloverFoldingIcon: topFoldingIcon;
		// paintFoldingIcon returns the icon's top y; both the start and end marks return that
		// value.
		return paintFoldingIcon(component, g, rect);
	}

	@Override
	public int paintFoldingEnd(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		currentIcon = rolloverState == 2? bottomRolloverFoldingIcon :bottomFoldingIcon;
		return paintFoldingIcon(component, g, rect);
	}

	/**
	 * The icon sits at rect.x and is centred vertically. Example: rect.y 20, height 16 and a
	 * 12-high icon give y = 22, which is returned.
	 */
	private int paintFoldingIcon(final Component component, final Graphics g, final Rectangle rect) {
		int y = rect.y + rect.height/2 - currentIcon.getIconHeight()/2;
		int x = rect.x;
		currentIcon.paintIcon(component, g, x, y);
		return y;
	}

	@Override
	public void paintCollapsedFolding(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		currentIcon = rolloverState == 2? closedRolloverFoldingIcon :closedFoldingIcon;
		// Return value unused; only the drawing and the currentIcon update matter here.
		paintFoldingIcon(component, g, rect);
	}

	@Override
	public void paintExpandedFolding(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		currentIcon = rolloverState == 2? openedRolloverFoldingIcon: openedFoldingIcon;
		paintFoldingIcon(component, g, rect);
	}

	@Override
	public void paintFoldingLine(final Component component, final Graphics g,
			final Span foldingSpan, final Rectangle rect, final int rolloverState) {
		if (rolloverState == 2) {
			g.setColor(Color.BLACK);
			int x = rect.x + rect.width / 2;
			int y = rect.y;
			// With a known icon, the line starts below the icon's height and at its horizontal
			// centre. Example: rect at 0,20 with a 13 by 12 icon gives x 6 and a line from y 32 to
			// the bottom of rect.
			if (currentIcon != null) {
				x = rect.x + currentIcon.getIconWidth() / 2;
				y = rect.y + currentIcon.getIconHeight();
			}
			((Graphics2D) g).setStroke(StrokeFactory.createScaledStroke(1));
			g.drawLine(x, y, x, rect.y + rect.height);
		}
	}
	
    /**
     * The split column is the centre of the last icon when there is one, otherwise the centre of
     * rect.
     */
    public void paintBackground(final Component component, final Graphics g, final Rectangle rect) {
		int x = rect.x + rect.width / 2;
		if (currentIcon != null)
			x = rect.x + currentIcon.getIconWidth() / 2;
		final int h = rect.height;
		Color originalColor = g.getColor();
		Stroke originalStroke = ((Graphics2D) g).getStroke();
		g.setColor(component.getBackground());
        g.fillRect(rect.x, rect.y, x, h);
        if(component instanceof AbstractMargin && ((AbstractMargin) component).getCodeEditor() != null) {
        final Color bg = ((AbstractMargin) component).getCodeEditor().getPainter().getBackground();
        	g.setColor(bg);
        } else {
        	g.setColor(Color.WHITE);
        }
        // The right-hand fill is the preferred width plus 4 rather than the remaining width of
        // rect.
        g.fillRect(rect.x + x + 1, rect.y, getPreferredWidth() + 4, h);
    	g.setColor(dashedLineColor);
    	((Graphics2D) g).setStroke(DashedBorder.unitStroke);
		g.drawLine(x, 0, x, h);
		
    	// The caller's colour and stroke are restored after the dashed line.
    	g.setColor(originalColor);
    	((Graphics2D) g).setStroke(originalStroke);
    }

	@Override
	public int getPreferredWidth() {
		// Width follows the last painted icon plus 9, or the bottom icon before any painting.
		if (currentIcon != null)
			return currentIcon.getIconWidth() + 9;
		return bottomFoldingIcon.getIconWidth() + 9;
	}

}
