package com.microblink.blinkid.core.result.classinfo

/**
 * Values that specify a country.
 */
public enum class Country {
    /**
     * Country is not specified
     */
    None,

    /**
     * Albania
     */
    Albania,

    /**
     * Algeria
     */
    Algeria,

    /**
     * Argentina
     */
    Argentina,

    /**
     * Australia
     */
    Australia,

    /**
     * Austria
     */
    Austria,

    /**
     * Azerbaijan
     */
    Azerbaijan,

    /**
     * Bahrain
     */
    Bahrain,

    /**
     * Bangladesh
     */
    Bangladesh,

    /**
     * Belgium
     */
    Belgium,

    /**
     * Bosnia and Herzegovina
     */
    BosniaAndHerzegovina,

    /**
     * Brunei
     */
    Brunei,

    /**
     * Bulgaria
     */
    Bulgaria,

    /**
     * Cambodia
     */
    Cambodia,

    /**
     * Canada
     */
    Canada,

    /**
     * Chile
     */
    Chile,

    /**
     * Colombia
     */
    Colombia,

    /**
     * Costa Rica
     */
    CostaRica,

    /**
     * Croatia
     */
    Croatia,

    /**
     * Cyprus
     */
    Cyprus,

    /**
     * Czechia
     */
    Czechia,

    /**
     * Denmark
     */
    Denmark,

    /**
     * Dominican Republic
     */
    DominicanRepublic,

    /**
     * Egypt
     */
    Egypt,

    /**
     * Estonia
     */
    Estonia,

    /**
     * Finland
     */
    Finland,

    /**
     * France
     */
    France,

    /**
     * Georgia
     */
    Georgia,

    /**
     * Germany
     */
    Germany,

    /**
     * Ghana
     */
    Ghana,

    /**
     * Greece
     */
    Greece,

    /**
     * Guatemala
     */
    Guatemala,

    /**
     * Hong Kong Special Administrative Region
     */
    HongKong,

    /**
     * Hungary
     */
    Hungary,

    /**
     * India
     */
    India,

    /**
     * Indonesia
     */
    Indonesia,

    /**
     * Ireland
     */
    Ireland,

    /**
     * Israel
     */
    Israel,

    /**
     * Italy
     */
    Italy,

    /**
     * Jordan
     */
    Jordan,

    /**
     * Kazakhstan
     */
    Kazakhstan,

    /**
     * Kenya
     */
    Kenya,

    /**
     * Republic of Kosovo
     */
    Kosovo,

    /**
     * Kuwait
     */
    Kuwait,

    /**
     * Latvia
     */
    Latvia,

    /**
     * Lithuania
     */
    Lithuania,

    /**
     * Malaysia
     */
    Malaysia,

    /**
     * Maldives
     */
    Maldives,

    /**
     * Malta
     */
    Malta,

    /**
     * Mauritius
     */
    Mauritius,

    /**
     * Mexico
     */
    Mexico,

    /**
     * Morocco
     */
    Morocco,

    /**
     * Netherlands
     */
    Netherlands,

    /**
     * New Zealand
     */
    NewZealand,

    /**
     * Nigeria
     */
    Nigeria,

    /**
     * Pakistan
     */
    Pakistan,

    /**
     * Panama
     */
    Panama,

    /**
     * Paraguay
     */
    Paraguay,

    /**
     * Philippines
     */
    Philippines,

    /**
     * Poland
     */
    Poland,

    /**
     * Portugal
     */
    Portugal,

    /**
     * Puerto Rico
     */
    PuertoRico,

    /**
     * Qatar
     */
    Qatar,

    /**
     * Romania
     */
    Romania,

    /**
     * Russia
     */
    Russia,

    /**
     * Saudi Arabia
     */
    SaudiArabia,

    /**
     * Serbia
     */
    Serbia,

    /**
     * Singapore
     */
    Singapore,

    /**
     * Slovakia
     */
    Slovakia,

