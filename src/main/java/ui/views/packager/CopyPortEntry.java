package ui.views.packager;

import ui.data.coregen.RepoBusAbs;

/**
 * Repository entry shown as display name followed by its VLNV key.
 */
class CopyPortEntry
    extends RepoBusAbs
{
    final CopyPortsAction owner;

    CopyPortEntry(final CopyPortsAction action, final RepoBusAbs entry)
    {
        super(RepoBusAbs.getPtr(entry), false);
        owner = action;
    }

    /**
     * Returns the display name followed by the VLNV key in brackets
     */
    @Override
    public String toString()
    {
        return String.format( "%s (%s)", getFileObject().getDisplayName(), getVlnv().getKey() );
    }
}
