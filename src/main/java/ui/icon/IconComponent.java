/*
 * Empty JComponent subclass with a constructor that does nothing.
 */
package ui.icon;

import javax.swing.JComponent;

class IconComponent extends JComponent
{
    IconComponent()
    {
    }
}
