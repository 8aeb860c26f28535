package com.zentario.module_http.cache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.ByteString;

/**
 * Disk store of saved answers, one file per cache key in the folder, holding the answer's headers
 * and body. When the folder grows past maxSize the oldest files are removed.
 */
public class CacheHelper {

    /** Static members, reached as CacheHelper.Companion from the app. */
    public static final Companion Companion = new Companion();

    private static volatile String sUniqueId = "";

    private final File directory;
    private final long maxSize;

    public CacheHelper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Sets the id (the logged-in user) that the cache keys are kept apart by. */
        public void uniqueId(String id) {
            sUniqueId = id == null ? "" : id;
        }
    }

    /** A saved answer. */
    public static final class Entry {
        public final Headers headers;
        public final String body;

        Entry(Headers headers, String body) {
            this.headers = headers;
            this.body = body;
        }
    }

    /**
     * The key of a request: its method, URL and body, and the unique id unless ignoreId is set.
     */
    public String key(Request request, boolean ignoreId) throws IOException {
        Buffer buffer = new Buffer();
        buffer.writeUtf8(request.method()).writeUtf8(" ").writeUtf8(request.url().toString()).writeUtf8("\n");
        RequestBody body = request.body();
        if (body != null) {
            body.writeTo(buffer);
        }
        if (!ignoreId) {
            buffer.writeUtf8("\n").writeUtf8(sUniqueId);
        }
        return ByteString.of(buffer.readByteArray()).md5().hex();
    }

    public synchronized void put(String key, Headers headers, String body) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File file = new File(directory, key);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write(headers.size() + "\n");
            for (int i = 0; i < headers.size(); i++) {
                w.write(headers.name(i) + ":" + headers.value(i) + "\n");
            }
            w.write(body);
        }
        trim();
    }

    /** The saved answer of the key, or null. */
    public synchronized Entry get(String key) throws IOException {
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            int count = Integer.parseInt(r.readLine().trim());
            Headers.Builder headers = new Headers.Builder();
            for (int i = 0; i < count; i++) {
                RequestExKt.addWithLine(headers, r.readLine());
            }
            StringBuilder body = new StringBuilder();
            char[] chunk = new char[8192];
            int n;
            while ((n = r.read(chunk)) != -1) {
                body.append(chunk, 0, n);
            }
            return new Entry(headers.build(), body.toString());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= maxSize) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}
