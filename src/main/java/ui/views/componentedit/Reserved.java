/*
 * Declares an empty public class with no fields or methods.
 */
package ui.views.componentedit;

public class Reserved
{
}
