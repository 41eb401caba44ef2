/*
 * Hosts one of three verification forms (education, house or car), chosen by the
 * IdentificationType that start puts in the intent. initView sets the title, puts the matching
 * fragment into the R.id.cl container and keeps it in currentFragment. onActivityResult later uses
 * that field to pass successful results with request code 2 to the fragment. The activity must be
 * opened with that extra present, because initView casts it without a null check.
 */
package com.android.dos.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.dos.ViewIds
import com.android.dos.base.BaseActivity
import com.android.dos.fragment.EducationFragment
import com.android.dos.fragment.HouseIdentificationFragment
import com.android.dos.fragment.IdentificationCarFragment
import com.marry.gdhl.zh.R
import java.io.Serializable

class IdentificationActivity : BaseActivity() {
    private var currentFragment: Fragment? = null

    companion object {
        enum class IdentificationType : Serializable {
            /**
             * 学历认证
             */
            IDENTIFICATION_ITEM_EDUCATION,

            /**
             * 房产认证
             */
            IDENTIFICATION_ITEM_HOUSE,

            /**
             * 车辆认证
             */
            IDENTIFICATION_ITEM_CAR
        }

        fun start(context: Context, identificationType: IdentificationType) {
            val intent = Intent(context, IdentificationActivity::class.java)
            // The enum implements Serializable so it can travel as an intent extra and be read
            // back with getSerializableExtra under the same key.
            intent.putExtra("identification_type", identificationType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identification)
        initView()
    }

    private fun initView() {
        val identificationType =
            intent.getSerializableExtra("identification_type") as IdentificationType
        when (identificationType) {
            IdentificationType.IDENTIFICATION_ITEM_EDUCATION -> {
                findViewById<TextView>(ViewIds.tv_title).text = "学历认证"
                currentFragment = EducationFragment.newInstance()
            }

            IdentificationType.IDENTIFICATION_ITEM_HOUSE -> {
                findViewById<TextView>(ViewIds.tv_title).text = "房产认证"
                currentFragment = HouseIdentificationFragment.newInstance()
            }

            IdentificationType.IDENTIFICATION_ITEM_CAR -> {
                findViewById<TextView>(ViewIds.tv_title).text = "车辆认证"
                currentFragment = IdentificationCarFragment.newInstance()
            }

            else -> {}
        }
        val transaction = supportFragmentManager.beginTransaction()
        // replace rather than add removes any fragment already in the container, so the container
        // holds only the new fragment.
        transaction.replace(R.id.cl, currentFragment!!)
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 2 reach the fragment through this explicit
        // call; all other results stop at super.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

}
