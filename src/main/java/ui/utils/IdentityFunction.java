package ui.utils;

/**
 * A {@link UnaryFunction} implementation that does nothing but always returns its argument.
 */
class IdentityFunction implements UnaryFunction {
    @Override
    public Object transform(final Object obj) {
        // Returns the argument unchanged, null included.
        return obj;
    }
}
