/*
 * Streams a file as a request body in reads of up to 8 KiB, flushing after each and reporting the
 * running byte count against the file length to the upload observer.
 */
package com.galrevel.serviceclient.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams a file and reports the bytes written to the upload observer.
 */
public class UploadFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 8 * 1024;

    private final File file;
    private final FileUploadObserver<?> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<?> fileUploadObserver) {
        this.file = file;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() throws IOException {
        // File.length() is 0 for a missing or empty file, and a total of 0 turns off progress
        // reports in writeTo.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Source source = null;
        try {
            source = Okio.source(file);
            long read;
            // read moves up to SEGMENT_SIZE bytes into the sink's buffer and returns -1 at end of
            // file.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                // Flushing each segment ties a progress report to bytes handed on by the sink, not
                // to bytes only buffered.
                sink.flush();
                if (fileUploadObserver != null && total > 0) {
                    // Example: a 20,000-byte file reports 8192, 16384 and 20000 out of 20000; each
                    // call to writeTo reports again from zero.
                    fileUploadObserver.onProgressChange(written, total);
                }
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }
}
