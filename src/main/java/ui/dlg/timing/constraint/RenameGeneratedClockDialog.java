/*
 * Edit dialog for renaming an auto-derived clock. Unlike the other edit dialogs, its OK does not
 * run a validation task. It checks the name from the ClockRenameEditPanel locally and, if the name
 * is legal, writes the new GeneratedClockRename into its table row and closes. Otherwise it shows
 * a RenameErrorDialog and stays open.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.GeneratedClockRename;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageWithOptionDialog;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.constraints2.GeneratedClockRenameTableModel;

public class RenameGeneratedClockDialog extends EditConstraintDialog {
    public RenameGeneratedClockDialog(ViewContext context) {
        super(context, SdcCommand.RENAME_AUTO_DERIVED_CLOCK);
        
        // Sets a preferred width of 700 passed through SwingUtils.scaleSize.
        setPreferredWidth(SwingUtils.scaleSize(700.0F));
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new ClockRenameEditPanel(this.mainView, this, false);
    }

    @Override
    public void showDialog(int lx, int ty) {
        super.showDialog(lx, ty);
    }
    
    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        if (bc instanceof GeneratedClockRename &&    // note we use "instanceof"! not ".getClass()"
                tm instanceof GeneratedClockRenameTableModel) {
            ((GeneratedClockRenameTableModel)tm).applyRowValue(row, bc);
        }
    }
    
    @Override
    public void onOK() {
        // Starts false, so a panel of another type, a null name or an empty name all count as
        // invalid.
        Boolean valid = false;
        
        if (constraintPanel instanceof ClockRenameEditPanel) {
            String name = ((ClockRenameEditPanel)constraintPanel).getClockName();
            if (name!= null && !name.isEmpty()) {
                // Strings.isLegalObjectName alone decides validity for any non-empty name.
                valid = Strings.isLegalObjectName(name);
            }
        }
        
        if (valid) {
            m_isOK = true;
            setVisible(false);
            
            // applyResult reads constraintPanel, so it must run before closeDialog, whose cleanup
            // clears that field.
            applyResult();
            closeDialog();
        } else {
            String message = "Tcl object names cannot contain white space or any of the following characters: { } \\\\ $ * ? # ;"; 
            // Shows the naming rule in an OK-only message with the check box hidden; this dialog
            // stays open for another try.
            MessageWithOptionDialog dialog = new RenameErrorDialog(this, this, 0, message, 
                    this.getTitle(), true, DialogOption.OK_OPTION, 
                    PaResourceKeysTtoZ.XdcEditCreateGeneratedClockRenameDialog_TCL_OBJECT_NAMES_CANNOT_CONTAIN_WHITE);
            dialog.hideCheckBox();
            dialog.showDialog(false);
        }
    }
    
}
