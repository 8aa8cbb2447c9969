/*
 * MediaStore image with its row id and file path; the path is what Glide and the renderer load.
 */
package media;

import items.SelectableItem;

/**
 * One image from the MediaStore; selectionCount tells how often it is in the selection.
 */
public class Photo extends SelectableItem {
    public long id;
    public String imagePath;

    public Photo(long id, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
    }

    public String getPath() {
        return imagePath;
    }
}
