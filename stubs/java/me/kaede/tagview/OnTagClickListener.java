/*
 * Stand-in for TagView's click listener (me.kaede.tagview), which no registry serves: told which
 * tag was tapped, by its index in the order the tags were added.
 */
package me.kaede.tagview;

public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
