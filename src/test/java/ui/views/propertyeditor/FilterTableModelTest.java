package ui.views.propertyeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Property editor table: loaded objects become rows once, hidden properties and types drop their columns and rows. */
class FilterTableModelTest {

    @Test
    void loadedRowsAreUniqueAndHidingPropertiesAndTypesFiltersTheTable() {
        FilterTableModel filter = new FilterTableModel(new DelegatingPropertyAccessor());
        PropertyTableModel2 model = filter.getModel();
        model.getRows().addAll(Arrays.asList("a", 7, "a", "b"));
        new PropertyTableLoader(model, () -> filter.fireTableStructureChanged()).run();
        assertEquals(Arrays.asList("NAME", "CLASS"), filter.getPropertyNames());
        assertEquals(Arrays.asList(String.class, Integer.class), filter.getTypes2());
        assertEquals(3, filter.getRowCount());
        assertEquals("Integer", filter.getValueAt(1, 1));

        filter.setPropertiesHidden(Collections.singleton("NAME"), true);
        filter.setTypesHidden(Collections.singleton(Integer.class), true);
        filter.fireTableStructureChanged();
        assertEquals(1, filter.getColumnCount());
        assertEquals("CLASS", filter.getColumnName(0));
        assertEquals(0, filter.getColumnIndex("CLASS"));
        assertEquals(-1, filter.getColumnIndex("NAME"));
        assertEquals(Arrays.asList("b", "String"), Arrays.asList(filter.getObject(1), filter.getValueAt(1, 0)));
    }
}
