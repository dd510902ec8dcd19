/*
 * Picks the name of the branding image for the current product mode by asking HSystem which mode
 * is active. Names are returned without an extension and loaded elsewhere. Only the splash screen
 * checks whether an image resource exists, using HIcon.getPNGImage, and falls back to a
 * versionless name if it does not. Every other getter returns a fixed name, chosen by at most a
 * mode check.
 */
package ui.icon;

import ui.data.common.EnvUtils;
import ui.utils.HSystem;

/**
 * Provides the names of the product branding images and icons.
 */
public class ProductImages implements VersionGraphics
{
    private static final String VIVADO_SPLASH_SCREEN = "graphics/VivadoSplashScreen";
    private static final String LABTOOLS_SPLASH_SCREEN = "graphics/LabtoolsSplashScreen";
    private static final String VORPLEX_SPLASH_SCREEN = "graphics/VorplexSplashScreen";
    private static final String FRANK_SPLASH_SCREEN = "graphics/FrankSplashScreen";
    private static final String LITE_SPLASH_SCREEN = "graphics/LiteSplashScreen20151";
    private static final String VSI_SPLASH_SCREEN = "graphics/VsiSplashScreen";
    private static final String VIVADO_WELCOME_BANNER = "graphics/VivadoWelcomeBanner20173";
    private static final String VIVADO_WELCOME_BANNER_RIGHT = "graphics/VivadoWelcomeBanner20173_right";
    private static final String LABTOOLS_WELCOME_BANNER = "graphics/LabtoolsWelcomeBanner20151";
    private static final String LITE_WELCOME_BANNER = "graphics/LiteWelcomeBanner20151";
    private static final String VIVADO_LOGO32 = "vivado_logo32";
    private static final String WIZARD_GRAPHIC = "graphics/Wizard_Graphic_vivado2017_1";
    private static final String WIZARD_GRAPHIC_BOTTOM = "graphics/Wizard_Graphic_vivado2017_1_bottom";
    private static final String WIZARD_GRAPHIC_LABTOOLS = "graphics/Wizard_Graphic_labtools2015_1";

    private static final String VIVADO_LOGO64 = "vivado_logo64";
    private static final String VIVADO_LOGO48 = "vivado_logo48";
    /**
     * Holds the same name as VIVADO_LOGO32.
     */
    private static final String VIVADO_LOGO32_ALT = "vivado_logo32";
    private static final String VIVADO_LOGO16 = "vivado_logo16";
    private static final String VSI_LOGO64 = "vsi_logo64";
    private static final String VSI_LOGO48 = "vsi_logo48";
    private static final String VSI_LOGO32 = "vsi_logo32";
    private static final String VSI_LOGO16 = "vsi_logo16";
    private static final String VIVADO_PROJECT_ICON = "vivado_project";
    private static final String VIVADO_PINPLAN2RTL_ICON = "vivado_pinplan2rtl";
    private static final String VIVADO_PROJECTFILE_ICON = "vivado_Projectfile";

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static ProductImages instance = new ProductImages();

    public static ProductImages getInstance()
    {
        return instance;
    }

    /**
     * Joins the major and minor version strings with no separator; a major of "3" and a minor of
     * "1" give "31".
     */
    public static String getVersion()
    {
        EnvUtils eu = HSystem.getEnvUtils();
        String version = eu.getProductMajorVersion();
        version += eu.getProductMinorVersion();
        return version;
    }

    /**
     * Modes are checked in a fixed order and the first that is active wins, so lite mode takes
     * precedence over system view, vorplex and frank modes.
     */
    public String getSplashScreen()
    {
        if (HSystem.isVivadoLiteMode())
        {
            return LITE_SPLASH_SCREEN;
        }

        if(HSystem.isSystemViewMode())
        {
            return VSI_SPLASH_SCREEN;
        }

        if (HSystem.isVorplexMode())
        {
            return VORPLEX_SPLASH_SCREEN;
        }

        if (HSystem.isFrankMode())
        {
            return FRANK_SPLASH_SCREEN;
        }

        // Labtools standalone or plain Vivado is chosen only when none of the modes above is
        // active.
        String booter_image = HSystem.isLabtoolsStandaloneMode() ? LABTOOLS_SPLASH_SCREEN : VIVADO_SPLASH_SCREEN;
        String versionedImage = booter_image + getVersion();

        // Check whether there is a version specific image.  if not use a default name
        if (HIcon.getPNGImage(versionedImage) != null)
        {
            return versionedImage;
        }
        return booter_image + "_versionless";
    }

    /** Returns the welcome page banner */
    public String getWelcomeBanner()
    {
        String banner = VIVADO_WELCOME_BANNER;

        // Labtools standalone mode is checked before lite mode, so it wins if both are active.
        if (HSystem.isLabtoolsStandaloneMode())
        {
            banner = LABTOOLS_WELCOME_BANNER;
        }
        else if (HSystem.isVivadoLiteMode())
        {
            banner = LITE_WELCOME_BANNER;
        }
        return banner;
    }

    /** Returns the welcome page banner for the right panel */
    public String getWelcomeBannerRight()
    {
        return VIVADO_WELCOME_BANNER_RIGHT;
    }

    public String getLogo64()
    {
        // In system view mode each logo getter returns the VSI logo of the same size instead of
        // the Vivado one.
        if (HSystem.isSystemViewMode())
            return VSI_LOGO64;
        return VIVADO_LOGO64;
    }

    public String getLogo48()
    {
        if (HSystem.isSystemViewMode())
            return VSI_LOGO48;
        return VIVADO_LOGO48;
    }

    public String getLogo32()
    {
        if (HSystem.isSystemViewMode())
            return VSI_LOGO32;
        return VIVADO_LOGO32;
    }

    public String getLogo16()
    {
        if (HSystem.isSystemViewMode())
            return VSI_LOGO16;
        return VIVADO_LOGO16;
    }

    public String getProjectIcon()
    {
        return VIVADO_PROJECT_ICON;
    }

    /**
     * Returns the Vivado 32-pixel logo whatever the mode, unlike getLogo32.
     */
    public String getDefaultLogo32()
    {
        return VIVADO_LOGO32_ALT;
    }

    /** Returns the wizard graphic based on whether Labtools standalone mode is on */
    public String getWizardGraphic()
    {
        return HSystem.isLabtoolsStandaloneMode() ? WIZARD_GRAPHIC_LABTOOLS : WIZARD_GRAPHIC;
    }

    /** Returns the wizard graphic for the bottom of the wizard */
    public String getWizardGraphicBottom()
    {
        return WIZARD_GRAPHIC_BOTTOM;
    }

    //Gets the project file icon
    public String getProjectFileIcon()
    {
        return VIVADO_PROJECTFILE_ICON;
    }

    public String getPinplan2rtlIcon()
    {
        return VIVADO_PINPLAN2RTL_ICON;
    }

    // Hidden to prevent any other singletons.
    protected ProductImages()
    {
    }
}
