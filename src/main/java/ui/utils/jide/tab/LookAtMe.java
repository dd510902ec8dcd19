/*
 * A component that can be flagged for attention and exposes its parent.
 */
package ui.utils.jide.tab;

import java.awt.Container;

public interface LookAtMe {

    public boolean isLookAtMe();

    public void setLookAtMe(boolean state);
    
    public Container getParent();
}
