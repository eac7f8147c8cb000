package com.microblink.core.resources

/**
 * Validation result for a single resource file.
 *
 * @property fileName Resource file name or logical identifier checked.
 * @property expectedHash Expected hash of the resource.
 * @property actualHash Hash of the resource as found.
 * @property ok `true` when [expectedHash] equals [actualHash], otherwise `false`.
 */
data class ResourceCheckResult(
    val fileName: String,
    val expectedHash: String,
    val actualHash: String
) {
    /**
     * This is computed on each access with plain string equality, so hashes differing only in
     * letter case count as a mismatch.
     */
    val ok: Boolean get() = expectedHash == actualHash
}
