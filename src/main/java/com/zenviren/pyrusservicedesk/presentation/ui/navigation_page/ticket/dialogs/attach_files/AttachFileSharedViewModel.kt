/*
 * Shares a picked file Uri with its observers through LiveData as a one-shot event.
 */
package com.zenviren.pyrusservicedesk.presentation.ui.navigation_page.ticket.dialogs.attach_files

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AttachFileSharedViewModel: ViewModel() {

    private val filePickedData: MutableLiveData<Uri?> = MutableLiveData()
    val filePickedLiveData: LiveData<Uri?> get() = filePickedData

    fun onFilePicked(fileUri: Uri) {
        // setValue delivers the Uri to active observers at once and must run on the main thread.
        // The null posted afterwards clears it, so a later observer does not receive the same Uri
        // again. Observers must therefore ignore null.
        filePickedData.value = fileUri
        filePickedData.postValue(null)
    }

}
