/*
 * Shows a partner's photos as a horizontal swipe gallery. setupView reads the photo list and the
 * starting index from the launching intent. It hands them to ImageDetailsAdapter and snaps the
 * list one item at a time. Callers must supply the two extras named in the companion object.
 */
package am.imwallet.android.partners.activity

import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.partners.adapter.ImageDetailsAdapter
import am.imwallet.android.partners.data.ImageDetailsModel

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class PhotoGalleryActivity :BaseActivity(){
    /**
     * These are intent extra keys: a launcher puts a parcelable ArrayList of ImageDetailsModel
     * under the first and an int index under the second.
     */
    companion object {
        @JvmStatic
        val EXTRA_PARTNER_PHOTOS = "extra_partner_photos"
        @JvmStatic
        val EXTRA_SELECTED_POSITION = "extra_selected_position"
    }
    override fun setupView(): Boolean {

        setContentView(R.layout.activty_photo_galerry)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        // A missing extra gives an empty list, so the gallery shows nothing instead of failing.
        val imgList = intent.getParcelableArrayListExtra<ImageDetailsModel>(EXTRA_PARTNER_PHOTOS) ?: ArrayList()
        // Defaults to 0, the first photo, when the extra is absent.
        val selectedItemId = intent.getIntExtra(EXTRA_SELECTED_POSITION, 0)

        val imgAdapter = ImageDetailsAdapter(imgList,this)
        val recyclerView: RecyclerView = findViewById(R.id.photo_gallery_recycler_view)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = imgAdapter
        // Snap to nearest view on scroll change
        val snapHelper: SnapHelper = PagerSnapHelper()
        // PagerSnapHelper settles each scroll or fling on a single item, so the horizontal list
        // moves page by page.
        snapHelper.attachToRecyclerView(recyclerView)
        // Scroll to preview selected item
        recyclerView.scrollToPosition(selectedItemId)
       return true
    }
}
