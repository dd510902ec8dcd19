/*
 * Empty class with no fields or methods.
 */
package ui.icon;

class IconMarker
{
}
