/*
 * Holds a child's chosen relation, school, location and gender, each null until chosen.
 */
package am.idram.library.add_child.data

class ChildSelectedInfo {
    var relationType:RelationsModel? = null
    var schoolModel:SchoolModel? = null
    var country: CountryModel? = null
    var city: CityModel? = null
    var region: RegionModel? = null
    var gender: GenderModel? = null

}
