package com.microblink.blinkid.core.result

/**
 * Field types enumeration.
 */
enum class FieldType {
    /**
     * Localized name.
     */
    LocalizedName,

    /**
     * Additional address information.
     */
    AdditionalAddressInformation,

    /**
     * Additional name information.
     */
    AdditionalNameInformation,

    /**
     * Additional optional address information.
     */
    AdditionalOptionalAddressInformation,

    /**
     * Additional personal ID number.
     */
    AdditionalPersonalIdNumber,

    /**
     * Address.
     */
    Address,

    /**
     * Blood type.
     */
    BloodType,

    /**
     * Class effective date.
     */
    ClassEffectiveDate,

    /**
     * Class expiry date.
     */
    ClassExpiryDate,

    /**
     * Conditions.
     */
    Conditions,

    /**
     * Date of birth.
     */
    DateOfBirth,

    /**
     * Date of expiry.
     */
    DateOfExpiry,

    /**
     * Date of issue.
     */
    DateOfIssue,

    /**
     * Document additional number.
     */
    DocumentAdditionalNumber,

    /**
     * Document number.
     */
    DocumentNumber,

    /**
     * Document optional additional number.
     */
    DocumentOptionalAdditionalNumber,

    /**
     * Employer.
     */
    Employer,

    /**
     * Endorsements.
     */
    Endorsements,

    /**
     * Father's name.
     */
    FathersName,

    /**
     * First name.
     */
    FirstName,

    /**
     * Full name.
     */
    FullName,

    /**
     * Issuing authority.
     */
    IssuingAuthority,

    /**
     * Last name.
     */
    LastName,

    /**
     * Licence type.
     */
    LicenceType,

    /**
     * Marital status.
     */
    MaritalStatus,

    /**
     * Mother's name.
     */
    MothersName,

    /**
     * MRZ.
     */
    Mrz,

    /**
     * Nationality.
     */
    Nationality,

    /**
     * Personal ID number.
     */
    PersonalIdNumber,

    /**
     * Place of birth.
     */
    PlaceOfBirth,

    /**
     * Profession.
     */
    Profession,

    /**
     * Race
     */
    Race,

    /**
     * Religion
     */
    Religion,

    /**
     * Residential status.
     */
    ResidentialStatus,

    /**
     * Restrictions.
     */
    Restrictions,

    /**
     * Sex.
     */
    Sex,

    /**
     * Sponsor.
     */
    Sponsor,

    /**
     * Vehicle class.
     */
    VehicleClass,

    /**
     * Visa type.
     */
    VisaType,

    /**
     * Dependent date of birth.
     */
    DependentDateOfBirth,

    /**
     * Dependent document number
     */
    DependentDocumentNumber,

    /**
     * Dependent full name.
     */
    DependentFullName,

    /**
     * Dependent sex.
     */
    DependentSex,

    /**
     * Document subtype.
     */
    DocumentSubtype,

    /**
     * Eligibility category.
     */
    EligibilityCategory,

    /**
     * Manufacturing year.
     */
    ManufacturingYear,

    /**
     * Remarks.
     */
    Remarks,

    /**
     * Residence permit type.
     */
    ResidencePermitType,

    /**
     * Specific document validity.
     */
    SpecificDocumentValidity,

    /**
     * Vehicle owner.
     */
    VehicleOwner,

    /**
     * Vehicle type.
     */
    VehicleType,

    /**
     * National insurance number.
     */
    NationalInsuranceNumber,

    /**
     * Country code.
     */
    CountryCode,

    /**
     * Certificate number.
     */
    CertificateNumber,

    /**
     * Municipality of registration.
     */
    MunicipalityOfRegistration,

    /**
     * Locality code.
     */
    LocalityCode,

    /**
     * Maiden name.
     */
    MaidenName,

    /**
     * State code.
     */
    StateCode,

    /**
     * Date of entry.
     */
    DateOfEntry,

    /**
     * Municipality code.
     */
    MunicipalityCode,

    /**
     * Polling station code.
     */
    PollingStationCode,

    /**
     * Section code.
     */
    SectionCode,

    /**
     * Registration center code.
     */
    RegistrationCenterCode,

    /**
     * State name.
     */
    StateName,

    /**
     * Effective date.
     */
    EffectiveDate,

    /**
     * Parents' last name.
     */
    ParentsLastName,

    /**
     * Parents' last name 2.
     */
    ParentsLastName2,

    /**
     * Parents' first name 2.
     */
    ParentsFirstName2,

    /**
     * Work restriction.
     */
    WorkRestriction,

    /**
     * Parents' first name.
     */
    ParentsFirstName,

    /**
     * Social security status.
     */
    SocialSecurityStatus,

    /**
     * Legal status.
     */
    LegalStatus,

    /**
     * Husband name.
     */
    HusbandName,

    /**
     * Chin permanent expiry.
     */
    ChinPermanentExpiry
}
