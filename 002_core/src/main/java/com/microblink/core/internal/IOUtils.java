package com.microblink.core.internal;

import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import com.microblink.core.Timberland;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Defines IO utils class.
 */
public final class IOUtils {
    public static final String FILE_NAME_DELIMETER = "_";
    /**
     * Matches the last dot and what follows it. The lookbehind needs one character before the dot,
     * so "scan.v2.jpg" becomes "scan.v2", while ".nomedia" and "notes." stay whole.
     */
    public static final Pattern EXTENSION_PATTERN = Pattern.compile("(?<=.)\\.[^.]+$");

    /**
     * IO Utils constructor shouldn't be called!
     */
    public IOUtils() {
        // This class holds static helpers only, and instantiating it always throws.
        throw new InstantiationError("IOUtils constructor can't be called!");
    }

    /**
     * Get filename without extension.
     *
     * @param file receipt image file.
     * @return return name as string.
     */
    @NonNull
    public static String fileNameWithoutExtension(@NonNull final File file) {
        return EXTENSION_PATTERN.matcher(file.getName()).replaceAll("");
    }

    /**
     * Trying to read stream. If it is malformed it returns null.
     *
     * @param inputStream stream to read data.
     * @return data from stream if is successful read. Otherwise returns null.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static String tryReadStream(@NonNull final InputStream inputStream) {
        try {
            // Reads to the end of the stream as UTF-8. Closing the source also closes inputStream.
            final BufferedSource source = Okio.buffer(Okio.source(inputStream));
            final String data = source.readUtf8();
            source.close();
            return data;
        } catch (IOException exception) {
            Timberland.e(exception);
            return null;
        }
    }

    /**
     * Appends file name with index.
     *
     * @param file  file to be appended.
     * @param index appended index.
     * @return string with extension.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static String appendIndexToFileName(@NonNull final File file, final int index) {
        // For example, "scan.jpg" with index 2 gives "scan_2.jpg".
        return fileNameWithoutExtension(file) + FILE_NAME_DELIMETER + index + "." + MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
    }

    /**
     * Atomic file writer.
     *
     * @param file file to write atomically.
     * @param data data to be written atomically.
     * @throws IOException exception.
     */
    public static void atomicWrite(@NonNull final File file, @NonNull final byte[] data) throws IOException {
        final AtomicFile atomicFile = new AtomicFile(file);
        FileOutputStream stream = null;

        try {
            // stream stays null if startWrite fails, and then there is nothing to roll back.
            stream = atomicFile.startWrite();
            stream.write(data, 0, data.length);
            atomicFile.finishWrite(stream);
        } catch (Exception exception) {
            if (stream != null) {
                // Discards the partial write so the earlier file contents stay in place.
                atomicFile.failWrite(stream);
            }
            Timberland.e(exception);
            // Every failure, even an IOException, is rethrown wrapped in a new IOException.
            throw new IOException(exception);
        }
    }

    /**
     * Try reading file.
     *
     * @param file file to be read.
     * @return string if successful read, otherwise null on exception.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static String tryReadFile(@NonNull final File file) {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException exception) {
            // Logged at debug level only. A missing file also ends here, as FileNotFoundException.
            Timberland.d(exception);
            return null;
        }
    }

    /**
     * Matches text against the absolute path, not the file contents. Returns false unless the path
     * is an existing regular file.
     */
    public static boolean contains(@NonNull final File file, @NonNull final String text) {
        return exists(file) && file.getAbsolutePath().contains(text);
    }

    /**
     * Filter files for all that exists.
     *
     * @param files file to be filtered.
     * @return list of files.
     */
    @NonNull
    public static List<File> filterFilesThatDontExist(@NonNull final List<File> files) {
        try {
            if (!CollectionUtils.isNullOrEmpty(files)) {
                final List<File> validFiles = CollectionUtils.newArrayList();
                for (File file : files) {
                    if (exists(file)) {
                        validFiles.add(file);
                    }
                }
                return validFiles;
            }
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return CollectionUtils.newArrayList();
    }

    /**
     * Checks if this file exists.
     *
     * @param file file to be checked if exists.
     * @return true if exists, otherwise false.
     */
    public static boolean exists(@NonNull final File file) {
        try {
            // Directories and missing paths both return false.
            if (!file.isFile()) return false;

            if (file.exists()) {
                return true;
            }
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return false;
    }

    /**
     * Deletes content of the directory and then deletes directory.
     *
     * @param directory directory to be deleted.
     * @return true if successful, otherwise false.
     */
    public static boolean deleteContentsWithDirectory(@NonNull final File directory) {
        try {
            // Contents come first because File.delete fails on a non-empty directory.
            if (!deleteContents(directory)) {
                return false;
            }
            return directory.delete();
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return false;
    }

    /**
     * Delete all files from directory.
     *
     * @param directory directory that needs to be deleted.
     * @return true if successfully deleted, otherwise false.
     */
    public static boolean deleteContents(@NonNull final File directory) {
        try {
            boolean success = true;
            // listFiles is null when the path is not a directory or can't be listed. In that case
            // this returns true without deleting anything.
            final File[] files = directory.listFiles();
            if (files != null) {
                for (final File file : files) {
                    if (file.isDirectory()) {
                        // Non-short-circuit & so every subdirectory is still emptied after an
                        // earlier failure.
                        success = success & deleteContents(file);
                    }

                    if (!file.delete()) {
                        success = false;
                    }
                }
            }
            return success;
        } catch (Exception exception) {
            Timberland.e(exception);
        }

        return false;
    }

    /**
     * Copy file.
     *
     * @param inputFile  source file.
     * @param outputFile destination file.
     * @return number of copied bytes. Otherwise returns -1 if exception is thrown.
     */
    public static long copy(@NonNull final File inputFile, @NonNull final File outputFile) {
        try (final Source source = Okio.source(inputFile);
             final BufferedSink bufferedSink = Okio.buffer(Okio.sink(outputFile))) {
            // Returns the number of bytes copied, which is 0 for an empty file. The output file is
            // overwritten, and try-with-resources closes both ends.
            return bufferedSink.writeAll(source);
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return -1L;
    }
}
