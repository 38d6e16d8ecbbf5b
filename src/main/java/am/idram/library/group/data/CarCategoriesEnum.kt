/*
 * Pairs each car category with a numeric index and a string key.
 */
package am.idram.library.group.data

enum class CarCategoriesEnum(val index: Int, val title: String) {

    PAYMENTS_KEY(0, "payments_key"),
    DETAILS_KEY(1, "details_key");

}
