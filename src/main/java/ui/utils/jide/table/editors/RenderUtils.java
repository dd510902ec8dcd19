/*
 * Has no members; the private constructor blocks creating instances.
 */
package ui.utils.jide.table.editors;

public class RenderUtils {
    private RenderUtils() {        
    }
}
