/*
 * Stand-in for the native engine (libBlinkReceiptCore.so), which can't be had here.
 *
 * It answers every `external fun` of both parts with plain values worked out from the arguments
 * alone, in the shapes the Kotlin callers read: it recognises no document, decodes no licence key
 * and encrypts nothing. Built with gcc for the machine the build runs on (stubs/pom.xml).
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

/* ---- helpers ---- */

#define PTR(p) ((jlong) (intptr_t) (p))
#define AT(type, handle) ((type *) (intptr_t) (handle))

/* Guards the session counter, the ping queue and the trace id. */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/*
 * The one empty result: every sub-result pointer a caller reads without checking for 0 (document
 * class info, barcode data, address info, dates of MRZ and barcode results...) points here. The
 * getters answer empty values from their arguments alone and never read through it.
 */
static const jint empty_result[1];
#define EMPTY PTR(empty_result)

static jstring empty_string(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

/* Sets every element of an array the caller passed in to be filled. */
static void fill_ints(JNIEnv *env, jintArray array, jint value) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *e = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < n; i++) e[i] = value;
    (*env)->ReleaseIntArrayElements(env, array, e, 0);
}

/* Copies values[0..count) into the caller's array, as far as it reaches. */
static void put_ints(JNIEnv *env, jintArray array, const jint *values, jsize count) {
    jsize n = (*env)->GetArrayLength(env, array);
    (*env)->SetIntArrayRegion(env, array, 0, n < count ? n : count, values);
}

/* A well-mixed 64-bit value (splitmix64), so ids built from counters look random. */
static uint64_t mix(uint64_t x) {
    x += 0x9e3779b97f4a7c15ULL;
    x = (x ^ (x >> 30)) * 0xbf58476d1ce4e5b9ULL;
    x = (x ^ (x >> 27)) * 0x94d049bb133111ebULL;
    return x ^ (x >> 31);
}

/* An id in UUID form (8-4-4-4-12 hex digits) built from two numbers. */
static void format_id(char out[37], uint64_t a, uint64_t b) {
    uint64_t hi = mix(a), lo = mix(b);
    snprintf(out, 37, "%08x-%04x-%04x-%04x-%012llx", (unsigned) (hi >> 32),
             (unsigned) (hi >> 16) & 0xffffu, (unsigned) hi & 0xffffu, (unsigned) (lo >> 48),
             (unsigned long long) (lo & 0xffffffffffffULL));
}

/*
 * Getter makers for the result classes' companion getters `(nativePointer: Long)`, one JNI
 * function each. ABSENT: pointer 0 where the caller reads 0 as "absent"; EMPTY_PTR: the empty
 * result where the caller reads the pointer unconditionally.
 */
#define ABSENT(sym) JNIEXPORT jlong JNICALL sym(JNIEnv *env, jobject self, jlong p) { return 0; }
#define EMPTY_PTR(sym) JNIEXPORT jlong JNICALL sym(JNIEnv *env, jobject self, jlong p) { return EMPTY; }
#define NO_STRING(sym) \
    JNIEXPORT jstring JNICALL sym(JNIEnv *env, jobject self, jlong p) { return empty_string(env); }
#define NO(sym) JNIEXPORT jboolean JNICALL sym(JNIEnv *env, jobject self, jlong p) { return JNI_FALSE; }
#define INT(sym, v) JNIEXPORT jint JNICALL sym(JNIEnv *env, jobject self, jlong p) { return (v); }
#define NULL_ARRAY(type, sym) JNIEXPORT type JNICALL sym(JNIEnv *env, jobject self, jlong p) { return NULL; }
#define NO_LONGS(sym) \
    JNIEXPORT jlongArray JNICALL sym(JNIEnv *env, jobject self, jlong p) { return (*env)->NewLongArray(env, 0); }
#define NO_INTS(sym) \
    JNIEXPORT jintArray JNICALL sym(JNIEnv *env, jobject self, jlong p) { return (*env)->NewIntArray(env, 0); }

/* ---- 002_core: com.microblink.core.internal.CoreSdk ---- */

/* The key that opens the product-intelligence licence token: none here, so that check refuses. */
JNIEXPORT jstring JNICALL Java_com_microblink_core_internal_CoreSdk_scripts(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* The password of the encrypted preferences: a fixed key of a length AES takes (16 bytes). */
JNIEXPORT jstring JNICALL Java_com_microblink_core_internal_CoreSdk_storage(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "stand-in-key-016");
}

/* ---- BlinkIdScanningSession (instance methods; nativeContext = struct session *) ---- */

#define SESSION(n) Java_com_microblink_blinkid_core_session_BlinkIdScanningSession_##n

