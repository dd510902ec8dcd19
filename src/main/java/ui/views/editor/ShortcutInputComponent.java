package ui.views.editor;

import javax.swing.JComponent;

/**
 * Custom input component for maintaining keys mapped to actions via a
 * shortcut input map.
 */
@SuppressWarnings("serial")
class ShortcutInputComponent extends JComponent
{
}
