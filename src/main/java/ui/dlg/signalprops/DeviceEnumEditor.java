/*
 * Combo box cell editor for one termination kind, input or output, chosen by the class given at
 * construction. The choices come from the device package. handle binds the edited items to a
 * SignalPropertyController, which decides whether the cell can be edited and applies the chosen
 * value when editing stops.
 */
package ui.dlg.signalprops;

import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import ui.data.device.DevicePackage;
import ui.data.device.InTermType;
import ui.data.device.OutTermType;
import ui.views.ItemsBindable;
import ui.views.ViewContext2;

/**
 * Table cell editor for input or output termination types
 */
public class DeviceEnumEditor extends DefaultCellEditor implements ItemsBindable
{
    private SignalPropertyController helper;
    private Class termTypeClass;

    public DeviceEnumEditor(DevicePackage pkg, Class termTypeClass)
    {
        super(createCombo(pkg, termTypeClass));
        helper = new SignalPropertyController();
        this.termTypeClass = termTypeClass;
    }

    @Override
    public void handle(List items, ViewContext2 viewContext) {
        helper.initialize(items, viewContext);
    }

    @Override
    public boolean isCellEditable(EventObject eventObj) {

        // Input terms are checked with isInTermEnabled and isUnbound, output terms with
        // isOutTermEnabled and isUnlocked. The cell is editable unless the term is disabled while
        // the second flag is true, and the base editor must also allow it.
        boolean enabled = termTypeClass == InTermType.class? helper.isInTermEnabled(): helper.isOutTermEnabled();
        boolean unbound = termTypeClass == InTermType.class? helper.isUnbound(): helper.isUnlocked();

        return (enabled || !unbound)
            && super.isCellEditable(eventObj);
    }

    @Override
    public boolean stopCellEditing() {
        boolean retval = false;

        Object termType = getCellEditorValue();
        if (termType == null
            || (termType instanceof InTermType && termTypeClass == InTermType.class)
            || (termType instanceof OutTermType && termTypeClass == OutTermType.class)) {
        	// Editing only ends when the value is null or of the editor's class and setTermination
        	// succeeds; in every other case false keeps the editor open.
        	if (helper.setTermination(termTypeClass, termType))
        		return super.stopCellEditing(); 
        }

        return retval;
    }

    /**
     * Runs before the superclass constructor, so a class other than InTermType or OutTermType
     * fails with IllegalArgumentException before any editor state exists.
     */
    private static JComboBox createCombo(DevicePackage pkg, Class termTypeClass) {
        if (termTypeClass != InTermType.class
            && termTypeClass != OutTermType.class) {
            throw new java.lang.IllegalArgumentException("TermTypeEditor requires an input of InTermType.class or OutTermType.class");
        }

        List choiceList =  termTypeClass == InTermType.class? pkg.getInTermValues(): pkg.getOutTermValues();

        JComboBox combo = new JComboBox(choiceList.toArray());

        return combo;
    }
}