/* What a processed image yields: every status at its first value (index 0 of its enum). */
struct process_result {
    jint analysis[14];    /* ProcessingStatus, ScanningSide, 12 image analysis statuses */
    jint completeness[7]; /* ScanningStatus.ScanningSideInProgress, then six flags, all false */
};

/* The session's result: no mode, no class, no fields, no images, no sub-results. */
struct scanning_result {
    jint recognition_mode; /* RecognitionMode.None */
};

struct session {
    jlong number;
    char id[37];
    int canceled;
    int allow_barcode_step;
    struct process_result *last; /* the latest image's result, freed with the next or at the end */
    struct scanning_result result;
};

static jlong sessions_created;

JNIEXPORT jlong JNICALL SESSION(nativeSessionCreate)(JNIEnv *env, jobject self) {
    struct session *s = calloc(1, sizeof *s);
    if (s == NULL) return 0;
    pthread_mutex_lock(&lock);
    s->number = ++sessions_created;
    pthread_mutex_unlock(&lock);
    format_id(s->id, (uint64_t) (uintptr_t) s, (uint64_t) s->number);
    return PTR(s);
}

/* 0: loaded; there are no resources to load. */
JNIEXPORT jlong JNICALL SESSION(nativeSessionInitialize)(JNIEnv *env, jobject self, jlong ctx, jstring userId) {
    return 0;
}

JNIEXPORT void JNICALL SESSION(nativeSessionTerminate)(JNIEnv *env, jobject self, jlong ctx) {
    free(AT(struct session, ctx)->last);
    free(AT(struct session, ctx));
}

JNIEXPORT jstring JNICALL SESSION(nativeGetSessionId)(JNIEnv *env, jobject self, jlong ctx) {
    return (*env)->NewStringUTF(env, AT(struct session, ctx)->id);
}

JNIEXPORT jlong JNICALL SESSION(nativeGetSessionNumber)(JNIEnv *env, jobject self, jlong ctx) {
    return AT(struct session, ctx)->number;
}

/* Asks the call in flight to stop; the session stays usable. */
JNIEXPORT void JNICALL SESSION(nativeCancel)(JNIEnv *env, jobject self, jlong ctx) {
    AT(struct session, ctx)->canceled = 1;
}

JNIEXPORT void JNICALL SESSION(nativeSetAllowBarcodeStep)(JNIEnv *env, jobject self, jlong ctx) {
    AT(struct session, ctx)->allow_barcode_step = 1;
}

/* processResult: [process-result pointer, error code]; the error code is read only when the pointer is 0. */
JNIEXPORT void JNICALL SESSION(nativeProcess)(JNIEnv *env, jobject self, jlong ctx, jlong image, jlongArray processResult) {
    struct session *s = AT(struct session, ctx);
    struct process_result *r = calloc(1, sizeof *r);
    jlong answer[2] = { PTR(r), 0 };
    s->canceled = 0;
    free(s->last);
    s->last = r;
    (*env)->SetLongArrayRegion(env, processResult, 0, 2, answer);
}

/* Nothing is scanned, so there is nothing to clear; resetResult: [1 = reset, error code]. */
JNIEXPORT void JNICALL SESSION(nativeReset)(JNIEnv *env, jobject self, jlong ctx, jintArray resetResult) {
    struct session *s = AT(struct session, ctx);
    jint answer[2] = { 1, 0 };
    s->canceled = 0;
    free(s->last);
    s->last = NULL;
    (*env)->SetIntArrayRegion(env, resetResult, 0, 2, answer);
}

JNIEXPORT jlong JNICALL SESSION(nativeGetResult)(JNIEnv *env, jobject self, jlong ctx) {
    return PTR(&AT(struct session, ctx)->result);
}

