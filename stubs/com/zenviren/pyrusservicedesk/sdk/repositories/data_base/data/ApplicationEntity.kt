// Stand-in for the service-desk SDK's ApplicationEntity (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from SdDatabase_Impl (applications_table), UserEntity and ApplicationWithUsersEntity.
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "applications_table",
    primaryKeys = ["app_id"],
    indices = [Index(value = ["app_id"], unique = true)],
)
internal data class ApplicationEntity(
    @ColumnInfo(name = "app_id") val appId: String,
    @ColumnInfo(name = "org_name") val orgName: String?,
    @ColumnInfo(name = "org_logo_url") val orgLogoUrl: String?,
    @ColumnInfo(name = "org_description") val orgDescription: String?,
    @ColumnInfo(name = "welcome_message") val welcomeMessage: String?,
    @ColumnInfo(name = "rating_settings_size") val ratingSettingsSize: Int?,
    @ColumnInfo(name = "rating_settings_type") val ratingSettingsType: Int?,
    @ColumnInfo(name = "rating_settings_rating_text_values") val ratingSettingsRatingTextValues: String?,
)
