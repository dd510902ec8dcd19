package ui.views.target.specifier;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Triggers the enabling of transition types
 *
 */
class CaretHandler implements CaretListener
{
    /**
     * The target specifier panel
     */
    final TargetSpecifier m_owner;
    
    /**
     * The text field to determine whether the transition controls should be enabled
     */
    final ResourceTextField m_field;

    /**
     * The target specifier panel
     * @param owner
     * @param field
     */
    CaretHandler(TargetSpecifier owner, ResourceTextField field)
    {
        m_owner = owner;
        m_field = field;
    }

    /**
     * Triggers the enable of the transition types.
     */
    @Override
    public void caretUpdate(CaretEvent e)
    {
        // enable if text is valid
        String value = m_field.getText();
        // The owner's fields are package-private, so this handler has to stay in the same package.
        boolean enable = Strings.isValid(value);
        
        m_owner.transitionLabel.setEnabled(enable);
        m_owner.transitionCombo.setEnabled(enable);
    }
}
