/*
 * Declares a package-private class that has no fields, constructors or methods.
 */
package ui.views.targetactions.hbm;

class RefreshHbmHelper
{

    
}