/* Settings: the stand-in recognises nothing, so none of them changes an answer. */
JNIEXPORT void JNICALL SESSION(nativeSetResourcesPath)(JNIEnv *env, jobject self, jlong ctx, jstring path) {}
JNIEXPORT void JNICALL SESSION(nativeSetSessionSettingsEnums)(JNIEnv *env, jobject self, jlong ctx, jintArray a) {}
JNIEXPORT void JNICALL SESSION(nativeSetScanningSettingsEnums)(JNIEnv *env, jobject self, jlong ctx, jintArray a) {}
JNIEXPORT void JNICALL SESSION(nativeSetScanningSettingsBooleans)(JNIEnv *env, jobject self, jlong ctx, jbooleanArray a) {}
JNIEXPORT void JNICALL SESSION(nativeSetScanningSettingsRecognitionModes)(JNIEnv *env, jobject self, jlong ctx, jbooleanArray a) {}
JNIEXPORT void JNICALL SESSION(nativeSetCroppedImageSettingsBooleans)(JNIEnv *env, jobject self, jlong ctx, jbooleanArray a) {}
JNIEXPORT void JNICALL SESSION(nativeSetCroppedImageSettingsExtensionFactor)(JNIEnv *env, jobject self, jlong ctx, jfloat f) {}
JNIEXPORT void JNICALL SESSION(nativeSetCroppedImageSettingsDotsPerInch)(JNIEnv *env, jobject self, jlong ctx, jint dpi) {}
JNIEXPORT void JNICALL SESSION(nativeSetInputImageMargin)(JNIEnv *env, jobject self, jlong ctx, jfloat margin) {}
JNIEXPORT void JNICALL SESSION(nativeSetMaxAllowedMismatchesPerField)(JNIEnv *env, jobject self, jlong ctx, jint n) {}
JNIEXPORT void JNICALL SESSION(nativeAddDocumentRule)(JNIEnv *env, jobject self, jlong ctx, jintArray filter, jintArray fields) {}
JNIEXPORT void JNICALL SESSION(nativeAddDocumentAnonymizationSetting)(JNIEnv *env, jobject self, jlong ctx,
        jintArray filter, jintArray fields, jshortArray documentNumberSettings) {}

/* ---- BlinkIdProcessResult (nativePointer = struct process_result *) ---- */

#define PROCESS(n) Java_com_microblink_blinkid_core_session_BlinkIdProcessResult_00024Companion_##n

/* No field found, missing or invalid; no image extraction failed. */
NO_INTS(PROCESS(nativeGetMissingMandatoryFields))
NO_INTS(PROCESS(nativeGetExtractedFields))
NO_INTS(PROCESS(nativeGetInvalidCharacterFields))
NO_INTS(PROCESS(nativeGetExtraPresentFields))
NO_INTS(PROCESS(nativeGetImageExtractionFailures))
EMPTY_PTR(PROCESS(nativeGetDocumentClassInfoPointer))

/* No document detected: [DetectionStatus.Failed, four corners at 0,0]. */
JNIEXPORT jboolean JNICALL PROCESS(nativeGetDocumentDetectionResult)(JNIEnv *env, jobject self, jlong p, jintArray detection) {
    fill_ints(env, detection, 0);
    return JNI_FALSE;
}

JNIEXPORT void JNICALL PROCESS(nativeGetInputImageAnalysisResultEnums)(JNIEnv *env, jobject self, jlong p, jintArray enums) {
    put_ints(env, enums, AT(struct process_result, p)->analysis, 14);
}

JNIEXPORT void JNICALL PROCESS(nativeGetResultCompleteness)(JNIEnv *env, jobject self, jlong p, jintArray completeness) {
    put_ints(env, completeness, AT(struct process_result, p)->completeness, 7);
}

/* ---- BlinkIdScanningResult and VizResult (nativePointer = struct scanning_result * / the empty result) ---- */

#define SCAN(n) Java_com_microblink_blinkid_core_session_BlinkIdScanningResult_00024Companion_##n
#define VIZ(n) Java_com_microblink_blinkid_core_result_viz_VizResult_00024Companion_##n

/* The fields both have: StringResult, DateResult and DriverLicenseDetailedInfo pointers, all absent (0). */
#define SHARED_FIELDS(X) \
    X(nativeGetFirstName) X(nativeGetLastName) X(nativeGetFullName) X(nativeGetAdditionalNameInformation) \
    X(nativeGetLocalizedName) X(nativeGetFathersName) X(nativeGetMothersName) X(nativeGetMaidenName) \
    X(nativeGetAddress) X(nativeGetAdditionalAddressInformation) X(nativeGetAdditionalOptionalAddressInformation) \
    X(nativeGetPlaceOfBirth) X(nativeGetNationality) X(nativeGetRace) X(nativeGetReligion) X(nativeGetProfession) \
    X(nativeGetMaritalStatus) X(nativeGetHusbandName) X(nativeGetLegalStatus) X(nativeGetResidentialStatus) \
    X(nativeGetEmployer) X(nativeGetSex) X(nativeGetSponsor) X(nativeGetBloodType) X(nativeGetDateOfBirth) \
    X(nativeGetDateOfIssue) X(nativeGetDateOfExpiry) X(nativeGetDateOfEntry) X(nativeGetEffectiveDate) \
    X(nativeGetDocumentNumber) X(nativeGetPersonalIdNumber) X(nativeGetDocumentAdditionalNumber) \
    X(nativeGetDocumentOptionalAdditionalNumber) X(nativeGetAdditionalPersonalIdNumber) \
    X(nativeGetIssuingAuthority) X(nativeGetVisaType) X(nativeGetDriverLicenseDetailedInfo) \
    X(nativeGetDocumentSubtype) X(nativeGetRemarks) X(nativeGetResidencePermitType) X(nativeGetManufacturingYear) \
    X(nativeGetVehicleType) X(nativeGetVehicleOwner) X(nativeGetEligibilityCategory) \
    X(nativeGetSpecificDocumentValidity) X(nativeGetCountryCode) X(nativeGetCertificateNumber) \
    X(nativeGetNationalInsuranceNumber) X(nativeGetLocalityCode) X(nativeGetMunicipalityCode) \
    X(nativeGetMunicipalityOfRegistration) X(nativeGetPollingStationCode) X(nativeGetRegistrationCenterCode) \
    X(nativeGetSectionCode) X(nativeGetSocialSecurityStatus) X(nativeGetWorkRestriction) X(nativeGetStateCode) \
    X(nativeGetStateName)
