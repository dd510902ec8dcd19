package ui.utils.swing.border;

import java.awt.Color;

import javax.swing.border.LineBorder;

import ui.utils.swing.SwingUtils;

/**
 * Subclass of LineBorder which scales line thickness.
 */

public class ScaledLineBorder extends LineBorder{

    /* ------------------------------------------------------ */
    /*                       Constructors                     */
    /* ------------------------------------------------------ */
    
    /**
     * Creates a line border of the specified color. <br>
     *  
     * <br><b>Warning:</b> Swing paints borders directly on a
     * <code>Graphics</code> instance with a specific scale factor already
     * applied. A border is passed the component's
     * <code>getInsets()</code> amount of space into which it draws. The
     * line width of a <code>LineBorder</code> is in unscaled, user
     * coordinates.
     * 
     * @param col            color of border
     */
    public ScaledLineBorder(Color col) {
        // This border is never scaled: the superclass uses its default thickness as given, unlike
        // the other two constructors.
        super(col);
    }   
    
    /**
     * Creates a line border of the specified color with the specified line width. <br>
     *  
     * <br><b>Warning:</b> Swing paints borders directly on a
     * <code>Graphics</code> instance with a specific scale factor already
     * applied. A border is passed the component's
     * <code>getInsets()</code> amount of space into which it draws. The
     * line width of a <code>LineBorder</code> is in unscaled, user
     * coordinates.
     * 
     * @param col            color of border
     * @param thickness      in unscaled, user coordinates
     */
    public ScaledLineBorder(Color col, int thickness) {
        // The thickness is converted once, here, so the stored LineBorder width is already in
        // scaled pixels and is not rescaled on later paints.
        super(col, scale(thickness));
    }       

    /**
     * Creates a line border with the specified color and width. <br>
     *  
     * <br><b>Warning:</b> Swing paints borders directly on a
     * <code>Graphics</code> instance with a specific scale factor already
     * applied. A border is passed the component's
     * <code>getInsets()</code> amount of space into which it draws. The
     * line width of a <code>LineBorder</code> is in unscaled, user
     * coordinates.
     * 
     * @param col            color of border
     * @param thickness      in unscaled, user coordinates
     * @param roundedCorners true for rounded corners
     */
    public ScaledLineBorder(Color col, int thickness, boolean roundedCorners) {
        // Only the thickness is scaled; the rounded-corner flag is passed through unchanged.
        super(col, scale(thickness), roundedCorners);
    }
    
    /* ------------------------------------------------------ */
    /*                      Private Methods                   */
    /* ------------------------------------------------------ */
    
    private static int scale(int thickness) {
        // All constructors that scale route through SwingUtils.scaleSize so line widths follow the
        // same zoom rule as other scaled sizes.
        return SwingUtils.scaleSize(thickness);
    }

}
