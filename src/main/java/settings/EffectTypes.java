/*
 * Names of the desktop page effects; an array index is the value stored for the effect.
 */
package settings;

/**
 * The desktop page effects, by index as stored under the effect preference.
 */
public class EffectTypes {
    public static final String[] effects = {"None", "Cube", "Fade", "Zoom", "Rotate", "Stack"};
}