    /**
     * Slovenia
     */
    Slovenia,

    /**
     * South Africa
     */
    SouthAfrica,

    /**
     * Spain
     */
    Spain,

    /**
     * Sweden
     */
    Sweden,

    /**
     * Switzerland
     */
    Switzerland,

    /**
     * Taiwan Republic of China
     */
    Taiwan,

    /**
     * Thailand
     */
    Thailand,

    /**
     * Tunisia
     */
    Tunisia,

    /**
     * Turkey
     */
    Turkey,

    /**
     * United Arab Emirates
     */
    Uae,

    /**
     * Uganda
     */
    Uganda,

    /**
     * United Kingdom
     */
    Uk,

    /**
     * Ukraine
     */
    Ukraine,

    /**
     * United States of America
     */
    Usa,

    /**
     * Vietnam
     */
    Vietnam,

    /**
     * Brazil
     */
    Brazil,

    /**
     * Norway
     */
    Norway,

    /**
     * Oman
     */
    Oman,

    /**
     * Ecuador
     */
    Ecuador,

    /**
     * El Salvador
     */
    ElSalvador,

    /**
     * Sri Lanka
     */
    SriLanka,

    /**
     * Peru
     */
    Peru,

    /**
     * Uruguay
     */
    Uruguay,

    /**
     * Bahamas
     */
    Bahamas,

    /**
     * Bermuda
     */
    Bermuda,

    /**
     * Bolivia
     */
    Bolivia,

    /**
     * China
     */
    China,

    /**
     * European Union
     */
    EuropeanUnion,

    /**
     * Haiti
     */
    Haiti,

    /**
     * Honduras
     */
    Honduras,

    /**
     * Iceland
     */
    Iceland,

    /**
     * Japan
     */
    Japan,

    /**
     * Luxembourg
     */
    Luxembourg,

    /**
     * Montenegro
     */
    Montenegro,

    /**
     * Nicaragua
     */
    Nicaragua,

    /**
     * South Korea
     */
    SouthKorea,

    /**
     * Venezuela
     */
    Venezuela,

    /**
     * Afghanistan
     */
    Afghanistan,

    /**
     * Aland Islands
     */
    AlandIslands,

    /**
     * American Samoa
     */
    AmericanSamoa,

    /**
     * Andorra
     */
    Andorra,

    /**
     * Angola
     */
    Angola,

    /**
     * Anguilla
     */
    Anguilla,

    /**
     * Antarctica
     */
    Antarctica,

    /**
     * Antigua and Barbuda
     */
    AntiguaAndBarbuda,

    /**
     * Armenia
     */
    Armenia,

    /**
     * Aruba
     */
    Aruba,

    /**
     * Bailiwick of Guernsey
     */
    BailiwickOfGuernsey,

    /**
     * Bailiwick of Jersey
     */
    BailiwickOfJersey,

    /**
     * Barbados
     */
    Barbados,

    /**
     * Belarus
     */
    Belarus,

    /**
     * Belize
     */
    Belize,

    /**
     * Benin
     */
    Benin,

    /**
     * Bhutan
     */
    Bhutan,

    /**
     * Bonaire Saint Eustatius and Saba
     */
    BonaireSaintEustatiusAndSaba,

    /**
     * Botswana
     */
    Botswana,

    /**
     * Bouvet Island
     */
    BouvetIsland,

    /**
     * British Indian Ocean Territory
     */
    BritishIndianOceanTerritory,

    /**
     * Burkina Faso
     */
    BurkinaFaso,

    /**
     * Burundi
     */
    Burundi,

    /**
     * Cameroon
     */
    Cameroon,

    /**
     * Cape Verde
     */
    CapeVerde,

    /**
     * Caribbean Netherlands
     */
    CaribbeanNetherlands,

    /**
     * Cayman Islands
     */
    CaymanIslands,

    /**
     * Central African Republic
     */
    CentralAfricanRepublic,

    /**
     * Chad
     */
    Chad,

