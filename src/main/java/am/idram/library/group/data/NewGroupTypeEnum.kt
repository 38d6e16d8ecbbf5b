package am.idram.library.group.data

import am.idram.library.R

/**
 * index runs 0 to 3 in declaration order, matching ordinal. image is a drawable resource id.
 */
enum class NewGroupTypeEnum(val index: Int, val image: Int) {
    SERVICES(0, R.drawable.ic_services_normal),
    FAVORITE(1, R.drawable.ic_nb_favorite_on_normal),
    GROUPS(2, R.drawable.ic_groups_normal),
    GARAGE(3, R.drawable.ic_garage_normal)
}
