package ui.utils.swing.border;

import javax.swing.JComponent;

/**
 *  Default TitledBorder replacement.
 * 
 */

public class TitledBorder2 extends LayoutMetrics {
    
    
    /**
     * Single-argument forms default to indented, unlike LayoutMetrics, whose single-argument form
     * is not indented.
     */
    public  TitledBorder2(String t) {
        this(t, true);
    }   
    
    public  TitledBorder2(String t, JComponent owner) {
        this(t, true, owner);
    }   

    public TitledBorder2( String caption, boolean indented ) {
        // Padding follows the indent flag through the LayoutMetrics chain.
        super(caption, indented);
    }
    
    public TitledBorder2( String caption, boolean indented, boolean padded ) {
        // No owner is passed here; padding is set independently of the indent.
        super(caption, indented, padded, null);
    }
    
    public TitledBorder2( String caption, boolean indented, JComponent owner) {
        super(caption, indented, owner);
    }

    /**
     * Apply TitledBorder metrics the master constructor
     * @param caption the border's title
     * @param indented true if indented
     * @param padded true if the line is drawn and the top is padded
     * @param owner the component passed to the caption border, may be null
     */
    public TitledBorder2(final String caption, final boolean indented, final boolean padded, final JComponent owner) {
        // Delegates straight to the LayoutMetrics master constructor with every flag explicit.
        super(caption, indented, padded, owner);
    }
}
