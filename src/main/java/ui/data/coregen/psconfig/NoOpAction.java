/*
 * The shared base of the segment tree's menu actions; it holds the panel and the popup invoker for
 * subclasses.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Base of the segment tree's menu actions: does nothing itself; subclasses act on the panel and
 * use component as the invoker of the popups they open.
 */
class NoOpAction extends AbstractAction {

    final SegmentTreePanel owner;

    /**
     * Not final, unlike owner, so a subclass can replace it after construction.
     */
    JComponent component;

    NoOpAction(SegmentTreePanel panel, String name, JComponent component, Icon icon) {
        super(name, icon);
        this.owner = panel;
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
