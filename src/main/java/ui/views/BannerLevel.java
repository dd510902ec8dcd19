package ui.views;

/**
 * Defines the different levels of urgency associated with a stale banner.
 */
public enum BannerLevel
{
    /**
     * Declaration order sets ordinal values only; the urgency behavior is decided per level in
     * StaleBanner.
     */
    STATUS, INFO, WARNING, ERROR, BUSY;
}
