/*
 * Table row that wraps one Selectable, with columns given as facets by a PropertyTableModel2.
 * Reads and writes look up the column's facet and go through PropertyTableUtils. A write that
 * throws is reported in a PropertyErrorDialog instead of propagating. Without a
 * PropertyTableModel2, the row reads null, allows no edits and ignores writes.
 */
package ui.views.treetable.property;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.views.messages.MessageDialog;
import ui.utils.HSystem;
import ui.utils.jide.table.TableRow;
import ui.utils.jide.table.TypedRowModel;
import ui.views.messages.MessageListener;
import ui.views.crossprobe.MessageSeverity;

public class PropertyTreeRow extends TableRow
{
    final Selectable selectable;
        
    public PropertyTreeRow ( TypedRowModel model, Selectable selectable ){
        super(model);
        this.selectable = selectable;        
    } 

    @Override
    public String getName (boolean isQualified) {
        return selectable != null ? selectable.getName(): null;
    }

    @Override
    public Selectable getSelectable() {
        return selectable;
    }

    /**
     * Null whenever the row's model is not a PropertyTableModel2; each column method below checks
     * for this first.
     */
    PropertyColumnModel getPropertyModel() {
        return tableModel instanceof PropertyTableModel2 ?
                (PropertyTableModel2) tableModel : null;
    }

    @Override
    public boolean isCellEditable(int col){
        // Editable only when all of these hold: no long task is running, a property model exists,
        // the selectable is a BaseObject but not a SelectableGroup, and isEditable accepts the
        // column's facet for it.
        return !HSystem.isLongTaskRunning() && getPropertyModel() != null && 
        !(getSelectable() instanceof SelectableGroup) &&
                (getSelectable() instanceof BaseObject) && PropertyTableUtils.isEditable(getPropertyModel().getProperty(col), (BaseObject) getSelectable());
    }
    
    @Override
    public Object getRowValueAt(int col) {
        if (getPropertyModel() == null) return null;
        Facet facet = getPropertyModel().getProperty(col);
        if (facet == null) return null;
        // The name column returns the row itself rather than a facet value.
        if (facet.getName().equals("name")) {
            return this;
        } else {
            // Only a BaseObject has property values; other selectables show none.
            if (!(selectable instanceof BaseObject)) return null;
            return PropertyTableUtils.readPropertyValue(facet, (BaseObject) selectable );
        }
    }

    @Override
    public void setValueAt(Object aValue, int col){
        if(getPropertyModel() == null) return;
        Facet facet = getPropertyModel().getProperty(col);
        if (facet == null) return;     
        // The current cell value is passed as the old value, so writePropertyValue skips unchanged
        // values.
        Object oldValue = getValueAt(col);
        // Any exception is caught here, including a failed cast of a selectable that is not a
        // BaseObject.
        try {
            PropertyTableUtils.writePropertyValue(aValue, oldValue, (BaseObject) selectable, facet);
        } catch (Exception e) {
            String errorText = e.getMessage();
            MessageListener listener = new MessageListener(true);
            listener.addMessage(errorText, MessageSeverity.error);
            // show the error in a non-modal dialog, later on the event thread
            MessageDialog dialog = new PropertyErrorDialog(this, null, PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab(), "SHOW_CW_MSG_DIALOG_PACKAGER", listener, facet);
            dialog.hideCheckBox();
            SwingUtilities.invokeLater(()-> dialog.showDialog());
        }
    }
}
