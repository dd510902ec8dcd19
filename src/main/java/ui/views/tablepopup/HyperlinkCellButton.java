/*
 * Link-style button drawn inside a table cell. It paints no content area and takes no focus, shows
 * a hand cursor, and uses its action command as its tooltip. A MouseForwardAdapter passes its
 * mouse presses on to an enclosing table.
 */
package ui.views.tablepopup;

import java.awt.Cursor;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

class HyperlinkCellButton extends HyperlinkButton {
    final ClockUtilPanel owner;
    HyperlinkCellButton(ClockUtilPanel owner, String text, HResource icon) {
        super(text, icon);
        this.owner = owner; 
        this.setHorizontalAlignment(SwingConstants.LEADING);
        this.setContentAreaFilled(false);
        this.setRequestFocusEnabled(false);
        this.setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        this.setRecordable(false);
        // States 2 and 1 get the current foreground, so they keep the base text color.
        this.setForegroundOfState(2, getForeground());
        this.setForegroundOfState(1, getForeground());
        
        // Lets presses on the button reach an enclosing ExtendedTable.
        this.addMouseListener(new MouseForwardAdapter(this, owner));
                
    }
    @Override
    public boolean checkBackgroundProgressBar() {
        return false;
    }
    @Override
    public String getToolTipText() {
        // HyperlinkCellEditor sets the action command to the cell text, so the tooltip repeats
        // that text.
        return this.getActionCommand();
    }
    @Override
    public Cursor getCursor() {
        return SwingUtils.HAND_CURSOR;
    }
    
}
