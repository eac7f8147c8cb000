package com.microblink.blinkid.core.result.classinfo

/**
 * Describes region of the document.
 *
 * Used to group different document types that can be found in certain region. It does not always
 * have to correspond to physical region, some regions are virtual with a dedicated and unique
 * document type.
 */
enum class Region
{
    /** Region is not set or it is unknown. */
    None,
    /** Alabama, US. */
    Alabama,
    /** Alaska, US. */
    Alaska,
    /** Alberta, CA. */
    Alberta,
    /** Arizona, US. */
    Arizona,
    /** Arkansas, US. */
    Arkansas,
    /** Australian Capital Territory, AU. */
    AustralianCapitalTerritory,
    /** British Columbia, CA. */
    BritishColumbia,
    /** California, US. */
    California,
    /** Colorado, US. */
    Colorado,
    /** Connecticut, US. */
    Connecticut,
    /** State of Delaware, US. */
    Delaware,
    /** District of Columbia, US. */
    DistrictOfColumbia,
    /** Florida, US. */
    Florida,
    /** Georgia, US. */
    Georgia,
    /** Hawaii, US. */
    Hawaii,
    /** Idaho, US. */
    Idaho,
    /** Illinois, US. */
    Illinois,
    /** Indiana, US. */
    Indiana,
    /** Iowa, US. */
    Iowa,
    /** Kansas, US. */
    Kansas,
    /** Kentucky, US. */
    Kentucky,
    /** Louisiana, US. */
    Louisiana,
    /** Maine, US. */
    Maine,
    /** Manitoba, CA. */
    Manitoba,
    /** Maryland, US. */
    Maryland,
    /** Massachusetts, US. */
    Massachusetts,
    /** Michigan, US. */
    Michigan,
    /** Minnesota, US. */
    Minnesota,
    /** Mississippi, US. */
    Mississippi,
    /** Missouri, US. */
    Missouri,
    /** Montana, US. */
    Montana,
    /** Nebraska, US. */
    Nebraska,
    /** Nevada, US. */
    Nevada,
    /** New Brunswick, CA. */
    NewBrunswick,
    /** New Hampshire, US. */
    NewHampshire,
    /** New Jersey, US. */
    NewJersey,
    /** New Mexico, US. */
    NewMexico,
    /** New South Wales, AU. */
    NewSouthWales,
    /** New York State, US. */
    NewYork,
    /** Northern Territory, AU. */
    NorthernTerritory,
    /** North Carolina, US. */
    NorthCarolina,
    /** North Dakota, US. */
    NorthDakota,
    /** Nova Scotia, CA. */
    NovaScotia,
    /** Ohio, US. */
    Ohio,
    /** Oklahoma, US. */
    Oklahoma,
    /** Ontario, CA. */
    Ontario,
    /** Oregon, US. */
    Oregon,
    /** Pennsylvania, US. */
    Pennsylvania,
    /** Quebec, CA. */
    Quebec,
    /** Queensland, AU. */
    Queensland,
    /** Rhode Island, US. */
    RhodeIsland,
    /** Saskatchewan, CA. */
    Saskatchewan,
    /** South Australia, AU. */
    SouthAustralia,
    /** South Carolina, US. */
    SouthCarolina,
    /** South Dakota, US. */
    SouthDakota,
    /** Tasmania, AU. */
    Tasmania,
    /** Tennessee, US. */
    Tennessee,
    /** Texas, US. */
    Texas,
    /** Utah, US. */
    Utah,
    /** Vermont, US. */
    Vermont,
    /** Victoria, AU. */
    Victoria,
    /** Virginia, US. */
    Virginia,
    /** Washington State, US. */
    Washington,
    /** Western Australia, AU. */
    WesternAustralia,
    /** West Virginia, US. */
    WestVirginia,
    /** Wisconsin, US. */
    Wisconsin,
    /** Wyoming, US. */
    Wyoming,
    /** Yukon, Canada, CA. */
    Yukon,
    /** Ciudad De Mexico, MX. */
    CiudadDeMexico,
    /** Jalisco, MX. */
    Jalisco,
    /** Newfoundland And Labrador, CA. */
    NewfoundlandAndLabrador,
    /** Nuevo Leon, MX. */
    NuevoLeon,
    /** Baja California, MX. */
    BajaCalifornia,
    /** Chihuahua, MX. */
    Chihuahua,
    /** Guanajuato, MX. */
    Guanajuato,
    /** Guerrero, MX. */
    Guerrero,
    /** Mexico, MX. */
    Mexico,
    /** Michoacan, MX. */
    Michoacan,
    /** New York City, US. */
    NewYorkCity,
    /** Tamaulipas, MX. */
    Tamaulipas,
    /** Veracruz, MX. */
    Veracruz,
    /** Chiapas, MX. */
    Chiapas,
    /** Coahuila, MX. */
    Coahuila,
    /** Durango, MX. */
    Durango,
    /** Guerrero, MX. */
    GuerreroCocula,
    /** Guerrero, MX. */
    GuerreroJuchitan,
    /** Guerrero, MX. */
    GuerreroTepecoacuilco,
    /** Guerrero, MX. */
    GuerreroTlacoapa,
    /** Gujarat, IN. */
    Gujarat,
    /** Hidalgo, MX. */
    Hidalgo,
    /** Karnataka, IN. */
    Karnataka,
    /** Kerala, IN. */
    Kerala,
    /** Khyber Pakhtunkhwa, PK. */
    KhyberPakhtunkhwa,
    /** Madhya Pradesh, IN. */
    MadhyaPradesh,
    /** Maharashtra, IN. */
    Maharashtra,
    /** Morelos, MX. */
    Morelos,
    /** Nayarit, MX. */
    Nayarit,
    /** Oaxaca, MX. */
    Oaxaca,
    /** Puebla, MX. */
    Puebla,
    /** Punjab, IN/PK. */
    Punjab,
    /** Queretaro, MX. */
    Queretaro,
    /** San Luis Potosi, MX. */
    SanLuisPotosi,
    /** Sinaloa, MX. */
    Sinaloa,
    /** Sonora, MX. */
    Sonora,
    /** Tabasco, MX. */
    Tabasco,
    /** Tamil Nadu, IN. */
    TamilNadu,
    /** Yucatan, MX. */
    Yucatan,
    /** Zacatecas, MX. */
    Zacatecas,
    /** Aguascalientes, MX. */
    Aguascalientes,
    /** Baja California Sur, MX. */
    BajaCaliforniaSur,
    /** Campeche, MX. */
    Campeche,
    /** Colima, MX. */
    Colima,
    /** Benito Juarez, MX. */
    QuintanaRooBenitoJuarez,
    /** Quintana Roo, MX. */
    QuintanaRoo,
    /** Solidaridad, MX. */
    QuintanaRooSolidaridad,
    /** Tlaxcala, MX. */
    Tlaxcala,
    /** Cozumel, MX. */
    QuintanaRooCozumel,
    /** Sao Paolo, BR. */
    SaoPaolo,
    /** Rio De Janeiro, BR. */
    RioDeJaneiro,
    /** Rio Grande Do Sul, BR. */
    RioGrandeDoSul,
    /** Northwest Territories, CA. */
    NorthwestTerritories,
    /** Nunavut, CA. */
    Nunavut,
    /** Prince Edward Island, CA. */
    PrinceEdwardIsland,
    /** Distrito Federal, BR. */
    DistritoFederal,
    /** Maranhao, BR. */
    Maranhao,
    /** Mato Grosso, BR. */
    MatoGrosso,
    /** Minas Gerais, BR. */
    MinasGerais,
    /** Para, BR. */
    Para,
    /** Parana, BR. */
    Parana,
    /** Pernambuco, BR. */
    Pernambuco,
    /** Santa Catarina, BR. */
    SantaCatarina,
    /** Andhra Pradesh, IN. */
    AndhraPradesh,
    /** Ceara, BR. */
    Ceara,
    /** Goias, BR. */
    Goias,
    /** Guerrero Acapulco De Juarez, MX. */
    GuerreroAcapulcoDeJuarez,
    /** Haryana, IN. */
    Haryana,
    /** Sergipe, BR. */
    Sergipe,
    /** Alagoas, BR. */
    Alagoas,
    /** Bangsamoro, PH. */
    Bangsamoro,
    /** Telangana, IN. */
    Telangana,
    /** Acre, BR. */
    Acre,
    /** Espirito Santo, BR. */
    EspiritoSanto,
    /** Mato Grosso Do Sul, BR. */
    MatoGrossoDoSul,
    /** Paraiba, BR. */
    Paraiba,
    /** Piaui, BR. */
    Piaui,
    /** Rio Grande Do Norte, BR. */
    RioGrandeDoNorte,
    /** Tocantins, BR. */
    Tocantins,
    /** Odisha, IN. */
    Odisha,
    /** Uttarakhand, IN. */
    Uttarakhand
}
