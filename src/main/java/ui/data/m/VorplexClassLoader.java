/*
 * Loads four view, dialog and API classes by fully qualified name through the current thread's
 * context class loader, so callers get a Class with no compile-time reference to them. Each method
 * only loads and returns the class, and a missing class reaches the caller as
 * ClassNotFoundException.
 */
package ui.data.m;

public class VorplexClassLoader
{
    public static Class loadOpenVorplexView() throws ClassNotFoundException
    {
        final String VIEW = "ui.views.vorplex.OpenVorplexView";
        Class result = Thread.currentThread().getContextClassLoader().loadClass( VIEW );
        return result;
    }

    public static Class loadOpenVorplexFindDialog() throws ClassNotFoundException
    {
        final String VIEW = "ui.dlg.vorplex.find.OpenVorplexFindDialog";
        Class result = Thread.currentThread().getContextClassLoader().loadClass( VIEW );
        return result;
    }

    public static Class loadOpenVorplexGraphicsView() throws ClassNotFoundException
    {
        final String VIEW = "ui.views.vorplex.OpenVorplexGraphicsView";
        Class result = Thread.currentThread().getContextClassLoader().loadClass( VIEW );
        return result;
    }

    public static Class loadVorplexApi() throws ClassNotFoundException
    {
        final String API = "ui.data.vorplex.VorplexApi";
        Class result = Thread.currentThread().getContextClassLoader().loadClass( API );
        return result;
    }
}
