/*
 * Contract for IconPathField checks: return true to accept the text, and report any error through
 * the context's tooltip.
 */
package ui.dlg.coregen.icon;

public interface IconValidator {

    public boolean validate(String value, IconPathField context);
}
