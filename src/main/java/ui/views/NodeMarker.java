/*
 * A marker interface with no members; PlaceholderNode implements it to tag itself.
 */
package ui.views;

interface NodeMarker
{
}
