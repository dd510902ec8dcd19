/*
 * Swing repaint manager that widens repaints: a dirty region reported for a component inside the
 * host's content panel is replaced by the panel's whole area, while other components keep their
 * own region. It also keeps a set of registered filter hosts that callers can add, remove and test
 * for emptiness.
 */
package ui.utils.filterpanel;

import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

class FilterRepaintManager extends RepaintManager
{
    private Set dirtyOwners = new HashSet();
    final FilterHost host;

    FilterRepaintManager(FilterHost host)
    {
        super();
        this.host = host;
    }

    public void register(FilterHost filterHost)
    {
        dirtyOwners.add(filterHost);
    }

    public void unregister(FilterHost filterHost)
    {
        dirtyOwners.remove(filterHost);
    }

    public boolean isEmpty()
    {
        return dirtyOwners.isEmpty();
    }

    @Override
    public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
    {
        // isAncestorOf is true only for components strictly inside the panel, so a region on the
        // panel itself takes the else branch unchanged.
        if (host.contentPanel.isAncestorOf(c))
        {
            // a descendant changed: repaint the whole content panel instead
            Rectangle bounds = host.contentPanel.getBounds();
            // Coordinates are in the panel's own space, so a 5x5 region on a child of a 400x300
            // panel becomes 0,0,400,300.
            super.addDirtyRegion(host.contentPanel, 0, 0, bounds.width, bounds.height);
        }
        else
        {
            super.addDirtyRegion(c, x, y, w, h);
        }
    }
}
