/*
 * Joins subDir onto the app's private files directory and creates nothing on disk.
 */
package com.microblink.core.utils

import android.content.Context

fun Context.localFilesPath(subDir: String): String {
    return "${filesDir.absolutePath}/$subDir"
}
