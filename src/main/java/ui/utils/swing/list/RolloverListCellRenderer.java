/*
 * List cell renderer that paints selected and hovered rows with a gradient fill and frame, and
 * shows each value as HTML text. Colors are read once, at construction, from either the Synthetica
 * look and feel or the JIDE theme painter. Each render call stores the selected state and value,
 * clears rollover, and builds text through customizeStyledLabel and formatText. A highlighter may
 * then call setRollover before painting, and paintComponent picks its gradient from the selected
 * and rollover flags. getExtraHeight and getLeftInset let subclasses tune row height and indent.
 */
package ui.utils.swing.list;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.jdesktop.swingx.painter.RectanglePainter;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.ColorScheme;
import ui.utils.swing.color.HColorUtils;

public class RolloverListCellRenderer extends DefaultListCellRenderer {

	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------

	public RolloverListCellRenderer() {
		initColors();
		// With the default inset the border is 3 top, 8 left (3 + 5), 3 bottom, 3 right. The field
		// is static, so it holds the value from the most recently constructed renderer.
		// getLeftInset runs during construction, so an override sees subclass fields not yet
		// initialized.
		emptyBorder = SwingUtils.createEmptyBorder(3, 3 + getLeftInset(), 3, 3);
		setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
	}

	// ----------------------------------------------------------------------------
	// Public
	// ----------------------------------------------------------------------------

