package ui.icon;

/**
 * The product's version-specific graphics (splash screen, banners, logos and wizard art), as the
 * environment hands them out; ProductImages names them.
 */
public interface VersionGraphics
{
}
