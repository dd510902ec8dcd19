/*
 * Orders cells heaviest first by swapping the operands of Integer.compare; PartitionLayout sorts
 * with it so larger cells are placed before smaller ones.
 */
package ui.utils.swing.layout2;

import java.util.Comparator;

class DescendingWeightComparator implements Comparator {
        final PartitionLayout layout;

        DescendingWeightComparator(PartitionLayout layout) {
            this.layout = layout;
        }

        public int compareByWeight(Cell c1, Cell c2) {
            return Integer.compare(c2.weight, c1.weight);
        }

        @Override
        public int compare(Object a, Object b) {
            return compareByWeight((Cell)a, (Cell)b);
        }
    }