#define SCAN_ABSENT(n) ABSENT(SCAN(n))
#define VIZ_ABSENT(n) ABSENT(VIZ(n))
SHARED_FIELDS(SCAN_ABSENT)
SHARED_FIELDS(VIZ_ABSENT)

/* null: no parents, no dependents (distinct from an empty list). */
NULL_ARRAY(jlongArray, SCAN(nativeGetParentInfoPointers))
NULL_ARRAY(jlongArray, SCAN(nativeGetDependentsInfo))
NULL_ARRAY(jlongArray, VIZ(nativeGetParentInfoPointers))
NULL_ARRAY(jlongArray, VIZ(nativeGetDependentsInfo))

JNIEXPORT jint JNICALL SCAN(nativeGetRecognitionMode)(JNIEnv *env, jobject self, jlong p) {
    return AT(struct scanning_result, p)->recognition_mode;
}
EMPTY_PTR(SCAN(nativeGetDocumentClassInfo))
ABSENT(SCAN(nativeGetDataMatchResult))
/* No side has input or document images (null), nor a barcode, face or signature image (-1). */
NULL_ARRAY(jintArray, SCAN(nativeGetInputImagesScanningSide))
NULL_ARRAY(jintArray, SCAN(nativeGetDocumentImagesScanningSide))
INT(SCAN(nativeGetBarcodeInputImageScanningSide), -1)
INT(SCAN(nativeGetFaceImageScanningSide), -1)
INT(SCAN(nativeGetSignatureImageScanningSide), -1)
/* No side scanned, so no sub-result. */
NO_LONGS(SCAN(nativeGetSubResults))

/* false: the flag is not written, so dateOfExpiryPermanent stays null. */
JNIEXPORT jboolean JNICALL SCAN(nativeGetDateOfExpiryPermanent)(JNIEnv *env, jobject self, jlong p, jintArray value) {
    return JNI_FALSE;
}
NO(VIZ(nativeGetDateOfExpiryPermanent))

/* ---- SingleSideScanningResult: no VIZ, MRZ or barcode result, no image (0 = absent) ---- */

#define SIDE(n) Java_com_microblink_blinkid_core_result_SingleSideScanningResult_00024Companion_##n
ABSENT(SIDE(nativeGetVizResult))
ABSENT(SIDE(nativeGetMrzResult))
ABSENT(SIDE(nativeGetBarcodeResult))
ABSENT(SIDE(nativeGetInputImage))
ABSENT(SIDE(nativeGetBarcodeInputImage))
ABSENT(SIDE(nativeGetDocumentImage))
ABSENT(SIDE(nativeGetFaceImage))
ABSENT(SIDE(nativeGetSignatureImage))

/* ---- DocumentClassInfo: Country/Region/Type None, empty names and codes ---- */

#define CLASS_INFO(n) Java_com_microblink_blinkid_core_result_classinfo_DocumentClassInfo_00024Companion_##n
JNIEXPORT void JNICALL CLASS_INFO(nativeGetEnums)(JNIEnv *env, jobject self, jlong p, jintArray enums) {
    fill_ints(env, enums, 0);
}
NO_STRING(CLASS_INFO(nativeGetCountryName))
NO_STRING(CLASS_INFO(nativeGetIsoAlpha3CountryCode))
NO_STRING(CLASS_INFO(nativeGetIsoAlpha2CountryCode))
NO_STRING(CLASS_INFO(nativeGetIsoNumericCountryCode))

/* ---- StringResult: one empty value per slot the caller passes (one per alphabet), no side, no location ---- */

