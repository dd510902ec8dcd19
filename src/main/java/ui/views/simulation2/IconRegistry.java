package ui.views.simulation2;

import java.util.Collections;
import java.util.Map;

/**
 * The registry of simulation tool icons: a read-only mapping between
 * some string -> the corresponding HIcon symbol.
 */
public class IconRegistry
{
	/* ***********
	 * Constants
	 * *********** */
	public static final Map iconMap = Collections.unmodifiableMap(new SimIconMap());
}
