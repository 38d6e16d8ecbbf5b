package am.idram.library.banking_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data model representing a banking section with its properties.
 *
 * This model contains configuration and metadata for individual banking
 * sections, including positioning, behavior, and display properties.
 *
 * @param position Position of the section.
 * @param isServiceEnabled Indicates if the service section is enabled.
 * @param canAddToSection Indicates if items can be added to the section.
 * @param iconResName Resource name string for the section icon.
 * @param titleResName Resource name string for the section title.
 * @param actionType Action type associated with the section.
 * @param releaseDate Release date of the section.
 * @param emptyMessage Message displayed when the section is empty.
 * @param expandedState Expanded state of the section from [BankingExpandStateEnum].
 * @param showViewAll Indicates whether the "view all" option should be shown in the section.
 */
@Parcelize
data class BankingSectionModel(

	@SerializedName("order_id")
	var position: Int,

	@SerializedName("position_sync")
	val positionSync: Int?,

	@SerializedName("slider_id")
	val sliderId: Int?,

	@SerializedName("is_service_enable")
	val isServiceEnabled: Boolean,

	@SerializedName("can_add_to_section")
	val canAddToSection: Boolean,

	@SerializedName("icon_name")
	val iconResName: String,

	@SerializedName("title_key")
	val titleResName: String,

	@SerializedName("action_type")
	val actionType: String,

	@SerializedName("release_date")
	val releaseDate: String,

	@SerializedName("empty_info")
	val emptyMessage: String?,

	@SerializedName("expanded_state")
	var expandedState: Int?,

	@SerializedName("show_viw_all")
	val showViewAll: Boolean?,
) : Parcelable {

	/**
	 * Gets the expanded state enum from the raw integer value.
	 *
	 * @return The BankingExpandStateEnum corresponding to expandedState
	 */
	fun getExpandedTypeEnum(): BankingExpandStateEnum {
		// expandedState is mutable and nullable, so the result reflects its current value, and
		// null is passed straight to getFromType.
		return BankingExpandStateEnum.getFromType(expandedState)
	}

	/**
	 * Gets the banking section type from the raw string value.
	 *
	 * @return The BankingSectionType corresponding to actionType, or WALLET if not found
	 */
	val sectionType: BankingSectionType
		get() {
		// actionType is matched against constant names, not their type codes, so "1" gives WALLET
		// rather than CARDS; any unknown name also falls back to WALLET.
		return BankingSectionType.getSection(actionType) ?: BankingSectionType.WALLET
	}
}