    /**
     * Christmas Island
     */
    ChristmasIsland,

    /**
     * Cocos Islands
     */
    CocosIslands,

    /**
     * Comoros
     */
    Comoros,

    /**
     * Congo
     */
    Congo,

    /**
     * Cook Islands
     */
    CookIslands,

    /**
     * Cuba
     */
    Cuba,

    /**
     * Curacao
     */
    Curacao,

    /**
     * Democratic Republic Of The Congo
     */
    DemocraticRepublicOfTheCongo,

    /**
     * Djibouti
     */
    Djibouti,

    /**
     * Dominica
     */
    Dominica,

    /**
     * East Timor
     */
    EastTimor,

    /**
     * Equatorial Guinea
     */
    EquatorialGuinea,

    /**
     * Eritrea
     */
    Eritrea,

    /**
     * Ethiopia
     */
    Ethiopia,

    /**
     * Falkland Islands
     */
    FalklandIslands,

    /**
     * Faroe Islands
     */
    FaroeIslands,

    /**
     * Federated States Of Micronesia
     */
    FederatedStatesOfMicronesia,

    /**
     * Fiji
     */
    Fiji,

    /**
     * French Guiana
     */
    FrenchGuiana,

    /**
     * French Polynesia
     */
    FrenchPolynesia,

    /**
     * French Southern Territories
     */
    FrenchSouthernTerritories,

    /**
     * Gabon
     */
    Gabon,

    /**
     * Gambia
     */
    Gambia,

    /**
     * Gibraltar
     */
    Gibraltar,

    /**
     * Greenland
     */
    Greenland,

    /**
     * Grenada
     */
    Grenada,

    /**
     * Guadeloupe
     */
    Guadeloupe,

    /**
     * Guam
     */
    Guam,

    /**
     * Guinea
     */
    Guinea,

    /**
     * Guinea-Bissau
     */
    GuineaBissau,

    /**
     * Guyana
     */
    Guyana,

    /**
     * Heard Island and McDonald Islands
     */
    HeardIslandAndMcDonaldIslands,

    /**
     * Iran
     */
    Iran,

    /**
     * Iraq
     */
    Iraq,

    /**
     * Isle of Man
     */
    IsleOfMan,

    /**
     * Ivory Coast
     */
    IvoryCoast,

    /**
     * Jamaica
     */
    Jamaica,

    /**
     * Kiribati
     */
    Kiribati,

    /**
     * Kyrgyzstan
     */
    Kyrgyzstan,

    /**
     * Laos
     */
    Laos,

    /**
     * Lebanon
     */
    Lebanon,

    /**
     * Lesotho
     */
    Lesotho,

    /**
     * Liberia
     */
    Liberia,

    /**
     * Libya
     */
    Libya,

    /**
     * Liechtenstein
     */
    Liechtenstein,

    /**
     * Macau
     */
    Macau,

    /**
     * Madagascar
     */
    Madagascar,

    /**
     * Malawi
     */
    Malawi,

    /**
     * Mali
     */
    Mali,

    /**
     * Marshall Islands
     */
    MarshallIslands,

    /**
     * Martinique
     */
    Martinique,

    /**
     * Mauritania
     */
    Mauritania,

    /**
     * Mayotte
     */
    Mayotte,

    /**
     * Moldova
     */
    Moldova,

    /**
     * Monaco
     */
    Monaco,

    /**
     * Mongolia
     */
    Mongolia,

    /**
     * Montserrat
     */
    Montserrat,

    /**
     * Mozambique
     */
    Mozambique,

    /**
     * Myanmar
     */
    Myanmar,

    /**
     * Namibia
     */
    Namibia,

    /**
     * Nauru
     */
    Nauru,

    /**
     * Nepal
     */
    Nepal,

    /**
     * New Caledonia
     */
    NewCaledonia,

    /**
     * Niger
     */
    Niger,

    /**
     * Niue
     */
    Niue,

    /**
     * Norfolk Island
     */
    NorfolkIsland,

