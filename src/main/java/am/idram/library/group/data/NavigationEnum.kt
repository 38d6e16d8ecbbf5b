/*
 * Gives each navigation destination a fixed string in graph, so a destination can be named by enum
 * constant or by that text.
 */
package am.idram.library.group.data

enum class NavigationEnum(val graph: String) {
    PAY_AND_TRANSFER("payAndTransfer"),
    CREATE_GROUP("createGroup"),
    GROUP_ICON_CHOOSER("groupIconChooser"),
    ADD_SERVICES_FROM("addServicesFrom"),
    /**
     * This graph string does not follow the constant name, unlike most entries.
     */
    GROUP_SERVICE_CHOOSER("chooseService"),
    SERVICE_CATEGORY_CHOOSER("serviceCategoryChooser"),
    PAYMENT_SEARCH("paymentSearch"),
    ADD_ITEM_TO_GROUP("addItemToGroup"),
    EDIT_GROUP("editGroup"),
    RENAME_GROUP("renameGroup"),
    GROUP_ITEM_PAYMENT_DETAILS_VIEW("groupItemPaymentDetailsView"),
    GARAGE_VIEW("garageView"),
    /**
     * These two graph strings start with an uppercase letter and differ from their constant names.
     */
    CAR_SERVICES_VIEW("CarServicesView"),
    POLICE_AND_FINES_VIEW("RoadPoliceAndOtherFinesView"),
    EDIT_FAVORITE("editFavorite"),
    MY_GROUPS("myGroups")
}
