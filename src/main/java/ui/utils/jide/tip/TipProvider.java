/*
 * Supplies the component shown in a tip; a null result means there is no content to show.
 */
package ui.utils.jide.tip;

import java.awt.Component;

public interface TipProvider {
    public Component getContent();
}
