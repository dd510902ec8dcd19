package ui.utils.jide.table;

/**
 * An index mapper maps an index on one side of an arrangement to an index on the
 * other side.
 */
public interface IndexMapper
{
    /**
     * Maps an index on the supplier's side to an index on the target's side.
     *
     * @param index The index to map.
     * @return The index represented by {@code index} on the other side.
     */
    int mapIndex(int index);
}
