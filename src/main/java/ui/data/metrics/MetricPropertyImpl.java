/*
 * Concrete subclass that create can instantiate; its clone returns a fresh copy.
 */
package ui.data.metrics;

class MetricPropertyImpl extends MetricProperty {

    public Object clone() throws CloneNotSupportedException {
		return super.copy();
    }
}