	@Override
	public Component getListCellRendererComponent(final JList list, final Object value, final int index,
			final boolean isSelected, final boolean cellHasFocus) {
		applyComponentOrientation(list.getComponentOrientation());
		if (isSelected) {
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		setFont(list.getFont());
		setEnabled(list.isEnabled());
		setVerticalAlignment(SwingConstants.BOTTOM);
		setBorder(emptyBorder);

		selected = isSelected;
		// Rollover is cleared on every call, so the hover look appears only if setRollover runs
		// after this method returns. value is kept so updateRolloverAppearance can rebuild the
		// text.
		rollover = false;
		this.value = value;
		customizeStyledLabel(list, value, index, isSelected, cellHasFocus);

		return this;
	}

	protected int getExtraHeight() {
		return 9;
	}

	protected int getLeftInset() {
		return 5;
	}

	public void setRollover(final boolean on) {
		rollover = on;
		updateRolloverAppearance();
	}

	private void updateRolloverAppearance() {
		// Only under Synthetica are foreground and text rebuilt, since formatText's output depends
		// on the rollover flag; for example, the gray subtitle span is dropped while hovered.
		if (HLookAndFeel.isSyntheticaLNF()) {
			setForeground(rollover ? selectionForeground : labelForeground);
			if (value != null) {
				setText(formatText(value.toString()));
			}
		}
	}

	@Override
	protected void paintComponent(final Graphics g) {
		if (selected || rollover) {
			final int w = getSize().width;
			final int h = getSize().height;
			// One pixel is subtracted because drawRect covers width + 1 pixels; on a 100x25 cell
			// the frame runs from (0,0) to (99,24).
			final int width = w - 1;
			final int height = h - 1;

			Color topColor = controlLightColor;
			Color bottomColor = controlDarkColor;

			// Selected alone fades from pressed light to pressed dark, selected and hovered
			// reverses that pair, and hovered alone uses the rollover pair. A disabled cell keeps
			// the control colors.
			if (isEnabled()) {
				if (selected) {
					if (!rollover) {
						topColor = pressedLightColor;
						bottomColor = pressedDarkColor;
					} else {
						topColor = pressedDarkColor;
						bottomColor = pressedLightColor;
					}
				}

				if (!selected && rollover) {
					topColor = rolloverLightColor;
					bottomColor = rolloverDarkColor;
				}
			}

			final Rectangle2D.Float rec1 = new Rectangle2D.Float(0, 0, width, height);
			// The final true makes the gradient vertical, from topColor at the top to bottomColor
			// at the bottom.
			JideSwingUtilities.fillGradient((Graphics2D) g, rec1, topColor,
					bottomColor, true);

			final Color borderPen = borderColor;
			g.setColor(borderPen);
			// The previous hints are restored before super.paintComponent, so the label text is
			// drawn with the caller's rendering settings.
			final Object oldHints = JideSwingUtilities.setupShapeAntialiasing(g);
			g.drawRect(0, 0, width, height);

			if (selected) {
				final Rectangle rec2 = new Rectangle(0, height, width, 0);
				JideSwingUtilities.fillGradient((Graphics2D) g, rec2, topColor,
						bottomColor, true);

				g.setColor(borderPen);
				g.drawLine(0, height, width, height);
				g.drawLine(0, height, 0, height);
				g.drawLine(width, height, width, height);
			}

			JideSwingUtilities.restoreShapeAntialiasing(g, oldHints);
		}

		// The label's text and icon are drawn after the background so they sit on top of the
		// gradient.
		super.paintComponent(g);
	}

	@Override
	public Dimension getPreferredSize() {
		final int h = super.getPreferredSize().height;
		final int w = super.getPreferredSize().width;
		// A label preferring 16 pixels of height becomes 25 with the default extra 9; the width is
		// unchanged.
		return new Dimension(w, h + getExtraHeight());
	}

	// ----------------------------------------------------------------------------
	// Protected
	// ----------------------------------------------------------------------------

	protected void customizeStyledLabel(final JList list, final Object value, final int index,
			final boolean isSelected, final boolean cellHasFocus) {
		setEnabled(list.isEnabled());
		// The text color comes from the colors cached in initColors, not from the list's own
		// colors.
		setForeground(isSelected ? selectionForeground : labelForeground);

		if (value != null) {
			setText(formatText(value.toString()));
		}
	}

	static protected int defaultIndex = 0;
	static protected Border emptyBorder;

	protected boolean selected;
	protected boolean rollover;

	// ----------------------------------------------------------------------------
	// Private
	// ----------------------------------------------------------------------------

	private Color pressedLightColor;
	private Color pressedDarkColor;
	private Color rolloverLightColor;
	private Color rolloverDarkColor;
	private Color controlLightColor;
	private Color controlDarkColor;
	private Color borderColor;

	protected Color selectionForeground;
	protected Color labelForeground;

	private Object value;

	private void initColors() {
		if (HLookAndFeel.isSyntheticaLNF()) {
			// Under Synthetica, the pressed, rollover and border colors all equal the selection
			// background, and both control colors equal the panel background, so every fill is
			// flat.
			selectionForeground = HColorUtils.getSelectionForeground();
			labelForeground = HColorUtils.getLabelForeground();

			pressedDarkColor = HColorUtils.getSelectionBackground();
			pressedLightColor = pressedDarkColor;

			rolloverDarkColor = pressedDarkColor;
			rolloverLightColor = pressedDarkColor;

			controlDarkColor = HColorUtils.getDefaultPanelBackground();
			controlLightColor = controlDarkColor;

			borderColor = pressedDarkColor;

			final GradientPaint rolloverGradient = new GradientPaint(
					(new Point2D.Double(0.0D, 0.0D)), rolloverLightColor,
					(new Point2D.Double(0.0D, 1.0D)), rolloverDarkColor);

			final RectanglePainter rolloverPainter = new RectanglePainter();
			rolloverPainter.setFillPaint(rolloverGradient);
			rolloverPainter.setPaintStretched(true);
			rolloverPainter.setBorderPaint(borderColor);

		} else {
			final ColorScheme scheme = new ColorScheme();
			selectionForeground = scheme.getTextSelectionColor();
			labelForeground = scheme.getTextNonSelectionColor();

			final ThemePainter painter = (ThemePainter) UIDefaultsLookup.get("Theme.painter");

			pressedDarkColor = painter.getColor("selection.PressedDk");
			pressedLightColor = painter.getColor("selection.PressedLt");

			// If either pressed color is missing, both fall back to a single JIDE button default,
			// which gives a flat fill.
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

			// Without theme control colors, the idle gradient runs from white to light gray.
			if (controlLightColor == null || controlDarkColor == null) {
				controlLightColor = Color.white;
				controlDarkColor = new Color(220, 220, 220);
			}

			borderColor = new Color(160, 160, 160);

			final GradientPaint rolloverGradient = new GradientPaint(
					(new Point2D.Double(0.0D, 0.0D)), rolloverLightColor,
					(new Point2D.Double(0.0D, 1.0D)), rolloverDarkColor);

			final RectanglePainter rolloverPainter = new RectanglePainter();
			rolloverPainter.setFillPaint(rolloverGradient);
			rolloverPainter.setPaintStretched(true);
			rolloverPainter.setBorderPaint(scheme.getBackgroundColor());
		}
	}

	protected String formatText(final String text) {
		// Bold is used only for a selected row that is not hovered, and never under Synthetica.
		final String left = selected && !rollover && !HLookAndFeel.isSyntheticaLNF() ? "<b>" : "";
		final String right = selected && !rollover && !HLookAndFeel.isSyntheticaLNF() ? "</b>" : "";

		String info = "<html>";
		if (!isEnabled()) {
			// A disabled cell shows its whole text in gray, in bold if it is selected.
			info += left + "<span style=\"color:gray\">" + text + "</span>" + right;
		} else {
			final int idx = text.indexOf("(");

			// Text is split only at a first "(" past index 0. For example, "Name (3)" unselected
			// and not hovered becomes <html>Name <span style="color:gray">(3)</span></html>, while
			// "(3)" alone stays in one piece.
			if (idx > 0) {
				final String subtitle1 = !selected && !rollover ? "<span style=\"color:gray\">" : "";
				final String subtitle2 = !selected && !rollover ? "</span>" : "";

				info += left +
						text.substring(0, idx) +
						right +
						subtitle1 +
						text.substring(idx, text.length()) +
						subtitle2;
			} else {
				info += left + text + right;
			}
		}
		info += "</html>";

		return info;
	}

}
