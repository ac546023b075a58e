/*
 * Immutable row. BatteryTipsAdapter treats any non-null title as a heading, so a tip needs a null
 * title; the adapter clamps level into 0 to 2 when colouring.
 */
package tips;

/**
 * One row of the tips list: a group heading (title set, no text) or a tip (title null, text and
 * description). level marks the tip's weight: 0 plain, 1 recommended, 2 important.
 */
public final class BatteryTip {
    public final String title;
    public final int level;
    public final String text;
    public final String description;

    public BatteryTip(String title, int level, String text, String description) {
        this.title = title;
        this.level = level;
        this.text = text;
        this.description = description;
    }
}
