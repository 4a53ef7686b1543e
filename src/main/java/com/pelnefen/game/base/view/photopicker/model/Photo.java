/*
 * Holds a photo's numeric id and file path. Identity comes from the id alone.
 */
package com.pelnefen.game.base.view.photopicker.model;

public final class Photo {

    private int id;
    private String path;

    public Photo() {
    }

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Photo))
            return false;
        Photo other = (Photo) o;
        // The path is ignored, so two photos with the same id and different paths are equal.
        return id == other.id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with the id-only equals.
        return id;
    }
}
