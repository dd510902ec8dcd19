/*
 * Predicate that rejects disabled source files and accepts every other selectable.
 */
package ui.views.dragdrop;

import com.google.common.base.Predicate;

import ui.data.Selectable;
import ui.data.design.SourceFile;

class SelectablePredicate implements Predicate {
        
    final HierarchyView owner;
    
    SelectablePredicate(HierarchyView owner) {
        this.owner = owner;
    }
    
    public boolean isSelectable(Selectable item) {
        if (item instanceof SourceFile && !((SourceFile) item).isEnabled()) {
            return false;
        }
        return true;
    }                    
    
    @Override
    public boolean apply(Object item) {
        // Items must be Selectable or the cast throws; null passes the cast and is accepted.
        return isSelectable((Selectable) item);
    }               
}
