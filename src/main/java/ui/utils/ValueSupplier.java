package ui.utils;

/**
 * A Function2 that doesn't take arguments and returns a value.
 */
public interface ValueSupplier extends Function2 {
    /**
     * @return Object return value of this function.
     */
    public Object get();
}
