/*
 * Creates a default object and reads or writes objects through file streams. Only encode declares
 * IOException.
 */
package app.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileCodec {
    Object create();

    Object decode(FileInputStream fileInputStream);

    void encode(Object obj, FileOutputStream fileOutputStream) throws IOException;
}
