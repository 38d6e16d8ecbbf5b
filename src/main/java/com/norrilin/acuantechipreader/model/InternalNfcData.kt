/*
 * Mutable holder for JMRTD passport-chip file objects: the COM file, the SOD and data groups 1–7,
 * 11, 12, 14 and 15. Every field starts null and stays null until assigned, so readers must
 * null-check each one.
 */
package com.norrilin.acuantechipreader.model

import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG3File
import org.jmrtd.lds.icao.DG4File
import org.jmrtd.lds.icao.DG5File
import org.jmrtd.lds.icao.DG6File
import org.jmrtd.lds.icao.DG7File

internal class InternalNfcData {
    internal var comFile: COMFile? = null
    internal var dg11File: DG11File? = null
    internal var dg12File: DG12File? = null
    internal var dg14File: DG14File? = null
    internal var dg15File: DG15File? = null
    internal var dg1File: DG1File? = null
    internal var dg2File: DG2File? = null
    internal var dg3File: DG3File? = null
    internal var dg4File: DG4File? = null
    internal var dg5File: DG5File? = null
    internal var dg6File: DG6File? = null
    internal var dg7File: DG7File? = null
    /**
     * Under ICAO 9303 the SOD carries signed hashes of the data groups.
     */
    internal var sodFile: SODFile? = null
}
