/*
 * Builds a read-only Kotlin snapshot of the visual-inspection-zone fields of a scanned document
 * from a native result object reached through a Long handle. The internal companion factory
 * fromVizResultPointer takes that handle and calls one JNI getter per field. It passes each
 * returned Long to the matching Kotlin factory (StringResult, DateResult,
 * DriverLicenseDetailedInfo, ParentInfo or DependentInfo), which builds the Kotlin value. Parent
 * and dependent entries come back as arrays of handles and are converted element by element before
 * the constructor runs. The constructor is internal, so code outside the module cannot create
 * instances directly.
 */
package com.microblink.blinkid.core.result.viz

import androidx.annotation.Keep
import com.microblink.blinkid.core.result.DependentInfo
import com.microblink.blinkid.core.result.DriverLicenseDetailedInfo
import com.microblink.blinkid.core.result.ParentInfo
import com.microblink.blinkid.core.result.StringResult
import com.microblink.blinkid.core.result.fromDateResultPointer
import com.microblink.core.result.DateResult

/**
 * General Visual Inspection Zone (VIZ) information about the document owner.
 */
public data class VizResult internal constructor(
    /**
     * Owner's first name.
     */
    public val firstName: StringResult?,

    /**
     * Owner's last name.
     */
    public val lastName: StringResult?,

    /**
     * Owner's full name.
     */
    public val fullName: StringResult?,

    /**
     * Owner's additional name information.
     */
    public val additionalNameInformation: StringResult?,

    /**
     * Owner's localized version of a name.
     */
    public val localizedName: StringResult?,

    /**
     * Father's name.
     */
    public val fathersName: StringResult?,

    /**
     * Mother's name.
     */
    public val mothersName: StringResult?,

    /**
     * Maiden name.
     */
    public val maidenName: StringResult?,

    /**
     * Owner's address.
     */
    public val address: StringResult?,

    /**
     * Owner's additional address information.
     */
    public val additionalAddressInformation: StringResult?,

    /**
     * Owner's optional additional address information.
     */
    public val additionalOptionalAddressInformation: StringResult?,

    /**
     * Place of birth.
     */
    public val placeOfBirth: StringResult?,

    /**
     * Nationality.
     */
    public val nationality: StringResult?,

    /**
     * Race.
     */
    public val race: StringResult?,

    /**
     * Religion.
     */
    public val religion: StringResult?,

    /**
     * Profession.
     */
    public val profession: StringResult?,

    /**
     * Marital status.
     */
    public val maritalStatus: StringResult?,

    /**
     * Husband name.
     */
    public val husbandName: StringResult?,

    /**
     * Legal status.
     */
    public val legalStatus: StringResult?,

    /**
     * Information about all parents.
     */
    public val parentsInfo: List<ParentInfo>?,

    /**
     * Residential status of document owner.
     */
    public val residentialStatus : StringResult?,

    /**
     * Employer of document owner.
     */
    public val employer : StringResult?,

    /**
     * Document owner's sex to the extent it can be determined from the document.
     */
    public val sex: StringResult?,

    /**
     * Sponsor.
     */
    public val sponsor: StringResult?,

    /**
     * Blood type.
     */
    public val bloodType: StringResult?,

    /**
     * Date of birth.
     */
    public val dateOfBirth: DateResult<StringResult>?,

    /**
     * Date of issue.
     */
    public val dateOfIssue: DateResult<StringResult>?,

    /**
     * Date of expiry.
     */
    public val dateOfExpiry: DateResult<StringResult>?,

    /**
     * Whether the document has permanent expiry date.
     */
    public val dateOfExpiryPermanent: Boolean = false,

    /**
     * Date of entry.
     */
    public val dateOfEntry: DateResult<StringResult>?,

    /**
     * Effective date.
     */
    public val effectiveDate: DateResult<StringResult>?,

    /**
     * Document number, such as number on the passport.
     */
    public val documentNumber: StringResult?,

    /**
     * Personal identification number.
     */
    public val personalIdNumber: StringResult?,

    /**
     * Document additional number, such as number on the Machine Readable Zone on the backside of
     * ID card.
     */
    public val documentAdditionalNumber: StringResult?,

    /**
     * Document optional additional number.
     */
    public val documentOptionalAdditionalNumber: StringResult?,

    /**
     * Additional personal identification number.
     */
    public val additionalPersonalIdNumber: StringResult?,

    /**
     * Issuing authority.
     */
    public val issuingAuthority: StringResult?,

    /**
     * Visa type.
     */
    public val visaType: StringResult?,

    /**
     * Detailed information about the driver's license document.
     */
    public val driverLicenseDetailedInfo: DriverLicenseDetailedInfo<StringResult>?,

    /**
     * Document sub-type, such as 'citizen card' or 'driver license'.
     */
    public val documentSubtype: StringResult?,

    /**
     * Remarks.
     */
    public val remarks: StringResult?,

    /**
     * Residence permit type.
     */
    public val residencePermitType: StringResult?,

    /**
     * Year of vehicle manufacturing.
     */
    public val manufacturingYear: StringResult?,

    /**
     * Vehicle type.
     */
    public val vehicleType: StringResult?,

    /**
     * Information about vehicle owner.
     */
    public val vehicleOwner: StringResult?,

    /**
     * Eligibility category.
     */
    public val eligibilityCategory: StringResult?,

    /**
     * Specific document validity.
     */
    public val specificDocumentValidity: StringResult?,

    /**
     * Country code value from viz part of the document.
     */
    public val countryCode: StringResult?,

    /**
     * Certificate number.
     */
    public val certificateNumber: StringResult?,

    /**
     * National insurance number.
     */
    public val nationalInsuranceNumber: StringResult?,

    /**
     * Locality code.
     */
    public val localityCode: StringResult?,

    /**
     * Municipality code.
     */
    public val municipalityCode: StringResult?,

    /**
     * Municipality of registration.
     */
    public val municipalityOfRegistration: StringResult?,

    /**
     * Polling station code.
     */
    public val pollingStationCode: StringResult?,

    /**
     * Registration center code.
     */
    public val registrationCenterCode: StringResult?,

    /**
     * Section code.
     */
    public val sectionCode: StringResult?,

    /**
     * Social security status.
     */
    public val socialSecurityStatus: StringResult?,

    /**
     * Work restriction.
     */
    public val workRestriction: StringResult?,

    /**
     * State code.
     */
    public val stateCode: StringResult?,

    /**
     * Full name of the state.
     */
    public val stateName: StringResult?,
    /**
     * Information about document's dependents.
     */
    public val dependentsInfo: Array<DependentInfo>?,
) {
    // Holds only the native bindings and the factory. Being internal, it keeps the raw JNI access
    // out of the public API, while code in the same module can still call fromVizResultPointer to
    // turn a native handle into a VizResult.
    internal companion object {
        @Keep
        private external fun nativeGetFirstName(nativePointer: Long): Long

        /**
         * The name getters all share one contract: the input and output are raw handles, and no
         * Kotlin object exists until fromVizResultPointer passes the returned Long to
         * StringResult.fromStringResultPointer.
         */
        @Keep
        private external fun nativeGetLastName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetFullName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetAdditionalNameInformation(nativePointer: Long): Long

        @Keep
        private external fun nativeGetLocalizedName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetFathersName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetMothersName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetMaidenName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetAddress(nativePointer: Long): Long

        @Keep
        private external fun nativeGetAdditionalAddressInformation(nativePointer: Long): Long

        @Keep
        private external fun nativeGetAdditionalOptionalAddressInformation(nativePointer: Long): Long

        @Keep
        private external fun nativeGetPlaceOfBirth(nativePointer: Long): Long

        @Keep
        private external fun nativeGetNationality(nativePointer: Long): Long

        @Keep
        private external fun nativeGetRace(nativePointer: Long): Long

        @Keep
        private external fun nativeGetReligion(nativePointer: Long): Long

        @Keep
        private external fun nativeGetProfession(nativePointer: Long): Long

        @Keep
        private external fun nativeGetMaritalStatus(nativePointer: Long): Long

        @Keep
        private external fun nativeGetHusbandName(nativePointer: Long): Long

        @Keep
        private external fun nativeGetLegalStatus(nativePointer: Long): Long

        /**
         * Unlike the single-field getters, this one returns an array of handles, one per parent
         * entry, or null. The factory turns a null array into a null parentsInfo and an empty
         * array into an empty list, so callers must treat these two cases as distinct.
         */
        @Keep
        private external fun nativeGetParentInfoPointers(nativePointer: Long): LongArray?

        @Keep
        private external fun nativeGetResidentialStatus(nativePointer: Long): Long

        @Keep
        private external fun nativeGetEmployer(nativePointer: Long): Long

        @Keep
        private external fun nativeGetSex(nativePointer: Long): Long

        @Keep
        private external fun nativeGetSponsor(nativePointer: Long): Long

        @Keep
        private external fun nativeGetBloodType(nativePointer: Long): Long

        /**
         * The date getters return handles that are read by DateResult.fromDateResultPointer, an
         * extension on DateResult's companion imported from the result package. It yields
         * DateResult<StringResult>, so each date keeps its underlying string result alongside the
         * parsed value.
         */
        @Keep
        private external fun nativeGetDateOfBirth(nativePointer: Long): Long

        @Keep
        private external fun nativeGetDateOfIssue(nativePointer: Long): Long

        @Keep
        private external fun nativeGetDateOfExpiry(nativePointer: Long): Long

        /**
         * Returns a plain Boolean rather than a handle, so the value is stored directly with no
         * conversion step. The constructor default of false applies only when a caller leaves this
         * argument out, which fromVizResultPointer never does.
         */
        @Keep
        private external fun nativeGetDateOfExpiryPermanent(nativePointer: Long): Boolean

        @Keep
        private external fun nativeGetDateOfEntry(nativePointer: Long): Long

        @Keep
        private external fun nativeGetEffectiveDate(nativePointer: Long): Long

        @Keep
        private external fun nativeGetDocumentNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetPersonalIdNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetDocumentAdditionalNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetDocumentOptionalAdditionalNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetAdditionalPersonalIdNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetIssuingAuthority(nativePointer: Long): Long

        @Keep
        private external fun nativeGetVisaType(nativePointer: Long): Long

        /**
         * The handle returned here goes to
         * DriverLicenseDetailedInfo.fromDriverLicenseDetailedInfoPointer. That call builds the
         * nested driver-license block with StringResult as its type argument, matching the
         * declared property type.
         */
        @Keep
        private external fun nativeGetDriverLicenseDetailedInfo(nativePointer: Long): Long

        @Keep
        private external fun nativeGetDocumentSubtype(nativePointer: Long): Long

        @Keep
        private external fun nativeGetRemarks(nativePointer: Long): Long

        @Keep
        private external fun nativeGetResidencePermitType(nativePointer: Long): Long

        @Keep
        private external fun nativeGetManufacturingYear(nativePointer: Long): Long

        @Keep
        private external fun nativeGetVehicleType(nativePointer: Long): Long

        @Keep
        private external fun nativeGetVehicleOwner(nativePointer: Long): Long

        @Keep
        private external fun nativeGetEligibilityCategory(nativePointer: Long): Long

        @Keep
        private external fun nativeGetSpecificDocumentValidity(nativePointer: Long): Long

        /**
         * Returns one handle per dependent, or null. The factory maps the array in order, so the
         * positions in the resulting Array<DependentInfo> match the positions in the native array.
         */
        @Keep
        private external fun nativeGetDependentsInfo(nativePointer: Long): LongArray?

        @Keep
        private external fun nativeGetCountryCode(nativePointer: Long): Long

        /**
         * Each getter in this block is paired with exactly one constructor argument below. Adding
         * a field therefore takes four matching changes: a getter here, a parameter in the
         * constructor, an argument in fromVizResultPointer, and an exported symbol with the same
         * name on the native side.
         */
        @Keep
        private external fun nativeGetCertificateNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetNationalInsuranceNumber(nativePointer: Long): Long

        @Keep
        private external fun nativeGetLocalityCode(nativePointer: Long): Long

        @Keep
        private external fun nativeGetMunicipalityCode(nativePointer: Long): Long

        @Keep
        private external fun nativeGetMunicipalityOfRegistration(nativePointer: Long): Long

        @Keep
        private external fun nativeGetPollingStationCode(nativePointer: Long): Long

        @Keep
        private external fun nativeGetRegistrationCenterCode(nativePointer: Long): Long

        @Keep
        private external fun nativeGetSectionCode(nativePointer: Long): Long

        @Keep
        private external fun nativeGetSocialSecurityStatus(nativePointer: Long): Long

        @Keep
        private external fun nativeGetWorkRestriction(nativePointer: Long): Long

        @Keep
        private external fun nativeGetStateCode(nativePointer: Long): Long

        @Keep
        private external fun nativeGetStateName(nativePointer: Long): Long

        /**
         * Converts a native VIZ result handle into a VizResult. The handle must stay valid until
         * this returns, because every getter below is called with it, one after another. The
         * handle itself is not stored in any field of the result. The two array reads run first,
         * and then the constructor arguments are evaluated in the order they are written.
         */
        internal fun fromVizResultPointer(nativePointer: Long): VizResult {
            // Dependents are read first and converted to an Array. A null LongArray short-circuits
            // through both safe calls to null. A two-handle array, for example, becomes a
            // two-element Array<DependentInfo> in the same order. Because this data-class property
            // has an Array type, equals and hashCode compare it by array identity, not by
            // contents.
            val dependentsInfo: Array<DependentInfo>? =
                nativeGetDependentsInfo(nativePointer)?.map {
                    // Each element is a separate native handle, and the conversion runs once per
                    // element, so n handles cost n calls to fromDependentInfoPointer.
                    DependentInfo.fromDependentInfoPointer(it)
                }?.toTypedArray()

            // Parents are collected into an ArrayList, which satisfies the List<ParentInfo>?
            // parameter. Unlike the dependents array, a List is compared by contents in the data
            // class's equals, so two results with equal parent entries compare equal on this
            // field.
            val parentsInfo: ArrayList<ParentInfo>? =
                nativeGetParentInfoPointers(nativePointer)?.map {
                    // toCollection appends into the new ArrayList in map order, so the parent
                    // entries keep the order of the native array. For example, handles [a, b] give
                    // a list of size 2 holding the ParentInfo for a, then the one for b.
                    ParentInfo.fromParentInfoPointer(it)
                }?.toCollection(ArrayList<ParentInfo>())
            // Named arguments bind each getter to its parameter, so the order here does not need
            // to match the declaration order. Kotlin still evaluates the arguments in the written
            // order, so the native getters run from top to bottom. dateOfExpiryPermanent is always
            // passed explicitly from the native getter rather than left to its default.
            return VizResult(
                firstName = StringResult.fromStringResultPointer(nativeGetFirstName(nativePointer)),
                lastName = StringResult.fromStringResultPointer(nativeGetLastName(nativePointer)),
                fullName = StringResult.fromStringResultPointer(nativeGetFullName(nativePointer)),
                additionalNameInformation = StringResult.fromStringResultPointer(
                    nativeGetAdditionalNameInformation(nativePointer)
                ),
                localizedName = StringResult.fromStringResultPointer(
                    nativeGetLocalizedName(nativePointer)
                ),
                fathersName = StringResult.fromStringResultPointer(
                    nativeGetFathersName(nativePointer)
                ),
                mothersName = StringResult.fromStringResultPointer(
                    nativeGetMothersName(nativePointer)
                ),
                maidenName = StringResult.fromStringResultPointer(nativeGetMaidenName(nativePointer)),
                address = StringResult.fromStringResultPointer(nativeGetAddress(nativePointer)),
                additionalAddressInformation = StringResult.fromStringResultPointer(
                    nativeGetAdditionalAddressInformation(nativePointer)
                ),
                additionalOptionalAddressInformation = StringResult.fromStringResultPointer(
                    nativeGetAdditionalOptionalAddressInformation(nativePointer)
                ),
                placeOfBirth = StringResult.fromStringResultPointer(
                    nativeGetPlaceOfBirth(
                        nativePointer
                    )
                ),
                nationality = StringResult.fromStringResultPointer(nativeGetNationality(nativePointer)),
                race = StringResult.fromStringResultPointer(nativeGetRace(nativePointer)),
                religion = StringResult.fromStringResultPointer(nativeGetReligion(nativePointer)),
                profession = StringResult.fromStringResultPointer(nativeGetProfession(nativePointer)),
                maritalStatus = StringResult.fromStringResultPointer(
                    nativeGetMaritalStatus(nativePointer)
                ),
                husbandName = StringResult.fromStringResultPointer(
                    nativeGetHusbandName(nativePointer)
                ),
                legalStatus = StringResult.fromStringResultPointer(
                    nativeGetLegalStatus(nativePointer)
                ),
                parentsInfo = parentsInfo,
                residentialStatus = StringResult.fromStringResultPointer(
                    nativeGetResidentialStatus(nativePointer)
                ),
                employer = StringResult.fromStringResultPointer(nativeGetEmployer(nativePointer)),
                sex = StringResult.fromStringResultPointer(nativeGetSex(nativePointer)),
                sponsor = StringResult.fromStringResultPointer(nativeGetSponsor(nativePointer)),
                bloodType = StringResult.fromStringResultPointer(nativeGetBloodType(nativePointer)),
                dateOfBirth = DateResult.fromDateResultPointer(nativeGetDateOfBirth(nativePointer)),
                dateOfIssue = DateResult.fromDateResultPointer(nativeGetDateOfIssue(nativePointer)),
                dateOfExpiry = DateResult.fromDateResultPointer(
                    nativeGetDateOfExpiry(
                        nativePointer
                    )
                ),
                dateOfExpiryPermanent = nativeGetDateOfExpiryPermanent(nativePointer),
                dateOfEntry = DateResult.fromDateResultPointer(nativeGetDateOfEntry(nativePointer)),
                effectiveDate = DateResult.fromDateResultPointer(
                    nativeGetEffectiveDate(
                        nativePointer
                    )
                ),
                documentNumber = StringResult.fromStringResultPointer(
                    nativeGetDocumentNumber(
                        nativePointer
                    )
                ),
                personalIdNumber = StringResult.fromStringResultPointer(
                    nativeGetPersonalIdNumber(
                        nativePointer
                    )
                ),
                documentAdditionalNumber = StringResult.fromStringResultPointer(
                    nativeGetDocumentAdditionalNumber(nativePointer)
                ),
                documentOptionalAdditionalNumber = StringResult.fromStringResultPointer(
                    nativeGetDocumentOptionalAdditionalNumber(nativePointer)
                ),
                additionalPersonalIdNumber = StringResult.fromStringResultPointer(
                    nativeGetAdditionalPersonalIdNumber(nativePointer)
                ),
                issuingAuthority = StringResult.fromStringResultPointer(
                    nativeGetIssuingAuthority(nativePointer)
                ),
                visaType = StringResult.fromStringResultPointer(nativeGetVisaType(nativePointer)),
                driverLicenseDetailedInfo = DriverLicenseDetailedInfo.fromDriverLicenseDetailedInfoPointer(
                    nativeGetDriverLicenseDetailedInfo(nativePointer)
                ),
                documentSubtype = StringResult.fromStringResultPointer(
                    nativeGetDocumentSubtype(nativePointer)
                ),
                remarks = StringResult.fromStringResultPointer(nativeGetRemarks(nativePointer)),
                residencePermitType = StringResult.fromStringResultPointer(
                    nativeGetResidencePermitType(nativePointer)
                ),
                manufacturingYear = StringResult.fromStringResultPointer(
                    nativeGetManufacturingYear(nativePointer)
                ),
                vehicleType = StringResult.fromStringResultPointer(
                    nativeGetVehicleType(nativePointer)
                ),
                vehicleOwner = StringResult.fromStringResultPointer(
                    nativeGetVehicleOwner(nativePointer)
                ),
                eligibilityCategory = StringResult.fromStringResultPointer(
                    nativeGetEligibilityCategory(nativePointer)
                ),
                specificDocumentValidity = StringResult.fromStringResultPointer(
                    nativeGetSpecificDocumentValidity(nativePointer)
                ),
                countryCode = StringResult.fromStringResultPointer(
                    nativeGetCountryCode(nativePointer)
                ),
                certificateNumber = StringResult.fromStringResultPointer(
                    nativeGetCertificateNumber(nativePointer)
                ),
                nationalInsuranceNumber = StringResult.fromStringResultPointer(
                    nativeGetNationalInsuranceNumber(nativePointer)
                ),
                localityCode = StringResult.fromStringResultPointer(
                    nativeGetLocalityCode(nativePointer)
                ),
                municipalityCode = StringResult.fromStringResultPointer(
                    nativeGetMunicipalityCode(nativePointer)
                ),
                municipalityOfRegistration = StringResult.fromStringResultPointer(
                    nativeGetMunicipalityOfRegistration(nativePointer)
                ),
                pollingStationCode = StringResult.fromStringResultPointer(
                    nativeGetPollingStationCode(nativePointer)
                ),
                registrationCenterCode = StringResult.fromStringResultPointer(
                    nativeGetRegistrationCenterCode(nativePointer)
                ),
                sectionCode = StringResult.fromStringResultPointer(
                    nativeGetSectionCode(
                        nativePointer
                    )
                ),
                socialSecurityStatus = StringResult.fromStringResultPointer(
                    nativeGetSocialSecurityStatus(nativePointer)
                ),
                workRestriction = StringResult.fromStringResultPointer(
                    nativeGetWorkRestriction(nativePointer)
                ),
                stateCode = StringResult.fromStringResultPointer(nativeGetStateCode(nativePointer)),
                stateName = StringResult.fromStringResultPointer(nativeGetStateName(nativePointer)),
                dependentsInfo = dependentsInfo,
            )
        }
    }
}
