package com.microblink.entities.recognizers.blinkid.generic.classinfo;

/**
 * Enumeration of regions
 */
public enum Region {
    /**
     * no region
     */
    NONE,

    /**
     * Alabama
     */
    ALABAMA,

    /**
     * Alaska
     */
    ALASKA,

    /**
     * Alberta
     */
    ALBERTA,

    /**
     * Arizona
     */
    ARIZONA,

    /**
     * Arkansas
     */
    ARKANSAS,

    /**
     * Australian Capital Territory (ACT)
     */
    AUSTRALIAN_CAPITAL_TERRITORY,

    /**
     * British Columbia
     */
    BRITISH_COLUMBIA,

    /**
     * California
     */
    CALIFORNIA,

    /**
     * Colorado
     */
    COLORADO,

    /**
     * Connecticut
     */
    CONNECTICUT,

    /**
     * Delaware
     */
    DELAWARE,

    /**
     * District of Columbia (DC)
     */
    DISTRICT_OF_COLUMBIA,

    /**
     * Florida
     */
    FLORIDA,

    /**
     * Georgia
     */
    GEORGIA,

    /**
     * Hawaii
     */
    HAWAII,

    /**
     * Idaho
     */
    IDAHO,

    /**
     * Illinois
     */
    ILLINOIS,

    /**
     * Indiana
     */
    INDIANA,

    /**
     * Iowa
     */
    IOWA,

    /**
     * Kansas
     */
    KANSAS,

    /**
     * Kentucky
     */
    KENTUCKY,

    /**
     * Louisiana
     */
    LOUISIANA,

    /**
     * Maine
     */
    MAINE,

    /**
     * Manitoba
     */
    MANITOBA,

    /**
     * Maryland
     */
    MARYLAND,

    /**
     * Massachusetts
     */
    MASSACHUSETTS,

    /**
     * Michigan
     */
    MICHIGAN,

    /**
     * Minnesota
     */
    MINNESOTA,

    /**
     * Mississippi
     */
    MISSISSIPPI,

    /**
     * Missouri
     */
    MISSOURI,

    /**
     * Montana
     */
    MONTANA,

    /**
     * Nebraska
     */
    NEBRASKA,

    /**
     * Nevada
     */
    NEVADA,

    /**
     * New Brunswick
     */
    NEW_BRUNSWICK,

    /**
     * New Hampshire
     */
    NEW_HAMPSHIRE,

    /**
     * New Jersey
     */
    NEW_JERSEY,

    /**
     * New Mexico
     */
    NEW_MEXICO,

    /**
     * New South Wales
     */
    NEW_SOUTH_WALES,

    /**
     * New York
     */
    NEW_YORK,

    /**
     * Northern Territory
     */
    NORTHERN_TERRITORY,

    /**
     * North Carolina
     */
    NORTH_CAROLINA,

    /**
     * North Dakota
     */
    NORTH_DAKOTA,

    /**
     * Nova Scotia
     */
    NOVA_SCOTIA,

    /**
     * Ohio
     */
    OHIO,

    /**
     * Oklahoma
     */
    OKLAHOMA,

    /**
     * Ontario
     */
    ONTARIO,

    /**
     * Oregon
     */
    OREGON,

    /**
     * Pennsylvania
     */
    PENNSYLVANIA,

    /**
     * Quebec
     */
    QUEBEC,

    /**
     * Queensland
     */
    QUEENSLAND,

    /**
     * Rhode Island
     */
    RHODE_ISLAND,

    /**
     * Saskatchewan
     */
    SASKATCHEWAN,

    /**
     * South Australia
     */
    SOUTH_AUSTRALIA,

    /**
     * South Carolina
     */
    SOUTH_CAROLINA,

    /**
     * South Dakota
     */
    SOUTH_DAKOTA,

    /**
     * Tasmania
     */
    TASMANIA,

    /**
     * Tennessee
     */
    TENNESSEE,

    /**
     * Texas
     */
    TEXAS,

    /**
     * Utah
     */
    UTAH,

    /**
     * Vermont
     */
    VERMONT,

    /**
     * Victoria
     */
    VICTORIA,

    /**
     * Virginia
     */
    VIRGINIA,

    /**
     * Washington
     */
    WASHINGTON,

    /**
     * Western Australia
     */
    WESTERN_AUSTRALIA,

    /**
     * West Virginia
     */
    WEST_VIRGINIA,

    /**
     * Wisconsin
     */
    WISCONSIN,

    /**
     * Wyoming
     */
    WYOMING,

    /**
     * Yukon
     */
    YUKON,
}
