/*
 * Adds to the Synthetica plain look and feel its own id and name, extra XML configuration, greyed
 * disabled image icons, and an arrow painted from a vector graphic. paintArrow loads that graphic
 * on first use into a static field shared by all callers, then sets a fresh transform on it before
 * each paint; createArrowIcon uses paintArrow to fill a buffered image. scaleOptionPaneIcons
 * replaces the option pane icons in UIManager.
 */
package ui.utils.lnf;

import de.javasoft.synthetica.plain.SyntheticaPlainLookAndFeel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.batik.gvt.GraphicsNode;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.SVGUtils;
import ui.utils.svg.SvgUtils;

public class CustomPlainLookAndFeel extends SyntheticaPlainLookAndFeel
{
    /**
     * Loaded on the first paintArrow call and reused after that; every paint overwrites its
     * transform.
     */
    private static GraphicsNode arrowGraphic = null;
    
    /**
     * Loads the custom xml configuration file and, in SDX mode, the SDX
     * xml configuration file
     */
    protected void loadCustomXML()
    {
        // The custom configuration is always loaded, and in SDX mode the SDX configuration is
        // loaded after it.
        loadXMLConfig(getClass(), "/ui/images/SyntheticaCustomLookAndFeel.xml");
        if(HSystem.isSDXMode())
        {
            loadXMLConfig(getClass(), "/ui/images/SyntheticaSDXLookAndFeel.xml");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getID()
    {
        return "SyntheticaCustomLookAndFeel";
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getName()
    {
        return "Synthetica Custom Look and Feel";
    }
    
    
    @Override
    public Icon getDisabledIcon ( JComponent component, Icon icon )
    {
        // Only an ImageIcon exposes an image that can be filtered, so any other icon type falls
        // back to the superclass.
        if ( icon != null && icon instanceof ImageIcon ) {
            return new ImageIcon ( createDisabledImage ( ( (ImageIcon ) icon ).getImage () ) );
        }
        return super.getDisabledIcon ( component, icon );
        }
    
    public static Image createDisabledImage ( Image image ) {
        // Brightened grey with a grey level of 70 percent.
        GrayFilter grayFilter = new GrayFilter(true,70);        
        FilteredImageSource filteredSource = new FilteredImageSource ( image.getSource (),grayFilter );
        return Toolkit.getDefaultToolkit ().createImage ( filteredSource );
    }

    
    
    public static Icon createArrowIcon( Rectangle2D area, int direction)
    {
        // The image takes the area's integer bounds, so fractional sizes are rounded out by
        // getBounds.
        Dimension size = area.getBounds().getSize();
        BufferedImage image = SVGUtils.createCompatibleImage(size.width, size.height);
        Graphics2D g = image.createGraphics();
        paintArrow(g, area, direction);
        g.dispose();
        return new ImageIcon(image);
    }
    public static void paintArrow(Graphics2D g,Rectangle2D area, int direction)
    {
        // If loading fails, the field stays null and loading is tried again on the next call; the
        // assert fires only when assertions are enabled.
        if ( arrowGraphic == null )
        {
            try
            {
                arrowGraphic = SvgUtils.buildIconNode(HIcon.ARROW_UP2);
            } catch (IOException e)
            {
                e.printStackTrace();
                assert false : "could not load ARROW_UP vector image";
            }
        }
        // Any direction other than the four compass constants, such as NORTH_EAST, is rejected
        // here.
        if ( !Arrays.asList(SwingConstants.NORTH, SwingConstants.SOUTH, SwingConstants.EAST, SwingConstants.WEST).contains(direction) )
        {
            throw new IllegalArgumentException("direction must be N, S, E, or W");
        }
        // rotate and translate and paint into g
        // now translate it to center of your graphics and scale it
        
        AffineTransform transform = new AffineTransform();
       
        // These bounds give the pivot for the rotation and the size used to centre the arrow;
        // NORTH leaves the graphic unrotated.
        Rectangle2D bb = arrowGraphic.getBounds();
        if ( direction == SwingConstants.SOUTH )
        {
            transform.rotate(Math.PI, bb.getCenterX(), bb.getCenterY());
        } else
            if ( direction == SwingConstants.WEST )
        {
                // In Java2D a positive angle turns clockwise on screen, so minus a quarter turn
                // points the arrow left and plus a quarter turn points it right.
                transform.rotate(-Math. PI/ 2.0, bb.getCenterX(), bb.getCenterY());
        } else
                if ( direction == SwingConstants.EAST )
        {
                    transform.rotate(Math. PI/ 2.0, bb.getCenterX(), bb.getCenterY());
        }
        // The look and feel's font scale for size 1 serves as the arrow's scale factor.
        float sf = getInstance().scaleFontSize(1.0f);
        // Each preConcatenate applies after the steps before it: move the bounds to the origin,
        // centre them on the origin, scale, move back, then centre in the area. For example, with
        // 16x16 bounds at the origin, a 24x24 area and scale 1.5, the centre point (8,8) goes to
        // 0, stays 0 when scaled, then becomes 8 and finally 12, the area's centre.
        transform.preConcatenate(AffineTransform.getTranslateInstance(-bb.getX(), -bb.getY()));
        transform.preConcatenate(AffineTransform.getTranslateInstance(-bb.getWidth() / 2.0, -bb.getHeight() / 2.0));
        transform.preConcatenate(AffineTransform.getScaleInstance(sf, sf));
        transform.preConcatenate(AffineTransform.getTranslateInstance(bb.getWidth() / 2.0, bb.getHeight() / 2.0));
        transform.preConcatenate(AffineTransform.getTranslateInstance( (area.getWidth() - bb.getWidth()) / 2.0, (area.getHeight() - bb.getHeight()) / 2.0));
        arrowGraphic.setTransform(transform);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
        arrowGraphic.paint(g);
    }
    /**
     * scales the OptionPane error, information, warning and question icons
     */
    public static void scaleOptionPaneIcons()
    {
        List<String> names = new ArrayList<>();
        names.add("OptionPane.errorIcon");
        names.add("OptionPane.informationIcon");
        names.add("OptionPane.warningIcon");
        names.add("OptionPane.questionIcon");
        for (String iconName : names)
        {
            // Each entry is replaced by the result of HIcon.scale on the icon it held.
            UIManager.put(iconName, HIcon.scale(UIManager.getIcon(iconName)));
        }
    }
}
