/*
 * Abstract source of install entries, each platform subclass returning its own list.
 */
package ui.utils.install;

import java.util.List;

public abstract class InstallSource {
	
	public abstract List getInstalls();
	
}
