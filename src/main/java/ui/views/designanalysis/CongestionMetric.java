package ui.views.designanalysis;

/**
 * Attribute Choices for Congestion Report.
 */
public enum CongestionMetric
{
    /**
     * Congestion attributes the report can be based on.
     */
    PLACEDMAXIMUM,
    INITIALROUTERMAXIMUM,
    INITIALESTIMATEDCONGESTION,
    EFFECTIVEROUTERCONGESTION,
    ROUTERMAXIMUM;
}