JNIEXPORT jobjectArray JNICALL Java_com_microblink_blinkid_core_result_StringResult_00024Companion_nativeGetStringResult(
        JNIEnv *env, jobject self, jlong p, jintArray sides, jfloatArray locations, jbooleanArray hasLocation) {
    jsize n = (*env)->GetArrayLength(env, sides);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jsize floats = (*env)->GetArrayLength(env, locations);
    jfloat *l = (*env)->GetFloatArrayElements(env, locations, NULL);
    jsize flags = (*env)->GetArrayLength(env, hasLocation);
    jboolean *h = (*env)->GetBooleanArrayElements(env, hasLocation, NULL);
    for (jsize i = 0; i < floats; i++) l[i] = 0;
    for (jsize i = 0; i < flags; i++) h[i] = JNI_FALSE;
    (*env)->ReleaseFloatArrayElements(env, locations, l, 0);
    (*env)->ReleaseBooleanArrayElements(env, hasLocation, h, 0);
    fill_ints(env, sides, -1);
    return (*env)->NewObjectArray(env, n, string, empty_string(env));
}

/* ---- DataMatchResult: NotPerformed overall and for each field, the fields in DataMatchFieldType order ---- */

JNIEXPORT void JNICALL Java_com_microblink_blinkid_core_result_DataMatchResult_00024Companion_nativeGetDataMatchResult(
        JNIEnv *env, jobject self, jlong p, jintArray encodedValues) {
    jsize n = (*env)->GetArrayLength(env, encodedValues);
    jint *e = (*env)->GetIntArrayElements(env, encodedValues, NULL);
    e[0] = 0;
    for (jsize i = 1; i + 1 < n; i += 2) {
        e[i] = (i - 1) / 2;
        e[i + 1] = 0;
    }
    (*env)->ReleaseIntArrayElements(env, encodedValues, e, 0);
}

/* ---- DependentInfo, ParentInfo: no date, no strings (0 = absent) ---- */

#define DEPENDENT(n) Java_com_microblink_blinkid_core_result_DependentInfo_00024Companion_##n
#define PARENT(n) Java_com_microblink_blinkid_core_result_ParentInfo_00024Companion_##n
ABSENT(DEPENDENT(nativeGetDateOfBirth))
ABSENT(DEPENDENT(nativeGetSex))
ABSENT(DEPENDENT(nativeGetDocumentNumber))
ABSENT(DEPENDENT(nativeGetFullName))
ABSENT(PARENT(nativeGetParentFirstName))
ABSENT(PARENT(nativeGetParentLastName))

/* ---- DriverLicenseDetailedInfo, VehicleClassInfo: nothing recognised, no vehicle classes ---- */

#define LICENCE_INFO(n) Java_com_microblink_blinkid_core_result_DriverLicenseDetailedInfo_00024Companion_##n
#define VEHICLE(n) Java_com_microblink_blinkid_core_result_VehicleClassInfo_00024Companion_##n
ABSENT(LICENCE_INFO(nativeGetRestrictions))
ABSENT(LICENCE_INFO(nativeGetEndorsements))
ABSENT(LICENCE_INFO(nativeGetVehicleClass))
ABSENT(LICENCE_INFO(nativeGetConditions))
NO_LONGS(LICENCE_INFO(nativeGetVehicleClassesInfo))
NO_STRING(LICENCE_INFO(nativeGetBarcodeRestrictions))
NO_STRING(LICENCE_INFO(nativeGetBarcodeEndorsements))
NO_STRING(LICENCE_INFO(nativeGetBarcodeVehicleClass))
NO_STRING(LICENCE_INFO(nativeGetBarcodeConditions))
NO_LONGS(LICENCE_INFO(nativeGetBarcodeVehicleClassesInfo))
ABSENT(VEHICLE(nativeGetVehicleClass))
ABSENT(VEHICLE(nativeGetLicenceType))
ABSENT(VEHICLE(nativeGetEffectiveDate))
ABSENT(VEHICLE(nativeGetExpiryDate))
NO_STRING(VEHICLE(nativeGetBarcodeVehicleClass))
NO_STRING(VEHICLE(nativeGetBarcodeLicenceType))
EMPTY_PTR(VEHICLE(nativeGetBarcodeEffectiveDate))
EMPTY_PTR(VEHICLE(nativeGetBarcodeExpiryDate))

/* ---- AddressDetailedInfo: empty parts ---- */

#define ADDRESS(n) Java_com_microblink_blinkid_core_result_AddressDetailedInfo_00024Companion_##n
NO_STRING(ADDRESS(nativeGetStreet))
NO_STRING(ADDRESS(nativeGetPostalCode))
NO_STRING(ADDRESS(nativeGetCity))
NO_STRING(ADDRESS(nativeGetJurisdiction))

