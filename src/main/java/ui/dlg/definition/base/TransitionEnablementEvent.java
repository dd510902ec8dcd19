package ui.dlg.definition.base;

import java.beans.PropertyChangeEvent;

/**
 * An event causing the <code>TransitionSource</code>'s transition-enablement 
 * to be changed.
 *
 */
public class TransitionEnablementEvent extends PropertyChangeEvent{

    private final NavDirection direction;
    private static final String PROPERTY_NAME = "transitionEnablement";
    
    public TransitionEnablementEvent(Object source, String propertyName, Object oldValue, Object newValue) {
        super(source, propertyName, oldValue, newValue);
        // Property-style events always default to the FORWARD direction.
        direction = NavDirection.FORWARD;
    }

    public TransitionEnablementEvent(
        Object source, 
        boolean newValue
    ){
        this(source, NavDirection.FORWARD, newValue);
    }
    
    public TransitionEnablementEvent(
        Object source, 
        NavDirection direction, 
        boolean newValue
    ){
        super(source,PROPERTY_NAME, null, newValue);
        this.direction = direction;
    }
    
    /**
     * Returns the direction.
     * @return the direction
     */
    public NavDirection getDirection(){
        return direction;
    }
    
    /**
     * Returns the transition source if the event source is one.
     * Will return null for other sources. 
     * 
     * @return the transition source or null
     */
    public TransitionSource getTransitionSource(){
        if (getSource() instanceof TransitionSource){
            return (TransitionSource) getSource();
        }
        return null;
    }
    
    public boolean isEnabled(){
        // Unboxing throws if the new value is not a non-null Boolean.
        return (Boolean)getNewValue();
    }
}
