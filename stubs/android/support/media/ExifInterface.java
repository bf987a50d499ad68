package android.support.media;

import java.io.IOException;

/**
 * Stand-in for the support library's ExifInterface, which no served package has: Picasso names it
 * to read a file's orientation, and the platform's class does that work.
 */
public class ExifInterface extends android.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
