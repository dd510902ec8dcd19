package ui.dlg.designanalysis;

import java.util.ArrayList;
import java.util.Collection;

import ui.dlg.find.FinderDialog;
import ui.dlg.finder.PrimitiveCellFinder;
import ui.dlg.criteria.PropertyCriteria;
import ui.views.ViewContext2;

/**
 * Finder that offers only the NAME and IS_PRIMITIVE properties, plus whatever is in extraNames.
 */
public class PropertyListModel extends PrimitiveCellFinder {

    private static final String[] propertyNames = { "NAME", "IS_PRIMITIVE" };

    public PropertyListModel(ViewContext2 viewx, FinderDialog dialog) {
        super(viewx, dialog);
    }

    @Override
    public String[] getColumnNames() {
        return propertyNames;
    }

    @Override
    protected void addItems(Collection data) {
        // A fixed property becomes a criterion only if objectsByName contains it. Extra names are
        // added without that check or a duplicate check.
        for (String propertyName : getColumnNames()) {
            PropertyCriteria pc = new PropertyCriteria(this, propertyName);
            if (objectsByName.containsKey(propertyName)) data.add(pc);
        }
        fixedItemCount = 2;
        if (userNames.size() > 0) {
            // The cast assumes userNames is an ArrayList of String.
            for (String propertyName : (ArrayList<String>) userNames) {
                PropertyCriteria pc = new PropertyCriteria(this, propertyName);
                data.add(pc);
            }
        }
    }

}
