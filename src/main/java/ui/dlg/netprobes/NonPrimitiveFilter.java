/*
 * Guava predicate that accepts only instances that are not primitive; the dialog uses it to pick a
 * hierarchy instance from the selection.
 */
package ui.dlg.netprobes;

import com.google.common.base.Predicate;

import ui.data.ahier.AHInstance;

class NonPrimitiveFilter implements Predicate {
    final CreateCellDialog createCellDialog;

    NonPrimitiveFilter(CreateCellDialog createCellDialog) {
        this.createCellDialog = createCellDialog;
    }

    public boolean apply(final AHInstance inst) {
        return !inst.isPrimitive();
    }

    @Override
    public boolean apply(Object o) {
        return apply((AHInstance) o);
    }
}
