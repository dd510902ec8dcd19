/*
 * Edits a table cell by choosing one of three terminal direction names, built from
 * TerminalType.IN, OUT and INOUT through Terminal.directionToName. handle passes the current
 * selection and view context to the controller. When editing stops, the chosen text goes to that
 * controller before Swing's default stop logic ends the edit.
 */
package ui.dlg.signalprops;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.views.ItemsBindable;
import ui.views.ViewContext2;

public class DirectionCellEditor extends DefaultCellEditor implements ItemsBindable
{
    /**
     * One controller serves every edit made with this editor. Each handle call re-initializes it
     * with the latest selection.
     */
    private SignalPropertyController editorModel = new SignalPropertyController();
    
    public DirectionCellEditor()
    {
        super(createDirectionCombo());
    }
    
    @Override
    public void handle(List selections, ViewContext2 m_viewContext2)
    {
        editorModel.initialize(selections, m_viewContext2);
    }
    
    @Override
    public boolean stopCellEditing()
    {
        try
        {
            // A combo-backed DefaultCellEditor returns the combo's selected item. instanceof also
            // fails on null, so nothing is applied when no item is chosen.
            if (getCellEditorValue() instanceof String)
            {
                editorModel.setBusNameForFloorplan(getCellEditorValue().toString());
            }
        }
        catch (Throwable t)
        {
            /*
             * Errors while applying the edited value are ignored.
             */
            return super.stopCellEditing();
        }
        
        return super.stopCellEditing();
    }
    
    private static JComboBox createDirectionCombo()
    {
        // The combo lists the names in this order: IN, OUT, INOUT.
        String[] names =
        {
            Terminal.directionToName(TerminalType.IN), Terminal.directionToName(TerminalType.OUT),
            Terminal.directionToName(TerminalType.INOUT)
        };
        
        return new JComboBox(names);
    }
}
