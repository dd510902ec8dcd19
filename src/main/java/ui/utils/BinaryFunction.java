package ui.utils;

/**
 * A {@link Function2} which takes two arguments.
 */
public interface BinaryFunction extends Function2 {
    /**
     * Applies this function to the given arguments and returns the result.
     * 
     * @param arg0 Argument 1
     * @param arg1 Argument 2
     * @return Object result of the function.
     */
    public Object apply(final Object arg0, final Object arg1);
}
