/*
 * Empty package-private class with no fields, methods or behavior.
 */
package ui.views.vio;

class VioPlaceholderE
{
}
