/*
 * Converts between untyped collections, string vectors and lists of key/value pairs, maps a core
 * object's packager type to a Java class, and turns an underscore-separated id into a spaced
 * display name. fromPairs flattens each pair as its first element followed by its second, which is
 * the layout toPairs reads back two strings at a time.
 */
package ui.dlg.packaging.tasks;

import com.jidesoft.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BaseObject;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

public class FamilyEntryConverter {

    /**
     * Each element is cast to String, so a non-string element throws ClassCastException; null or
     * empty input yields an empty vector.
     */
    public static StringVector toQueue(Collection collection) {
        StringVector stack = new StringVector();
        if(collection == null || collection.size() == 0) {
            return stack;
        }
        for (Object oElement : collection) {
            stack.pushBack((String) oElement);
        }
        return stack;
    }

    public static ArrayList toList(StringVector stack) {
        ArrayList pairs = new ArrayList<>();
        if(stack == null || stack.size() == 0) {
            return pairs;
        }
        StringIterator it = stack.createIter();
        while(it != null && it.hasNext()) {
            pairs.add(it.next());
        }
        return pairs;
    }

    public static ArrayList toPairs(StringVector queue) {
        ArrayList pairs = new ArrayList<Pair>();
        if(queue == null || queue.size() == 0) {
            return pairs;
        }
        StringIterator it = queue.createIter();
        while(it != null && it.hasNext()) {
            String key = it.next();
            // An odd trailing key gets an empty value, e.g. [a, b, c] gives (a, b) and (c, "").
            String value = it.hasNext() ? it.next() : "";
            pairs.add(new Pair(key, value));
        }
        return pairs;
    }

    public static StringVector fromPairs(Collection collection) {
        // Capacity is two strings per pair; unlike the other converters, a null collection is not
        // handled here.
        ArrayList list = new ArrayList<String>(collection.size() * 2);
        for (Object oPair : collection) {
            list.add(((Pair) oPair).getFirst());
            list.add(((Pair) oPair).getSecond());
        }
        return new StringVector(list);
    }

    public static Class getClassOf(BaseObject coreObject) {
        return coreObject != null ? getClassByType(coreObject.getPackagerObjectType()) : null;
    }

    /**
     * Returns null when ObjectType.fromValue yields no match for the type value.
     */
    private static Class getClassByType(int type) {
        ObjectType t = ObjectType.fromValue(type);
        return t != null ? t.getClazz() : null;
    }

    public static String toDisplayName(String id) {
        ArrayList<String> parts = Strings.tokenizeString(id, "_");
        StringBuilder displayName = new StringBuilder();
        for (String part : parts) {
            // Each token is camel-cased and followed by a space, and trim then drops the final
            // one.
            displayName.append(StringUtils.toCamelCase(part)).append(" ");
        }
        return displayName.toString().trim();
    }
}
