/*
 * Callback for field changes: update receives the shared value map, while refresh takes no
 * arguments.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;

public interface FieldListener {
	void update( HashMap valuemap );
	void refresh();
}
