/*
 * Static map of console editor margin icons, keyed by line index.
 */
package ui.views;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the icons shown in the console editor's line margin (EditorTabIcons), by line index.
 */
class EditorView
{
	static final Map lineIcons = new HashMap();
}
