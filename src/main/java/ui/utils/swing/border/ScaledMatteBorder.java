package ui.utils.swing.border;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.border.MatteBorder;

import ui.utils.swing.SwingUtils;

/**
 * Subclass of {@link MatteBorder} which scales the width of line and size of any tiles with the 
 * screen's zoom setting. 
 */

public class ScaledMatteBorder extends MatteBorder {
    
    /* ------------------------------------------------------ */
    /*                       Constructors                     */
    /* ------------------------------------------------------ */
    
    /**
     * Creates a matte border with the specified insets of the given color. <b>Warning:</b> Swing
     * paints borders directly on a <code>Graphics</code> instance with a specific scale factor already applied. A
     * border is passed the component's <code>getInsets()</code> amount of space into which it draws. The thickness
     * of a <code>ScaledMatteBorder</code> are in unscaled, user coordinates. 
     * 
     * @param top top
     * @param left left
     * @param bottom bottom
     * @param right right
     * @param col color background color
     */
    public ScaledMatteBorder(int top, int left, int bottom, int right, Color col) {
        // Each side is scaled separately, so a zero side stays zero and the four insets keep their
        // ratio under zoom.
        super(scale(top), scale(left), scale(bottom), scale(right), col);
    }

    /**
     * Creates a matte border with the specified insets of the given color. <b>Warning:</b> Swing
     * paints borders directly on a <code>Graphics</code> instance with a specific scale factor already applied. A
     * border is passed the component's <code>getInsets()</code> amount of space into which it draws. The thickness
     * of a <code>ScaledMatteBorder</code> are in unscaled, user coordinates. 
     * 
     * @param tileInsets the tile size insets
     * @param col color background color
     */
    public ScaledMatteBorder(Insets tileInsets, Color col) {
        // The whole Insets object is scaled in one call; the passed tileInsets is handed to
        // SwingUtils.scaleSize and the superclass receives its result.
        super(SwingUtils.scaleSize(tileInsets), col);
    }
    
    /**
     * Creates a matte border with the specified insets and using an icon. <b>Warning:</b> Swing
     * paints borders directly on a <code>Graphics</code> instance with a specific scale factor already applied. A
     * border is passed the component's <code>getInsets()</code> amount of space into which it draws. The thickness
     * of a <code>ScaledMatteBorder</code> are in unscaled, user coordinates. 
     * 
     * @param top top
     * @param left left
     * @param bottom bottom
     * @param right right
     * @param tileIcon the <code>Icon</code> being tiled
     */
    public ScaledMatteBorder(int top, int left, int bottom, int right, Icon tileIcon) {
        // Same per-side scaling as the color variant; the icon itself is tiled at its own size and
        // is not scaled here.
        super(scale(top), scale(left), scale(bottom), scale(right), tileIcon);
    }

    /**
     * Creates a matte border with the specified insets and using an icon. <b>Warning:</b> Swing
     * paints borders directly on a <code>Graphics</code> instance with a specific scale factor already applied. A
     * border is passed the component's <code>getInsets()</code> amount of space into which it draws. The thickness
     * of a <code>ScaledMatteBorder</code> are in unscaled, user coordinates. 
     * 
     * @param tileInsets the tile size insets
     * @param tileIcon the <code>Icon</code> being tiled
     */
    public ScaledMatteBorder(Insets tileInsets, Icon tileIcon) {
        // Insets are scaled as a group before the superclass tiles the icon into them.
        super(SwingUtils.scaleSize(tileInsets), tileIcon);
    }
    
    /**
     * Creates a matte border of the specified <code>icon</code>. The border 
     * will be the same size as the <code>icon</code>, using the icon as the 
     * border's tile. <br>
     * 
     * @param icon the icon that will be displayed in the border, not scaled.
     */
    public ScaledMatteBorder(Icon icon) {
        // No scaling: the superclass derives the insets from the icon's own size, so the border
        // grows only if the icon does.
        super(icon);
    }

    /* ------------------------------------------------------ */
    /*                      Private Methods                   */
    /* ------------------------------------------------------ */
    
    private static int scale(int thickness) {
        // Shared helper so every side width goes through SwingUtils.scaleSize.
        return SwingUtils.scaleSize(thickness);
    }

}
