/*
 * Guava predicate that matches a header element whose header value equals the first name in the
 * given path. It lets DottedNestedTableHeader find an existing group at one level of nesting.
 */
package ui.views.propertyeditor;

import com.google.common.base.Predicate;

import javax.swing.table.TableColumn;

class HeaderNamePredicate
        implements Predicate
{

    HeaderNamePredicate(DottedNestedTableHeader nestedTableHeader,
                        String colOrMaps[])
    {

        header = nestedTableHeader;
        path = colOrMaps;
    }

    public boolean matches(TableColumn o)
    {
        return path[0].equals(o.getHeaderValue());
    }

    public boolean apply(Object o)
    {
        // Elements are cast to TableColumn, so any other element type makes the cast throw.
        return matches((TableColumn) o);
    }

    final DottedNestedTableHeader header;
    final String path[];
}
