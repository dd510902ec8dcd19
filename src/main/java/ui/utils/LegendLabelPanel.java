package ui.utils;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.BaseTab;

/**
 * Legend toolbar; also creates legend labels that show a colored icon next to their text.
 */
public class LegendLabelPanel extends ToolBar {

    public LegendLabelPanel(String name, ActionListener l, BaseTab host) {
        super(name, l, host);
    }

    public static HLabel createLegendLabel(String text, Color legendColor, HResource resource) {
        // The icon sits on the leading side. The border scales only its left and right insets (7
        // and 10); top 5 and bottom 3 stay fixed pixels.
        final HLabel label = new HLabel(text, HIcon.createLegendIcon(legendColor), SwingConstants.LEADING, resource);
        // TODO: parameterize this
        label.setBorder(BorderFactory.createEmptyBorder(5, SwingUtils.scaleSize(7.0F), 3, SwingUtils.scaleSize(10.0F)));
        return label;
    }
}
