package ui.utils;

import com.jidesoft.icons.IconsFactory;
import com.jidesoft.plaf.basic.BasicJideSplitButtonUI;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

class GrayIconSplitButtonUI extends BasicJideSplitButtonUI {
    /**
     * Returns an instance of this UI class.
     * @param c not used
     * @return an instance of this UI class
     */
    public static ComponentUI createUI(JComponent c) {
        return new GrayIconSplitButtonUI(c);
    }

    /**
     * The component argument is ignored; createUI creates a new instance for each component.
     */
    private GrayIconSplitButtonUI(JComponent c) {
    }

    /**
     * Left empty so that no drop-down arrow is drawn.
     */
    protected void paintArrow(JMenuItem menuItem, Graphics g) {
        // Paint nothing.
    }
    
    @Override
    protected void paintIcon(JMenuItem menuItem, Graphics g) {
        // The enabled check reads the installed menuItem field, not the parameter, so the gray
        // test uses the component this UI is installed on.
        if (!super.menuItem.isEnabled()) {
            // Gray out the icon if the button this UI is installed on is disabled
            if (menuItem.getIcon() != null) {
                Icon icon = getIcon(menuItem);
                if (icon != null) {
                    // The icon is drawn into an ARGB image of the same size, and that image is
                    // converted to gray, so a disabled button still shows its icon shape. Because
                    // the type has alpha, transparent pixels stay transparent.
                    BufferedImage bufferedImage = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
                    icon.paintIcon(new JPanel(), bufferedImage.getGraphics(), 0, 0);
                    ImageIcon grayIcon = IconsFactory.createGrayImage(bufferedImage);
                    grayIcon.paintIcon(menuItem, g, iconRect.x, iconRect.y);
                }
            }
        }
        else {
            if (getIcon(menuItem) != null && menuItem.getInsets() != null) {
                // Moves the icon to the left inset before the base class paints it, so the icon
                // sits flush with the padding.
                iconRect.x = menuItem.getInsets().left;
            }
                
            super.paintIcon(menuItem, g);
        }
    }
}
