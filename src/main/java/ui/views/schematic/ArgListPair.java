/*
 * Public pair of two Nlview argument lists; construction is private.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;

class ArgListPair
{
    public NlviewArgList first;
    public NlviewArgList second;

    private ArgListPair()
    {}
}
