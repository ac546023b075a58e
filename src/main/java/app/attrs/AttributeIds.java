/*
 * Holds two shared arrays of integer attribute ids: two for toggles and ten for styles.
 */
package app.attrs;

public abstract class AttributeIds {
    public static final int[] toggleAttrs = {2130969054, 2130969055};

    public static final int[] styleAttrs = {
            2130969047, 2130969933, 2130969934, 2130969966,
            2130969967, 2130970079, 2130970123, 2130970167,
            2130970465, 2130970466
    };
}
