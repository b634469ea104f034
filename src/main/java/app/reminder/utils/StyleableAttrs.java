/*
 * Holds three constant int arrays of attribute ids, with 12, 6 and 11 entries, under the names
 * platformAttrs, themeAttrs and styleAttrs.
 */
package app.reminder.utils;

/**
 * Final, with only static fields; nothing here is computed at runtime.
 */
public final class StyleableAttrs {
    public static final int[] platformAttrs = {
            16842904,
            16842906,
            16843088,
            16843296,
            2130969706,
            2130969707,
            2130969708,
            2130969709,
            2130969712,
            2130969713,
            2130969714,
            2130969716
    };
    public static final int[] themeAttrs = {
            2130968637,
            2130969576,
            2130969732,
            2130969733,
            2130969734,
            2130969735
    };
    public static final int[] styleAttrs = {
            2130969366,
            2130969377,
            2130969379,
            2130969430,
            2130969677,
            2130969678,
            2130969679,
            2130969680,
            2130969681,
            2130969682,
            2130969705
    };
}
