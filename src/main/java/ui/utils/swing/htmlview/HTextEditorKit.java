package ui.utils.swing.htmlview;

import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML editor kit of the message and text panes.
 */
public class HTextEditorKit extends HTMLEditorKit {
}
