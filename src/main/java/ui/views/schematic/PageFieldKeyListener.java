/*
 * Limits the page number field to digits that form a valid page, and jumps to the typed page on
 * Enter. keyTyped consumes any keystroke that would leave an invalid number. keyPressed calls
 * gotoPage, after which PageFieldRunnable refreshes the controls.
 */
package ui.views.schematic;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class PageFieldKeyListener extends KeyAdapter
{
    final SchematicView owner;

    PageFieldKeyListener(SchematicView owner)
    {
        super();
        this.owner = owner;
    }

    public void keyTyped(KeyEvent ke)
    {
        char c = ke.getKeyChar();
        // Char 8 is backspace; once the text is longer than five characters, every other key is
        // consumed.
        if (c != 8 && owner.pageField.getText().length() > 5)
            ke.consume();
        // allow only digits
        if ((c < 48 || c > 57) && c != '\b')
            ke.consume();

        // check if the page is valid
        if ((c >= 48) && (c <= 57))
        {
            // Builds the text the field would hold after this key: the digit replaces a selection
            // or is inserted at the caret. Example: with text 12 and the caret at 1, typing 3
            // gives 132.
            String newPageString = null;
            String oldPageString = owner.pageField.getText();
            String selText = owner.pageField.getSelectedText();
            if (selText != null && selText.length() > 0)
            {
                newPageString = "";
                if (owner.pageField.getSelectionStart() > 0)
                    newPageString = oldPageString.substring(0, owner.pageField.getSelectionStart());
                newPageString += c;
                if (owner.pageField.getSelectionEnd() < oldPageString.length())
                    newPageString += oldPageString.substring(owner.pageField.getSelectionEnd(), oldPageString.length());
            }
            else
            {
                newPageString = "";
                if (owner.pageField.getCaretPosition() > 0)
                    newPageString = oldPageString.substring(0, owner.pageField.getCaretPosition());
                newPageString += c;
                if (owner.pageField.getCaretPosition() < oldPageString.length())
                    newPageString += oldPageString.substring(owner.pageField.getCaretPosition());
            }
            if (!newPageString.isEmpty())
            {
                int newPage = 0;
                try
                {
                    // A parse failure leaves newPage at 0, which the range check below also
                    // rejects. Example: with 20 pages, 132 is rejected and 13 is accepted.
                    newPage = Integer.parseInt(newPageString);
                }
                catch (NumberFormatException e)
                {
                    ke.consume();
                }

                if (newPage < 1 || newPage > owner.schematic.getPageCount())
                    ke.consume();
            }
        }
    }

    public void keyPressed(KeyEvent ke)
    {
        // On Enter, a number from 1 to the page count is visited; any other text calls
        // updatePageControls instead.
        if (SwingUtils.isEnterKeyEvent(ke))
        {
            String newPageString = owner.pageField.getText();
            if (!newPageString.isEmpty())
            {
                int newPage = 0;
                try
                {
                    newPage = Integer.parseInt(newPageString);
                }
                catch (NumberFormatException e)
                {
                    owner.updatePageControls();
                }

                if (newPage > 0 && newPage <= owner.schematic.getPageCount())
                    owner.schematic.gotoPage(newPage, new PageFieldRunnable(this));
                else
                    owner.updatePageControls();
            }
        }
    }
}
