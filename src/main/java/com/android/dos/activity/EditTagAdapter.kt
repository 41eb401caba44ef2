/*
 * Supplies the tag views for the TagFlowLayout on the tag-editing screen. Each string becomes an
 * inflated item_flowlayout_tag view with the string in its tv_tag text, and selecting or
 * deselecting a tag switches that text between black and light grey.
 */
package com.android.dos.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.dos.ViewIds
import com.marry.gdhl.zh.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EditTagAdapter(private val activity: EditTagActivity, list: List<String>?) : TagAdapter<String?>(list) {
    override fun getView(parent: FlowLayout?, position: Int, tag: String?): View {
        val inflater = activity.layoutInflater
        val tfl = activity.findViewById<TagFlowLayout>(ViewIds.tfl)
        // Passing the TagFlowLayout as parent with attachToRoot false gives the item that parent's
        // layout params without adding it, and the flow layout adds the returned view itself.
        val rootView = inflater.inflate(R.layout.item_flowlayout_tag, tfl, false)
        val tv = rootView.findViewById<TextView>(R.id.tv_tag)
        tv.background = activity.resources.getDrawable(R.drawable.shape_flow_layout_tag)
        tv.text = tag
        return rootView
    }

    override fun onSelected(position: Int, view: View?) {
        super.onSelected(position, view)
        val tv = view as TextView
        // The colour is opaque black, and unSelected uses opaque grey #cfcfcf.
        tv.setTextColor(Color.parseColor("#ff000000"))
    }

    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)
        val tv = view as TextView
        tv.setTextColor(Color.parseColor("#ffcfcfcf"))
    }

}
