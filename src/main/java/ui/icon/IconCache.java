/*
 * A process-wide image cache keyed by string, reached through one lazily created instance. Callers
 * store and fetch images under their own keys, and IP logos are loaded from a module's logo path
 * and cached under a prefixed key. clearCache empties every entry.
 */
package ui.icon;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import ui.data.coregen.CoreGenModule;

public class IconCache
{
    private static IconCache instance;
    private HashMap images;

    private IconCache()
    {
        images = new HashMap();
    }

    public static IconCache getInstance()
    {
        if (instance == null)
        {
            // Created on the first call; later calls return the same instance.
            instance = new IconCache();
        }
        return instance;
    }

    public void putImage(String key, Image image)
    {
        images.put(key, image);
    }

    public Image getImage(String key)
    {
        // Returns null both for a missing key and for a key stored with a null image.
        if (images.containsKey(key))
        {
            return (Image) images.get(key);
        }
        return null;
    }

    public Image getIpLogo(CoreGenModule module)
    {
        if (module == null)
        {
            return null;
        }
        String ipLogo = module.getIPLogo();
        // The "IPLOGO_" prefix keeps logo paths apart from keys added through putImage.
        String key = "IPLOGO_" + ipLogo;
        if (images.containsKey(key))
        {
            return (Image) images.get(key);
        }
        else
        {
            // Cache the image that is retrieved
            if (ipLogo.length() > 0)
            {
                Image iconImage = Toolkit.getDefaultToolkit().getImage(ipLogo);
                // Only a non-null converted image is cached, so a failed load is tried again on
                // the next call.
                BufferedImage bufferedImage = HIcon.getBufferedImage(iconImage);
                if (bufferedImage != null)
                {
                    images.put(key, bufferedImage);
                    return bufferedImage;
                }
            }
        }
        return null;
    }

    /**
     * Clear out the cache
     */
    public void clearCache()
    {
        images.clear();
    }

}
