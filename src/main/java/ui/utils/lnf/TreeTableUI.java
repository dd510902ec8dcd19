/*
 * Tree-table UI whose createUI returns a new instance for each component, and which supplies a
 * TreeTableLineDelegate, built from the table and its renderer pane, as its table UI delegate.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.TableUIDelegate;
import com.jidesoft.plaf.basic.BasicTreeTableUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class TreeTableUI extends BasicTreeTableUI {

	public TreeTableUI() {}
	
	public static ComponentUI createUI( JComponent c ) {
		return new TreeTableUI();
	}
	
	protected TableUIDelegate createUIDelegate() {
		return new TreeTableLineDelegate(table, rendererPane);
	}
}