    /**
     * Northern Cyprus
     */
    NorthernCyprus,

    /**
     * Northern Mariana Islands
     */
    NorthernMarianaIslands,

    /**
     * North Korea
     */
    NorthKorea,

    /**
     * North Macedonia
     */
    NorthMacedonia,

    /**
     * Palau
     */
    Palau,

    /**
     * Palestine
     */
    Palestine,

    /**
     * Papua New Guinea
     */
    PapuaNewGuinea,

    /**
     * Pitcairn
     */
    Pitcairn,

    /**
     * Reunion
     */
    Reunion,

    /**
     * Rwanda
     */
    Rwanda,

    /**
     * Saint Barthelemy
     */
    SaintBarthelemy,

    /**
     * Saint Helena Ascension and Tristan Da Cunha
     */
    SaintHelenaAscensionAndTristianDaCunha,

    /**
     * Saint Kitts And Nevis
     */
    SaintKittsAndNevis,

    /**
     * Saint Lucia
     */
    SaintLucia,

    /**
     * Saint Martin
     */
    SaintMartin,

    /**
     * Saint Pierre And Miquelon
     */
    SaintPierreAndMiquelon,

    /**
     * Saint Vincent And The Grenadines
     */
    SaintVincentAndTheGrenadines,

    /**
     * Samoa
     */
    Samoa,

    /**
     * San Marino
     */
    SanMarino,

    /**
     * Sao Tome And Principe
     */
    SaoTomeAndPrincipe,

    /**
     * Senegal
     */
    Senegal,

    /**
     * Seychelles
     */
    Seychelles,

    /**
     * Sierra Leone
     */
    SierraLeone,

    /**
     * Sint Maarten
     */
    SintMaarten,

    /**
     * Solomon Islands
     */
    SolomonIslands,

    /**
     * Somalia
     */
    Somalia,

    /**
     * South Georgia and the South Sandwich Islands
     */
    SouthGeorgiaAndTheSouthSandwichIslands,

    /**
     * South Sudan
     */
    SouthSudan,

    /**
     * Sudan
     */
    Sudan,

    /**
     * Suriname
     */
    Suriname,

    /**
     * Svalbard And Jan Mayen
     */
    SvalbardAndJanMayen,

    /**
     * Eswatini
     */
    Eswatini,

    /**
     * Syria
     */
    Syria,

    /**
     * Tajikistan
     */
    Tajikistan,

    /**
     * Tanzania
     */
    Tanzania,

    /**
     * Togo
     */
    Togo,

    /**
     * Tokelau
     */
    Tokelau,

    /**
     * Tonga
     */
    Tonga,

    /**
     * Trinidad And Tobago
     */
    TrinidadAndTobago,

    /**
     * Turkmenistan
     */
    Turkmenistan,

    /**
     * Turks and Caicos Islands
     */
    TurksAndCaicosIslands,

    /**
     * Tuvalu
     */
    Tuvalu,

    /**
     * United States Minor Outlying Islands
     */
    UnitedStatesMinorOutlyingIslands,

    /**
     * Uzbekistan
     */
    Uzbekistan,

    /**
     * Vanuatu
     */
    Vanuatu,

    /**
     * Vatican City
     */
    VaticanCity,

    /**
     * Virgin Islands British
     */
    VirginIslandsBritish,

    /**
     * Virgin Islands US
     */
    VirginIslandsUs,

    /**
     * Wallis and Futuna
     */
    WallisAndFutuna,

    /**
     * Western Sahara
     */
    WesternSahara,

    /**
     * Yemen
     */
    Yemen,

    /**
     * Yugoslavia
     */
    Yugoslavia,

    /**
     * Zambia
     */
    Zambia,

    /**
     * Zimbabwe
     */
    Zimbabwe,

    /**
     * Schengen Area
     */
    SchengenArea,

    /**
     * Saint Thomas and Prince
     */
    SaintThomasAndPrince
}
