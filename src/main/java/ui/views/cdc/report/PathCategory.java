package ui.views.cdc.report;

/**
 * Enumeration for the categories of paths.
 */

public enum PathCategory
{
    /**
     * ALL covers every endpoint; the others are the labelled subsets.
     */
    ALL,
    SAFE,
    UNSAFE,
    UNKNOWN,
    NO_ASYNC_REG

}
