package com.microblink.entities.recognizers.blinkid.generic.classinfo;

/**
 * Enumeration of supported countries.
 */
public enum Country {
    /**
     * No country
     */
    NONE,
    /**
     * Albania
     */
    ALBANIA,
    /**
     * Algeria
     */
    ALGERIA,
    /**
     * Argentina
     */
    ARGENTINA,
    /**
     * Australia
     */
    AUSTRALIA,
    /**
     * Austria
     */
    AUSTRIA,
    /**
     * Azerbaijan
     */
    AZERBAIJAN,
    /**
     * Bahrain
     */
    BAHRAIN,
    /**
     * Bangladesh
     */
    BANGLADESH,
    /**
     * Belgium
     */
    BELGIUM,
    /**
     * Bosnia and Herzegovina
     */
    BOSNIA_AND_HERZEGOVINA,
    /**
     * Brunei
     */
    BRUNEI,
    /**
     * Bulgaria
     */
    BULGARIA,
    /**
     * Cambodia
     */
    CAMBODIA,
    /**
     * Canada
     */
    CANADA,
    /**
     * Chile
     */
    CHILE,
    /**
     * Colombia
     */
    COLOMBIA,
    /**
     * Costa Rica
     */
    COSTA_RICA,
    /**
     * Croatia
     */
    CROATIA,
    /**
     * Cyprus
     */
    CYPRUS,
    /**
     * Czechia
     */
    CZECHIA,
    /**
     * Denmark
     */
    DENMARK,
    /**
     * Dominican Republic
     */
    DOMINICAN_REPUBLIC,
    /**
     * Egypt
     */
    EGYPT,
    /**
     * Estonia
     */
    ESTONIA,
    /**
     * Finland
     */
    FINLAND,
    /**
     * France
     */
    FRANCE,
    /**
     * Georgia
     */
    GEORGIA,
    /**
     * Germany
     */
    GERMANY,
    /**
     * Ghana
     */
    GHANA,
    /**
     * Greece
     */
    GREECE,
    /**
     * Guatemala
     */
    GUATEMALA,
    /**
     * Hong Kong
     */
    HONG_KONG,
    /**
     * Hungary
     */
    HUNGARY,
    /**
     * India
     */
    INDIA,
    /**
     * Indonesia
     */
    INDONESIA,
    /**
     * Ireland
     */
    IRELAND,
    /**
     * Israel
     */
    ISRAEL,
    /**
     * Italy
     */
    ITALY,
    /**
     * Jordan
     */
    JORDAN,
    /**
     * Kazakhstan
     */
    KAZAKHSTAN,
    /**
     * Kenya
     */
    KENYA,
    /**
     * Kosovo
     */
    KOSOVO,
    /**
     * Kuwait
     */
    KUWAIT,
    /**
     * Latvia
     */
    LATVIA,
    /**
     * Lithuania
     */
    LITHUANIA,
    /**
     * Malaysia
     */
    MALAYSIA,
    /**
     * Maldives
     */
    MALDIVES,
    /**
     * Malta
     */
    MALTA,
    /**
     * Mauritius
     */
    MAURITIUS,
    /**
     * Mexico
     */
    MEXICO,
    /**
     * Morocco
     */
    MOROCCO,
    /**
     * Netherlands
     */
    NETHERLANDS,
    /**
     * New Zealand
     */
    NEW_ZEALAND,
    /**
     * Nigeria
     */
    NIGERIA,
    /**
     * Pakistan
     */
    PAKISTAN,
    /**
     * Panama
     */
    PANAMA,
    /**
     * Paraguay
     */
    PARAGUAY,
    /**
     * Philippines
     */
    PHILIPPINES,
    /**
     * Poland
     */
    POLAND,
    /**
     * Portugal
     */
    PORTUGAL,
    /**
     * Puerto Rico
     */
    PUERTO_RICO,
    /**
     * Qatar
     */
    QATAR,
    /**
     * Romania
     */
    ROMANIA,
    /**
     * Russia
     */
    RUSSIA,
    /**
     * Saudi Arabia
     */
    SAUDI_ARABIA,
    /**
     * Serbia
     */
    SERBIA,
    /**
     * Singapore
     */
    SINGAPORE,
    /**
     * Slovakia
     */
    SLOVAKIA,
    /**
     * Slovenia
     */
    SLOVENIA,
    /**
     * South Africa
     */
    SOUTH_AFRICA,
    /**
     * Spain
     */
    SPAIN,
    /**
     * Sweden
     */
    SWEDEN,
    /**
     * Switzerland
     */
    SWITZERLAND,
    /**
     * Taiwan
     */
    TAIWAN,
    /**
     * Thailand
     */
    THAILAND,
    /**
     * Tunisia
     */
    TUNISIA,
    /**
     * Turkey
     */
    TURKEY,
    /**
     * UAE
     */
    UAE,
    /**
     * Uganda
     */
    UGANDA,
    /**
     * United Kingdom
     */
    UK,
    /**
     * Ukraine
     */
    UKRAINE,
    /**
     * USA
     */
    USA,
    /**
     * Vietnam
     */
    VIETNAM,
    /**
     * Brazil
     */
    BRAZIL,
    /**
     * Norway
     */
    NORWAY,
    /**
     * Oman
     */
    OMAN,
    /**
     * Ecuador
     */
    ECUADOR,
    /**
     * El Salvador
     */
    EL_SALVADOR,
    /**
     * Sri Lanka
     */
    SRI_LANKA,
}
