/*
 * Checks that Folder.addPhoto keeps a path only when it names an existing file with content: of a
 * 3-byte file, a zero-length file, a missing path and an empty string, only the first ends up in
 * getPaths().
 */
package com.pelnefen.game.base.view;


import com.pelnefen.game.base.view.photopicker.model.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The photo picker's folder model. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFolderTest {

    @Test
    public void aFolderTakesOnlyPhotosThatAreThere() throws Exception {
        // The files are written under the application's cache directory so that they really exist
        // on disk when addPhoto checks them.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        empty.createNewFile();

        Folder folder = new Folder();
        folder.setId("1");
        folder.setPath("/sdcard/DCIM");
        folder.addPhoto(1, photo.getPath());
        folder.addPhoto(2, empty.getPath());
        folder.addPhoto(3, "/nowhere/b.jpg");
        folder.addPhoto(4, "");
        // Comparing with a one-element list checks both that the photo was kept and that nothing
        // else was.
        assertEquals(Arrays.asList(photo.getPath()), folder.getPaths());
    }
}
