/*
 * Key listener on the inner text field of a ValidatedParamField. Pressing Enter commits the text
 * to the model. Every key release except Escape checks the text with the customizer, colors it
 * black or red, refreshes the tooltips and rechecks the overlay's validity.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.customizerjni.UserParameter;
import ui.utils.swing.SwingUtils;

/**
 *         <p/>
 *         An extracted KeyListener for handling keystrokes inside the ValidatedParamField Gui Widget
 */
class ParamFieldKeyHandler implements KeyListener
{

    final ValidatedParamField myWidget;

    ParamFieldKeyHandler(ValidatedParamField validatedParamField)
    {
        this.myWidget = validatedParamField;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (SwingUtils.isEnterKeyEvent(e))
        {
            myWidget.commitValue();
        }
    }

    @Override
    public void keyReleased(KeyEvent e)
    {

        //Do nothing on escape
        if (SwingUtils.isEscapeKeyEvent(e))
        {
            return;
        }

        UserParameter p = myWidget.getParam().getXMLParam();
        //Check if we can set this value
        if (myWidget.model.getCustomizer().validateParam(p, myWidget.getText()))
        {
            myWidget.getInnerField().setForeground(Color.black);
        }
        else
        {
            myWidget.getInnerField().setForeground(Color.red);
        }

        // onModelRemoved is reused here only to refresh the tooltips, showing either the error
        // message or the parameter's own tooltip.
        myWidget.onModelRemoved(myWidget.model);
        myWidget.recheckValidity();

    }

    @Override
    public void keyTyped(KeyEvent e)
    {

    }
}
