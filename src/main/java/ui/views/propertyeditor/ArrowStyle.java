/*
 * Chooses what ArrowComboBox draws in its arrow square: a triangle or a dots image.
 */
package ui.views.propertyeditor;

enum ArrowStyle {
	Arrow,
	Dots,
}
