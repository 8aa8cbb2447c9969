/*
 * Named group of Photo objects. PhotoDirectoryLoader fills its list in the order it reads the
 * images, and the cover is whatever photo comes first.
 */
package media;

import java.util.ArrayList;
import java.util.List;

/**
 * A device folder with its photos, newest first; the first photo is the cover.
 */
public class ImageFolder {
    private final String name;
    private final List photos = new ArrayList();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List getPhotos() {
        // The live list is returned, and the loader adds photos through it.
        return photos;
    }

    public String getCoverImage() {
        // Returns null for an empty folder, so callers must handle a folder without a cover.
        return photos.isEmpty() ? null : ((Photo) photos.get(0)).getPath();
    }
}
