package ui.utils;

/**
 * A {@link Predicate2} implementation that returns true if the argument is an instance of the given
 * {@link Class} instance.
 * 
 * @see Class#isInstance(Object)
 */
class ClassPredicate implements Predicate2 {
    final Class cls;

    /**
     * @param cls Class
     */
    ClassPredicate(final Class cls) {
        super();
        this.cls = cls;
    }

    @Override
    public Boolean test(final Object object) {
        // Null always gives false, because isInstance returns false for null.
        return Boolean.valueOf(cls.isInstance(object));
    }

    @Override
    public Object transform(final Object object) {
        // Has the same behaviour as the interface default and returns a Boolean.
        return test(object);
    }
}
