/*
 * A modal find-objects dialog that, once it has an object type, limits which related types may be
 * searched for. isValidTarget and populateTargetItems encode the same pairs. NET offers
 * TIMING_CELL, PORT and INSTANCE_PIN; TIMING_CELL offers NET, INSTANCE_PIN and PBLOCK. PORT offers
 * NET, and INSTANCE_PIN offers TIMING_CELL and NET. Its objects field comes from
 * FindObjectsDialogFactory, so nested searches are limited the same way.
 */
package ui.dlg.report2;

import java.awt.Dialog;

import ui.dlg.find.ObjectType;
import ui.dlg.find.ObjectsTextField;
import ui.dlg.find.OfObjectsDialog;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public class FindObjectsDialog
        extends OfObjectsDialog
{
    public FindObjectsDialog(ViewContext2 view, ObjectType objectType, String title, Dialog parentDialog) {
        super(view, null, title, parentDialog);
        // cpWindow is kept so that createObjectsField can hand it to the factory.
        this.cpWindow = view;
        setObjectType(objectType);
        setModal(true);
    }

    @Override
    protected boolean isValidTarget(ObjectType objectType)
    {
        // With no type set, the base class decides. With a type that has no listed pairs, every
        // target is rejected.
        if (this.objectType == null) {
            return super.isValidTarget(objectType);
        }

        switch (this.objectType) {
            case PORT:
                return (objectType == ObjectType.NET);
            case NET:
                return (objectType == ObjectType.TIMING_CELL) ||
                        (objectType == ObjectType.INSTANCE_PIN) ||
                        (objectType == ObjectType.PORT);
            case TIMING_CELL:
                return (objectType == ObjectType.NET) ||
                        (objectType == ObjectType.INSTANCE_PIN) ||
                        (objectType == ObjectType.PBLOCK);
            case INSTANCE_PIN:
                return (objectType == ObjectType.TIMING_CELL) || (objectType == ObjectType.NET);
            default:
                break;
        }
        return false;
    }

    @Override
    protected boolean populateTargetItems()
    {
        // Returns false when nothing was added, which happens for a null type or a type without
        // pairs.
        if (objectType == null) {
            return false;
        }
        switch (objectType) {
            case NET:
                findComboBox.addItem(ObjectType.TIMING_CELL);

                findComboBox.addItem(ObjectType.PORT);

                findComboBox.addItem(ObjectType.INSTANCE_PIN);
                break;
            case TIMING_CELL:
                findComboBox.addItem(ObjectType.NET);

                findComboBox.addItem(ObjectType.INSTANCE_PIN);
                findComboBox.addItem(ObjectType.PBLOCK);
                break;
            case PORT:
                findComboBox.addItem(ObjectType.NET);
                break;

            case INSTANCE_PIN:
                findComboBox.addItem(ObjectType.TIMING_CELL);
                findComboBox.addItem(ObjectType.NET);
                break;
            default:
                return false;
        }


        return true;
    }

    @Override
    protected ObjectsTextField createObjectsField(Dialog dialog, HResource infoResource, boolean useSummary)
    {
        // Object fields created for this dialog use the factory from this package, so dialogs
        // opened from them apply the same type limits.
        return new FindObjectsDialogFactory(this.cpWindow, dialog, infoResource, useSummary);
    }
}
