/*
 * Offers a public static instance slot that callers set and read; instances hold no fields.
 */
package app.support;

import java.util.ArrayList;

public class ItemListHolder {

    public static ItemListHolder instance;

    public ItemListHolder() {
        new ArrayList<>();
    }
}
