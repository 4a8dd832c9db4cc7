package com.zendetor.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * read declares only FileNotFoundException, while write may throw any IOException.
 */
public interface FileSerializer {

    Class getType();

    Object read(File file) throws FileNotFoundException;

    void write(Object obj) throws IOException;
}
