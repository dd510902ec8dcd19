package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicStyledLabelUI;
import com.jidesoft.swing.StyledLabel;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class StyledLabelUI extends BasicStyledLabelUI {

	/**
     * Creates a UI for the Label.
     *
     * @param c the component
     * @return the UI object
     */
    @SuppressWarnings("UnusedDeclaration")
    public static ComponentUI createUI(final JComponent c) {
        return new StyledLabelUI();
    }
    
    @Override
    protected void paintStyledText(StyledLabel label, Graphics g, int background, int foreground) {
    	// Graphics are prepared before text is drawn so styled labels render like other labels.
    	SyntheticaBorders.prepareLabelGraphics( g, true );
    	
    	Dimension pref = label.getPreferredSize();
    	Dimension size = label.getSize();
    	
    	// grow the label so the styled text is never clipped
    	int width = pref.width > size.width ? pref.width : size.width;
    	int height = pref.height > size.height ? pref.height : size.height;
    	
    	// Resizes only when the label is smaller than preferred in either direction; it is never
    	// shrunk here.
    	if ( width != size.width || height != size.height ) {
    		label.setSize( new Dimension( width, height ) );
    	}
    	
    	super.paintStyledText( label, g, background, foreground );
    }
    
}
