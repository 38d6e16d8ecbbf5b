// Stand-in for the service-desk SDK's TicketsDao (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from SdDatabase_Impl, which builds it through TicketsDao_Impl. No code in the tree calls a member.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao

import androidx.room.Dao

@Dao
internal abstract class TicketsDao
