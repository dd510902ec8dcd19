/*
 * Paints JIDE buttons with a gradient fill and a one-pixel border on a path rounded on its right
 * side only, and draws the text rotated for vertical orientation. Pressed, rollover and plain
 * colors come from the JIDE theme painter, read once per UI instance, with UI defaults or fixed
 * white and light gray as fallbacks. paintBackground picks a pair of gradient colors by button
 * state. It prefers a per-state background from the button when that color is not a UIResource,
 * then fills and outlines the path from createRoundedRect.
 */
package ui.utils.swing.button;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.ComponentStateSupport;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.ColorUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import ui.utils.swing.color.HColorUtils;

/**
 * Rounded button UI
 */
class RoundedButtonUI extends BasicJideButtonUI {
	
	
	private Color pressedLightColor;
	private Color pressedDarkColor;
	
	private Color rolloverLightColor;
	private Color rolloverDarkColor;
	
	private Color controlLightColor;
	private Color controlDarkColor;
	
	/**
	 * Each component gets its own instance, so theme colors are read again whenever a button gets
	 * this UI.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new RoundedButtonUI();
	}

	private RoundedButtonUI() {
		super();		
		initColors();
	}
	
	private void initColors() {
		// Expects the Theme.painter default to be a ThemePainter; each pair falls back as a whole
		// when either of its colors is missing, so a pair never mixes sources.
		ThemePainter painter = (ThemePainter) UIDefaultsLookup.get("Theme.painter");
		pressedDarkColor = painter.getColor("selection.PressedDk");
		pressedLightColor = painter.getColor("selection.PressedLt");
		if (pressedDarkColor == null || pressedLightColor == null) {
			pressedDarkColor = UIDefaultsLookup.getColor("JideButton.selectedAndFocusedBackground");
			pressedLightColor = pressedDarkColor;
		}

		rolloverDarkColor = painter.getColor("selection.RolloverDk");
		rolloverLightColor = painter.getColor("selection.RolloverLt");
		if (rolloverDarkColor == null || rolloverLightColor == null) {
			rolloverDarkColor = UIDefaultsLookup.getColor("JideButton.focusedBackground");
			rolloverLightColor = rolloverDarkColor;
		}
		
		controlLightColor = painter.getColor("controlLt");
		controlDarkColor = painter.getColor("controlDk");
		if (controlLightColor == null || controlDarkColor == null) {
			controlLightColor = Color.white;
			controlDarkColor = new Color(220,220,220);
		}
		
	}
	
	
	@Override
	protected void paintBackground(Graphics g, AbstractButton b) {
		Rectangle buttonRect = new Rectangle(0, 0, b.getWidth(), b.getHeight());
		// Case 1 is the pressed state, per the comment below. Cases 2 and 3 use identical colors
		// and case 5 uses grayscale forms of them. Any other state leaves both colors null, so
		// only the border is drawn.
		int state = JideSwingUtilities.getButtonState(b);
		Color averageColor = null;
		Color fromColor = null;
		Color toColor = null;
		switch (state) {
			// Both gradient ends are the button background, giving a flat fill.
			case 0: {
				Color bg = b.getBackground();
				fromColor = bg;
				toColor = bg;
				break;
			}case 1:
				// button is pressed

				if (b instanceof ComponentStateSupport) {
					averageColor = ((ComponentStateSupport) b).getBackgroundOfState(state);
				}
				// A custom color is derived with factor 0.40 for the start and 0.60 for the end;
				// otherwise the gradient runs from pressedDarkColor to pressedLightColor, the
				// reverse of the rollover order below.
				if (averageColor != null && !(averageColor instanceof UIResource)) {
					fromColor = ColorUtils.getDerivedColor(averageColor, 0.40f);
					toColor = ColorUtils.getDerivedColor(averageColor, 0.60f);
				}
				else {
					fromColor = pressedDarkColor;
					toColor = pressedLightColor;
				}
				break;
			case 2: {
				if (b instanceof ComponentStateSupport) {
					averageColor = ((ComponentStateSupport) b).getBackgroundOfState(state);
				}

				// The derive factors are the reverse of the pressed case, 0.60 then 0.40.
				if (averageColor != null && !(averageColor instanceof UIResource)) {
					fromColor = ColorUtils.getDerivedColor(averageColor, 0.60f);
					toColor = ColorUtils.getDerivedColor(averageColor, 0.40f);
				}
				else {
					fromColor = rolloverLightColor;
					toColor = rolloverDarkColor;

				}
				break;
			}case 3: {
				if (b instanceof ComponentStateSupport) {
					averageColor = ((ComponentStateSupport) b).getBackgroundOfState(state);
				}

				if (averageColor != null && !(averageColor instanceof UIResource)) {
					fromColor = ColorUtils.getDerivedColor(averageColor, 0.60f);
					toColor = ColorUtils.getDerivedColor(averageColor, 0.40f);
				}
				else {
					fromColor = rolloverLightColor;
					toColor = rolloverDarkColor;
				}
				break;
			} case 5: {
				if (b instanceof ComponentStateSupport) {
					averageColor = ((ComponentStateSupport) b).getBackgroundOfState(state);
				}

				if (averageColor != null && !(averageColor instanceof UIResource)) {
					// Same derivation as the rollover cases, then converted to grayscale.
					fromColor = ColorUtils.toGrayscale(ColorUtils.getDerivedColor(averageColor, 0.60f));
					toColor = ColorUtils.toGrayscale(ColorUtils.getDerivedColor(averageColor, 0.40f));
				}
				else {
					fromColor = ColorUtils.toGrayscale(rolloverLightColor);
					toColor = ColorUtils.toGrayscale(rolloverDarkColor);
				}
				break;
			} default: {
			}
		}
		Graphics2D g2d = (Graphics2D) g;
		// Antialiasing is switched on for the shape and restored at the end, leaving the caller's
		// Graphics setting as it was.
		Object antiAliasingValue = JideSwingUtilities.setupShapeAntialiasing(g);
		
		// Gradient
		Shape r = createRoundedRect(0, 0, buttonRect.width-2, buttonRect.height-2, 5);
		// The path is 2 px smaller than the button, so an 80x24 button gives a 78x22 path with
		// radius 5, keeping the 1 px stroke inside the bounds.
		if (fromColor != null && toColor != null)
			JideSwingUtilities.fillGradient(g2d, r, fromColor, toColor, false);
		
		// Border
		Color trb  = HColorUtils.DEFAULT_BORDER_COLOR;

		if (trb != null) {
			Color borderColor = trb;

			g2d.setStroke(new BasicStroke(1f));
			g2d.setPaint(borderColor);
			g2d.draw(r);
		}
		
		JideSwingUtilities.restoreShapeAntialiasing(g, antiAliasingValue);
	}
	
	/**
	 * The top-right and bottom-right corners are quadratic curves of size r, and the left corners
	 * are square. The path is not closed, so draw strokes only the top, right and bottom, while
	 * fill closes it implicitly.
	 */
	private Shape createRoundedRect(int x, int y, int width, int height, int r) {
		GeneralPath path = new GeneralPath();
	    path.moveTo(x,y);
	    path.lineTo(x + width - r, y);
	    path.quadTo(x + width, y, x + width, y + r);
	    path.lineTo(x + width, y + height - r);
	    path.quadTo(x + width, y + height, x + width - r, y + height);
	    path.lineTo(x,y + height);
	    return path;
	    
	}
	
