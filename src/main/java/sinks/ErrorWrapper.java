// okio's blackhole sink: a writer that drops everything (the journal writer after a failed rebuild).
package sinks;

import java.io.Writer;

public final class ErrorWrapper extends Writer {
    @Override
    public void write(char[] buffer, int offset, int length) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
