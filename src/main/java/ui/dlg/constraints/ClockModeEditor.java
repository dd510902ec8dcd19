/*
 * Table cell editor that offers the IoDelayConstraint type names in a combo box. Each time editing
 * starts, it reloads the combo's model, selects the first name and then hands off to the base
 * editor.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.views.propertyeditor.TableCellEditorBase;

class ClockModeEditor extends TableCellEditorBase
{
    ClockModeEditor( final ConstraintTablePanel2 host)
    {
        super();

        m_ConstraintTableHost = host;
        // The type names are read once and reused for every edit.
        m_ClockTypes = IoDelayConstraint.getTypes();
    }

    @Override
    public Component getTableCellEditorComponent( final JTable table,
                                                  final Object value,
                                                  final boolean isSelected,
                                                  final int row,
                                                  final int column)
    {
        @SuppressWarnings("unchecked")
        final JComboBox<String> cb = (JComboBox<String>) editorComponent;
        cb.setModel( new DefaultComboBoxModel<>( m_ClockTypes));
        // m_ClockTypes must hold at least one entry. An empty array throws
        // ArrayIndexOutOfBoundsException here.
        cb.setSelectedItem( m_ClockTypes[ 0]);

        return super.getTableCellEditorComponent( table,
                                                  value,
                                                  isSelected,
                                                  row,
                                                  column);
    }

    final ConstraintTablePanel2         m_ConstraintTableHost;
    private final String []             m_ClockTypes;
}
