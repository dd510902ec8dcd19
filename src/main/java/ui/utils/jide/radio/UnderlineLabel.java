/*
 * Multiline label that draws a line under the first occurrence of its owner's mnemonic character.
 * The line is built on the first paint that finds the character, then cached and redrawn on every
 * later paint.
 */
package ui.utils.jide.radio;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.ResourceMultilineLabel;

class UnderlineLabel extends ResourceMultilineLabel {

    private Line2D.Double underline;
    final RadioOption owner;

    public UnderlineLabel(RadioOption owner, String a_defaultTxt, HResource a_resource) {
        super(a_defaultTxt, a_resource);
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        // Stays null, and is retried on each paint, until a mnemonic that appears in the text is
        // set.
        if (underline == null) {
            underline = computeUnderline((Graphics2D) graphics);
        }
        if (underline != null) {
            ((Graphics2D) graphics).draw(underline);
        }
    }

    private Line2D.Double computeUnderline(Graphics2D g2) {
        // The width up to and including the mnemonic, minus the width before it, gives the
        // character's span. For example, with "Save" and 'a', width("Sa")=14 and width("S")=7, so
        // the line runs from 9.5 to 16.5.
        if (owner.mnemonic != null && getText().indexOf(owner.mnemonic) != -1) {
            FontMetrics metrics = getFontMetrics(getFont());
            int index = getText().indexOf(owner.mnemonic);

            Rectangle2D r2d1 = metrics.getStringBounds(getText(), 0, index + 1,
                    g2);
            double charRight = r2d1.getWidth()
                    - metrics.getStringBounds(getText(), 0, index, g2)
                            .getWidth();

            double lineWidth = (r2d1.getWidth() - (charRight));

            // The line sits one pixel below the average character height, and both ends are
            // shifted 2.5 pixels right.
            int h = Strings.getAveCharHeight(metrics);
            Line2D.Double under = new Line2D.Double();
            under.setLine(lineWidth + 2.5,
                    h + 1,
                    r2d1.getWidth() + 2.5,
                    h + 1
            );
            return under;
        }
        return null;
    }
}
