package com.microblink.blinkid.core.result.mrz

/** MRZ standards supported by the SDK. */
enum class DocumentType
{
    /** Document type is not known */
    Unknown,
    /** ID-1 format size documents. */
    IdentityCard,
    /** Passport format documents. */
    Passport,
    /** Visa. */
    Visa,
    /** I97 special green card format. */
    GreenCard,
    /** Malaysian MYS PassIMM-13P format. */
    MysPassIMM13P,
    /** Malaysian DL format. */
    DriverLicense,
    /** Special India ICAO travel document (including Afghan, Bangladesh, Bhutan, Nepal, Maldives...) */
    InternalTravelDocument,
    /** Canadian Border Crossing Card. A.K.A The B.C. Golden Card. */
    BorderCrossingCard
}
