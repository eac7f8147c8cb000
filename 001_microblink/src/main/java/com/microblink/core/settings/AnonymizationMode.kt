package com.microblink.core.settings

/**
 * Indicates anonymization levels that are supported in running analyzers.
 */
enum class AnonymizationMode {

    /**
     * Nothing will be anonymized.
     */
    None,

    /**
     * Only images will be anonymized.
     */
    ImageOnly,

    /**
     * Only result fields will be anonymized.
     */
    ResultFieldsOnly,

    /**
     * Everything will be anonymized, including images and result fields.
     */
    FullResult
}
