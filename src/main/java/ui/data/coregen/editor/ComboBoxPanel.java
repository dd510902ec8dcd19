/*
 * Panel holding one combo box, optionally preceded by a label, whose items are ComboOption
 * wrappers built from a vector of string pairs. populate creates the combo and must run before
 * getCombo or setToolTipText, which otherwise find a null combo.
 */
package ui.data.coregen.editor;

import java.awt.FlowLayout;

import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class ComboBoxPanel extends HPanel {
    private HComboBox combo;
    private HLabel label;
    private HResource m_resource = null;
    private boolean hasLabel;

    public ComboBoxPanel(HResource resource) {
        super(new FlowLayout());
        m_resource = resource;
    }

    public void populate(boolean hasLabel, StringPairVector tmpOptionsList, String name) {
        combo = new HComboBox(m_resource);
        this.hasLabel = hasLabel;
        if (hasLabel)
        {
            // With a label, the label and combo sit left-aligned with 3-pixel gaps, and
            // setLabelFor ties the label to the combo; without a label the combo is centered.
            this.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
            label = new HLabel(name, (HResource) null);
            add(label);
            add(combo);
            label.setLabelFor(combo);
        } else {
            this.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
            add(combo);
        }

        StringPairVectorIterator iter = tmpOptionsList.iterator();
        while (iter.hasNext()) {
            // Each option gets its own StringPair, filled from the iterator's element.
            StringPair strPair = new StringPair();
            StringPair item = iter.next();
            strPair.setSecond(item.getSecond());
            strPair.setFirst(item.getFirst());
            ComboOption option = new ComboOption(strPair);
            combo.addItem(option);
        }

        this.setVisible(true);
    }

    public HComboBox getCombo() {
        return combo;
    }

    @Override
    public void setToolTipText(String s) {

        super.setToolTipText(s);

        combo.setToolTipText(s);

        

        // The label exists only when populate was called with hasLabel, so only then does it get
        // the tooltip.
        if (hasLabel == true) {
            label.setToolTipText(s);
        }
    }
}
