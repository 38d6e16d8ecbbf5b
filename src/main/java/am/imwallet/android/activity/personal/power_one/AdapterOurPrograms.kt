/*
 * Shows a mixed list in which Data entries are program rows and every other item is a section
 * title. getItemViewType picks the row kind from the item's class, and onCreateViewHolder inflates
 * the matching layout. The holder's bind then casts the item and fills whichever views that layout
 * has. Program rows load their image, show the translation for the adapter's language and report
 * clicks through onItemClick.
 */
package am.imwallet.android.activity.personal.power_one

import am.imwallet.android.R
import am.imwallet.android.data.stories.Data
import am.imwallet.android.util.Gallery
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class AdapterOurPrograms(
    val language: String,
    val onItemClick: ((Data) -> Unit)
) :
    ListAdapter<Any, AdapterOurPrograms.OurProgramsViewHolder>(OUR_PROGRAM_DIFF_CALLBACK) {

    companion object {
        private const val TYPE_PROGRAM = 10

        private const val TYPE_TITLE = 11
        /**
         * Two Data items are the same entry when their ids match, and they are unchanged when
         * their mediaName matches. Any pair that involves a non-Data item counts as the same entry
         * with changed contents, so titles are always rebound.
         */
        val OUR_PROGRAM_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Data && newItem is Data) {
                    oldItem.id == newItem.id
                } else true

            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Data && newItem is Data) {
                    oldItem.mediaName == newItem.mediaName
                } else false

            }
        }
    }

    /**
     * Items other than Data become titles, and bindTitle then casts them to String, so they must
     * be Strings.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Data -> {
                TYPE_PROGRAM
            }
            else -> {
                TYPE_TITLE
            }
        }
    }

    inner class OurProgramsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * findViewById returns null when the inflated layout lacks the id. Each view is therefore
         * optional, and the binders skip any that are absent.
         */
        private val title: AppCompatTextView? = view.findViewById(R.id.our_programs_title)
        private val name: AppCompatTextView? = view.findViewById(R.id.program_title)
        private val icon: AppCompatImageView? = view.findViewById(R.id.program_image)

        private fun bindProgram(product: Data) {
            icon?.let { Gallery.loadImageWithFullPath(it, product.mediaName) }
            // Shows the first translation whose languageCode equals language. With no match or no
            // translations, the text is set to null.
            name?.let { textView -> textView.text = product.translations?.firstOrNull { it.languageCode == language }?.text }
            view.setOnClickListener {
                onItemClick(product)
            }
        }

        private fun bindTitle(programName: String) {
            title?.let {
                it.text = programName

            }
        }

        fun bind(position: Int) {
            val item = getItem(position)
            when (getItemViewType(position)) {
                TYPE_PROGRAM -> bindProgram(item as Data)
                TYPE_TITLE -> bindTitle(item as String)
            }

        }

    }


    /**
     * Any view type other than the two that getItemViewType returns is rejected.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OurProgramsViewHolder {
        val resId = when (viewType) {
            TYPE_PROGRAM -> R.layout.item_our_program
            TYPE_TITLE -> R.layout.item_our_programs_title

            else -> {
                throw IllegalArgumentException("Invalid type")
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return OurProgramsViewHolder(view)
    }

    override fun onBindViewHolder(holder: OurProgramsViewHolder, position: Int) {
        holder.bind(position)
    }
}
