/*
 * Replaces the disabled look of image icons under the Windows look and feel with a brightened,
 * grayed copy made through a GrayFilter image pipeline. Icons that are not ImageIcons keep the
 * inherited disabled rendering.
 */
package ui.utils.lnf;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class GrayDisabledLookAndFeel extends WindowsLookAndFeel
{
    @Override
    public Icon getDisabledIcon(JComponent component, Icon icon) {
        if (icon != null && icon instanceof ImageIcon) {
            Image i = ((ImageIcon) icon).getImage();
            ImageIcon i2 = new ImageIcon(createDisabledImage(i));
            return i2;
        }
        else
            return super.getDisabledIcon(component, icon);
    }

    public static Image createDisabledImage(Image i) {
        // The first argument brightens the result, and 75 is the gray percentage, so disabled
        // images come out pale.
        GrayFilter filter = new GrayFilter(true, 75);
        ImageProducer prod = new FilteredImageSource(i.getSource(), filter);
        Image grayImage = Toolkit.getDefaultToolkit().createImage(prod);
        return grayImage;
    }
}
