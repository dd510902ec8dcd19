/*
 * Swing component that paints the mode's SVG diagram, scaled to the component's own local bounds,
 * on top of the default painting.
 */
package ui.data.device;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.utils.SVGUtils;

class ConfigModeIcon extends JComponent
{
    final ConfigMode configMode;
    ConfigModeIcon(ConfigMode configMode)
    {
        this.configMode = configMode;
    }

    @Override
    public void paint(Graphics g)
    {
        super.paint(g);
        SVGUtils.paintSvg(g, configMode.getHIcon(), SwingUtilities.getLocalBounds(this));
    }
}
