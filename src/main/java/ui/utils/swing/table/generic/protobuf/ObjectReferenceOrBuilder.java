package ui.utils.swing.table.generic.protobuf;

/**
 * Read access to an object reference, as ColumnOrBuilder names it for the sort-order field.
 * ObjectReference is itself a read-access interface, so this one adds nothing to it.
 */
public interface ObjectReferenceOrBuilder extends ObjectReference {
}
