/*
 * Vertical panel that stacks RadioOptions sharing one ButtonGroup, so selecting one deselects the
 * rest, with a scaled gap between neighbours and optional glue to absorb extra height.
 */
package ui.utils.jide.radio;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.panel.HPanel;

public class RadioGroupPanel extends HPanel  {

    private ButtonGroup group;
    private int count = 0;
    /**
     * Scaled spacing shared by all panels and read at each add, so changing it affects only
     * options added afterward.
     */
    public static int GAP = SwingUtils.scaleSize(14.0F);

    public RadioGroupPanel() {
        super();

        setLayout(new JideBoxLayout(this, JideBoxLayout.PAGE_AXIS));
        group = new ButtonGroup();
        setBorder(new ScaledEmptyBorder(GridPanel.DEFAULT_INSETS));
    }
    
    public RadioOption addRadioOption(String a_text, HResource a_resource, boolean a_selected) {
        // The post-increment puts a strut only between options: the first call sees 0 and adds
        // none, and the second sees 1 and adds a strut before its option.
        if (count++ > 0) {
            add(Box.createVerticalStrut(GAP));
        }
        RadioOption option = new RadioOption(a_text, a_resource, group, a_selected);
        add(option);
        return option;
    }
    
    public RadioOption addRadioOption(String a_text, HResource a_resource) {
        return addRadioOption(a_text, a_resource, false);
    }
    
    public void addFiller() {
        // VARY lets the glue take the leftover height, so the options keep their preferred
        // heights.
        add(Box.createGlue(), JideBoxLayout.VARY);
    }
    
    
}
