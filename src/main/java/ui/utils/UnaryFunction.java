package ui.utils;

/**
 * A {@link Function2} which receives only one argument and returns one argument.
 */
public interface UnaryFunction extends Function2 {
    /**
     * Does transformation and returns the result
     * 
     * @param obj Object to transform
     * @return Object Result of the transformation, or same object
     */
    public Object transform(final Object obj);                
}
