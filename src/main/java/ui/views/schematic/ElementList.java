/*
 * Runnable that brings a freshly expanded page back in line with the view's state. It applies
 * colours and hierarchy flags first, then redraws selection and highlight on top.
 */
package ui.views.schematic;

/**
 * Runs after an instance has been expanded in place: the expanded hierarchy takes its fill
 * colour and hierarchy flags again, and the selection and highlight are redrawn on the new page.
 */
class ElementList implements Runnable
{
    final SchematicView owner;

    ElementList(SchematicView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.colorExpandedHier();
        // Flags are reapplied after colouring and before the selection refresh, the order the view
        // expects on a new page.
        owner.applyHierFlags();
        owner.schematic.refreshSelection();
        owner.schematic.updateHighlight();
    }
}
