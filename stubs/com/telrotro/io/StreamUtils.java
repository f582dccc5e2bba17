package com.telrotro.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for a stream-copy helper (commons-io-style copy), behind the StreamUtils imports of io
 * and utils: copies everything, then closes both streams, as its callers never do.
 */
public class StreamUtils {

    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
        }
    }
}
