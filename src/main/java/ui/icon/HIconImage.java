/*
 * An ImageIcon that also keeps the HIcon it was built from, which getHIcon returns.
 */
package ui.icon;

import java.awt.Image;

import javax.swing.ImageIcon;

public class HIconImage extends ImageIcon {
	
	private HIcon hIcon;
	
    public HIconImage(Image image, HIcon hIcon) {
    	super(image);
    	this.hIcon=hIcon;
    }
    
    public HIcon getHIcon(){
    	return hIcon;
    }
	
}