/* ---- MrzResult: empty strings, not verified, DocumentType.Unknown, empty dates ---- */

#define MRZ(n) Java_com_microblink_blinkid_core_result_mrz_MrzResult_00024Companion_##n
NO_STRING(MRZ(nativeGetRawMrzString))
NO_STRING(MRZ(nativeGetDocumentCode))
NO_STRING(MRZ(nativeGetIssuer))
NO_STRING(MRZ(nativeGetDocumentNumber))
NO_STRING(MRZ(nativeGetOpt1))
NO_STRING(MRZ(nativeGetOpt2))
NO_STRING(MRZ(nativeGetGender))
NO_STRING(MRZ(nativeGetNationality))
NO_STRING(MRZ(nativeGetPrimaryID))
NO_STRING(MRZ(nativeGetSecondaryID))
NO_STRING(MRZ(nativeGetIssuerName))
NO_STRING(MRZ(nativeGetNationalityName))
NO_STRING(MRZ(nativeGetSanitizedOpt1))
NO_STRING(MRZ(nativeGetSanitizedOpt2))
NO_STRING(MRZ(nativeGetSanitizedNationality))
NO_STRING(MRZ(nativeGetSanitizedIssuer))
NO_STRING(MRZ(nativeGetSanitizedDocumentCode))
NO_STRING(MRZ(nativeGetSanitizedDocumentNumber))
NO(MRZ(nativeGetVerified))
EMPTY_PTR(MRZ(nativeGetDateOfBirth))
EMPTY_PTR(MRZ(nativeGetDateOfExpiry))
INT(MRZ(nativeGetDocumentType), 0)

/* ---- BarcodeResult, BarcodeData, BarcodeElements: nothing parsed, BarcodeType.None, no elements ---- */

#define BARCODE(n) Java_com_microblink_blinkid_core_result_barcode_BarcodeResult_00024Companion_##n
#define BARCODE_DATA(n) Java_com_microblink_blinkid_core_result_barcode_BarcodeData_00024Companion_##n
#define ELEMENTS(n) Java_com_microblink_blinkid_core_result_barcode_BarcodeElements_00024Companion_##n
EMPTY_PTR(BARCODE(nativeGetBarcodeData))
NO(BARCODE(nativeGetParsed))
NO_STRING(BARCODE(nativeGetFirstName))
NO_STRING(BARCODE(nativeGetMiddleName))
NO_STRING(BARCODE(nativeGetLastName))
NO_STRING(BARCODE(nativeGetFullName))
NO_STRING(BARCODE(nativeGetAdditionalNameInformation))
NO_STRING(BARCODE(nativeGetAddress))
NO_STRING(BARCODE(nativeGetPlaceOfBirth))
NO_STRING(BARCODE(nativeGetNationality))
NO_STRING(BARCODE(nativeGetRace))
NO_STRING(BARCODE(nativeGetReligion))
NO_STRING(BARCODE(nativeGetProfession))
NO_STRING(BARCODE(nativeGetMaritalStatus))
NO_STRING(BARCODE(nativeGetResidentialStatus))
NO_STRING(BARCODE(nativeGetEmployer))
NO_STRING(BARCODE(nativeGetSex))
EMPTY_PTR(BARCODE(nativeGetDateOfBirth))
EMPTY_PTR(BARCODE(nativeGetDateOfIssue))
EMPTY_PTR(BARCODE(nativeGetDateOfExpiry))
NO_STRING(BARCODE(nativeGetDocumentNumber))
NO_STRING(BARCODE(nativeGetPersonalIdNumber))
NO_STRING(BARCODE(nativeGetDocumentAdditionalNumber))
NO_STRING(BARCODE(nativeGetIssuingAuthority))
EMPTY_PTR(BARCODE(nativeGetAddressDetailedInfo))
EMPTY_PTR(BARCODE(nativeGetDriverLicenseDetailedInfo))
EMPTY_PTR(BARCODE(nativeGetExtendedElements))
NO_STRING(BARCODE_DATA(nativeGetStringData))
JNIEXPORT jbyteArray JNICALL BARCODE_DATA(nativeGetRawData)(JNIEnv *env, jobject self, jlong p) {
    return (*env)->NewByteArray(env, 0);
}
INT(BARCODE_DATA(nativeGetBarcodeType), 0)
NO(BARCODE_DATA(nativeIsUncertain))
INT(ELEMENTS(nativeGetBarcodeElementSize), 0)
JNIEXPORT jstring JNICALL ELEMENTS(nativeGetBarcodeElement)(JNIEnv *env, jobject self, jlong p, jint index, jintArray key) {
    fill_ints(env, key, 0);
    return empty_string(env);
}

