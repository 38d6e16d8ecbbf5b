/*
 * Lists the group and service categories, each with a numeric index and a drawable icon, so a
 * category can be shown with its image.
 */
package am.idram.library.group.data

import am.idram.library.R

/**
 * index runs 0 to 18 in declaration order, matching ordinal. image is a drawable resource id.
 */
enum class NewGroupTypeEnum(val index: Int, val image: Int) {
    /**
     * Index and ordinal match only while this order holds, so inserting an entry mid-list means
     * renumbering every later index by hand.
     */
    SERVICES(0, R.drawable.ic_services_normal),
    FAVORITE(1, R.drawable.ic_nb_favorite_on_normal),
    GROUPS(2, R.drawable.ic_groups_normal),
    GARAGE(3, R.drawable.ic_garage_normal),
    FINE(4, R.drawable.ic_fine_normal),
    BUCHALTER(5, R.drawable.ic_buchalter_normal),
    UTILITY_SERVICES(6, R.drawable.ic_utility_services_normal),
    MOBILE_OPERATOR(7, R.drawable.ic_mobile_operator_normal),
    INTERNET_OPERATOR(8, R.drawable.ic_internet_operator_normal),
    TV(9, R.drawable.ic_tv_normal),
    GOVERNMENT_SERVICES(10, R.drawable.ic_government_services_normal),
    TAX_EVASION(11, R.drawable.ic_tax_evasion_normal),
    INSURANCE_SERVICES(12, R.drawable.ic_insurance_services_normal),
    VEHICLE_TAX(13, R.drawable.ic_vehicle_tax_normal),
    LOANS(14, R.drawable.ic_loans_normal),
    TRANSPORT_ENERGY_COMPANION(15, R.drawable.ic_transport_energy_companion_normal),
    TRANSPORT_ENERGY_VIOLATION(16, R.drawable.ic_transport_energy_violation_normal),
    REICHSRAT(17, R.drawable.ic_reichsrat_normal),
    /**
     * There are 19 entries, so this last one has index 18, which is entries.size - 1.
     */
    CANDIDATES(18, R.drawable.ic_candidates_normal)
}
