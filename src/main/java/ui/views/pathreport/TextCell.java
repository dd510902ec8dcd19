/*
 * Plain text report cell that passes its text unchanged to LabelText.
 */
package ui.views.pathreport;

/**
 * Basic text cell
 */
@SuppressWarnings("serial")
class TextCell extends LabelText {
    public TextCell(String text) {
        super(text);
    }
}
