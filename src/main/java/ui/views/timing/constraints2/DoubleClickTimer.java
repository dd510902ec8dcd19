package ui.views.timing.constraints2;

import ui.utils.HTimer;

//! The timer to catch double-clicks on the cell editor.
class DoubleClickTimer extends HTimer {
    final BaseCellEditor owner;
    
    DoubleClickTimer(BaseCellEditor base, int interval, boolean status, String name) {
        super(interval, status, name);
        owner = base;
    }

    /**
     * Fires once the multi-click interval passes without a cancelling double click, and edits the
     * cell using the row, column and mouse event saved by the first click.
     */
    @Override
    public void timerActionPerformed() {
        //! Default action.
        super.timerActionPerformed();
        
        //! Edit the cell as usual.
        owner.editCellAt(owner.m_row, owner.pendingColumn, owner.pendingEvent);
    }
}
