/*
 * Empty package-private class with only a no-argument constructor.
 */
package ui.views.link.tree;

class ScanChartStub {
    ScanChartStub() {
    }
}