/* ---- DateResult: no date is read, so every part is -1, it is not parsed, and it is empty ---- */

static void fill_booleans(JNIEnv *env, jbooleanArray array, const jboolean *values, jsize count) {
    jsize n = (*env)->GetArrayLength(env, array);
    (*env)->SetBooleanArrayRegion(env, array, 0, n < count ? n : count, values);
}

static const jboolean unparsed_empty[] = { JNI_FALSE, JNI_TRUE };

/* blinkid/core/result/DateResult.kt, top level (static): dates whose text is a StringResult. */
#define DATE_KT(n) Java_com_microblink_blinkid_core_result_DateResultKt_##n

JNIEXPORT void JNICALL DATE_KT(nativeGetStringResultDateInts)(JNIEnv *env, jclass cls, jlong p, jintArray ints) {
    fill_ints(env, ints, -1);
}

JNIEXPORT void JNICALL DATE_KT(nativeGetStringResultDateBools)(JNIEnv *env, jclass cls, jlong p, jbooleanArray bools) {
    fill_booleans(env, bools, unparsed_empty, 2);
}

/* The empty StringResult: its getters answer empty values. */
JNIEXPORT jlong JNICALL DATE_KT(nativeGetOriginalStringResultPointer)(JNIEnv *env, jclass cls, jlong p) {
    return EMPTY;
}

/* core/result/DateResult.Companion: dates whose text is a plain String (MRZ, barcode). */
#define DATE(n) Java_com_microblink_core_result_DateResult_00024Companion_##n

JNIEXPORT void JNICALL DATE(nativeGetDateInts)(JNIEnv *env, jobject self, jlong p, jintArray ints) {
    fill_ints(env, ints, -1);
}

JNIEXPORT void JNICALL DATE(nativeGetDateBools)(JNIEnv *env, jobject self, jlong p, jbooleanArray bools) {
    fill_booleans(env, bools, unparsed_empty, 2);
}

NO_STRING(DATE(nativeGetOriginalString))

/* ---- InputImage and the image results ---- */

/* A native image: the size of the pixels it was made from. Kotlin never frees it. */
struct image {
    jint width, height;
};

JNIEXPORT jlong JNICALL Java_com_microblink_core_image_InputImage_00024Companion_nativeCreateInputImage(JNIEnv *env,
        jobject self, jintArray pixels, jint width, jint height) {
    struct image *image = malloc(sizeof *image);
    if (image == NULL) return 0;
    image->width = width;
    image->height = height;
    return PTR(image);
}

/*
 * The results hold no images (their pointers are absent), so these are never reached through
 * them; asked anyway, an image is one transparent pixel.
 */
static jintArray one_pixel(JNIEnv *env, jintArray imageSize) {
    fill_ints(env, imageSize, 1);
    return (*env)->NewIntArray(env, 1);
}

JNIEXPORT jintArray JNICALL Java_com_microblink_core_result_InputImageResult_00024Companion_nativeGetImage(JNIEnv *env,
        jobject self, jlong p, jintArray imageSize) {
    return one_pixel(env, imageSize);
}

JNIEXPORT jintArray JNICALL Java_com_microblink_core_result_CroppedImageResult_00024Companion_nativeGetImage(JNIEnv *env,
        jobject self, jlong p, jintArray imageSize) {
    return one_pixel(env, imageSize);
}

JNIEXPORT jintArray JNICALL Java_com_microblink_core_result_DetailedCroppedImageResult_00024Companion_nativeGetImage(
        JNIEnv *env, jobject self, jlong p, jintArray imageSize) {
    return one_pixel(env, imageSize);
}

/* The corners of that pixel: all at 0,0. */
JNIEXPORT void JNICALL Java_com_microblink_core_result_DetailedCroppedImageResult_00024Companion_nativeGetLocation(
        JNIEnv *env, jobject self, jlong p, jintArray location) {
    fill_ints(env, location, 0);
}

/* ---- LicenseToken ---- */

/*
 * The one licence token: Invalid, with an error text. No key, licensee or server answer changes it,
 * so the licence check always refuses. The LicenseToken getters read it.
 */
static const struct license_token {
    jint state;       /* LicenseState: 0 = Invalid */
    jint product;     /* SdkInitStart.Product: 1 = BLINKID */
    const char *error;
} license_token = { 0, 1, "License key is not valid: the native engine stand-in accepts no key" };

#define TOKEN(n) Java_com_microblink_core_license_LicenseToken_00024Companion_##n

/* [licence state, product] */
JNIEXPORT void JNICALL TOKEN(nativeGetEnums)(JNIEnv *env, jobject self, jlong p, jintArray enums) {
    const jint values[] = { AT(const struct license_token, p)->state, AT(const struct license_token, p)->product };
    put_ints(env, enums, values, 2);
}

