/*
 * Backs a vertical list of apps in which each row shows the name, package name and icon of one
 * AppInfo. Tapping a row reports that AppInfo to one registered listener. The caller fills the
 * list through addData and registers the listener through setOnItemListener. The list is the only
 * source for item count and binding.
 */
package com.xd.taptap.sign.packagesInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.xd.taptap.sign.R

class PackagesAdapter : RecyclerView.Adapter<PackagesAdapter.MyViewHolder>() {
    var list: MutableList<AppInfo> = mutableListOf<AppInfo>()
    fun addData(data: List<AppInfo>) {
        // Null or empty input is ignored; otherwise items are appended after any already held,
        // without a change notification.
        if (!data.isNullOrEmpty()){
            list.addAll(data)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_packageinfo,
            parent,
            false
        )
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.setData(list[position])
        holder.itemView.setOnClickListener {
            // The listener is read at click time, so one set after binding still takes effect;
            // with none set, the tap is ignored.
            onItemListener?.onItemClick(
                holder.itemView,
                list[position]
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder constructor(private val view: View) : RecyclerView.ViewHolder(view) {
        fun setData(appInfo: AppInfo) {
            view.findViewById<TextView>(R.id.app_name).text = appInfo.appName
            view.findViewById<TextView>(R.id.app_pkg).text = appInfo.packageName
            view.findViewById<ImageView>(R.id.app_icon).setImageDrawable(appInfo.appIcon)
        }
    }

    interface OnItemListener {
        fun onItemClick(v: View?, appInfo: AppInfo?)
    }

    private var onItemListener: OnItemListener? = null
    fun setOnItemListener(onItemListener: OnItemListener?) {
        this.onItemListener = onItemListener
    }


}
