package ui.dlg.constraints;

/**
 * Categories of clock domain crossing paths, one per count column of the crossings table.
 */
public enum PathCategory
{
    ENDPOINTS,
    SAFE,
    UNSAFE,
    NO_ASYNC_REG,
    MAX_DELAY
}
