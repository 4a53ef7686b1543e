/*
 * Models a folder of photos: an id, name, path and date, plus a list of Photo entries. Entries
 * enter the list only through addPhoto.
 */
package com.pelnefen.game.base.view.photopicker.model;

import android.text.TextUtils;

import com.pelnefen.game.base.view.photopicker.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public final class Folder {

    private String id;
    private String name;
    private String path;
    private long date;
    /**
     * getPhotos returns this list itself, so changes made by callers change the folder.
     */
    private List<Photo> photos = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The result keeps the order of photos and has the same size.
     */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Folder)) {
            return false;
        }

        Folder other = (Folder) o;
        // If Path is exist, then compare it
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(other.path)) {
            if (!TextUtils.equals(path, other.path)) {
                return false;
            }
            // Compare Id

            return TextUtils.equals(id, other.id);

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal folders share the same path and id, so they get the same hash. For example, path
        // "a" with an empty id hashes to "a".hashCode().
        if (TextUtils.isEmpty(path)) {
            return TextUtils.isEmpty(id) ? 0 : id.hashCode();
        }
        int result = path.hashCode();
        return TextUtils.isEmpty(id) ? result : 31 * result + id.hashCode();
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }


    public List<Photo> getPhotos() {
        return photos;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * A path rejected by PhotoUtils.isValidPath is dropped silently, and no photo is added.
     */
    public void addPhoto(int id, String path) {
        if (PhotoUtils.isValidPath(path)) {
            photos.add(new Photo(id, path));
        }
    }
}
