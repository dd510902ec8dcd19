package ui.utils;

/**
 * A {@link Function2} which receives a single argument and returns true or false depending on
 * whether or not the argument "passes" the predicate test.
 */
public interface Predicate2 extends UnaryFunction {
    /**
     * @param arg Object
     * @return Boolean true if the argument passes the predicate test
     */
    public Boolean test(final Object arg);

    @Override
    public default Object transform(final Object arg) {
        return test(arg);
    }
}
