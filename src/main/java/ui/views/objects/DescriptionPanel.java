/*
 * Shows a bold title above a three-row multiline description inside a scroll pane, framed to suit
 * the active look and feel. setContent fills both labels. It also switches the title between a
 * bold, label-colored form for a selected property and a plain gray form for the prompt shown when
 * nothing is selected.
 */
package ui.views.objects;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.lnf.SyntheticaBorders;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

class DescriptionPanel extends JPanel {

    private JLabel titleLabel = new JLabel();
    private MultilineLabel descriptionLabel;

    public DescriptionPanel() {

        titleLabel.setFont(getFont().deriveFont(Font.BOLD));

        descriptionLabel = new MultilineLabel();
        descriptionLabel.setRows(3);

        PortingUtils.removeFocus(titleLabel);
        PortingUtils.removeFocus(descriptionLabel);

        setLayout(new BorderLayout(0, 0));
        add(titleLabel, BorderLayout.PAGE_START);

        HScrollPane scrollPane = new HScrollPane(descriptionLabel);
        // Under Synthetica the panel draws a thin themed border padded on the left, and the scroll
        // pane's border is ignored. Under other looks a controlShadow line with one pixel of
        // padding frames the panel, and the scroll pane's border is emptied, so one frame shows
        // either way.
        if (HLookAndFeel.isSyntheticaLNF()) {
            setBorder(BorderFactory.createCompoundBorder(
                    SyntheticaBorders.createThinBorder(false),
                    SwingUtils.createEmptyBorder(2, 7, 2, 0)));
            scrollPane.setIgnoreBorder(true);
        } else {
            setBorder(BorderFactory.createCompoundBorder(
                    SwingUtils.createLineBorder(UIDefaultsLookup.getColor("controlShadow")),
                    SwingUtils.createEmptyBorder(1, 1, 1, 1)));
            scrollPane.setBorder(SwingUtils.createEmptyBorder());
        }

        add(scrollPane, BorderLayout.CENTER);
    }

    public void setContent(String propName, String description, boolean noSelection) {
        titleLabel.setText(propName);
        descriptionLabel.setText(description);

        // Only the weight of the current title font changes: the no-selection prompt is plain and
        // gray, while a property name is bold in the label color.
        int style = noSelection ? Font.PLAIN : Font.BOLD;
        titleLabel.setFont(titleLabel.getFont().deriveFont(style));

        Color color = noSelection ? Color.gray : HColorUtils.getLabelForeground();
        titleLabel.setForeground(color);
    }
}
