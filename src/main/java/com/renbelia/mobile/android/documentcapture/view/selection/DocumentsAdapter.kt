/*
 * Shows the document types of one country as a list of selectable progress buttons. Assigning
 * `country` replaces the list and redraws every row. Tapping a row stores it as the selection,
 * redraws so only that row shows progress, then passes the type to `clickListener`. `resetViews`
 * clears the selection.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renbelia.mobile.android.common.ui.widgets.YotiSelectionProgressButton
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

import javax.inject.Inject

import kotlin.properties.Delegates

class DocumentsAdapter @Inject constructor() : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {
    /**
     * Assigned only by the `country` observer, so `country` must be set before the RecyclerView
     * asks for the item count or binds rows, or the lateinit read throws.
     */
    private lateinit var collection: List<DocumentTypeViewData>
    /**
     * Compared by equality with each bound item; null means no row shows progress.
     */
    private var selectedItem: DocumentTypeViewData? = null
    /**
     * The observer runs on every assignment, even of an equal value, and takes its list from the
     * new country's documents.
     */
    internal var country: CountryViewData by Delegates.observable(
            initialValue = CountryViewData("", ""),
            onChange = { _, _, _ ->
                collection = country.documents
                notifyDataSetChanged()
            })
    /**
     * Defaults to a no-op so taps before a listener is set do nothing beyond selecting.
     */
    internal var clickListener: (DocumentTypeViewData) -> Unit = { _ -> }

    override fun getItemCount(): Int = collection.size

    fun resetViews() {
        selectItem(null)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(collection[position], clickListener, collection[position] == selectedItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.document_type_cell, parent, false)
        return DocumentViewHolder(view)
    }

    private fun selectItem(item: DocumentTypeViewData?) {
        selectedItem = item
        notifyDataSetChanged()
    }

    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val documentType: YotiSelectionProgressButton = itemView as YotiSelectionProgressButton

        fun bind(item: DocumentTypeViewData, clickListener: (DocumentTypeViewData) -> Unit, selected: Boolean) {
            // The label is looked up with the country's ISO3 code, so the same type can read
            // differently per country.
            documentType.text = itemView.context.getString(item.getDocumentName(country.iso3Code).name)
            if (selected) documentType.showProgress() else documentType.hideProgress()
            // The listener is set again on each bind, so a recycled view reports the item it now
            // shows.
            itemView.setOnClickListener {
                selectItem(item)
                clickListener(item)
            }
        }
    }
}
