/*
 * Table model for a ColorTreePanel that turns a color edit into a preference write, then tells
 * whichever page hosts the panel so it can apply or refresh.
 */
package ui.dlg.options;

import java.awt.Color;
import java.util.List;

import ui.dlg.settings.ColorsPage;
import ui.views.designanalysis.DesignAnalysisView;

class ColorColumnEditor extends ColorTreeTableModel {
    final ColorTreePanel owner;

    ColorColumnEditor(ColorTreePanel owner, List colorRows) {
        super(colorRows);
        this.owner = owner;
    }

    // Writes the edited color to the row's preferences and notifies the owning page;
    // a null value cancels the edit
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        if (aValue != null) {
            ((ColorRow) owner.treeModel.getRowAt(row)).setColor((Color) aValue);
            // Only these three host types are notified; any other contentPanel still gets the
            // preference write but no notification.
            if (owner.contentPanel instanceof StyleEditorDialog){
                ((StyleEditorDialog)owner.contentPanel).fireApplyAndCancel();
                ((StyleEditorDialog)owner.contentPanel).refreshTables();
            } else if (owner.contentPanel instanceof ColorsPage) {
                ((ColorsPage)owner.contentPanel).refreshState();
                ((ColorsPage)owner.contentPanel).fireDataChanged();
            } else if (owner.contentPanel instanceof DesignAnalysisView){
                ((DesignAnalysisView)owner.contentPanel).fireDataChanged();
            }
            // The base model update comes after the notifications, and the preference was already
            // written above, so a refreshed page reads the new color.
            super.setValueAt(aValue, row, column);
        } else {
            owner.colorEditor.cancelCellEditing();
        }
    }
}
