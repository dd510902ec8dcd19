/*
 * Reads the underlying delay model to tell input from output delay. That choice picks the
 * explanation text and, for the objects column, which of two dialogs to use. The dialogs live on
 * the owning DelayEditor. Each is created on the first request, with the owner as its listener,
 * and reused afterwards. Every request wraps the dialog in a new DialogCellEditor, and columns
 * without a case get the base editor.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.data.timing.constraint.PinDirection;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;

/**
 * Table of the IO delay panel that edits clock and object cells through object selection dialogs.
 */
class IoDelayTable extends BaseCellEditor {

    final DelayEditor owner;

    IoDelayTable(DelayEditor owner, ConstraintTablePanel dlg, HResource resource) {
        super(dlg, resource);
        this.owner = owner;
    }

    @Override
    public JTextComponent getTextComponentForEditorComponent(Component editorComp) {

        // A dialog editor exposes its text field, so code that works on the editor's text
        // component reaches the field inside the dialog.
        if (editorComp instanceof SdcObjectsDialog) {
            return ((SdcObjectsDialog) editorComp).getTextField();
        }
        return super.getTextComponentForEditorComponent(editorComp);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // The table model is unwrapped down to the ConstraintTableModel beneath any wrappers and
        // treated as an IO delay model.
        OutputDelayBaseModel iomodel = (OutputDelayBaseModel) TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintTableModel.class);
        if (iomodel != null) {
            // Input or output delay table
            PinDirection dir = iomodel.getConstraintSet() == SdcCommand.SET_INPUT_DELAY ? PinDirection.IN : PinDirection.OUT;

            // Any constraint set other than SET_INPUT_DELAY counts as output: for example,
            // SET_OUTPUT_DELAY gives OUT and the output wording of the explanation.
            PAResourceEtoH expl = null;
            if (dir == PinDirection.IN) {
                expl = PAResourceEtoH.EditIODelayTablePanel_SPECIFY_CLOCK_PIN_OR_PORT;
            } else {
                expl = PAResourceEtoH.EditIODelayTablePanel_SPECIFY_CLOCK_PIN_OR_PORT_TO_WHICH_OUTPUT;
            }

            // The view column is turned into a column id by the owner before it is matched against
            // the model constants.
            int type = owner.getConstraintColumn(column);
            switch (type) {
                case OutputDelayBaseModel.CLOCK_COLUMN: {
                    if (owner.clockPinEditor == null) {
                        // The clock and reference dialogs use the controller's main window as
                        // parent, while the objects dialogs below use the view's top-level frame.
                        owner.clockPinEditor = SdcObjectsDialog.delayClock(owner.view, owner.controller.getMainWindow(), expl);
                        owner.clockPinEditor.setListener(owner);
                    }
                    return new DialogCellEditor(this.owner.clockPinEditor);
                }
                case OutputDelayBaseModel.REF_CLOCK_COLUMN: {
                    if (owner.portEditor == null) {
                        owner.portEditor = SdcObjectsDialog.referencePin(owner.view, owner.controller.getMainWindow(), expl);
                        owner.portEditor.setListener(owner);
                    }
                    return new DialogCellEditor(this.owner.portEditor);
                }
                case OutputDelayBaseModel.OBJECTS_COLUMN: {// Editor for object selection

                    // Separate dialogs are kept per direction, each built with its own
                    // PinDirection, so an input table never receives the output objects dialog.
                    SdcObjectsDialog oview = null;
                    if (dir == PinDirection.IN) {
                        if (owner.inPortEditor == null) {
                            owner.inPortEditor = SdcObjectsDialog.delayObjects(PinDirection.IN, owner.view, owner.view.getTopLevelFrame(), expl);
                            owner.inPortEditor.setListener(owner);
                        }
                        oview = owner.inPortEditor;
                    } else {
                        if (owner.outPortEditor == null) {
                            owner.outPortEditor = SdcObjectsDialog.delayObjects(PinDirection.OUT, owner.view, owner.view.getTopLevelFrame(), expl);
                            owner.outPortEditor.setListener(owner);
                        }
                        oview = owner.outPortEditor;
                    }

                    return new DialogCellEditor(oview);
                }

            }
        }
        return super.getCellEditor(row, column);
    }



}
