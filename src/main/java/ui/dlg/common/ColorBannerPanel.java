package ui.dlg.common;

import java.awt.Color;

import ui.utils.swing.SwingUtils;
import ui.views.StaleBanner;

/**
 * BannerPanel that does not have a graphical effect with background color
 **/

public class ColorBannerPanel extends StaleBanner
{
    public ColorBannerPanel(boolean rightAlignedIcon, Color color)
    {
        super(rightAlignedIcon);

        setBorder(SwingUtils.createEmptyBorder());
        // Both gradient colors are the same so the banner shows a flat background.
        setColors(color, color, true);
        // The icon is cleared so only the colored area remains.
        iconLabel.setIcon(null);
    }
}
