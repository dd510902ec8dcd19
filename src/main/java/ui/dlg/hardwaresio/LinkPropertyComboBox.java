/*
 * Fills a combo box for one sweep row. The row's current property comes first and is selected,
 * followed by every other link property name, with names already used by other rows marked
 * disabled. A trailing "Choose Property..." entry is set apart by a separator. Disabled entries
 * are drawn greyed out and are ignored by setSelectedIndex.
 */
package ui.dlg.hardwaresio;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.ListCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box list of link properties
 */
class LinkPropertyComboBox extends HComboBox {
    HashSet disabledItems = new HashSet();
    final SweepPropertyTablePanel panel;

    LinkPropertyComboBox(SweepPropertyTablePanel panel, HResource description, SweepProperty sweepRow) {
        super(description);

        this.panel = panel;
        ListCellRenderer renderer = getRenderer();
        setRenderer(new DisabledItemRenderer(this, panel, renderer));

        // The row's own name is added before the loop below, so the loop skips it and it is never
        // marked disabled.
        String boundProperty = sweepRow.getName();
        if (!boundProperty.isEmpty()) {
            if (!containsItem(boundProperty))
                addItem(sweepRow.getName());

            int existingPropertyIndex = getIndex(sweepRow.getName());
            setSelectedIndex(existingPropertyIndex);
        }

        ArrayList<String> allProperties = panel.sweepSetup.getPropertyNames();
        // Only names not yet in the list are added. Any that isDuplicateName reports as taken by
        // another row go into disabledItems, which both renderers and setSelectedIndex consult.
        for (String propertyName : allProperties)
            if (!containsItem(propertyName)) {
                addItem(propertyName);
                //disabledItems used in DisabledItemRenderer here and in other classes
                if (panel.sweepTableModel.isDuplicateName(propertyName, sweepRow))
                    disabledItems.add(propertyName);
            }

        addItem("Choose Property...");

        // SeparatorRenderer wraps the DisabledItemRenderer, so both effects apply. It needs at
        // least two items because it looks at the second-to-last one.
        if (getItemCount() > 1)
            setRenderer(new SeparatorRenderer(this, getRenderer(), panel));

        // The listener is attached last, so the selection made above while filling the list does
        // not trigger it.
        addActionListener(new LinkPropertyActionListener(this, panel, sweepRow));
    }

    @Override
    public void setSelectedIndex(int anIndex) {
        Object item = this.getItemAt(anIndex);
        // Asking to select a disabled name leaves the current selection unchanged.
        if (!this.disabledItems.contains(item.toString())) {
            super.setSelectedIndex(anIndex);
        }
    }
}
