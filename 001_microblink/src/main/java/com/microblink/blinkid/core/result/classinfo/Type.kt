package com.microblink.blinkid.core.result.classinfo

/**
 * Describes type of the document.
 *
 * Different classifiers can include type in order to group different document versions, if those
 * documents do not differ in a manner that is relevant to user.
 *
 * Some groups contain documents from different countries, with the same general structure and
 * content, that required separate models to be trained.
 *
 * Some of the documents in these categories listed here have only 5 different classifiers trained
 * (face, field, barcode, mrtd, mrz) because they only differ in document type.
 *
 * They can have additional classifiers for the general template of the document itself.
 *
 * Example for metropolitan id is this list:
 * - Barcode, Face, MRTD, MRZ, Printed fields
 * - Barcode, Face, MRZ, Printed fields (without MRTD)
 * - Face, MRTD, MRZ, Printed fields (without barcode)
 */
enum class Type
{
    /** Document type is not set or it is unknown. */
    None,
    /** Consular ID. Face + MRZ + Fields. */
    ConsularId,
    /**
     * Driver license. Includes different driver license formats and versions. Requires separate
     * classifiers:
     * - Driver license. Requires: Barcode, Face, MRTD, MRZ, Printed fields.
     * - Driver license. Requires: Barcode, Face, MRZ, Printed fields (without MRTD).
     * - Driver license. Requires: Face, MRTD, MRZ, Printed fields (without barcode).
     */
    Dl,
    /** Driver Service card for Ireland, material type: DL, generic: PUBLIC SERVICES CARD. */
    DlPublicServicesCard,
    /** Employment pass. Face + MRZ + Fields. */
    EmploymentPass,
    /** FIN card. Face + MRZ + Fields. */
    FinCard,
    /**
     * Official personal ID document. Includes different ID document formats and versions. Requires
     * separate classifiers:
     * - ID. Requires: Barcode, Face, MRTD, MRZ, Printed fields.
     * - ID. Requires: Barcode, Face, MRZ, Printed fields (without MRTD).
     * - ID. Requires: Face, MRTD, MRZ, Printed fields (without barcode).
     */
    Id,
    /** ID with multipurpose format. Face + MRTD + Fields. */
    MultipurposeId,
    /** Identification card for adults in Malaysia. Face + Fields. */
    MyKad,
    /** Identification card for children under the age of 12 in Malaysia. Face + Fields. */
    MyKid,
    /** Identification card for foreign permanent residents in Malaysia. Face + Fields. */
    MyPr,
    /**
     * Identification card for Malaysia MyTentera official. Includes #0102 and #0102B versions.
     * Requires separate classifiers:
     * - ID MY TENTERA #0102. Requires: Barcode, Face, MRTD, MRZ, Printed fields.
     * - ID MY TENTERA #0102. Requires: Barcode, Face, MRZ, Printed fields (without MRTD).
     * - ID MY TENTERA #0102. Requires: Face, MRTD, MRZ, Printed fields (without barcode).
     * - ID MY TENTERA #0102B. Requires: Barcode, Face, MRTD, MRZ, Printed fields.
     * - ID MY TENTERA #0102B. Requires: Face, MRTD, MRZ, Printed fields (without barcode).
     */
    MyTentera,
    /**
     * Permanent Account Number issued by Indian Income Tax Department.
     * Face + Fields. Includes regular ID + medical professionals ID. Requires separate classifiers:
     * - PAN card. Requires: Face, Printed fields.
     * - Professional ID. Requires: Face, Fields.
     */
    PanCard,
    /** Medical professionals ID card. Face + Fields. */
    ProfessionalId,
    /** Public services card. Includes full and half card. Barcode + Face + Fields. */
    PublicServicesCard,
    /** Residence permit. Face + MRZ + Fields. */
    ResidencePermit,
    /** Resident ID. Face + MRZ + Fields. */
    ResidentId,
    /** Temporary residence permit. Face + MRZ + Fields. */
    TemporaryResidencePermit,
    /** Voter ID (Electoral Professional Card). Face + Fields. */
    VoterId,
    /** Work permit. Face + MRZ + Fields. */
    WorkPermit,
    /** Identification card for foreign workers in Malaysia. Face + Fields. */
    IKad,
    /** Military ID card. Face + Fields. */
    MilitaryId,
    /** Identification card for Malaysia MyKas official. Face + Fields. */
    MyKas,
    /** Identification card for Social security card. Face + Fields. */
    SocialSecurityCard,
    /** Identification card for social services. Face + Fields. */
    HealthInsuranceCard,
    /** Passport. Barcode + Face + MRTD + MRZ + Fields. */
    Passport,
    /** Identification card for venues and services in Singapore. Face + Fields. */
    SPass,
    /** Address card. Fields. */
    AddressCard,
    /** Alien ID card. Barcode + Face + MRTD + MRZ + Fields. */
    AlienId,
    /** Alien passport. Barcode + Face + MRTD + MRZ + Fields. */
    AlienPassport,
    /** Green card. Face + MRTD + MRZ + Fields. */
    GreenCard,
    /** Minors ID card. Face + MRTD + MRZ + Fields. */
    MinorsId,
    /** Postal ID card. Barcode + Face + Fields. */
    PostalId,
    /** Professional driver license. Barcode + Face + Fields. */
    ProfessionalDl,
    /** Tax ID card. Barcode + Face + Fields. */
    TaxId,
    /** Weapon permit card. Barcode + Face + Fields. */
    WeaponPermit,
    /** Visa. Barcode + Face + MRTD + MRZ + Fields. */
    Visa,
    /** Border Crossing Card (BCC). Face + MRTD + MRZ + Fields. */
    BorderCrossingCard,
    /** Driver Card. Barcode + Face + MRTD + MRZ + Fields. */
    DriverCard,
    /** Global Entry. Face + MRTD + MRZ + Printed fields. */
    GlobalEntryCard,
    /** Identification card for Malaysia MyPolis official. Face + Fields. */
    MyPolis,
    /** Frequent traveller card for Canada & US. Face + MRZ + Fields. */
    NexusCard,
    /** US Passport Card. Face + MRTD + MRZ + Fields. */
    PassportCard,
    /** Proof of Age Card. Face + MRTD + MRZ + Printed fields. */
    ProofOfAgeCard,
    /** Refugee ID card. Face + MRZ + Fields. */
    RefugeeId,
    /** Identification card for a member of tribal community, mostly from Australia. Face + Fields. */
    TribalId,
    /** Veteran ID card. Face + Fields. */
    VeteranId,
    /** Citizenship Certificate. Face + MRZ + Fields. */
    CitizenshipCertificate,
    /** My Number Card. Headshot photo + MRZ + Printed fields. */
    MyNumberCard,
    /** Consular Passport. Face + MRZ + Fields. */
    ConsularPassport,
    /** Minor's Passport. Barcode + Face + MRZ + Fields. */
    MinorsPassport,
    /** Minor's Public Services Card. Face + barcode + Fields. */
    MinorsPublicServicesCard,
    /** Driver's Privilege Card (DPC). Barcode + Face + MRZ + Fields. */
    DrivingPrivilegeCard,
    /** Receipt of Asylum Request. Face + MRTD + MRZ + Fields. */
    AsylumRequest,
    /** Driver Qualification Card. Face + MRZ + Fields. */
    DriverQualificationCard,
    /** Provisional Driver License. Face + MRZ + Fields. */
    ProvisionalDl,
    /** Refugee Passport. Barcode + Face + MRZ + Fields. */
    RefugeePassport,
    /** Special ID. Face + MRZ + Fields. */
    SpecialId,
    /**
     * Uniformed Services Identity Card for dependents. Barcode + Face + MRTD + MRZ + Fields.
     * Material type: CARD
     * Generic document type: ID
     * Document class: UNIFORMED SERVICES ID CARD
     * Format: TD-2
     * Description: Valid for civilian dependents such as spouses and dependent children.
     */
    UniformedServicesId,
    /** Immigrant Visa. Face + MRZ + Fields. */
    ImmigrantVisa,
    /** Consular Voter ID. Face + MRZ + Fields. */
    ConsularVoterId,
    /** USA Transportation Worker Identification Credential(TWIC) card. Barcode + Face + Fields. */
    TwicCard,
    /** Exit-entry permit. Face + MRTD + MRZ + Fields. */
    ExitEntryPermit,
    /** Mainland Travel Permit for Taiwan residents (Taiwan). Face + MRTD + MRZ + Fields. */
    MainlandTravelPermitTaiwan,
    /** NBI Clearance (Philippines). Face + Fields. */
    NbiClearance,
    /** Proof of Registration (Namibia). Face + Fields. */
    ProofOfRegistration,
    /** Temporary Protection Permit (Namibia). Face + MRZ + Fields. */
    TemporaryProtectionPermit,
    /** Afghan Citizen Card. Face + Fields. */
    AfghanCitizenCard,
    /** Emirates ID. Face + Fields. */
    Eid,
    /** Single Journey Pass. Face + Fields. */
    Pass,
    /** SIS Student ID. Face + Fields. */
    SisId,
    /** Aviation Security Identification Card (ASIC) (Australia). Face + Fields. */
    AsicCard,
    /** Bidoon card (Kuwait). Face + MRZ + Fields. */
    BidoonCard,
    /** Interim health insurance card. Fields. */
    InterimHealthInsuranceCard,
    /** Non-voter ID card (Kuwait). Face + MRZ + Fields. */
    NonVoterId,
    /** Reciprocal Medical Card. Face + Fields. */
    ReciprocalHealthInsuranceCard,
    /** Vehicle Registration. Fields. */
    VehicleRegistration,
    /** Employee Smart Access Card. Face + Fields. */
    EsaadCard,
    /** Registration certificate (Registration permit). Face + Fields. */
    RegistrationCertificate,
    /** Medical marijuana ID card. Face + Fields. Generic document type TRIBALID.NONCID. */
    MedicalMarijuanaId,
    /** Identification card for tribal community, mostly from US. Fields. */
    NonCardTribalId,
    /** Identification card for diplomatic personnel. Face + MRZ + Fields. */
    DiplomaticId,
    /** Emergency Passport. Face + MRZ + Fields. */
    EmergencyPassport,
    /** Temporary Passport. Face + MRZ + Fields. */
    TemporaryPassport,
    /** Identification card for the Metis Nation. Face + Fields. */
    MetisFederationCard,
    /** ADR Certificate. Fields. */
    AdrCertificate,
    /** National Identification Number card. Face + Fields. */
    NinCard,
    /** Malaysian Social Security Organization (SOCSO) card. Face + Fields. */
    MySSSCard,
    /** Identification card from France. Face + MRZ + Fields. */
    GendarmerieId,
    /** Official personal ID document of the Polish Police. Barcode + Face + MRZ + Fields. */
    PoliceId
}