	@Override
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
		AbstractButton b = (AbstractButton) c;
		boolean horizontal = true;
		// Only vertical orientation is painted here; horizontal text goes to the JIDE superclass.
		if (JideSwingUtilities.getOrientationOf(c) == SwingConstants.VERTICAL){
			horizontal = false;
		}

		// Only need to override the method when it isn't in horizontal.
		ButtonModel model = b.getModel();
		FontMetrics fm = g.getFontMetrics();
		int mnemIndex = b.getDisplayedMnemonicIndex();
		if (!horizontal) {
			// A copy of the Graphics is translated and rotated, so the caller's transform is
			// untouched; the copy is disposed at the end.
			Graphics2D g2d = (Graphics2D) g.create();
			// After the 270 degree rotation the text runs bottom to top, and adding half the
			// ascent to the column's center places the glyphs centered across textRect.
			g2d.translate(
					textRect.x + textRect.width / 2 + fm.getAscent() / 2 - 1, c.getHeight() - textRect.y + getTextShiftOffset());
			g2d.rotate(Math.toRadians(270));
			// The model is checked, so for a ResourceButton the long task rule of
			// ResourceButtonModel also draws the text as disabled.
			if (model.isEnabled()) {

				g2d.setColor(getForegroundOfState(b));
				JideSwingUtilities.drawStringUnderlineCharAt(b, g2d, text, mnemIndex, 0, 0);
			}

			else {
				// Falls back to a darker shade of the button background when the UI default is
				// missing.
				Color shadow = UIDefaultsLookup.getColor("Button.disabledForeground");
				if (shadow == null) {
					shadow = b.getBackground().darker();
				}

				g2d.setColor(shadow);
				JideSwingUtilities.drawStringUnderlineCharAt(b, g2d, text, mnemIndex, 0, 0);
			}

			g2d.dispose();
		}
		else {
			super.paintText(g, c, textRect, text);
		}
	}
	
	

}
