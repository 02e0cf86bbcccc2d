/*
 * Stand-in for TagView's Tag (me.kaede.tagview), which no registry serves: one tag, its text and
 * how it looks (background and text colour, corner radius in px, text size in sp).
 */
package me.kaede.tagview;

public class Tag {
    public CharSequence text;
    public int layoutColor;
    public int tagTextColor;
    public float radius;
    public float tagTextSize;

    public Tag(CharSequence text, int layoutColor, int tagTextColor) {
        this(text, layoutColor, tagTextColor, 0, 14);
    }

    public Tag(CharSequence text, int layoutColor, int tagTextColor, float radius, float tagTextSize) {
        this.text = text;
        this.layoutColor = layoutColor;
        this.tagTextColor = tagTextColor;
        this.radius = radius;
        this.tagTextSize = tagTextSize;
    }
}
