/*
 * Lets a view say whether its overview is shown and supply that overview's viewport host.
 */
package ui.frmwork;

import ui.utils.swing.worldview.ViewportHost;

public interface WorldViewHost
{
    boolean isOverviewVisible();
    ViewportHost getWorldViewOverview();
}
