/*
 * Predicate that inverts the wrapped predicate's answer; because of unboxing, a null Boolean from
 * the wrapped test throws NullPointerException.
 */
package ui.utils;

public class NegatedPredicate implements Predicate2 {
    private Predicate2 predicate;
    
    public NegatedPredicate(Predicate2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public Boolean test(Object arg) {
        return !predicate.test(arg);
    }

    @Override
    public Object transform(Object arg) {
        return test(arg);
    }
}
