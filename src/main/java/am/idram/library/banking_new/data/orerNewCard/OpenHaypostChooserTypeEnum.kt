/*
 * Lists the address fields a chooser can be opened for.
 */
package am.idram.library.banking_new.data.orerNewCard

enum class OpenHaypostChooserTypeEnum {
    REGION, CITY, STREET, POSTAL_CODE
}
