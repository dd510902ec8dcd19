/*
 * Builds the frequency combo box for one row of the targets table each time editing starts. The
 * row's HwTarget supplies its current frequency and a parameter set. Each visible enum range of
 * the PARAM.FREQUENCY attribute adds its description as an entry, and the entry whose value
 * matches the current frequency is preselected.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.OptGroup;
import ui.data.labtools.HwTarget;
import ui.views.propertyeditor.TableCellEditorBase;

/*
   FrequencyCellEditor

   Cell editor for the clock frequency combo box in the Hardware Targets table.
 */
class FrequencyCellEditor extends TableCellEditorBase {
    final TargetChooserPanel panel;

    FrequencyCellEditor(TargetChooserPanel panel) {
        this.panel = panel;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox)this.editorComponent;
        Vector frequencies = new Vector();
        HwTarget target = this.panel.targetModel.getTarget(row);
        String currentfreq = target.getFrequency();
        int currentindex = -1;
        // Only the target's single parameter set is walked; the outer loop ends once this iterator
        // is exhausted.
        Iterator optgrpiter = Collections.singletonList(target.getParamSet()).iterator();

        while(true) {
            if (!optgrpiter.hasNext()) {
                if (!frequencies.isEmpty()) {
                    combo.setModel(new DefaultComboBoxModel(frequencies.toArray()));
                    if (currentindex >= 0) {
                        combo.setSelectedIndex(currentindex);
                    }

                    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
                }

                // With no frequency choices no component is returned, and JTable treats a null
                // editor component as no edit.
                return null;
            }

            OptGroup opts = (OptGroup)optgrpiter.next();

            Iterator i = opts.getAttrSpecs().iterator();

            while(i.hasNext()) {
                AttrSpec spec = (AttrSpec)i.next();
                if (spec.getName().equals("PARAM.FREQUENCY")) {
                    Iterator rangeval = spec.getVisibleEnumRanges();

                    while(rangeval.hasNext()) {
                        EnumRange range = (EnumRange)rangeval.next();
                        frequencies.add(range.getDescription());
                        // The description is listed but the value is compared. For example, if the
                        // third listed range's value equals the current frequency, currentindex
                        // becomes 2; a later match overwrites an earlier one.
                        if (range.getVal().equals(currentfreq)) {
                            currentindex = frequencies.size() - 1;
                        }
                    }
                }
            }
        }
    }
}
