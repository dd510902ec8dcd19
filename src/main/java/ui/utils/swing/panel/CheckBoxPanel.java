/*
 * Builds a grid panel headed by a resource-backed check box, with a second grid panel below it
 * wrapped in spacing and a one-pixel partial line border. That inner panel is returned as the
 * content panel, so callers fill the body through getContentPanel. The short constructor uses a
 * 9-pixel empty border and zero title insets.
 */
package ui.utils.swing.panel;

import com.jidesoft.swing.PartialLineBorder;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.LayoutMetrics;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;

public class CheckBoxPanel extends GridPanel {
    private final ResourceCheckBox checkBox;
    private final GridPanel innerPanel;

    public CheckBoxPanel(String labelText, boolean hasBorder, HResource resource) {
        this(labelText, hasBorder, resource, SwingUtils.createEmptyBorder(9, 0, 0, 0), new Insets(0, 0, 0, 0));
    }

    public CheckBoxPanel(String title, boolean isTitled, HResource resource, Border border, Insets titleInsets) {
        super(border, titleInsets);
        // Placed at grid cell 0,0; the title, resource and flags are handed to GridPanel's factory
        // method.
        checkBox = createCheckBox(0, 0, title, isTitled, resource, true, false);
        checkBox.setBorder(SwingUtils.createEmptyBorder(0, 11, 3, 3));
        // Empty spacing is nested outside the partial line border, and the inner insets use the
        // shared title indent on the left.
        innerPanel = new GridPanel(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 5, 0, 9),
                new PartialLineBorder(HColorUtils.DEFAULT_BORDER_COLOR, 1, 1)), new Insets(3,
                LayoutMetrics.TITLE_INDENT, 3, 0));
        // Added at cell 0,1, after the check box's 0,0 cell.
        addComponent(0, 1, innerPanel, true);
    }

    public ResourceCheckBox getCheckBox() {
        return checkBox;
    }

    public GridPanel getInnerPanel() {
        return innerPanel;
    }

    /**
     * Overridden so that content added through the content panel goes into the bordered inner
     * panel, not the outer grid beside the check box.
     */
    @Override
    public JPanel getContentPanel() {
        return getInnerPanel();
    }
}
