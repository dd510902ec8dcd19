/*
 * Six model levels, ordered behavioral to post-implementation timing, then UNKNOWN.
 */
package ui.views.simulation2;

public enum SimModelLevel
{
    BEHAVIORAL,

    POST_SYNTHESIS_FUNCTIONAL,

    POST_SYNTHESIS_TIMING,

    POST_IMPLEMENTATION_FUNCTIONAL,

    POST_IMPLEMENTATION_TIMING,

    UNKNOWN
}
