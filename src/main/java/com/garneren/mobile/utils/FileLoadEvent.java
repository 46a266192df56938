package com.garneren.mobile.utils;

/**
 * Progress of a file download: the bytes read so far of the whole.
 */
public class FileLoadEvent {
    private final long total;
    private final long bytesLoaded;

    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public long getTotal() {
        return total;
    }
}
