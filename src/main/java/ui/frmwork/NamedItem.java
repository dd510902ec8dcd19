package ui.frmwork;

/**
 * An item that can report a name.
 */
public interface NamedItem {
    /**
     * Return the name of the item.
     *
     * @return name of the item.
     */
    String getName();
}
