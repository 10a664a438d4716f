/*
 * Hosts the settings screens in a navigation host fragment and keeps the toolbar in step with it.
 * createView first finds the NavHostFragment, because setListener and onSupportNavigateUp both use
 * it. The toolbar's up arrow goes through onOptionsItemSelected to onBackPressed. A destination
 * listener copies each destination's label into the toolbar title.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.base.activity.BaseActivity
import com.dev.shoki.shoki_daily_note.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    private lateinit var hostFragment: NavHostFragment

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun createView() {
        // The `as` cast throws if the container holds no fragment or a fragment of another type.
        hostFragment =
            supportFragmentManager.findFragmentById(R.id.navigation_host_fragment) as NavHostFragment
        setUI()
        setListener()
    }

    /**
     * navigateUp returns false when the back stack is already at its start destination.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavHostFragment.findNavController(hostFragment).navigateUp()

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    private fun setUI() {
        setActionBar()
    }

    private fun setActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.outline_arrow_back_white_18)
        }
    }

    private fun setListener() {
        hostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            val label = destination.label
            // The label may be null, and then the toolbar shows no title.
            binding.toolbar.title = label
        }
    }

    companion object {
        const val REQUEST_CODE = 5050
    }
}
