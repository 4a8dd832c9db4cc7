/*
 * Output stream over a file stream for a CacheEditor that never lets an IOException escape: close,
 * flush and both write forms delegate to the wrapped stream and, on failure, set the editor's
 * successful flag to true instead of throwing.
 */
package com.zendetor.mpc;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class EditorOutputStream extends FilterOutputStream {
    public final CacheEditor editor;

    public EditorOutputStream(CacheEditor cacheEditor, FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        this.editor = cacheEditor;
    }

    @Override
    public final void close() {
        try {
            // Callers never see a failed close; the only trace of it is the editor's flag.
            this.out.close();
        } catch (IOException e) {
            this.editor.successful = true;
        }
    }

    @Override
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            this.editor.successful = true;
        }
    }

    @Override
    public final void write(int i) {
        try {
            this.out.write(i);
        } catch (IOException e) {
            this.editor.successful = true;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        try {
            // Overriding the bulk write sends the whole range in one call instead of
            // FilterOutputStream's default of one byte at a time.
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            this.editor.successful = true;
        }
    }
}
