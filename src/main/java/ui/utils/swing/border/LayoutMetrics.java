package ui.utils.swing.border;

import com.jidesoft.swing.PartialLineBorder;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 *  The standardized layout geometry for caption borders.
 */

public class LayoutMetrics extends CaptionBorder {
    
    /** Left indent for indented titled borders. */
    public static final int TITLE_INDENT = SwingUtils.scaleSize( 19.0F );

    /** Left indent of content under a title, the same as TITLE_INDENT. */
    public static final int DEFAULT_INDENT = TITLE_INDENT;

    /**
     * Left offset of a check box's text from the box's edge (left inset, box icon and gap), so
     * content placed under a check box lines up with its text.
     */
    public static final int checkBoxIndent = computeCheckBoxIndent();

    private static int computeCheckBoxIndent() {
        javax.swing.JCheckBox box = new javax.swing.JCheckBox();
        javax.swing.Icon icon = javax.swing.UIManager.getIcon("CheckBox.icon");
        return box.getInsets().left + (icon != null ? icon.getIconWidth() : 0) + box.getIconTextGap();
    }
    
    /**
     * Unscaled pixel count; createEmptyBorder is expected to scale it when building the right-side
     * gap for indented borders.
     */
    private static final int RIGHT_PADDING = 9;
    
    /* ------------------------------------------------------ */
    /*                        Fields                          */
    /* ------------------------------------------------------ */
    
    private boolean padded = true;
    private boolean indented = false;
    
    /* ------------------------------------------------------ */
    /*                      Constructors                      */
    /* ------------------------------------------------------ */
    
    /**
     * Constructor for a line border with a caption text
     * @param caption the border's title
     */
    LayoutMetrics( String caption) {
        // Defaults to a non-indented, hence also non-padded, border.
        this(caption, false);
    }
    
    /**
     * 
     * @param caption the border's title
     * @param indented indent this titled border
     */
    LayoutMetrics(String caption, boolean indented) {
        this(caption, indented, null);
    }
    
    /**
     * 
     * @param caption the border's title
     * @param indented true if indented
     * @param owner the component passed to the caption border, may be null
     */
    LayoutMetrics(String caption, boolean indented, JComponent owner) {
        // Padding follows the indent flag, so an indented border is always padded and a flush one
        // never is via this path.
        this(caption, indented, indented, owner);
    }
    
    /**
     * This is the master constructor
     * @param caption the border's title
     * @param indented true if indented
     * @param padded true if the line is drawn and the top is padded
     * @param owner the component passed to the caption border, may be null
     */
    LayoutMetrics(final String caption, final boolean indented, final boolean padded, final JComponent owner) {
        // The line border depends on the look and feel.
        super(LayoutMetrics.createBorder(indented, padded), caption, owner);
        this.indented = indented;
        this.padded = padded;
        // The label border fixes the gap above and beside the caption text for every look and
        // feel.
        getLabel().setBorder( SwingUtils.createEmptyBorder(11, 0, 2, 1) );     
        setTitlePosition( 1 );
    }

    /**
     * This method creates the necessary compound border insets to make the titled border work 
     * across a variety of scenarios. 
     * 
     * @param indented true if indented
     * @param padded true if the line is drawn
     * @return the border to wrap with the caption
     */
    private static Border createBorder(boolean indented, boolean padded) {
    	// Under Synthetica the line color and width come from the theme and scaling; other look
    	// and feels use a fixed one-pixel default-colored line.
    	if (HLookAndFeel.isSyntheticaLNF()) {
            PartialLineBorder b = new PartialLineBorder( 
                    HColorUtils.getSyntheticaTitledBorderColor(), 
                    SwingUtils.scaleSize( 1.0F ), 1  
            );
            if (indented) {
                return BorderFactory.createCompoundBorder( 
                        SwingUtils.createEmptyBorder( 0, 0, 0, RIGHT_PADDING ), 
                        padded ? b: SwingUtils.createEmptyBorder( 0, 0, 0, 0 )
                );
            } else {
                return padded ? b : SwingUtils.createEmptyBorder(0, 0, 0, 0);
            }
        } else {
            return indented 
                    ? BorderFactory.createCompoundBorder(
                            SwingUtils.createEmptyBorder(0, 0, 0, RIGHT_PADDING), new PartialLineBorder( HColorUtils.DEFAULT_BORDER_COLOR, 1, 1))  
                    : new PartialLineBorder(HColorUtils.DEFAULT_BORDER_COLOR, 1, 1);
        }
	}
    
    /* ------------------------------------------------------ */
    /*                      Public Methods                    */
    /* ------------------------------------------------------ */
    
    /**
     * Return the insets of this border, adjusted for indent and top padding.
     */
    @Override
    public Insets getBorderInsets( Component c, Insets insets) {
        Insets i = super.getBorderInsets( c, insets );
        // Synthetica ignores the wrapped border's left and bottom insets and sets them to the
        // indent and zero; the extra 3 top pixels apply only when padded.
        if (HLookAndFeel.isSyntheticaLNF()) {
            int left = indented ? TITLE_INDENT : 0;
            int top = padded ? i.top + 3 : i.top;
            return new Insets( top, left, 0, i.right );
        } else {
            int left = indented ? i.left + TITLE_INDENT : i.left;
            // Outside Synthetica the indent is added to the existing left inset and 3 extra top
            // pixels are always added.
            return new Insets( i.top + 3, left, i.bottom, i.right);
        }
    }
    
    
    
}
