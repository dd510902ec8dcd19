/*
 * A Swing action with a label and icon that, when fired, asks its timing path panel to copy the
 * selected paths' text to the clipboard.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyAction2 extends AbstractAction
{
    final TimingPathPanel panel;

    CopyAction2(final TimingPathPanel panel, final String s, final Icon copy) {
        super(s, copy);
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(final ActionEvent event) {
        this.panel.copyPathsText();
    }
}
