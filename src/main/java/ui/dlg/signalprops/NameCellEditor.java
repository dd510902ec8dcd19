/*
 * Text field cell editor that, when editing stops on a String value, passes it to the bound
 * SignalPropertyController as a bus name.
 */
package ui.dlg.signalprops;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import ui.views.ItemsBindable;
import ui.views.ViewContext2;

public class NameCellEditor extends DefaultCellEditor implements ItemsBindable
{
    private SignalPropertyController helper;

    public NameCellEditor() {
        super(new JTextField());
        helper = new SignalPropertyController();
    }

    @Override
    public void handle(List items, ViewContext2 viewContext) {
        helper.initialize(items, viewContext);
    }

    @Override
    public boolean stopCellEditing() {
    	
    	// Anything thrown by setBusName, errors included, is caught, and editing stops just as it
    	// does after a successful call.
    	try {
        if (getCellEditorValue() instanceof String) {
            helper.setBusName(getCellEditorValue().toString());
        }
    	}catch (Throwable T) {
    		return super.stopCellEditing();
    	}
        return super.stopCellEditing();
    }
}
