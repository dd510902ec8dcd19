/*
 * A rotatable label. Through its text constructor it becomes an opaque, counter-clockwise vertical
 * label, and it can switch between selection and task backgrounds, with red text for error state
 * or black otherwise.
 */
package ui.utils.swing.label;

import java.awt.Color;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 * Label with its text rotated to be presented vertically.
 * 
 */
public class RotatedTextLabel extends RotatableLabel {

	/**
	 * Only the superclass setup runs here; the vertical orientation, opacity, border and alignment
	 * come from the two-argument constructor alone.
	 */
	public RotatedTextLabel(HResource a_resource) {
		super(a_resource);
	}

	public RotatedTextLabel(String text, HResource a_resource) {
		super(text, a_resource);

		setOpaque(true);
		setOrientation(SwingConstants.VERTICAL);
		setClockwise(false);
		setBorder(SwingUtils.createEmptyBorder(2, 1, 1, 3));
		setHorizontalTextPosition(CENTER);
		setHorizontalAlignment(TRAILING); // Actually aligned to the top in rotated text
	}
	
	public boolean isTextEmpty() {
		return ! Strings.isValid(getText());
	}

	public void applySelectionColors(boolean isErrorField) {
		setBackground(HColorUtils.getSelectionBackground());
		if (isErrorField) {
			setForeground(Color.red);
		} else {
			setForeground(Color.black);
		}
	}

	public void applyTaskColors(boolean isErrorField) {
		setBackground(HColorUtils.getTaskBackgroundColor());
		if (isErrorField) {
			setForeground(Color.red);
		} else {
			setForeground(Color.black);
		}
	}

}
