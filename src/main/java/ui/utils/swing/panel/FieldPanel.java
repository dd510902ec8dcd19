/*
 * Shows an icon aligned to the top, beside a multi-line resource label, in a transparent border
 * layout. Text and foreground color changes are forwarded to the label, and the icon can be
 * swapped later.
 */
package ui.utils.swing.panel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;

public class FieldPanel extends JPanel {
    public FieldPanel(Icon icon, String text, HResource resource) {
        iconLabel = new HLabel(icon, resource);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        iconLabel.setOpaque(false);
        iconLabel.setBorder(SwingUtils.createEmptyBorder(2, 0, 0, 0));
        label = new ResourceMultilineLabel(text, resource);
        label.setOpaque(false);
        // Regions are separated by a 3-pixel horizontal gap and a 5-pixel vertical gap.
        setLayout(new BorderLayout(3, 5));
        // BEFORE_LINE_BEGINS puts the icon on the leading side, so it moves to the right in
        // right-to-left orientation.
        add(iconLabel, BorderLayout.BEFORE_LINE_BEGINS);
        add(label, BorderLayout.CENTER);
        setOpaque(false);
    }

    @Override
    public void setForeground(Color foreground) {
        super.setForeground(foreground);
        // The null check is needed because JPanel's own setup can call setForeground before label
        // has been assigned in this constructor.
        if (label != null) {
            label.setForeground(foreground);
        }
    }

    public void setText(String text) {
        if (label != null) {
            label.setText(text);
        }
    }

    public String getText() {
        // Returns null only while label is still unset.
        return (label != null) ? label.getText() : null;
    }

    public void setIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }

    private final ResourceMultilineLabel label;
    private final HLabel iconLabel;
}
