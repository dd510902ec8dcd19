/*
 * Contract for an item exposing an integer id and its UI resource.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;

public interface ParameterItem {

    public int getID();

    public HResource getResource();
}
