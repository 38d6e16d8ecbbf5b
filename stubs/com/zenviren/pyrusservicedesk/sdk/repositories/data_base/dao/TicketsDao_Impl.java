// Stand-in for the service-desk SDK's generated TicketsDao_Impl (com.zenviren.pyrusservicedesk, an outside SDK whose
// class the tree lacks), written from SdDatabase_Impl: built with the database, needs no type converters.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class TicketsDao_Impl extends TicketsDao {
  private final RoomDatabase __db;

  public TicketsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
