/*
 * Draws the multi-line text, then underlines the first occurrence of the owner's mnemonic
 * character; the line is computed on each paint until one is found, then kept for every later
 * paint.
 */
package ui.utils.jide.checkbox;

import com.jidesoft.swing.MultilineLabel;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import ui.utils.Strings;

class MnemonicLabel extends MultilineLabel
{
	private Line2D.Double underline;
	final LabeledCheckBox owner;

	public MnemonicLabel(LabeledCheckBox owner, String text)
	{
		super(text);
		this.owner = owner;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(underline == null)
			underline = computeUnderline((Graphics2D)g);
		if(underline != null)
			((Graphics2D)g).draw(underline);
	}

	private Line2D.Double computeUnderline(Graphics2D ldc)
	{
		if((owner.mnemonic == null) || (getText().indexOf((char)owner.mnemonic) == -1))
			return null;

		FontMetrics fm = getFontMetrics(getFont());
		int mnemonicIndex = getText().indexOf((char)owner.mnemonic);
		Rectangle2D strBounds = fm.getStringBounds(getText(), 0, mnemonicIndex + 1, ldc);
		// Character width is the width through it minus the width before it: with 48 and 40 the
		// line runs from x 40.5 to 47.5, one pixel below average character height.
		double charWidth = strBounds.getWidth() - fm.getStringBounds(getText(), 0, mnemonicIndex, ldc).getWidth();
		int underlineHt = Strings.getAveCharHeight(fm) + 1;
		Line2D.Double line = new Line2D.Double();
		line.setLine(strBounds.getWidth() - charWidth + .5, underlineHt, strBounds.getWidth() - .5, underlineHt);
		return line;
	}
}
