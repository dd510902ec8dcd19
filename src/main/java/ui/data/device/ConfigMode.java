/*
 * Wraps a native configuration-mode handle and derives display data from it: names, a description
 * with its placeholders filled in, a documentation link chosen by architecture family, and a
 * circuit-diagram icon or image. Architecture questions go through getArch, which builds a new
 * Arch wrapper on every call. renderImage keeps one rendered image per instance and repaints only
 * when the requested bounds change. createComponent returns a component that paints the same
 * diagram through getHIcon.
 */
package ui.data.device;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import ui.data.common.NativeObject;
import ui.data.device.collections.PackagePinVector;
import ui.frmwork.propertyi;
import ui.icon.HIcon;
import ui.utils.SVGUtils;

@SuppressWarnings("unused")
public class ConfigMode extends NativeObject
{
    public ConfigMode(long cPtr)
    {
        super(cPtr);
    }

    public Arch getArch()
    {
        long cPtrArch = pkg.ConfigMode_getArch(m_cPtr);
        return new Arch(cPtrArch);
    }

    public String getName()
    {
        return pkg.ConfigMode_getName(m_cPtr);
    }

    public String getPrettyName()
    {
        return pkg.ConfigMode_getPrettyName(m_cPtr);
    }

    /**
     * Each of the first two family checks picks its own dedicated guide, and any other
     * architecture gets the general documentation index. getDescription substitutes this value for
     * $UG_URL.
     */
    public String getDocumentationUrl()
    {
        if(getArch().is7series())
            return "http://www.vendor.example/support/documentation/user_guides/ug470_7Series_Config.pdf";
        if(getArch().isUltraScale())
            return "http://www.vendor.example/support/documentation/user_guides/ug570-ultrascale-configuration.pdf";
        else
            return "http://www.vendor.example/support/documentation/index.htm";
    }

    public boolean isJtag()
    {
        return pkg.ConfigMode_isJtag(getCPtr());
    }

    /**
     * Any failure while loading is swallowed and yields null, so callers must handle a missing
     * icon.
     */
    private Icon loadIcon()
    {
        ImageIcon ret = null;
        try
        {
            Image image = HIcon.getImage("config_modes/" + getImageName());
            ret = new ImageIcon(image);
        }
        catch(Exception e) { }
        return ret;
    }

    /**
     * Image names are matched in upper case, and an empty name or one starting with NOCONFIG maps
     * to the NOCONFIG entry. An unknown name makes valueOf throw IllegalArgumentException, which
     * is caught and leads to a null result. With assertions enabled, the assert in the finally
     * block raises an AssertionError instead.
     */
    public Icon getIcon()
    {
        HIcon circuit = null;
        String imageName = null;
        try
        {
            imageName = getImageName().toUpperCase();
            if(imageName.isEmpty() || imageName.startsWith("NOCONFIG"))
                imageName = "NOCONFIG";
            circuit = HIcon.valueOf(imageName);
        }
        catch(IllegalArgumentException nsd) { }
        finally
        {
            assert circuit != null : "Could not find a ConfigMode circuit diagram for " + imageName;
        }
        return circuit != null ? circuit.getIcon() : null;
    }

    /**
     * Repaints when nothing is cached, when r is null, or when r differs by equals from the last
     * bounds; equal bounds return the cached image untouched. The SVG is drawn into a new
     * compatible image whose width and height are r's truncated to int, so 120.7 by 80.2 gives 120
     * by 80.
     */
    public Image renderImage(Rectangle2D r)
    {
        if(cachedImage == null || r == null || !r.equals(cachedBounds))
        {
            cachedBounds = r;
            BufferedImage scaledIm = SVGUtils.createCompatibleImage((int)r.getWidth(), (int)r.getHeight());
            Graphics2D g2d = scaledIm.createGraphics();
            boolean success = SVGUtils.paintSvg(g2d, getHIcon(), r);
            // The graphics context is released before the result is chosen, whether or not
            // painting succeeded.
            g2d.dispose();
            // A failed paint falls back to the NOCONFIG image, and that fallback stays cached
            // until the bounds change.
            cachedImage = success ? scaledIm : HIcon.NOCONFIG.getImage();
        }
        return cachedImage;
    }

    public JComponent createComponent()
    {
        return new ConfigModeIcon(this);
    }

    /**
     * Unlike getIcon, this does not map empty or NOCONFIG-prefixed names, so valueOf receives the
     * upper-cased name as it is.
     */
    final HIcon getHIcon()
    {
        return HIcon.valueOf(getImageName().toUpperCase());
    }

    public String getImageName()
    {
        return pkg.ConfigMode_getImageName(m_cPtr);
    }

    public String getDescription()
    {
        // Placeholders are replaced before trimming, and a description that is empty after
        // trimming falls back to the pretty name. getDocumentationUrl and getArchName run on every
        // call, even when the text has no placeholder.
        String s = pkg.ConfigMode_getDescription(m_cPtr).replace("$UG_URL", getDocumentationUrl()).replace("$ARCH_NAME", getArchName()).trim();
        return s.isEmpty() ? getPrettyName() : s;
    }

    /**
     * The two families checked first get fixed labels. Otherwise, the first listed prefix that
     * starts the arch's pretty name gets a dash after it unless one is already there: with prefix
     * P, the name P7 becomes P-7, while P-7 stays as it is. replace changes every occurrence of
     * the prefix in the name, not just the leading one.
     */
    private String getArchName()
    {
        Arch arch = getArch();
        if(arch.is7series())
            return "7 Series";
        if(arch.isUltraScale())
            return "UltraScale Architecture";
        String readableArchName[] = {
            "Spartan", "Virtex", "Artix", "Kintex"
        };
        String archName = arch.getPrettyName();
        String prefixes[];
        int count = (prefixes = readableArchName).length;
        for(int j = 0; j < count; j++)
        {
            String prefix = prefixes[j];
            if(archName.startsWith(prefix))
            {
                String dashedArchName = prefix + "-";
                if(!archName.startsWith(dashedArchName))
                    archName = archName.replace(prefix, dashedArchName);
                break;
            }
        }

        return archName;
    }

    public PinFunction findUsedPinFunc(PackagePin packagePin)
    {
        // A zero handle means this mode assigns no function to the pin, and it is returned as
        // null.
        long cPtr = pkg.ConfigMode_findUsedPinFunc(m_cPtr, packagePin.getCPtr());
        if(cPtr == 0L)
            return null;
        else
            return new PinFunction(cPtr);
    }

    /**
     * Pins are looked up by the device's architecture and package together with this mode's name,
     * not through this mode's own getArch.
     */
    public List getConfigPins(DeviceInfo2 deviceInfo)
    {
        Arch arch = deviceInfo.getArch();
        DevicePackage devicePackage = deviceInfo.getDevicePackage();
        long vector = propertyi.getConfigPins__SWIG_0(arch.getCPtr(), devicePackage.getCPtr(), getName());
        PackagePinVector packagePins = new PackagePinVector(vector);
        return packagePins.toList();
    }

    /**
     * Cache used by renderImage: the last rendered image and the bounds it was drawn for.
     */
    private Image cachedImage;
    private Rectangle2D cachedBounds;
}