JNIEXPORT jstring JNICALL TOKEN(nativeGetError)(JNIEnv *env, jobject self, jlong p) {
    return (*env)->NewStringUTF(env, AT(const struct license_token, p)->error);
}

/* An offline token with no lease, no build version, licence id, licensee or application ids. */
NO(TOKEN(nativeIsOnline))
JNIEXPORT jlong JNICALL TOKEN(nativeGetLeaseExpiry)(JNIEnv *env, jobject self, jlong p) { return 0; }
NO_STRING(TOKEN(nativeGetBuildVersion))
NO_STRING(TOKEN(nativeGetLicenseId))
NO_STRING(TOKEN(nativeGetLicensee))
JNIEXPORT jobjectArray JNICALL TOKEN(nativeGetApplicationIds)(JNIEnv *env, jobject self, jlong p) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

/* ---- LicenseManager (instance methods) ---- */

#define LICENSE(n) Java_com_microblink_core_license_LicenseManager_##n

JNIEXPORT jlong JNICALL LICENSE(nativeInitializeReturnTokenPointer)(JNIEnv *env, jobject self, jobject context, jstring key) {
    return PTR(&license_token);
}

JNIEXPORT jlong JNICALL LICENSE(nativeInitializeWithLicenseeReturnTokenPointer)(JNIEnv *env, jobject self,
        jobject context, jstring key, jstring licensee) {
    return PTR(&license_token);
}

JNIEXPORT jlong JNICALL LICENSE(nativeGetLicenseTokenPointer)(JNIEnv *env, jobject self) {
    return PTR(&license_token);
}

JNIEXPORT jint JNICALL LICENSE(nativeGetLicenseTokenState)(JNIEnv *env, jobject self) {
    return license_token.state;
}

/* -1: no recoverable issue; the permission is not taken, so the token stays Invalid. */
JNIEXPORT jint JNICALL LICENSE(nativeSubmitServerPermission)(JNIEnv *env, jobject self, jstring serverSubmit) {
    return -1;
}

/* ---- PingManager (instance methods): the pinglet queue ---- */

#define PING(n) Java_com_microblink_core_ping_PingManager_##n

/* The queued pinglets' JSON, comma-separated: the inside of the batch's JSON array. */
static char *queue;
static size_t queue_length, queue_capacity;
static char trace_id[37];

/* AddPingletStatus: 0 = Success, 2 = StringTooLarge (no memory for it). */
JNIEXPORT jint JNICALL PING(nativeAddPingletToCppQueue)(JNIEnv *env, jobject self, jstring pingletJson,
        jstring schemaName, jstring schemaVersion, jint sessionNumber) {
    size_t length = (size_t) (*env)->GetStringUTFLength(env, pingletJson);
    const char *json = (*env)->GetStringUTFChars(env, pingletJson, NULL);
    jint status = 0;
    pthread_mutex_lock(&lock);
    size_t need = queue_length + 1 + length;
    if (need > queue_capacity) {
        size_t capacity = need > 2 * queue_capacity ? need : 2 * queue_capacity;
        char *grown = realloc(queue, capacity);
        if (grown != NULL) {
            queue = grown;
            queue_capacity = capacity;
        }
    }
    if (need > queue_capacity) {
        status = 2;
    } else {
        if (queue_length > 0) queue[queue_length++] = ',';
        memcpy(queue + queue_length, json, length);
        queue_length += length;
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, pingletJson, json);
    return status;
}

/* The queued pinglets as one JSON array, plain whatever the flags say; null when none is queued. */
JNIEXPORT jstring JNICALL PING(nativeFlushCppQueue)(JNIEnv *env, jobject self, jboolean compress, jboolean encrypt) {
    char *batch = NULL;
    pthread_mutex_lock(&lock);
    if (queue_length > 0 && (batch = malloc(queue_length + 3)) != NULL) {
        batch[0] = '[';
        memcpy(batch + 1, queue, queue_length);
        batch[queue_length + 1] = ']';
        batch[queue_length + 2] = '\0';
        queue_length = 0;
    }
    pthread_mutex_unlock(&lock);
    if (batch == NULL) return NULL;
    jstring answer = (*env)->NewStringUTF(env, batch);
    free(batch);
    return answer;
}

/* One id for the life of the process, built from the time it is first asked for and the process id. */
JNIEXPORT jstring JNICALL PING(nativeGetTraceId)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    if (trace_id[0] == '\0') format_id(trace_id, (uint64_t) time(NULL), (uint64_t) getpid());
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, trace_id);
}
