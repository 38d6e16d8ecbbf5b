/*
 * Groups EducationService items under a parent id and title. serviceList can be reassigned and
 * also edited in place.
 */
package am.imwallet.android.data

import am.idram.library.service_new.data.EducationService

data class ParentEducationService(
    val id: Int,
    val title: String,
    var serviceList: ArrayList<EducationService>,
)
