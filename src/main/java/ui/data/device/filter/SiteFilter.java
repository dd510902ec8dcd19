/*
 * A single-method predicate over sites, so it can be written as a lambda.
 */
package ui.data.device.filter;

import ui.data.device.site.Site;

/**
 * Narrows a list of device sites; the device oracle's site queries keep only the sites it
 * accepts, or every site when no filter is given.
 */
public interface SiteFilter {

    /**
     * Return true to keep the site.
     */
    boolean accept(Site site);
}
