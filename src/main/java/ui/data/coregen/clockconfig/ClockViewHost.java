/*
 * Declares a host that adds, removes and resets columns and exposes its size.
 */
package ui.data.coregen.clockconfig;

import java.awt.Dimension;

interface ClockViewHost {
	   public void addColumn();

	   public void reset();

	   public void removeColumn(int column);
	   
	   public Dimension getSize();

	   public void setSize(Dimension dimension);

}
