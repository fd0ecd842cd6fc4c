/*
 * Lists gallery folders in a RecyclerView, showing each folder's name and a preview image, and
 * passes the tapped folder to the supplied callback. Callers fill the public folder list directly,
 * and its size sets the row count. When a folder has no preview yet, a coroutine on the IO
 * dispatcher in the view model's scope looks up its first image. The result is stored back on the
 * folder data, so later binds load it at once.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeaturesBinding
import app.gallery.loadFirstImageUrl
import app.gallery.FolderData
import com.bumptech.glide.Glide
import com.melbera.presentation.screen.editor.design.gallery.GalleryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryFolderAdapter(
    private val viewModel: GalleryViewModel,
    private val onFolderClick: (FolderData) -> Unit
) : RecyclerView.Adapter<GalleryFolderAdapter.FolderViewHolder>() {

    val folderList = ArrayList<FolderData>()

    inner class FolderViewHolder(val binding: FeaturesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = folderList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val binding = FeaturesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folderData = folderList[position]
        holder.binding.folderName.text = folderData.folderName.toString()

        if (folderData.previewImage == null) {
            val context = holder.binding.root.context
            val folderId = folderData.folderId
            // Context and id are read before launching, so the lookup needs nothing else from the
            // row while it runs off the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadFirstImageUrl(
                    context = context,
                    folderId = folderId
                ) {
                    // After this is cached on the folder data, later binds of this folder take the
                    // else branch and skip the lookup.
                    folderData.previewImage = it
                    Glide.with(holder.binding.imgPreview)
                        .load(folderData.previewImage)
                        .into(holder.binding.imgPreview)
                }
            }
        } else {
            Glide.with(holder.binding.imgPreview)
                .load(folderData.previewImage)
                .into(holder.binding.imgPreview)
        }

        // The click hands back the folder that was bound when the listener was set.
        holder.binding.root.setOnClickListener {
            onFolderClick(folderData)
        }
    }
}
