/*
 * Banner line naming the repositories whose IP catalog is out of date, built once in the
 * constructor from the names given.
 */
package ui.views;

import ui.data.common.collections.StringVector;
import ui.resource.PaResourceKeys;
import ui.views.save.PlanAheadTab;

/**
 * The banner line that names the repositories whose IP catalog is out of date; it has no line
 * when no repository is named.
 */
public class StaleCatalogInfo
{
    private final BannerMessage bannerMessage;

    public StaleCatalogInfo(StringVector repositories, PlanAheadTab tab, String descriptionHint)
    {
        // A null or empty list leaves no banner, and getBannerMessage then returns null.
        if (repositories == null || repositories.size() == 0)
        {
            bannerMessage = null;
            return;
        }
        // descriptionHint must not be null, because StringBuilder fails on a null string.
        StringBuilder text = new StringBuilder(descriptionHint).append(": ");
        // Empty before the first name, so ", " only goes between names; e.g. hint "Stale" with
        // repositories a and b gives "Stale: a, b".
        String separator = "";
        for (String repository : repositories)
        {
            text.append(separator).append(repository);
            separator = ", ";
        }
        // The text built above becomes the banner's message, next to the stale repositories
        // resource key.
        bannerMessage = new BannerMessage(text.toString(), PaResourceKeys.StaleCatalogInfo_STALE_REPOSITORIES);
    }

    /** The line naming the stale repositories, or null when there is none */
    public BannerMessage getBannerMessage()
    {
        return bannerMessage;
    }
}
