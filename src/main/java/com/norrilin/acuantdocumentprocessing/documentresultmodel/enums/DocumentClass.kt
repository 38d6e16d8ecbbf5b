/*
 * Maps integer codes 0–16 to document kinds, giving each a display string and a reverse lookup by
 * code that returns null when no constant matches.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel.enums

enum class DocumentClass(val value: Int) {
  Unknown(0),
  Passport(1),
  Visa(2),
  DriversLicense(3),
  IdentificationCard(4),
  Permit(5),
  Currency(6),
  ResidenceDocument(7),
  TravelDocument(8),
  BirthCertificate(9),
  VehicleRegistration(10),
  Other(11),
  WeaponLicense(12),
  TribalIdentification(13),
  VoterIdentification(14),
  Military(15),
  ConsularIdentification(16);

  /**
   * Labels are chosen by numeric code, not by constant, so changing a code means updating this
   * table too; for example, 3 gives "Drivers License", while 1 falls to else and gives "Passport".
   */
  override fun toString(): String = when(this.value) {
    3 -> "Drivers License"
    4 -> "Identification Card"
    7 -> "Residence Document"
    8 -> "Travel Document"
    9 -> "Birth Certificate"
    10 -> "Vehicle Registration"
    12 -> "Weapon License"
    13 -> "Tribal Identification"
    14 -> "Voter Identification"
    16 -> "Consular Identification"
    else -> this.name
  }

  companion object {
    fun getByValue(value: Int): DocumentClass? =
      DocumentClass.values().firstOrNull { it.value == value }
  }
}
