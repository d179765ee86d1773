/*
 * One file found by a scan, keeping its path and the size given at creation; clean() deletes it
 * with File.delete and ignores the result.
 */
package com.stone.abccleaner.data;

import java.io.File;

public class JunkFile implements Junk{
    private String path;
    private long size;

    public JunkFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void clean() {
        new File(path).delete();
    }
}
