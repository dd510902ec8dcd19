/*
 * Button built on ResourceButton2 that uses the three-dot HIcon as its default icon, has no text
 * and is labeled from the given resource. Painting is left to the parent.
 */
package ui.utils.swing.button;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;

public class ResourceButton3 extends ResourceButton2 {

	public ResourceButton3(HResource resource) {
		super(getDefaultIcon(),null, resource);
	}

	public static Icon getDefaultIcon(){
		return (HIcon.DOT_DOT_DOT.getIcon());
	}

    protected void paintComponent(Graphics g){
    	super.paintComponent(g);
    }

    private  void drawUnderline(Graphics2D g2d){

    	FontMetrics fm = getFontMetrics(this.getFont());
    	Rectangle2D bounds = fm.getStringBounds("...", 0,1, g2d);
    	double diff = bounds.getWidth()-fm.getStringBounds("...", 0,1, g2d).getWidth();


    	Line2D l2d = new Line2D.Double();

    	// The line's vertical position is one pixel below the average character height that
    	// Strings reports for the button font.
    	int dh = Strings.getAveCharHeight(fm);
    	l2d.setLine(bounds.getWidth()-diff+.5, dh+1,bounds.getWidth()-0.5, dh+1);
    }
}
