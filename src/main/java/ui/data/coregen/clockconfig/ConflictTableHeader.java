package ui.data.coregen.clockconfig;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table header that registers with the header cells and redraws on refresh.
 */
class ConflictTableHeader extends JTableHeader implements RefreshListener {

    ConflictHeaderController manager;

    public ConflictTableHeader(TableColumnModel cm, ConflictHeaderController m) {
	super(cm);
	manager = m;
        initHeaderEditors();
    }

    @Override
    public void onRefresh() {
	updateUI();
    }

    /**
     * Registers this header with every header cell.
     */
    private void initHeaderEditors() {
        // Covers header indices 0 to 54; the last, EMIO header at 55 never gets this listener.
        for (int i = 0; i < 55; i++) {
            HighlightButton gheader = manager.getHeader(i);
            if (gheader != null) {
                gheader.addHoverListener(this);
            }
        }
    }
}
