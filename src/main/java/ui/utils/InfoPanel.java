package ui.utils;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;

/**
 * A note under a view: the information icon beside the given text component.
 */
public class InfoPanel extends JPanel {

    public InfoPanel(Component content) {
        super(new BorderLayout(5, 0));
        setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        final JLabel iconLabel = new JLabel(HIcon.INFORMATION.getSmallIcon());
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        add(iconLabel, BorderLayout.WEST);
        add(content, BorderLayout.CENTER);
    }
}
