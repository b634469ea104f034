/*
 * Joins tokens with the delimiter between neighbours: "," with a, b, c gives "a,b,c", and an empty
 * iterable gives "".
 */
package app.listeners;

import java.util.Iterator;

public class Joiner {
    public static String join(CharSequence delimiter, Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = tokens.iterator();
        if (it.hasNext()) {
            // Each token is cast to CharSequence, so any other element type throws
            // ClassCastException.
            sb.append((CharSequence) it.next());
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append((CharSequence) it.next());
            }
        }
        return sb.toString();
    }
}
