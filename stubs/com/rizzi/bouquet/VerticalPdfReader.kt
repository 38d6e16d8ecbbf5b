// Stand-in for com.rizzi.bouquet (VerticalPDFReader, rememberVerticalPdfReaderState), which no
// registry serves: shows a PDF's pages one under the other, rendered with android.graphics.pdf.
// PdfRenderer into a LazyColumn, with pinch zoom; written from the app's calls.
package com.rizzi.bouquet

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerticalPdfReaderState(
    val resource: ResourceType,
    val isZoomEnable: Boolean
) {
    val lazyState = LazyListState()

    /** Number of pages of the open document; 0 until it is open. */
    var pdfPageCount by mutableIntStateOf(0)
        internal set

    /** 1-based number of the first page in sight. */
    val currentPage: Int
        get() = lazyState.firstVisibleItemIndex + 1

    /** What stopped the document from opening, if anything did. */
    var error by mutableStateOf<Throwable?>(null)
        internal set

    internal var scale by mutableFloatStateOf(1f)
    internal var offsetX by mutableFloatStateOf(0f)
    internal var renderer: PdfRenderer? = null
}

@Composable
fun rememberVerticalPdfReaderState(
    resource: ResourceType,
    isZoomEnable: Boolean = true
): VerticalPdfReaderState = remember(resource, isZoomEnable) {
    VerticalPdfReaderState(resource, isZoomEnable)
}

@Composable
fun VerticalPDFReader(
    state: VerticalPdfReaderState,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    DisposableEffect(state.resource) {
        // Only a Local resource is read, through the ContentResolver; the library's reader also
        // loads remote, asset and Base64 sources, which this ResourceType cannot express.
        val uri = (state.resource as ResourceType.Local).uri
        val descriptor = try {
            context.contentResolver.openFileDescriptor(uri, "r")
        } catch (e: Exception) {
            state.error = e
            null
        }
        val renderer = try {
            descriptor?.let { PdfRenderer(it) }
        } catch (e: Exception) {
            state.error = e
            null
        }
        state.renderer = renderer
        state.pdfPageCount = renderer?.pageCount ?: 0
        onDispose {
            renderer?.let {
                synchronized(it) {
                    state.renderer = null
                    it.close()
                }
            }
            descriptor?.close()
            state.pdfPageCount = 0
        }
    }

    BoxWithConstraints(modifier = modifier) {
        val pageWidth = constraints.maxWidth
        val zoomModifier = if (state.isZoomEnable) {
            Modifier.pointerInput(state) {
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        if (event.changes.count { it.pressed } > 1) {
                            state.scale = (state.scale * event.calculateZoom()).coerceIn(1f, MAX_SCALE)
                            val maxOffset = (state.scale - 1f) * size.width / 2f
                            state.offsetX = (state.offsetX + event.calculatePan().x).coerceIn(-maxOffset, maxOffset)
                            event.changes.forEach { if (it.positionChanged()) it.consume() }
                        }
                    } while (event.changes.any { it.pressed })
                }
            }
        } else {
            Modifier
        }
        LazyColumn(
            state = state.lazyState,
            modifier = Modifier
                .fillMaxSize()
                .then(zoomModifier)
                .graphicsLayer(
                    scaleX = state.scale,
                    scaleY = state.scale,
                    translationX = state.offsetX
                )
        ) {
            items(state.pdfPageCount) { index ->
                PdfPage(state, index, pageWidth)
            }
        }
    }
}

@Composable
private fun PdfPage(state: VerticalPdfReaderState, index: Int, pageWidth: Int) {
    val bitmap by produceState<Bitmap?>(null, state.renderer, index, pageWidth) {
        val renderer = state.renderer
        value = if (renderer == null || pageWidth <= 0) null else withContext(Dispatchers.IO) {
            // PdfRenderer opens one page at a time.
            synchronized(renderer) {
                // The reader may have closed the document while this page waited.
                if (state.renderer !== renderer) return@synchronized null
                renderer.openPage(index).use { page ->
                    val height = pageWidth * page.height / page.width
                    Bitmap.createBitmap(pageWidth, height, Bitmap.Config.ARGB_8888).also {
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
    }
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

private const val MAX_SCALE = 3f
